/*
 * Lists each PedidoAviso as a row of six TextViews filled from its client code and name, getRca,
 * getFilial, getNumPed, a value and getAtraso. getView inflates the layout and looks the views up
 * only when no recycled row is supplied. It stores them in an AvisoHolder as the row's tag, so
 * later calls skip the lookups.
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
import java.util.List;

import model.PedidoAviso;

public class PedidoAdapter extends ArrayAdapter<PedidoAviso> {
	private Context context;
	private int layoutResourceId;

	private List<PedidoAviso> data = null;

	static class AvisoHolder {
		TextView txvClientePed;
		TextView txvValorPed;
		TextView txvRcaPed;
		TextView txvNumPed;
		TextView txvFilialPed;
		TextView txvAtrasoPed;
	}

	public PedidoAdapter(Context context, int layoutResourceId, List<PedidoAviso> data) {
		super(context, layoutResourceId, data);
		this.data = data;
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		AvisoHolder holder = null;

		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			// With attachToRoot false the row gets the parent's layout parameters but is not added
			// to it; an AdapterView does not accept children added directly, so passing true would
			// throw.
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new AvisoHolder();
			holder.txvClientePed = (TextView) row.findViewById(R.id.txvClientePed);
			holder.txvRcaPed = (TextView) row.findViewById(R.id.txvRcaPed);
			holder.txvFilialPed = (TextView) row.findViewById(R.id.txvFilialPed);
			holder.txvNumPed = (TextView) row.findViewById(R.id.txvNumPed);
			holder.txvValorPed = (TextView) row.findViewById(R.id.txvValorPed);
			holder.txvAtrasoPed = (TextView) row.findViewById(R.id.txvAtrasoPed);

			row.setTag(holder);
		} else {
			holder = (AvisoHolder) row.getTag();
		}

		PedidoAviso p = data.get(position);
		NumberFormat nf = NumberFormat.getInstance();
		nf.setParseIntegerOnly(false);

		holder.txvClientePed.setText(p.getCodCli() + " - " + p.getCliente());
		holder.txvRcaPed.setText(p.getRca());
		holder.txvFilialPed.setText(p.getFilial());
		holder.txvNumPed.setText(p.getNumPed());
		holder.txvValorPed.setText(nf.format(p.getValor()));
		// getAtraso goes through the same default-locale formatter as the value, so 12 prints as
		// 12 and 1500 as 1,500 under US English.
		holder.txvAtrasoPed.setText(nf.format(p.getAtraso()));
		return row;
	}
}
