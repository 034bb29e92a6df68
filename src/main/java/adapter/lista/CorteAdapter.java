/*
 * Turns each Corte record into a detailed row: client, two code-and-name pairs, getNumPed, a date,
 * the product, two quantity-and-value pairs and getMotivo. getView inflates the layout only when
 * there is no recycled row, and caches the eleven TextViews in a CorteHolder kept as the row's
 * tag. It then builds fresh number and date formatters and writes every field, so a recycled row
 * keeps nothing from its previous item.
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

import model.Corte;

public class CorteAdapter extends ArrayAdapter<Corte> {
	private Context context;
	private int layoutResourceId;

	private List<Corte> data = null;

	static class CorteHolder {
		TextView txvClienteCorte;
		TextView txvSupCorte;
		TextView txvRcaCorte;
		TextView txvPedCorte;
		TextView txvDataCorte;
		TextView txvProdCorte;
		TextView txvQtOrigCorte;
		TextView txvVlOrigCorte;
		TextView txvQtCorte;
		TextView txvVlCorte;
		TextView txvMotivCorte;
	}

	public CorteAdapter(Context context, int layoutResourceId, List<Corte> data) {
		super(context, layoutResourceId, data);
		this.data = data;
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		CorteHolder holder = null;

		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new CorteHolder();
			holder.txvClienteCorte = (TextView) row.findViewById(R.id.txvClienteCorte);
			holder.txvSupCorte = (TextView) row.findViewById(R.id.txvSupCorte);
			holder.txvRcaCorte = (TextView) row.findViewById(R.id.txvRcaCorte);
			holder.txvPedCorte = (TextView) row.findViewById(R.id.txvPedCorte);
			holder.txvDataCorte = (TextView) row.findViewById(R.id.txvDataCorte);
			holder.txvProdCorte = (TextView) row.findViewById(R.id.txvProdCorte);
			holder.txvQtOrigCorte = (TextView) row.findViewById(R.id.txvQtOrigCorte);
			holder.txvVlOrigCorte = (TextView) row.findViewById(R.id.txvVlOrigCorte);
			holder.txvQtCorte = (TextView) row.findViewById(R.id.txvQtCorte);
			holder.txvVlCorte = (TextView) row.findViewById(R.id.txvVlCorte);
			holder.txvMotivCorte = (TextView) row.findViewById(R.id.txvMotivCorte);

			row.setTag(holder);
		} else {
			holder = (CorteHolder) row.getTag();
		}

		Corte c = data.get(position);

		// NumberFormat.getInstance follows the device's default locale, keeping at most three
		// fraction digits, so 1234.5678 shows as 1,234.568 under US English and 1.234,568 under
		// Brazilian Portuguese.
		NumberFormat nf = NumberFormat.getInstance();
		nf.setParseIntegerOnly(false);

		// A new formatter on each call keeps SimpleDateFormat's mutable state out of shared
		// fields; the pattern gives a two-digit day and month and a four-digit year.
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

		// Code and name are joined with a hyphen; a null part shows as the word null.
		holder.txvClienteCorte.setText(c.getCodCli() + " - " + c.getCliente());
		holder.txvSupCorte.setText(c.getCodSuperv() + " - " + c.getNomeSuperv());
		holder.txvRcaCorte.setText(c.getCodUsur() + " - " + c.getNomerca());
		holder.txvPedCorte.setText(c.getNumPed());
		// getData must not return null, since formatting a null Date throws NullPointerException.
		holder.txvDataCorte.setText(format.format(c.getData()));
		holder.txvProdCorte.setText(c.getCodProd() + " - " + c.getProduto());
		holder.txvQtOrigCorte.setText(nf.format(c.getQtOriginal()));
		holder.txvVlOrigCorte.setText(nf.format(c.getVloriginal()));
		holder.txvQtCorte.setText(nf.format(c.getQtcortada()));
		holder.txvVlCorte.setText(nf.format(c.getVlcortado()));
		holder.txvMotivCorte.setText(c.getMotivo());

		return row;
	}
}
