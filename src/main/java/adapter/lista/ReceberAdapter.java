/*
 * Renders each ReceberCom as four labelled lines: client, invoice number with amount and due date,
 * days overdue with position, and commission percentage with value. Rows are recycled through a
 * ReceberHolder stored as the view tag.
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

import model.ReceberCom;

public class ReceberAdapter extends ArrayAdapter<ReceberCom> {

	private Context context;
	private int layoutResourceId;
	private List<ReceberCom> data = null;
	
	public ReceberAdapter(Context context, int layoutResourceId,	List<ReceberCom> data) {
		super(context, layoutResourceId, data);

		this.data = data;
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        ReceberHolder holder;

        // Inflate only when nothing is recycled; the context must be an Activity for the cast.
        if (convertView == null) {
    		LayoutInflater inflater = ((Activity)context).getLayoutInflater();
    		row = inflater.inflate(layoutResourceId, parent, false);
    		
    		holder = new ReceberHolder();                         
    		
    		holder.txvClienteReceb = (TextView)row.findViewById(R.id.txvClienteReceb);
    		holder.txvNFeReceb1 = (TextView)row.findViewById(R.id.txvNFeReceb1);
    		holder.txvNFeReceb2 = (TextView)row.findViewById(R.id.txvNFeReceb2);
    		holder.txvComissaoReceb = (TextView)row.findViewById(R.id.txvComissaoReceb);
    		
    		row.setTag(holder);
        } else {
            row = convertView;
            holder = (ReceberHolder)row.getTag();
        }
        
        ReceberCom receb = data.get(position);
        // A default-locale NumberFormat gives amounts the device's grouping and decimal separators
        // and at most three fraction digits by default, so 1234.5 prints as 1,234.5 in an English
        // locale.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setParseIntegerOnly(false);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        
        holder.txvClienteReceb.setText("Cliente: " + receb.getCliente());
        // The due date is formatted as dd/MM/yyyy and must be non-null; the labels are fixed
        // Portuguese text, not string resources.
        holder.txvNFeReceb1.setText("NF-e: " + receb.getNumNota() + " Valor: " + nf.format(receb.getVlvenda()) + 
        		" Venc.: " + sdf.format(receb.getDtVenc()));
        holder.txvNFeReceb2.setText("Dias de Atraso: " + receb.getDiasatraso() + " Posição: " + receb.getPosicao());
        // The percentage is formatted as a plain number with no percent sign, so 2.5 shows as 2.5.
        holder.txvComissaoReceb.setText("Perc.: " + nf.format(receb.getPercom()) + " Valor: " + nf.format(receb.getComissaobruta()));
        
        return row;
    }

    static class ReceberHolder {
    	TextView txvClienteReceb;
    	TextView txvNFeReceb1;
    	TextView txvNFeReceb2;
    	TextView txvComissaoReceb;
    }
}
