/*
 * Displays each Ruptura as a row with type, product, optional similar and alternative products,
 * date, stock days and delivery day. Rows reuse a RupturaHolder stored as the tag, and the similar
 * and alternative lines are blanked unless their text is long enough.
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

import model.Ruptura;

public class RupturaAdapter extends ArrayAdapter<Ruptura> {

	private Context context;
	private int layoutResourceId;
	private List<Ruptura> data = null;
	
	public RupturaAdapter(Context context, int layoutResourceId, List<Ruptura> data) {
		super(context, layoutResourceId, data);

		this.data = data;
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        RupturaHolder holder;

        // A new row is made only when none is recycled; the context must be an Activity.
        if (convertView == null) {
    		LayoutInflater inflater = ((Activity)context).getLayoutInflater();
    		row = inflater.inflate(layoutResourceId, parent, false);
    		
    		holder = new RupturaHolder();                         
    				
    		holder.txvTipoRup = (TextView)row.findViewById(R.id.txvTipoRup);
    		holder.txvProdRup = (TextView)row.findViewById(R.id.txvProdRup);
    		holder.txvSimilarRup = (TextView)row.findViewById(R.id.txvSimilarRup);
    		holder.txvAlternativoRup = (TextView)row.findViewById(R.id.txvAlternativoRup);
    		holder.txvDiaEnt = (TextView)row.findViewById(R.id.txvDiaEnt);
    		holder.txvDiasEst = (TextView)row.findViewById(R.id.txvDiasEst);
    		holder.txvData = (TextView)row.findViewById(R.id.txvData);
    		
    		row.setTag(holder);
        } else {
            row = convertView;
            holder = (RupturaHolder)row.getTag();
        }
        
        Ruptura ruptura = data.get(position);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setParseIntegerOnly(false);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        
        holder.txvTipoRup.setText(ruptura.getTipo());
        holder.txvProdRup.setText(ruptura.getProduto());
        // Text of length 4 or less, such as "ABCD", is shown as empty; only 5 or more characters
        // appear. getAlternativo() must be non-null, because length() is called on it.
        if(ruptura.getAlternativo().length()>4) {
        	holder.txvAlternativoRup.setText(ruptura.getAlternativo());
        } else {
        	// Setting empty text explicitly matters on recycled rows, which would otherwise keep
        	// the previous item's value.
        	holder.txvAlternativoRup.setText("");
        }
        // The same more-than-four-characters rule applies to the similar product, which also must
        // be non-null.
        if(ruptura.getSimilar().length()>4) {
        	holder.txvSimilarRup.setText(ruptura.getSimilar());
        } else {
        	holder.txvSimilarRup.setText("");
        }
        holder.txvData.setText(sdf.format(ruptura.getData()));
        // Stock days and delivery day use the default-locale number format, so a value of 1500 may
        // display with a grouping separator, as in 1,500.
        holder.txvDiasEst.setText(nf.format(ruptura.getDiasestoque()));
        holder.txvDiaEnt.setText(nf.format(ruptura.getDiaent()));
        
        return row;
    }

    static class RupturaHolder {
    	TextView txvTipoRup;
    	TextView txvProdRup;
    	TextView txvSimilarRup;
    	TextView txvAlternativoRup;
    	TextView txvDiaEnt;
    	TextView txvDiasEst;
    	TextView txvData;
    }
}
