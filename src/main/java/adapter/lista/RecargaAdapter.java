/*
 * Shows each Recarga as a list row with client, supervisor and sales rep, the original order with
 * its date, and the recharge order with its date. getView inflates a row only when none is
 * recycled, caching the seven TextViews in a RecargaHolder set as the row's tag.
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

import model.Recarga;

public class RecargaAdapter extends ArrayAdapter<Recarga> {

	private Context context;
	private int layoutResourceId;
	private List<Recarga> data = null;
	
	public RecargaAdapter(Context context, int layoutResourceId, List<Recarga> data) {
		super(context, layoutResourceId, data);

		this.data = data;
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        RecargaHolder holder;

        // The cast requires the adapter's context to be an Activity.
        if (convertView == null) {
    		LayoutInflater inflater = ((Activity)context).getLayoutInflater();
    		row = inflater.inflate(layoutResourceId, parent, false);
    		
    		holder = new RecargaHolder();                         
    		
    		holder.txvClienteRec = (TextView)row.findViewById(R.id.txvClienteRec);
    		holder.txvSupRec = (TextView)row.findViewById(R.id.txvSupRec);
    		holder.txvRcaRec = (TextView)row.findViewById(R.id.txvRcaRec);
    		holder.txvPedOrigemRec = (TextView)row.findViewById(R.id.txvPedOrigemRec);
    		holder.txvDataOrigemRec = (TextView)row.findViewById(R.id.txvDataOrigemRec);
    		holder.txvPedRecarga = (TextView)row.findViewById(R.id.txvPedRecarga);
    		holder.txvDataRecarga = (TextView)row.findViewById(R.id.txvDataRecarga);
    		
    		row.setTag(holder);
        } else {
            row = convertView;
            holder = (RecargaHolder)row.getTag();
        }
        
        Recarga recarga = data.get(position);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setParseIntegerOnly(false);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        
        // Each code and name pair is joined with a hyphen, so code 15 and name X give "15 - X".
        holder.txvClienteRec.setText(recarga.getCodCli() + " - " + recarga.getCliente());
        holder.txvSupRec.setText(recarga.getCodSuperv() + " - " + recarga.getNomeSuperv());
        holder.txvRcaRec.setText(recarga.getCodUsur() + " - " + recarga.getNomerca());
        holder.txvPedOrigemRec.setText(recarga.getNumpedorigem());
        // Only the original date goes through the dd/MM/yyyy formatter, and it must be non-null.
        holder.txvDataOrigemRec.setText(sdf.format(recarga.getDataorigem()));
        holder.txvPedRecarga.setText(recarga.getNumpedrecarga());
        // The recharge date is passed straight to setText without the formatter used for the
        // original date, so it appears exactly as the getter returns it.
        holder.txvDataRecarga.setText(recarga.getDatarecarga());
        
        return row;
    }

    /**
     * Field order here differs from the lookup order in getView; only the names link the fields to
     * the layout ids.
     */
    static class RecargaHolder {
    	TextView txvSupRec;
    	TextView txvClienteRec;
    	TextView txvRcaRec;
    	TextView txvPedOrigemRec;
    	TextView txvDataOrigemRec;
    	TextView txvPedRecarga;
    	TextView txvDataRecarga;
    }
}
