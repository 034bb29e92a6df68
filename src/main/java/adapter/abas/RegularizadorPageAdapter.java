/*
 * Supplies the pages and tab titles of a tab pager, where the number of tabs chosen at
 * construction decides both which screens appear and in what order. getItem and getPageTitle each
 * branch first on that count and then on position, so a fragment and its title at the same
 * position must stay in step when either is edited. Counts one to four build regularizer
 * fragments, adding RCA, then Monitor, then Supervisor tabs after MeuRegularizador. Counts five
 * and six build client fragments instead, adding Coord and then Gerente tabs.
 */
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
import com.evlevik.view.analisevenda2.fragmentsRegularizador.MeuRegularizador;
import com.evlevik.view.analisevenda2.fragmentsRegularizador.RegularizadorMonitor;
import com.evlevik.view.analisevenda2.fragmentsRegularizador.RegularizadorRCA;
import com.evlevik.view.analisevenda2.fragmentsRegularizador.RegularizadorSupervisor;

public class RegularizadorPageAdapter extends FragmentStatePagerAdapter {
	private static final String TAG = RegularizadorPageAdapter.class.getSimpleName();
	/**
	 * Static, so every instance of this adapter shares one count, and the most recent constructor
	 * call sets it for all of them; it is 1 until then.
	 */
	private static int FRAGMENT_COUNT = 1;

	public RegularizadorPageAdapter(FragmentManager fm, int qtdAbas) {
		super(fm);
		// Stored as given with no range check; a value outside 1 to 6 makes getItem and
		// getPageTitle return null for every position.
		FRAGMENT_COUNT = qtdAbas;
	}

	@Override
	public Fragment getItem(int position) {
		// Example: with count 3, position 1 gives RegularizadorMonitor, but with count 4 it gives
		// RegularizadorSupervisor, so a tab's screen depends on the total count as well as on its
		// position.
		if (FRAGMENT_COUNT == 1) {
			if (position == 0)
				return new MeuRegularizador();
		} else if (FRAGMENT_COUNT == 2) {
			if (position == 0)
				return new MeuRegularizador();
			else if (position == 1)
				return new RegularizadorRCA();
		} else if (FRAGMENT_COUNT == 3) {
			if (position == 0)
				return new MeuRegularizador();
			else if (position == 1)
				return new RegularizadorMonitor();
			else if (position == 2)
				return new RegularizadorRCA();
		} else if (FRAGMENT_COUNT == 4) {
			if (position == 0)
				return new MeuRegularizador();
			else if (position == 1)
				return new RegularizadorSupervisor();
			else if (position == 2)
				return new RegularizadorMonitor();
			else if (position == 3)
				return new RegularizadorRCA();
		} else if (FRAGMENT_COUNT == 5) {
			// From count 5 on, the fragments come from the client package rather than the
			// regularizer one, while getPageTitle still gives regularizer titles for these
			// positions.
			if (position == 0)
				return new MeuCliente();
			else if (position == 1)
				return new ClienteCoord();
			else if (position == 2)
				return new ClienteSup();
			else if (position == 3)
				return new ClienteMon();
			else if (position == 4)
				return new ClienteRCA();
		} else if (FRAGMENT_COUNT == 6) {
			if (position == 0)
				return new MeuCliente();
			else if (position == 1)
				return new ClienteGerente();
			else if (position == 2)
				return new ClienteCoord();
			else if (position == 3)
				return new ClienteSup();
			else if (position == 4)
				return new ClienteMon();
			else if (position == 5)
				return new ClienteRCA();
		}
		// Reached when the count is outside 1 to 6 or the position is at or past the count.
		return null;
	}

	@Override
	public int getCount() {
		// The pager asks for positions 0 to this value minus one, and the branches above cover
		// exactly those positions for counts 1 to 6.
		return FRAGMENT_COUNT;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Tab bar handling
		if (FRAGMENT_COUNT == 1) {
			// Titles follow the same count-then-position layout as getItem, so position 0 is
			// always the unqualified title and RCA is always the last tab.
			if (position == 0)
				return "Regularizador de Clientes";
		} else if (FRAGMENT_COUNT == 2) {
			if (position == 0)
				return "Regularizador de Clientes";
			else if (position == 1)
				return "Regularizador de Clientes por RCA";
		} else if (FRAGMENT_COUNT == 3) {
			if (position == 0)
				return "Regularizador de Clientes";
			else if (position == 1)
				return "Regularizador de Clientes por Monitor";
			else if (position == 2)
				return "Regularizador de Clientes por RCA";
		} else if (FRAGMENT_COUNT == 4) {
			if (position == 0)
				return "Regularizador de Clientes";
			else if (position == 1)
				return "Regularizador de Clientes por Supervisor";
			else if (position == 2)
				return "Regularizador de Clientes por Monitor";
			else if (position == 3)
				return "Regularizador de Clientes por RCA";
		} else if (FRAGMENT_COUNT == 5) {
			if (position == 0)
				return "Regularizador de Clientes";
			else if (position == 1)
				return "Regularizador de Clientes por Coordenador";
			else if (position == 2)
				return "Regularizador de Clientes por Supervisor";
			else if (position == 3)
				return "Regularizador de Clientes por Monitor";
			else if (position == 4)
				return "Regularizador de Clientes por RCA";
		} else if (FRAGMENT_COUNT == 6) {
			if (position == 0)
				return "Regularizador de Clientes";
			else if (position == 1)
				return "Regularizador de Clientes por Gerente";
			else if (position == 2)
				return "Regularizador de Clientes por Coordenador";
			else if (position == 3)
				return "Regularizador de Clientes por Supervisor";
			else if (position == 4)
				return "Regularizador de Clientes por Monitor";
			else if (position == 5)
				return "Regularizador de Clientes por RCA";
		}
		// Same fall-through as getItem, for an unsupported count or an out-of-range position.
		return null;

	}
}
