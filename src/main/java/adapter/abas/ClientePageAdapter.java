package adapter.abas;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evlevik.view.analisevenda2.fragmentsCliente.ClienteCoord;
import com.evlevik.view.analisevenda2.fragmentsCliente.ClienteGerente;
import com.evlevik.view.analisevenda2.fragmentsCliente.ClienteMon;
import com.evlevik.view.analisevenda2.fragmentsCliente.ClienteRCA;
import com.evlevik.view.analisevenda2.fragmentsCliente.ClienteSup;
import com.evlevik.view.analisevenda2.fragmentsCliente.MeuCliente;

/**
 * Client-analysis tabs chosen by CARGO. The user's own clients come first, then one tab per
 * hierarchy level down to RCA.
 */
public class ClientePageAdapter extends FragmentStatePagerAdapter{

	private static final String TAG = ClientePageAdapter.class.getSimpleName();
    /**
     * Static and shared by all instances, so the latest constructor call sets the count and layout
     * for every ClientePageAdapter alive at that time.
     */
    private static int FRAGMENT_COUNT = 1;

	/**
	 * CARGO sets both how many pages exist and which set is shown. Only 1 to 6 have fragments;
	 * other values are kept as the count anyway.
	 */
	public ClientePageAdapter(FragmentManager fm, int CARGO) {
		super(fm);
        FRAGMENT_COUNT = CARGO;
	}

	@Override
	public Fragment getItem(int position) {
        // MeuCliente is always at 0 and ClienteRCA is always last. Moving from count n to n+1
        // inserts the next higher level at position 1, so 5 gives MeuCliente, ClienteCoord,
        // ClienteSup, ClienteMon, ClienteRCA.
        if(FRAGMENT_COUNT == 1)
        {
            if(position == 0)
            {
                return new MeuCliente();
            }
        }
        else if(FRAGMENT_COUNT == 2)
        {
            if(position == 0)
            {
                return new MeuCliente();
            }
            else if(position == 1)
            {
                return new ClienteRCA();
            }
        }
        else if(FRAGMENT_COUNT == 3)
        {
            if(position == 0)
            {
                return new MeuCliente();
            }
            else if(position == 1)
            {
                return new ClienteMon();
            }
            else if(position == 2)
            {
                return new ClienteRCA();
            }
        }
        else if(FRAGMENT_COUNT == 4)
        {
            if(position == 0)
            {
                return new MeuCliente();
            }
            else if(position == 1)
            {
                return new ClienteSup();
            }
            else if(position == 2)
            {
                return new ClienteMon();
            }
            else if(position == 3)
            {
                return new ClienteRCA();
            }
        }
        else if(FRAGMENT_COUNT == 5)
        {
            if(position == 0)
            {
                return new MeuCliente();
            }
            else if(position == 1)
            {
                return new ClienteCoord();
            }
            else if(position == 2)
            {
                return new ClienteSup();
            }
            else if(position == 3)
            {
                return new ClienteMon();
            }
            else if(position == 4)
            {
                return new ClienteRCA();
            }
        }
        else if(FRAGMENT_COUNT == 6)
        {
            if(position == 0)
            {
                return new MeuCliente();
            }
            else if(position == 1)
            {
                return new ClienteGerente();
            }
            else if(position == 2)
            {
                return new ClienteCoord();
            }
            else if(position == 3)
            {
                return new ClienteSup();
            }
            else if(position == 4)
            {
                return new ClienteMon();
            }
            else if(position == 5)
            {
                return new ClienteRCA();
            }
        }
        // Reached for a count outside 1 to 6 or a position beyond the count. The pager is handed
        // null instead of a fragment.
        return null;
	}

	@Override
	public int getCount() {
		// Reports CARGO unchanged, so 0 means an empty pager and values above 6 declare pages that
		// have no fragment behind them.
		return FRAGMENT_COUNT;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
        // Must mirror getItem position by position. A title at index i describes the fragment
        // getItem builds at index i for the same count.
        if(FRAGMENT_COUNT == 1)
        {
            if(position == 0)
            {
                return "Análise de Clientes";
            }
        }
        else if(FRAGMENT_COUNT == 2)
        {
            if(position == 0)
            {
                return "Análise de Clientes";
            }
            else if(position == 1)
            {
                return "Análise de Clientes por RCA";
            }
        }
        else if(FRAGMENT_COUNT == 3)
        {
            if(position == 0)
            {
                return "Análise de Clientes";
            }
            else if(position == 1)
            {
                return "Análise de Clientes por Monitor";
            }
            else if(position == 2)
            {
                return "Análise de Clientes por RCA";
            }
        }
        else if(FRAGMENT_COUNT == 4)
        {
            if(position == 0)
            {
                return "Análise de Clientes";
            }
            else if(position == 1)
            {
                return "Análise de Clientes por Supervisor";
            }
            else if(position == 2)
            {
                return "Análise de Clientes por Monitor";
            }
            else if(position == 3)
            {
                return "Análise de Clientes por RCA";
            }
        }
        else if(FRAGMENT_COUNT == 5)
        {
            if(position == 0)
            {
                return "Análise de Clientes";
            }
            else if(position == 1)
            {
                return "Análise de Clientes por Coordenador";
            }
            else if(position == 2)
            {
                return "Análise de Clientes por Supervisor";
            }
            else if(position == 3)
            {
                return "Análise de Clientes por Monitor";
            }
            else if(position == 4)
            {
                return "Análise de Clientes por RCA";
            }
        }
        else if(FRAGMENT_COUNT == 6)
        {
            if(position == 0)
            {
                return "Análise de Clientes";
            }
            else if(position == 1)
            {
                return "Análise de Clientes por Gerente";
            }
            else if(position == 2)
            {
                return "Análise de Clientes por Coordenador";
            }
            else if(position == 3)
            {
                return "Análise de Clientes por Supervisor";
            }
            else if(position == 4)
            {
                return "Análise de Clientes por Monitor";
            }
            else if(position == 5)
            {
                return "Análise de Clientes por RCA";
            }
        }
        // Unmatched count or position yields a null title, matching the null fragment from
        // getItem.
        return null;
	}

}
