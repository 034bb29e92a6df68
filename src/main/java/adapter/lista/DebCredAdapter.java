/*
 * Lists DebCredCom entries as a signed amount in reais and a history line, coloring the amount by
 * its sign. getView inflates the row and caches both TextViews only when no recycled row arrives,
 * keeping them in a holder on the row's tag for later calls.
 */
package adapter.lista;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evlevik.view.analisevenda2.R;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import model.DebCredCom;

public class DebCredAdapter extends ArrayAdapter<DebCredCom> {
	private Context context;
	private int layoutResourceId;

	private List<DebCredCom> data = null;

	static class DebCredComHolder {
		TextView txvValorDebCred;
		TextView txvHistoricoDebCred;
	}

	public DebCredAdapter(Context context, int layoutResourceId, List<DebCredCom> data) {
		super(context, layoutResourceId, data);
		this.data = data;
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		DebCredComHolder holder = null;

		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new DebCredComHolder();
			holder.txvValorDebCred = (TextView) row.findViewById(R.id.txvValorDebCred);
			holder.txvHistoricoDebCred = (TextView) row.findViewById(R.id.txvHistoricoDebCred);

			row.setTag(holder);
		} else {
			holder = (DebCredComHolder) row.getTag();
		}

		DebCredCom dc = data.get(position);
		
		NumberFormat nf = NumberFormat.getInstance();
		nf.setParseIntegerOnly(false);
		
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		
		// The amount uses the default locale's grouping and at most three decimals; a negative
		// value keeps its minus sign after the prefix, as in R$ -12.5 under US English.
		holder.txvValorDebCred.setText("R$ " + nf.format(dc.getValor()));

		// Both branches set a color because a recycled row keeps whatever color its previous item
		// gave it; zero counts as non-negative and turns green.
		if (dc.getValor() < 0)
			holder.txvValorDebCred.setTextColor(Color.RED);
		else
			holder.txvValorDebCred.setTextColor(Color.GREEN);

		holder.txvHistoricoDebCred.setText("Histórico: " + dc.getHistorico());
		
		return row;
	}
}
