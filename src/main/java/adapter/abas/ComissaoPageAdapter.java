package adapter.abas;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evlevik.view.analisevenda2.fragmentsComissao.ComissaoDebCred;
import com.evlevik.view.analisevenda2.fragmentsComissao.ComissaoDev;
import com.evlevik.view.analisevenda2.fragmentsComissao.ComissaoExtrato;
import com.evlevik.view.analisevenda2.fragmentsComissao.ComissaoReceber;
import com.evlevik.view.analisevenda2.fragmentsComissao.ComissaoResumo;

/**
 * Commission tabs (RCA only), in the order LogAcesso downloads them: summary, statement,
 * debits/credits, returns and receivables.
 */
public class ComissaoPageAdapter extends FragmentStatePagerAdapter {

    private static final String[] TITULOS = {"Resumo", "Extrato", "Débitos/Créditos", "Devoluções", "A Receber"};

    public ComissaoPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ComissaoResumo();
            case 1:
                return new ComissaoExtrato();
            case 2:
                return new ComissaoDebCred();
            case 3:
                return new ComissaoDev();
            default:
                return new ComissaoReceber();
        }
    }

    @Override
    public int getCount() {
        return TITULOS.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITULOS[position];
    }

    /**
     * Every page is rebuilt on notifyDataSetChanged, so after a period change in ComissaoPrincipal
     * each page reads "periodoCom" again.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
