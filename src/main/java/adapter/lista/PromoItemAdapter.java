/*
 * Fills one list row per Promocao with the product code and description and the promotion's start
 * and end dates, reusing recycled rows through a PromocaoHolder kept as the view's tag.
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

import java.text.SimpleDateFormat;
import java.util.List;

import model.Promocao;

public class PromoItemAdapter extends ArrayAdapter<Promocao> {

	private Context context;
	private int layoutResourceId;
	private List<Promocao> data = null;
	
	public PromoItemAdapter(Context context, int layoutResourceId, List<Promocao> data) {
		super(context, layoutResourceId, data);

		this.data = data;
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        PromocaoHolder holder;

        // Inflates only when the ListView has no view to recycle; the context must be an Activity
        // or the cast throws.
        if (convertView == null) {
    		LayoutInflater inflater = ((Activity)context).getLayoutInflater();
    		row = inflater.inflate(layoutResourceId, parent, false);
    		
    		holder = new PromocaoHolder();                         
    		
    		holder.txvPromoProduto = (TextView)row.findViewById(R.id.txvPromoProduto);
    		holder.txvPromoDtInicio = (TextView)row.findViewById(R.id.txvPromoDtInicio);
    		holder.txvPromoDtFim = (TextView)row.findViewById(R.id.txvPromoDtFim);
    		row.setTag(holder);
        } else {
            row = convertView;
            holder = (PromocaoHolder)row.getTag();
        }
        
        Promocao promo = data.get(position);
        // Both dates print as dd/MM/yyyy in the default locale and must be non-null, because
        // format rejects null.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        
        // String concatenation turns a null description into the text null rather than failing.
        holder.txvPromoProduto.setText(promo.getCodProd() + " - " + promo.getDescricao());
        holder.txvPromoDtInicio.setText(sdf.format(promo.getDtInicio()));
        holder.txvPromoDtFim.setText(sdf.format(promo.getDtFim()));
        
        return row;
    }

    /**
     * Cached child views of one promotion row.
     */
    static class PromocaoHolder {
    	TextView txvPromoProduto;
    	TextView txvPromoDtInicio;
    	TextView txvPromoDtFim;
    }
}
