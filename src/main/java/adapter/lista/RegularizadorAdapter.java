/*
 * Lists each Regularizador as one text line that joins the user code, client code and client name
 * with hyphens, reusing recycled rows via a holder kept in the view tag.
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

import model.Regularizador;

public class RegularizadorAdapter extends ArrayAdapter<Regularizador> {

	private Context context;
	private int layoutResourceId;
	private List<Regularizador> data = null;
	
	public RegularizadorAdapter(Context context, int layoutResourceId, List<Regularizador> data) {
		super(context, layoutResourceId, data);

		this.data = data;
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Starts as the recycled view, so the final return hands back convertView, or null, if an
		// exception occurs before a new row is assigned.
		View row = convertView;
		try {
	        RegularizadorHolder holder;
	        
	        if (convertView == null) {
	    		LayoutInflater inflater = ((Activity)context).getLayoutInflater();
	    		row = inflater.inflate(layoutResourceId, parent, false);
	    		
	    		holder = new RegularizadorHolder();                         
	    				
	    		holder.txvCliente = (TextView)row.findViewById(R.id.txvCliente);
	    		
	    		row.setTag(holder);
	        } else {
	            // row already equals convertView here, so only the holder needs recovering.
	            holder = (RegularizadorHolder)row.getTag();
	        }
	        
	        Regularizador reg = data.get(position);
	        // Integer.toString takes int codes; codes 7 and 120 with a client name give "7 - 120 -
	        // name".
	        holder.txvCliente.setText(Integer.toString(reg.getCodUsur()) + " - " + 
	        		Integer.toString(reg.getCodCli())+ " - " + reg.getCliente());
	        
	        return row;
		} catch (Exception e) {
			e.getMessage();
		}
		return row;
    }

    static class RegularizadorHolder {
    	TextView txvCliente;
    }
}
