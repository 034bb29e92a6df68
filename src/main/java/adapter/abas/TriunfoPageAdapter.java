/*
 * Supplies one or two campaign tabs, chosen from a single type value passed to the constructor.
 * The constructor turns the type into a tab count (one tab up to type 1, two tabs from type 2),
 * and getItem and getPageTitle then branch on both count and type. Type 0 or below shows
 * MeuTriunfo, and type 1 shows TriunfoRCA. Type 2 shows MeuTriunfo then TriunfoRCA, and higher
 * types show TriunfoSup then TriunfoRCA.
 */
package adapter.abas;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evlevik.view.analisevenda2.fragmentsTriunfo.MeuTriunfo;
import com.evlevik.view.analisevenda2.fragmentsTriunfo.TriunfoRCA;
import com.evlevik.view.analisevenda2.fragmentsTriunfo.TriunfoSup;

public class TriunfoPageAdapter extends FragmentStatePagerAdapter {
	private static final String TAG = TriunfoPageAdapter.class.getSimpleName();
	private static int FRAGMENT_COUNT = 1;
	/**
	 * Static like the count, so the last constructed adapter's type applies to all instances.
	 */
	private static int TIPO = 0;

	public TriunfoPageAdapter(FragmentManager fm, int tipo) {
		super(fm);
		TIPO = tipo;
		// Every int falls into one branch, so the count is always 1 or 2.
		if (tipo <= 1)
			FRAGMENT_COUNT = 1;
		else if (tipo >= 2)
			FRAGMENT_COUNT = 2;
	}

	@Override
	public Fragment getItem(int position) {
		// Order matters: the TIPO <= 1 test is reached only after TIPO <= 0 failed, so it matches
		// exactly type 1; e.g. type 3 gives count 2 and skips to the TriunfoSup branch.
		if (FRAGMENT_COUNT == 1 && (TIPO <= 0)) {
			if (position == 0)
				return new MeuTriunfo();
		} else if (FRAGMENT_COUNT == 1 && (TIPO <= 1)) {
			if (position == 0)
				return new TriunfoRCA();
		} else if (FRAGMENT_COUNT == 2 && (TIPO <= 2)) {
			if (position == 0)
				return new MeuTriunfo();
			else if (position == 1)
				return new TriunfoRCA();
		} else if (FRAGMENT_COUNT == 2 && (TIPO > 2)) {
			if (position == 0)
				return new TriunfoSup();
			else if (position == 1)
				return new TriunfoRCA();
		}
		return null;
	}

	@Override
	public int getCount() {
		return FRAGMENT_COUNT;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Tab bar handling
		if (FRAGMENT_COUNT == 1 && (TIPO <= 0)) {
			if (position == 0)
				return "Campanha Super Prêmios ";
		} else if (FRAGMENT_COUNT == 1 && (TIPO <= 1)) {
			if (position == 0)
				return "Campanha Super Prêmios " + "por RCA";
		} else if (FRAGMENT_COUNT == 2 && (TIPO <= 2)) {
			if (position == 0)
				return "Campanha Super Prêmios ";
			else if (position == 1)
				return "Campanha Super Prêmios " + "por RCA";
		} else if (FRAGMENT_COUNT == 2 && (TIPO > 2)) {
			if (position == 0)
				return "Campanha Super Prêmios " + "por Supervisor";
			else if (position == 1)
				return "Campanha Super Prêmios " + "por RCA";
		}
		// Reached only for a position at or past the count.
		return null;

	}
}
