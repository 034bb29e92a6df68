/*
 * Displays each Entrega as a row with the client, the getRca text, getNumNota, a value and a
 * timestamp. getView inflates the row and finds the five TextViews only when no recycled row is
 * passed in, and keeps them in an AvisoHolder on the row's tag. It refills all five each time, so
 * recycled rows carry no old values.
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

import model.Entrega;

public class EntregaAdapter extends ArrayAdapter<Entrega> {
	private Context context;
	private int layoutResourceId;

	private List<Entrega> data = null;

	static class AvisoHolder {
		TextView txvClienteEnt;
		TextView txvValorEnt;
		TextView txvRcaEnt;
		TextView txvNFEEnt;
		TextView txvDataEnt;
	}

	public EntregaAdapter(Context context, int layoutResourceId, List<Entrega> data) {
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
			// The context has to be an Activity, or this cast throws ClassCastException.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new AvisoHolder();
			holder.txvClienteEnt = (TextView) row.findViewById(R.id.txvClienteEnt);
			holder.txvRcaEnt = (TextView) row.findViewById(R.id.txvRcaEnt);
			holder.txvNFEEnt = (TextView) row.findViewById(R.id.txvNFEEnt);
			holder.txvValorEnt = (TextView) row.findViewById(R.id.txvValorEnt);
			holder.txvDataEnt = (TextView) row.findViewById(R.id.txvDataEnt);

			row.setTag(holder);
		} else {
			holder = (AvisoHolder) row.getTag();
		}

		Entrega e = data.get(position);
		NumberFormat nf = NumberFormat.getInstance();
		nf.setParseIntegerOnly(false);

		holder.txvClienteEnt.setText(e.getCodCli() + " - " + e.getCliente());
		holder.txvRcaEnt.setText(e.getRca());
		holder.txvNFEEnt.setText(e.getNumNota());
		holder.txvValorEnt.setText(nf.format(e.getValor()));
		
		// HH is the 24-hour clock, so an afternoon time of half past two reads 14:30:00; getData
		// must be non-null, since formatting null throws.
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		holder.txvDataEnt.setText(df.format(e.getData()));

		return row;
	}
}
