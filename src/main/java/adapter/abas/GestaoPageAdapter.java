package adapter.abas;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evlevik.view.analisevenda2.fragmentsGestao.GestaoCoord;
import com.evlevik.view.analisevenda2.fragmentsGestao.GestaoGerente;
import com.evlevik.view.analisevenda2.fragmentsGestao.GestaoMon;
import com.evlevik.view.analisevenda2.fragmentsGestao.GestaoRCA;
import com.evlevik.view.analisevenda2.fragmentsGestao.GestaoSup;
import com.evlevik.view.analisevenda2.fragmentsGestao.MinhaGestao;

/**
 * Sales-management tabs selected by CARGO: MinhaGestao first, then a tab for each lower level,
 * ending at RCA.
 */
public class GestaoPageAdapter extends FragmentStatePagerAdapter{

    private static final String TAG = GestaoPageAdapter.class.getSimpleName();
    /**
     * Static field shared across instances. Constructing a second adapter with a different CARGO
     * also changes what any earlier adapter reports.
     */
    private static int FRAGMENT_COUNT = 1;

    /**
     * CARGO becomes the page count and picks the tab set. Only 1 to 6 are mapped; any other number
     * is stored as the count all the same.
     */
    public GestaoPageAdapter(FragmentManager fm, int CARGO) {
        super(fm);
        FRAGMENT_COUNT = CARGO;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is always MinhaGestao and the last position is always GestaoRCA. Each extra
        // level enters at position 1 and pushes the rest right, so 3 gives MinhaGestao, GestaoMon,
        // GestaoRCA.
        if(FRAGMENT_COUNT == 1)
        {
            if(position == 0)
            {
                return new MinhaGestao();
            }
        }
        else if(FRAGMENT_COUNT == 2)
        {
            if(position == 0)
            {
                return new MinhaGestao();
            }
            else if(position == 1)
            {
                return new GestaoRCA();
            }
        }
        else if(FRAGMENT_COUNT == 3)
        {
            if(position == 0)
            {
                return new MinhaGestao();
            }
            else if(position == 1)
            {
                return new GestaoMon();
            }
            else if(position == 2)
            {
                return new GestaoRCA();
            }
        }
        else if(FRAGMENT_COUNT == 4)
        {
            if(position == 0)
            {
                return new MinhaGestao();
            }
            else if(position == 1)
            {
                return new GestaoSup();
            }
            else if(position == 2)
            {
                return new GestaoMon();
            }
            else if(position == 3)
            {
                return new GestaoRCA();
            }
        }
        else if(FRAGMENT_COUNT == 5)
        {
            if(position == 0)
            {
                return new MinhaGestao();
            }
            else if(position == 1)
            {
                return new GestaoCoord();
            }
            else if(position == 2)
            {
                return new GestaoSup();
            }
            else if(position == 3)
            {
                return new GestaoMon();
            }
            else if(position == 4)
            {
                return new GestaoRCA();
            }
        }
        else if(FRAGMENT_COUNT == 6)
        {
            if(position == 0)
            {
                return new MinhaGestao();
            }
            else if(position == 1)
            {
                return new GestaoGerente();
            }
            else if(position == 2)
            {
                return new GestaoCoord();
            }
            else if(position == 3)
            {
                return new GestaoSup();
            }
            else if(position == 4)
            {
                return new GestaoMon();
            }
            else if(position == 5)
            {
                return new GestaoRCA();
            }
        }
        // Returned for a count outside 1 to 6 or an out-of-range position, leaving the pager
        // without a fragment for that page.
        return null;
    }

    @Override
    public int getCount() {
        // CARGO as given: 0 shows nothing, and above 6 the pager asks for pages that getItem
        // answers with null.
        return FRAGMENT_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Keep in step with getItem. Each position's title names the level of the fragment built
        // at that position for the same count.
        if(FRAGMENT_COUNT == 1)
        {
            if(position == 0)
            {
                return "Gestão Online";
            }
        }
        else if(FRAGMENT_COUNT == 2)
        {
            if(position == 0)
            {
                return "Gestão Online";
            }
            else if(position == 1)
            {
                return "Gestão por RCA";
            }
        }
        else if(FRAGMENT_COUNT == 3)
        {
            if(position == 0)
            {
                return "Gestão Online";
            }
            else if(position == 1)
            {
                return "Gestão por Monitor";
            }
            else if(position == 2)
            {
                return "Gestão por RCA";
            }
        }
        else if(FRAGMENT_COUNT == 4)
        {
            if(position == 0)
            {
                return "Gestão Online";
            }
            else if(position == 1)
            {
                return "Gestão por Supervisor";
            }
            else if(position == 2)
            {
                return "Gestão por Monitor";
            }
            else if(position == 3)
            {
                return "Gestão por RCA";
            }
        }
        else if(FRAGMENT_COUNT == 5)
        {
            if(position == 0)
            {
                return "Gestão Online";
            }
            else if(position == 1)
            {
                return "Gestão por Coordenador";
            }
            else if(position == 2)
            {
                return "Gestão por Supervisor";
            }
            else if(position == 3)
            {
                return "Gestão por Monitor";
            }
            else if(position == 4)
            {
                return "Gestão por RCA";
            }
        }
        else if(FRAGMENT_COUNT == 6)
        {
            if(position == 0)
            {
                return "Gestão Online";
            }
            else if(position == 1)
            {
                return "Gestão por Gerente";
            }
            else if(position == 2)
            {
                return "Gestão por Coordenador";
            }
            else if(position == 3)
            {
                return "Gestão por Supervisor";
            }
            else if(position == 4)
            {
                return "Gestão por Monitor";
            }
            else if(position == 5)
            {
                return "Gestão por RCA";
            }
        }
        // Unmatched count or position gives a null title, mirroring getItem.
        return null;
    }

}
