package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evlevik.view.analisevenda2.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Supplies the marker popup content for the Google Map, filled from the marker title and an
 * "&"-separated snippet.
 */
public class MapaAdapter implements GoogleMap.InfoWindowAdapter{

    private LayoutInflater inflater = null;

    public MapaAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null keeps the map's default window frame, and the map then calls
        // getInfoContents for the inner view.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View v = inflater.inflate(R.layout.detalhemap, null);



        TextView txvCliente = (TextView) v.findViewById(R.id.txvClienteMap);
        TextView txvVenda = (TextView) v.findViewById(R.id.txvVendaMap);
        TextView txvData = (TextView) v.findViewById(R.id.txvDataMap);
        TextView txvTit = (TextView) v.findViewById(R.id.txvTitMap);

        txvCliente.setText(marker.getTitle());

        String s = marker.getSnippet();
        // The snippet must hold at least three "&"-separated fields (sale, date, title). With
        // fewer, the index reads below throw, and a null snippet fails here.
        String[] f = s.split("&");

        txvVenda.setText(f[0]);

        txvData.setText(f[1]);

        txvTit.setText(f[2]);

        return v;
    }

}
