package adapter.abas;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evlevik.view.analisevenda2.fragmentsLog.LogCoord;
import com.evlevik.view.analisevenda2.fragmentsLog.LogGerente;
import com.evlevik.view.analisevenda2.fragmentsLog.LogMon;
import com.evlevik.view.analisevenda2.fragmentsLog.LogRCA;
import com.evlevik.view.analisevenda2.fragmentsLog.LogSup;

/**
 * Access-log tabs with no personal first page. Tabs run from the highest level the count allows
 * down to RCA.
 */
public class LogPageAdapter extends FragmentStatePagerAdapter{

	private static final String TAG = LogPageAdapter.class.getSimpleName();
    /**
     * Static and shared by all instances; the most recent constructor call sets the count for
     * every LogPageAdapter.
     */
    private static int FRAGMENT_COUNT = 1;

	/**
	 * Only 1 to 5 are mapped here, one fewer than the other tab adapters. A CARGO of 6 is reported
	 * as 6 pages, all with null fragments and titles.
	 */
	public LogPageAdapter(FragmentManager fm, int CARGO) {
		super(fm);
        FRAGMENT_COUNT = CARGO;
	}

	@Override
	public Fragment getItem(int position) {
        // The last position is always LogRCA. Each higher count adds one level at position 0, so 1
        // gives only LogRCA and 5 starts with LogGerente.
        if(FRAGMENT_COUNT == 1)
        {
            if(position == 0)
            {
                return new LogRCA();
            }
        }
        else if(FRAGMENT_COUNT == 2)
        {
            if(position == 0)
            {
                return new LogMon();
            }
            else if(position == 1)
            {
                return new LogRCA();
            }
        }
        else if(FRAGMENT_COUNT == 3)
        {
            if(position == 0)
            {
                return new LogSup();
            }
            else if(position == 1)
            {
                return new LogMon();
            }
            else if(position == 2)
            {
                return new LogRCA();
            }
        }
        else if(FRAGMENT_COUNT == 4)
        {
            if(position == 0)
            {
                return new LogCoord();
            }
            else if(position == 1)
            {
                return new LogSup();
            }
            else if(position == 2)
            {
                return new LogMon();
            }
            else if(position == 3)
            {
                return new LogRCA();
            }
        }
        else if(FRAGMENT_COUNT == 5)
        {
            if(position == 0)
            {
                return new LogGerente();
            }
            else if(position == 1)
            {
                return new LogCoord();
            }
            else if(position == 2)
            {
                return new LogSup();
            }
            else if(position == 3)
            {
                return new LogMon();
            }
            else if(position == 4)
            {
                return new LogRCA();
            }
        }
        // Reached for counts outside 1 to 5 or positions past the count, giving the pager null.
        return null;
	}

	@Override
	public int getCount() {
		return FRAGMENT_COUNT;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
        // Must follow getItem's position order, plural role names from highest to lowest level.
        if(FRAGMENT_COUNT == 1)
        {
            if(position == 0)
            {
                return "Acessos dos RCAs";
            }
        }
        else if(FRAGMENT_COUNT == 2)
        {
            if(position == 0)
            {
                return "Acessos dos Monitores";
            }
            else if(position == 1)
            {
                return "Acessos dos RCAs";
            }
        }
        else if(FRAGMENT_COUNT == 3)
        {
            if(position == 0)
            {
                return "Acessos dos Supervisores";
            }
            else if(position == 1)
            {
                return "Acessos dos Monitores";
            }
            else if(position == 2)
            {
                return "Acessos dos RCAs";
            }
        }
        else if(FRAGMENT_COUNT == 4)
        {
            if(position == 0)
            {
                return "Acessos dos Coordenadores";
            }
            else if(position == 1)
            {
                return "Acessos dos Supervisores";
            }
            else if(position == 2)
            {
                return "Acessos dos Monitores";
            }
            else if(position == 3)
            {
                return "Acessos dos RCAs";
            }
        }
        else if(FRAGMENT_COUNT == 5)
        {
            if(position == 0)
            {
                return "Acessos dos Gerentes";
            }
            else if(position == 1)
            {
                return "Acessos dos Coordenadores";
            }
            else if(position == 2)
            {
                return "Acessos dos Supervisores";
            }
            else if(position == 3)
            {
                return "Acessos dos Monitores";
            }
            else if(position == 4)
            {
                return "Acessos dos RCAs";
            }
        }
        return null;
	}

}
