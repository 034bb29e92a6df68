/*
 * Renders each DevolucaoCom as two text lines: one with a date and two amounts, one with the
 * client and getNumNota. getView inflates the row and caches both TextViews in a holder on the
 * row's tag only when no recycled row arrives.
 */
package adapter.lista;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evlevik.view.analisevenda2.R;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import model.DevolucaoCom;

public class DevComAdapter extends ArrayAdapter<DevolucaoCom> {
	private Context context;
	private int layoutResourceId;

	private List<DevolucaoCom> data = null;

	static class DevComHolder {
		TextView txvDevolucaoCom;
		TextView txvCliDevCom;
	}

	public DevComAdapter(Context context, int layoutResourceId, List<DevolucaoCom> data) {
		super(context, layoutResourceId, data);
		this.data = data;
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		DevComHolder holder = null;

		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new DevComHolder();
			holder.txvDevolucaoCom = (TextView) row.findViewById(R.id.txvDevolucaoCom);
			holder.txvCliDevCom = (TextView) row.findViewById(R.id.txvCliDevCom);

			row.setTag(holder);
		} else {
			holder = (DevComHolder) row.getTag();
		}

		DevolucaoCom dc = data.get(position);
		NumberFormat nf = NumberFormat.getInstance();
		nf.setParseIntegerOnly(false);

		// A fresh formatter on each call, with a two-digit day and month and a four-digit year.
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

		// Three labeled parts are chained into one string; getDtEstorno must be non-null or
		// formatting throws, and both amounts follow the default locale, with up to three
		// decimals.
		holder.txvDevolucaoCom.setText("Dt. Estorno: " + format.format(dc.getDtEstorno()) + " Vl. Devolução: "
				+ nf.format(dc.getVldevolucao()) + " Vl. Estorno: " + nf.format(dc.getVlestorno()));
		holder.txvCliDevCom.setText("Cliente: " + dc.getCliente() + " NF-e: " + dc.getNumNota());

		return row;
	}
}
