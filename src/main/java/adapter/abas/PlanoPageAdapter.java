package adapter.abas;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evlevik.view.analisevenda2.fragmentsPlano.PlanoGerente;
import com.evlevik.view.analisevenda2.fragmentsPlano.PlanoRCA;
import com.evlevik.view.analisevenda2.fragmentsPlano.PlanoSup;

/**
 * Action-plan tabs, mapped only for counts 2 and 3, with no Monitor or Coordenador level.
 */
public class PlanoPageAdapter extends FragmentStatePagerAdapter{

    private static final String TAG = PlanoPageAdapter.class.getSimpleName();
    /**
     * Static and shared across instances. The default 1 has no mapping, so a count of 1 gives one
     * page with no fragment and no title.
     */
    private static int FRAGMENT_COUNT = 1;

    public PlanoPageAdapter(FragmentManager fm, int CARGO) {
        super(fm);
        FRAGMENT_COUNT = CARGO;
    }

    @Override
    public Fragment getItem(int position) {
        // Count 2 gives Supervisor then RCA. Count 3 puts Gerente in front, which shifts
        // Supervisor to position 1 and RCA to position 2.
        if(FRAGMENT_COUNT == 2)
        {
            if(position == 0)
            {
                return new PlanoSup();
            }
            else if(position == 1)
            {
                return new PlanoRCA();
            }
        }
        else if(FRAGMENT_COUNT == 3)
        {
            if(position == 0)
            {
                return new PlanoGerente();
            }
            else if(position == 1)
            {
                return new PlanoSup();
            }
            else if(position == 2)
            {
                return new PlanoRCA();
            }
        }
        // Any count other than 2 or 3, or a position past the count, returns null.
        return null;
    }

    @Override
    public int getCount() {
        return FRAGMENT_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Order must match getItem, Gerente, Supervisor, RCA from the top down.
        if(FRAGMENT_COUNT == 2)
        {
            if(position == 0)
            {
                return "Plano de Ação Supervisor";
            }
            else if(position == 1)
            {
                return "Plano de Ação RCA";
            }
        }
        else if(FRAGMENT_COUNT == 3)
        {
            if(position == 0)
            {
                return "Plano de Ação Gerente";
            }
            else if(position == 1)
            {
                return "Plano de Ação Supervisor";
            }
            else if(position == 2)
            {
                return "Plano de Ação RCA";
            }
        }

        return null;
    }

}
