/*
 * Binds each Evento in a list to a row with a time and a text, for an AdapterView such as a
 * ListView. getView inflates the row layout only when no recycled row is supplied, caches its two
 * TextViews in an AgendaHolder stored as the row's tag, and then fills them from the item at the
 * requested position.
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

import model.Evento;

public class AgendaAdapter extends ArrayAdapter<Evento> {
	private Context context;
	private int layoutResourceId;

	private List<Evento> data = null;

	static class AgendaHolder {
		TextView txvAgendaHora;
		TextView txvAgendaEvent;
	}

	public AgendaAdapter(Context context, int layoutResourceId, List<Evento> data) {
		super(context, layoutResourceId, data);
		this.data = data;
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		AgendaHolder holder = null;

		if (row == null) {
			// The cast needs the adapter to be built with an Activity context; any other Context
			// type throws ClassCastException here.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new AgendaHolder();
			holder.txvAgendaHora = (TextView) row.findViewById(R.id.txvAgendaHora);
			holder.txvAgendaEvent = (TextView) row.findViewById(R.id.txvAgendaEvent);

			row.setTag(holder);
		} else {
			holder = (AgendaHolder) row.getTag();
		}

		Evento e = data.get(position);

		// getHoraAgenda's value is appended as it is, with no padding, so a value of 9 shows as
		// 9:00.
		holder.txvAgendaHora.setText(e.getHoraAgenda() + ":00");
		holder.txvAgendaEvent.setText(e.getCompromisso());

		return row;
	}
}
