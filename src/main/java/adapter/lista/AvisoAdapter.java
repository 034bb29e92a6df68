/*
 * Fills one list row per Aviso with a title, a type line, two values and the captions that label
 * those values. getView inflates the layout only when it gets no recycled row, and keeps the six
 * TextViews in an AvisoHolder set as the row's tag. Every call rewrites all six, so nothing from
 * the item a recycled row showed before survives.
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

import java.util.List;

import model.Aviso;

public class AvisoAdapter extends ArrayAdapter<Aviso> {
	private Context context;
	private int layoutResourceId;

	private List<Aviso> data = null;

	static class AvisoHolder {
		TextView txvAvisoTipo;
		TextView txvAvisoTitulo;
		TextView txvAvisoRealiz;
		TextView txvAvisoObj;
		TextView txvObjDesc;
		TextView txvRealizDesc;
	}

	public AvisoAdapter(Context context, int layoutResourceId, List<Aviso> data) {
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
			// Passing false lets the parent supply layout parameters without adding the row to it;
			// the AdapterView adds the returned row itself.
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new AvisoHolder();
			holder.txvAvisoTitulo = (TextView) row.findViewById(R.id.txvAvisoTitulo);
			holder.txvAvisoObj = (TextView) row.findViewById(R.id.txvAvisoObj);
			holder.txvAvisoRealiz = (TextView) row.findViewById(R.id.txvAvisoRealiz);
			holder.txvAvisoTipo = (TextView) row.findViewById(R.id.txvAvisoTipo);
			holder.txvObjDesc = (TextView) row.findViewById(R.id.txvObjDesc);
			holder.txvRealizDesc = (TextView) row.findViewById(R.id.txvRealizDesc);

			row.setTag(holder);
		} else {
			// A recycled row must come from this adapter, because its tag is cast to an
			// AvisoHolder.
			holder = (AvisoHolder) row.getTag();
		}

		Aviso a = data.get(position);

		holder.txvAvisoTitulo.setText(a.getDescricao());
		holder.txvAvisoTipo.setText("Tipo: " + a.getTipo());
		// Concatenating with an empty string turns the value into text by string conversion, so a
		// null appears as the word null.
		holder.txvAvisoObj.setText("" + a.getObjetivo());
		holder.txvAvisoRealiz.setText("" + a.getRealizado());
		
		// Only descriptions containing this exact, case-sensitive text swap the two captions; other
		// rows get the layout's captions back, since a recycled row may carry the swapped ones. The
		// description must not be null.
		if (a.getDescricao().contains("Pedido - Pendente")) {
			holder.txvRealizDesc.setText("Dias de pendência: ");
			holder.txvObjDesc.setText("Total de Pedidos: ");
		} else {
			holder.txvRealizDesc.setText("Realizado: ");
			holder.txvObjDesc.setText("Objetivo: ");
		}
		return row;
	}
}
