package adapter.abas;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evlevik.view.analisevenda2.fragmentsBeaBa.BeabaCoord;
import com.evlevik.view.analisevenda2.fragmentsBeaBa.BeabaGerente;
import com.evlevik.view.analisevenda2.fragmentsBeaBa.BeabaMon;
import com.evlevik.view.analisevenda2.fragmentsBeaBa.BeabaRCA;
import com.evlevik.view.analisevenda2.fragmentsBeaBa.BeabaSup;
import com.evlevik.view.analisevenda2.fragmentsBeaBa.MeuBeaba;

/**
 * Campaign tabs whose number and order depend on CARGO: the user's own view first, then one tab
 * per level below it.
 */
public class BeabaPageAdapter extends FragmentStatePagerAdapter{

	private static final String TAG = BeabaPageAdapter.class.getSimpleName();
    /**
     * Static, so it is shared by every instance. Building another adapter changes the count and
     * tab set of any adapter already attached.
     */
    private static int FRAGMENT_COUNT = 1;

	/**
	 * CARGO is both the page count and the tab-set selector. Only 1 to 6 map to fragments; any
	 * other value is still reported by getCount.
	 */
	public BeabaPageAdapter(FragmentManager fm, int CARGO) {
		super(fm);
        FRAGMENT_COUNT = CARGO;
	}

	@Override
	public Fragment getItem(int position) {
        // Position 0 is always MeuBeaba and the last position is always BeabaRCA. Each higher
        // count inserts one level right after position 0, so 4 gives MeuBeaba, BeabaSup, BeabaMon,
        // BeabaRCA.
        if(FRAGMENT_COUNT == 1)
        {
            if(position == 0)
            {
                return new MeuBeaba();
            }
        }
        else if(FRAGMENT_COUNT == 2)
        {
            if(position == 0)
            {
                return new MeuBeaba();
            }
            else if(position == 1)
            {
                return new BeabaRCA();
            }
        }
        else if(FRAGMENT_COUNT == 3)
        {
            if(position == 0)
            {
                return new MeuBeaba();
            }
            else if(position == 1)
            {
                return new BeabaMon();
            }
            else if(position == 2)
            {
                return new BeabaRCA();
            }
        }
        else if(FRAGMENT_COUNT == 4)
        {
            if(position == 0)
            {
                return new MeuBeaba();
            }
            else if(position == 1)
            {
                return new BeabaSup();
            }
            else if(position == 2)
            {
                return new BeabaMon();
            }
            else if(position == 3)
            {
                return new BeabaRCA();
            }
        }
        else if(FRAGMENT_COUNT == 5)
        {
            if(position == 0)
            {
                return new MeuBeaba();
            }
            else if(position == 1)
            {
                return new BeabaCoord();
            }
            else if(position == 2)
            {
                return new BeabaSup();
            }
            else if(position == 3)
            {
                return new BeabaMon();
            }
            else if(position == 4)
            {
                return new BeabaRCA();
            }
        }
        else if(FRAGMENT_COUNT == 6)
        {
            if(position == 0)
            {
                return new MeuBeaba();
            }
            else if(position == 1)
            {
                return new BeabaGerente();
            }
            else if(position == 2)
            {
                return new BeabaCoord();
            }
            else if(position == 3)
            {
                return new BeabaSup();
            }
            else if(position == 4)
            {
                return new BeabaMon();
            }
            else if(position == 5)
            {
                return new BeabaRCA();
            }
        }
        // Reached when the count is outside 1 to 6 or the position is past the tab set. The pager
        // then receives null as the page fragment.
        return null;
	}

	@Override
	public int getCount() {
		// Returns CARGO as given. A value of 0 shows no pages, and a value above 6 declares pages
		// that have no fragment.
		return FRAGMENT_COUNT;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
        // Titles must follow the same position order as getItem, so change both methods together.
        // For example, count 5 at position 1 is the Coordenador tab in both.
        if(FRAGMENT_COUNT == 1)
        {
            if(position == 0)
            {
                return "Campanha Positive";
            }
        }
        else if(FRAGMENT_COUNT == 2)
        {
            if(position == 0)
            {
                return "Campanha Positive";
            }
            else if(position == 1)
            {
                return "Campanha Positive por RCA";
            }
        }
        else if(FRAGMENT_COUNT == 3)
        {
            if(position == 0)
            {
                return "Campanha Positive";
            }
            else if(position == 1)
            {
                return "Campanha Positive por Monitor";
            }
            else if(position == 2)
            {
                return "Campanha Positive por RCA";
            }
        }
        else if(FRAGMENT_COUNT == 4)
        {
            if(position == 0)
            {
                return "Campanha Positive";
            }
            else if(position == 1)
            {
                return "Campanha Positive por Supervisor";
            }
            else if(position == 2)
            {
                return "Campanha Positive por Monitor";
            }
            else if(position == 3)
            {
                return "Campanha Positive por RCA";
            }
        }
        else if(FRAGMENT_COUNT == 5)
        {
            if(position == 0)
            {
                return "Campanha Positive";
            }
            else if(position == 1)
            {
                return "Campanha Positive por Coordenador";
            }
            else if(position == 2)
            {
                return "Campanha Positive por Supervisor";
            }
            else if(position == 3)
            {
                return "Campanha Positive por Monitor";
            }
            else if(position == 4)
            {
                return "Campanha Positive por RCA";
            }
        }
        else if(FRAGMENT_COUNT == 6)
        {
            if(position == 0)
            {
                return "Campanha Positive";
            }
            else if(position == 1)
            {
                return "Campanha Positive por Gerente";
            }
            else if(position == 2)
            {
                return "Campanha Positive por Coordenador";
            }
            else if(position == 3)
            {
                return "Campanha Positive por Supervisor";
            }
            else if(position == 4)
            {
                return "Campanha Positive por Monitor";
            }
            else if(position == 5)
            {
                return "Campanha Positive por RCA";
            }
        }
        // Same fallback as getItem: an unmatched count or position gives no title.
        return null;
	}

}
