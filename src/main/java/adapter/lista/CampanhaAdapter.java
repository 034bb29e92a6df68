/*
 * Shows the name of each Campanha as a one-line list row. getView inflates the row only when no
 * recycled row is given, stores the TextView it finds in a holder as the row's tag, and reuses it
 * on later calls.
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

import model.Campanha;

public class CampanhaAdapter extends ArrayAdapter<Campanha> {
	private Context context;
	private int layoutResourceId;

	private List<Campanha> data = null;

	static class AvisoHolder {
		TextView txvCampanha;
	}

	public CampanhaAdapter(Context context, int layoutResourceId, List<Campanha> data) {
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
			// Needs an Activity context; any other Context type fails this cast.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new AvisoHolder();
			holder.txvCampanha = (TextView) row.findViewById(R.id.txvCampanha);

			row.setTag(holder);
		} else {
			holder = (AvisoHolder) row.getTag();
		}

		// Items are read from the list passed to the constructor, at the position the AdapterView
		// asks for.
		Campanha c = data.get(position);

		holder.txvCampanha.setText(c.getNome());
		
		return row;
	}
}
