/*
 * Builds one row per Titulo showing client code and name, note number, value and the arvore text,
 * reusing recycled rows through an AvisoHolder kept in the view tag.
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

import model.Titulo;

public class TituloAdapter extends ArrayAdapter<Titulo> {

	private Context context;
	private int layoutResourceId;
	private List<Titulo> data = null;
	
	public TituloAdapter(Context context, int layoutResourceId, List<Titulo> data) {
		super(context, layoutResourceId, data);

		this.data = data;
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        AvisoHolder holder;

        // Inflate only when no view is recycled; the context must be an Activity for the cast.
        if (convertView == null) {
    		LayoutInflater inflater = ((Activity)context).getLayoutInflater();
    		row = inflater.inflate(layoutResourceId, parent, false);
    		
    		holder = new AvisoHolder();                         
    				
    		holder.txvClienteTit = (TextView)row.findViewById(R.id.txvClienteTit);
    		holder.txvDuplicTit = (TextView)row.findViewById(R.id.txvDuplicTit);
    		holder.txvValorTit = (TextView)row.findViewById(R.id.txvValorTit);
    		holder.txvArvoreTit = (TextView)row.findViewById(R.id.txvArvoreTit);
    		
    		row.setTag(holder);
        } else {
            row = convertView;
            holder = (AvisoHolder)row.getTag();
        }
        
        Titulo titulo = data.get(position);
        // The value is formatted in the default locale with grouping separators and at most three
        // fraction digits, so 1234.5678 shows as 1,234.568 in an English locale.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setParseIntegerOnly(false);
        
        holder.txvClienteTit.setText(titulo.getCodCli() + " - " + titulo.getCliente());
        // The note number and arvore are passed to setText unformatted.
        holder.txvDuplicTit.setText(titulo.getNumNota());
        holder.txvValorTit.setText(nf.format(titulo.getValor()));
        holder.txvArvoreTit.setText(titulo.getArvore());
        
        return row;
    }

    /**
     * Holder for a Titulo row's four TextViews, looked up once per inflated row.
     */
    static class AvisoHolder {
    	TextView txvClienteTit;
    	TextView txvDuplicTit;
    	TextView txvValorTit;
    	TextView txvArvoreTit;
    }
}
