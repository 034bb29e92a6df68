/*
 * Binds each ClientePotencial in the list to one ListView row, filling eighteen text fields, two
 * trend arrows and a justification button. getView inflates the row layout only when no recycled
 * view is offered, and caches its child views in a ClientePotencialHolder stored as the row's tag
 * so later calls skip the findViewById lookups. The button hands the row's record back to the
 * PotencialLista that built the adapter, which opens its justification dialog.
 */
package adapter.lista;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevik.view.analisevenda2.R;
import com.evlevik.view.analisevenda2.fragmentsPotencial.PotencialLista;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import model.ClientePotencial;

public class PotencialAdapter extends ArrayAdapter<ClientePotencial> {

	/**
	 * Must be an Activity: getView casts it to get a LayoutInflater, so any other Context throws
	 * ClassCastException.
	 */
	private Context context;
	private int layoutResourceId;
	/**
	 * Holds the same list passed to the superclass; getView indexes it directly by position.
	 */
	private List<ClientePotencial> data = null;
	/**
	 * Fragment that receives justification clicks from the button listener set in getView.
	 */
	private PotencialLista mParent;
	
	public PotencialAdapter(Context context, int layoutResourceId, List<ClientePotencial> data, PotencialLista parent) {
		super(context, layoutResourceId, data);

		this.data = data;
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		mParent = parent;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        ClientePotencialHolder holder;

        // No recycled row: inflate a new one with attachToRoot false, because the ListView adds
        // the row itself, then look up every child view once.
        if (convertView == null) {
    		LayoutInflater inflater = ((Activity)context).getLayoutInflater();
    		row = inflater.inflate(layoutResourceId, parent, false);
    		
    		holder = new ClientePotencialHolder();                         

    		holder.txvClientePotencial = (TextView)row.findViewById(R.id.txvClientePotencial);
    		holder.txvDiaVisitaPotencial = (TextView)row.findViewById(R.id.txvDiaVisitaPotencial);
    		holder.txvFrequenciaPotencial = (TextView)row.findViewById(R.id.txvFrequenciaPotencial);
    		holder.txvDataAnalisePotencial = (TextView)row.findViewById(R.id.txvDataAnalisePotencial);
    		holder.txvRcaPotencial = (TextView)row.findViewById(R.id.txvRcaPotencial);
    		holder.txvSupervisorPotencial = (TextView)row.findViewById(R.id.txvSupervisorPotencial);
    		holder.txvBairroPotencial = (TextView)row.findViewById(R.id.txvBairroPotencial);
    		holder.txvCidadePotencial = (TextView)row.findViewById(R.id.txvCidadePotencial);
    		holder.txvTelefonePotencial = (TextView)row.findViewById(R.id.txvTelefonePotencial);
    		holder.txvVendaBasePotencial = (TextView)row.findViewById(R.id.txvVendaBasePotencial);
    		holder.txvQtdePedBasePotencial = (TextView)row.findViewById(R.id.txvQtdePedBasePotencial);
    		holder.txvMdVendaBasePotencial = (TextView)row.findViewById(R.id.txvMdVendaBasePotencial);
    		holder.txvVendaAnalisePotencial = (TextView)row.findViewById(R.id.txvVendaAnalisePotencial);
    		holder.txvQtdePedAnalisePotencial = (TextView)row.findViewById(R.id.txvQtdePedAnalisePotencial);
    		holder.txvMdVendaAnalisePotencial = (TextView)row.findViewById(R.id.txvMdVendaAnalisePotencial);
    		holder.txvVendaDiaPotencial = (TextView)row.findViewById(R.id.txvVendaDiaPotencial);
    		holder.txvVendaGeralDiaPotencial = (TextView)row.findViewById(R.id.txvVendaGeralDiaPotencial);
    		holder.txvTendenciaPotencial = (TextView)row.findViewById(R.id.txvTendenciaPotencial);
    		holder.imgMesBase = (ImageView)row.findViewById(R.id.imgMesBase);
    		holder.imgSemana = (ImageView)row.findViewById(R.id.imgSemana);
    		holder.btnJustificar = (Button)row.findViewById(R.id.btnJustificar);
    		// Storing the holder as the tag is what lets the else branch recover the cached views
    		// from a recycled row.
    		row.setTag(holder);
        } else {
            row = convertView;
            holder = (ClientePotencialHolder)row.getTag();
        }
        
       // Declared final so the click listener below can capture it.
       final ClientePotencial pedido = data.get(position);
        // Dates are formatted with a two-digit day and month and a four-digit year, separated by
        // slashes, in the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        NumberFormat nf = NumberFormat.getInstance();
        nf.setParseIntegerOnly(false);
        
        
        holder.txvClientePotencial.setText(pedido.getCodcli() + " - " + pedido.getCliente());
        holder.txvDiaVisitaPotencial.setText(pedido.getDiasemana());
        // The numeric fields here and below are shown with toString(), so each getter must return
        // a non-null object or a NullPointerException is thrown; they get no locale grouping or
        // decimal formatting.
        holder.txvFrequenciaPotencial.setText(pedido.getFreqvisita().toString());
        // getDtanalise() must be non-null, since SimpleDateFormat.format throws on null.
        holder.txvDataAnalisePotencial.setText(sdf.format(pedido.getDtanalise()));
        holder.txvRcaPotencial.setText(pedido.getCodusur() + " - " + pedido.getNomerca());
        holder.txvSupervisorPotencial.setText(pedido.getCodsupervisor().toString());
        holder.txvBairroPotencial.setText(pedido.getBairrocob());
        holder.txvCidadePotencial.setText(pedido.getMuniccob());
        holder.txvTelefonePotencial.setText(pedido.getTelent());
        holder.txvVendaBasePotencial.setText(pedido.getVendamesbase().toString());
        holder.txvQtdePedBasePotencial.setText(pedido.getQtpedmesbase().toString());
        holder.txvMdVendaBasePotencial.setText(pedido.getMediamesbase().toString());
        holder.txvVendaAnalisePotencial.setText(pedido.getVendames().toString());
        holder.txvQtdePedAnalisePotencial.setText(pedido.getQtdpedmes().toString());
        holder.txvMdVendaAnalisePotencial.setText(pedido.getMediames().toString());
        holder.txvVendaDiaPotencial.setText(pedido.getVendadia().toString());
        holder.txvVendaGeralDiaPotencial.setText(pedido.getVlvendasemana().toString());
        holder.txvTendenciaPotencial.setText(pedido.getTendenciapotencial());
        
        // recycled rows may have hidden the arrows before
        holder.imgMesBase.setVisibility(View.VISIBLE);
        holder.imgSemana.setVisibility(View.VISIBLE);
        // Monthly trend code: 1 shows an up arrow and 0 a down arrow; any other value, such as -1
        // or 2, sets the image to GONE so it takes no space in the layout.
        if (pedido.getTendenciafat() == 1) {
        	holder.imgMesBase.setImageResource(R.drawable.ic_arrow_upward_black_24dp);
        } else if (pedido.getTendenciafat() == 0) {
        	holder.imgMesBase.setImageResource(R.drawable.ic_arrow_downward_black_24dp);
        } else {
        	holder.imgMesBase.setVisibility(View.GONE);
        }
        // The weekly trend follows the same 1 / 0 / other rule for the second arrow.
        if (pedido.getTendenciasem() == 1) {
        	holder.imgSemana.setImageResource(R.drawable.ic_arrow_upward_black_24dp);
        } else if (pedido.getTendenciasem() == 0) {
        	holder.imgSemana.setImageResource(R.drawable.ic_arrow_downward_black_24dp);	
        } else {
        	holder.imgSemana.setVisibility(View.GONE);
        }
        
        // A new listener is set on every bind, replacing the one left by the row's previous item,
        // so a recycled row's button opens the dialog for the record it shows now.
        holder.btnJustificar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mParent.openJustificativaDialog(pedido);
			}
		});
        
        return row;
    }

    /**
     * Caches the row's child views so a recycled row is refilled without searching the view tree
     * again.
     */
    static class ClientePotencialHolder {
    	TextView txvClientePotencial;
    	TextView txvDiaVisitaPotencial;
    	TextView txvFrequenciaPotencial;
    	TextView txvDataAnalisePotencial;
    	TextView txvRcaPotencial;
    	TextView txvSupervisorPotencial;
    	TextView txvBairroPotencial;
    	TextView txvCidadePotencial;
    	TextView txvTelefonePotencial;
    	TextView txvVendaBasePotencial;
    	TextView txvQtdePedBasePotencial;
    	TextView txvMdVendaBasePotencial;
    	TextView txvVendaAnalisePotencial;
    	TextView txvQtdePedAnalisePotencial;
    	TextView txvMdVendaAnalisePotencial;
    	TextView txvVendaDiaPotencial;
    	TextView txvVendaGeralDiaPotencial;
    	TextView txvTendenciaPotencial;
        ImageView imgMesBase;
        ImageView imgSemana;
        Button btnJustificar;
    }
}
