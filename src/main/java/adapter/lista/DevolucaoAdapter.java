/*
 * Maps each Devolucao to a row of six TextViews: client code and name, the getArvore text,
 * getNumNota, a value, an item quantity and getMotivo. getView inflates the layout and looks up
 * the views only when the AdapterView supplies no recycled row. The AvisoHolder kept in the row's
 * tag carries them to later calls.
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

import model.Devolucao;

public class DevolucaoAdapter extends ArrayAdapter<Devolucao> {
	private Context context;
	private int layoutResourceId;

	private List<Devolucao> data = null;

	static class AvisoHolder {
		TextView txvClienteDev;
		TextView txvArvoreDev;
		TextView txvNFDev;
		TextView txvValorDev;
		TextView txvQtItemDev;
		TextView txvMotivoDev;
	}

	public DevolucaoAdapter(Context context, int layoutResourceId, List<Devolucao> data) {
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
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new AvisoHolder();
			holder.txvClienteDev = (TextView) row.findViewById(R.id.txvClienteDev);
			holder.txvArvoreDev = (TextView) row.findViewById(R.id.txvArvoreDev);
			holder.txvNFDev = (TextView) row.findViewById(R.id.txvNFDev);
			holder.txvValorDev = (TextView) row.findViewById(R.id.txvValorDev);
			holder.txvQtItemDev = (TextView) row.findViewById(R.id.txvQtItemDev);
			holder.txvMotivoDev = (TextView) row.findViewById(R.id.txvMotivoDev);

			row.setTag(holder);
		} else {
			// The tag cast assumes every recycled row was inflated by this adapter with its holder
			// attached.
			holder = (AvisoHolder) row.getTag();
		}
		
		Devolucao dv = data.get(position);
		// The formatter follows the default locale, so a quantity of 1500 shows as 1,500 under US
		// English and 1.500 under Brazilian Portuguese.
		NumberFormat nf = NumberFormat.getInstance();
		nf.setParseIntegerOnly(false);

		// A null code or name shows as the word null through string concatenation.
		holder.txvClienteDev.setText(dv.getCodCli() + " - " + dv.getCliente());
		holder.txvNFDev.setText(dv.getNumNota());
		holder.txvValorDev.setText(nf.format(dv.getValor()));
		holder.txvQtItemDev.setText(nf.format(dv.getQtItem()));
		holder.txvArvoreDev.setText(dv.getArvore());
		holder.txvMotivoDev.setText(dv.getMotivo());

		return row;
	}
}
