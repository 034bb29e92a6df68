/*
 * Shows each ExtratoCom as three lines: the client, the note with its sale value and two dates,
 * and a percentage with a second value. getView inflates the layout and caches the three TextViews
 * in an ExtratoHolder on the row's tag only when no recycled row is given. It rewrites all three
 * on every call.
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

import model.ExtratoCom;

public class ExtratoAdapter extends ArrayAdapter<ExtratoCom> {
	private Context context;
	private int layoutResourceId;

	private List<ExtratoCom> data = null;

	static class ExtratoHolder {
		TextView txvClienteExt;
		TextView txvNFeExt;
		TextView txvComissaoExt;
	}

	public ExtratoAdapter(Context context, int layoutResourceId, List<ExtratoCom> data) {
		super(context, layoutResourceId, data);
		this.data = data;
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ExtratoHolder holder = null;

		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new ExtratoHolder();
			holder.txvClienteExt = (TextView) row.findViewById(R.id.txvClienteExt);
			holder.txvNFeExt = (TextView) row.findViewById(R.id.txvNFeExt);
			holder.txvComissaoExt = (TextView) row.findViewById(R.id.txvComissaoExt);

			row.setTag(holder);
		} else {
			holder = (ExtratoHolder) row.getTag();
		}

		ExtratoCom e = data.get(position);
		
		NumberFormat nf = NumberFormat.getInstance();
		nf.setParseIntegerOnly(false);
		
		// One dd/MM/yyyy formatter serves both dates; getDtVenc and getDtPag must both be
		// non-null, because formatting null throws NullPointerException.
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		
		holder.txvClienteExt.setText("Cliente: " + e.getCliente());
		holder.txvNFeExt.setText("NF-e: " + e.getNumNota() + " Valor: " + nf.format(e.getVlvenda()) + " Venc.: " + format.format(e.getDtVenc()) + 
				" Pag.: " + format.format(e.getDtPag()));
		// The percentage goes through the same locale formatter, so 2.5 shows as 2.5 or 2,5
		// depending on the locale, and no percent sign is added.
		holder.txvComissaoExt.setText("Perc.: " + nf.format(e.getPercom()) + " Valor: " + nf.format(e.getComissaobruta()));
		
		return row;
	}
}
