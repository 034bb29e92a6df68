/*
 * Supplies the pages and tab titles of a monthly-result tab pager, where the tab count given at
 * construction selects which result screens appear and in what order. getItem and getPageTitle
 * branch on the count and then on position, so each position's fragment and title must be kept
 * matched. MeuResultado is always first and ResultadoRCA always last. Monitor, Supervisor, Coord
 * and Gerente tabs are inserted between them as the count grows from two to six.
 */
package adapter.abas;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.evlevik.view.analisevenda2.fragmentsResultado.MeuResultado;
import com.evlevik.view.analisevenda2.fragmentsResultado.ResultadoCoord;
import com.evlevik.view.analisevenda2.fragmentsResultado.ResultadoGerente;
import com.evlevik.view.analisevenda2.fragmentsResultado.ResultadoMon;
import com.evlevik.view.analisevenda2.fragmentsResultado.ResultadoRCA;
import com.evlevik.view.analisevenda2.fragmentsResultado.ResultadoSup;

public class ResultadoPageAdapter extends FragmentStatePagerAdapter {
	private static final String TAG = ResultadoPageAdapter.class.getSimpleName();
	/**
	 * Static, so the count is shared by every instance and is overwritten by each constructor
	 * call.
	 */
	private static int FRAGMENT_COUNT = 1;

	public ResultadoPageAdapter(FragmentManager fm, int qtdAbas) {
		super(fm);
		// Not validated; a count outside 1 to 6 leaves every page and title null.
		FRAGMENT_COUNT = qtdAbas;
	}

	@Override
	public Fragment getItem(int position) {
		// Logs each requested position at error level on every call.
		Log.e("RESULTADO", "Posição: "+ position);

		// Example: with count 5, position 2 gives ResultadoSup, while with count 4 the same
		// position gives ResultadoMon.
		if (FRAGMENT_COUNT == 1) {
			if (position == 0)
				return new MeuResultado();

		} else if (FRAGMENT_COUNT == 2) {
			if (position == 0)
				return new MeuResultado();
			else if (position == 1)
				return new ResultadoRCA();
		} else if (FRAGMENT_COUNT == 3) {
			if (position == 0)
				return new MeuResultado();
			else if (position == 1)
				return new ResultadoMon();
			else if (position == 2)
				return new ResultadoRCA();
		} else if (FRAGMENT_COUNT == 4) {
			if (position == 0)
				return new MeuResultado();
			else if (position == 1)
				return new ResultadoSup();
			else if (position == 2)
				return new ResultadoMon();
			else if (position == 3)
				return new ResultadoRCA();
		} else if (FRAGMENT_COUNT == 5) {
			if (position == 0)
				return new MeuResultado();
			else if (position == 1)
				return new ResultadoCoord();
			else if (position == 2)
				return new ResultadoSup();
			else if (position == 3)
				return new ResultadoMon();
			else if (position == 4)
				return new ResultadoRCA();
		} else if (FRAGMENT_COUNT == 6) {
			if (position == 0)
				return new MeuResultado();
			else if (position == 1)
				return new ResultadoGerente();
			else if (position == 2)
				return new ResultadoCoord();
			else if (position == 3)
				return new ResultadoSup();
			else if (position == 4)
				return new ResultadoMon();
			else if (position == 5)
				return new ResultadoRCA();
		}
		// Returned for an unsupported count or a position at or past the count.
		return null;
	}

	@Override
	public int getCount() {
		// The pager requests positions 0 to count minus one, all of which are covered above for
		// counts 1 to 6.
		return FRAGMENT_COUNT;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Tab bar handling
		if (FRAGMENT_COUNT == 1) {
			if (position == 0)
				return "Resultado Mensal";
		} else if (FRAGMENT_COUNT == 2) {
			if (position == 0)
				return "Resultado Mensal";
			else if (position == 1)
				return "Resultado Mensal por RCA";
		} else if (FRAGMENT_COUNT == 3) {
			if (position == 0)
				return "Resultado Mensal";
			else if (position == 1)
				return "Resultado Mensal por Monitor";
			else if (position == 2)
				return "Resultado Mensal por RCA";
		} else if (FRAGMENT_COUNT == 4) {
			if (position == 0)
				return "Resultado Mensal";
			else if (position == 1)
				return "Resultado Mensal por Supervisor";
			else if (position == 2)
				return "Resultado Mensal por Monitor";
			else if (position == 3)
				return "Resultado Mensal por RCA";
		} else if (FRAGMENT_COUNT == 5) {
			if (position == 0)
				return "Resultado Mensal";
			else if (position == 1)
				return "Resultado Mensal por Coordenador";
			else if (position == 2)
				return "Resultado Mensal por Supervisor";
			else if (position == 3)
				return "Resultado Mensal por Monitor";
			else if (position == 4)
				return "Resultado Mensal por RCA";
		} else if (FRAGMENT_COUNT == 6) {
			if (position == 0)
				return "Resultado Mensal";
			else if (position == 1)
				return "Resultado Mensal por Gerente";
			else if (position == 2)
				return "Resultado Mensal por Coordenador";
			else if (position == 3)
				return "Resultado Mensal por Supervisor";
			else if (position == 4)
				return "Resultado Mensal por Monitor";
			else if (position == 5)
				return "Resultado Mensal por RCA";
		}
		// Same null fall-through as getItem.
		return null;

	}
}
