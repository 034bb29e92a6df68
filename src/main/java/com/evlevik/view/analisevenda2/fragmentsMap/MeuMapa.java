/*
 * Plots the user's clients on a Google map as coloured markers and shows four counts under it.
 * onCreateView binds the counters and asks the embedded map fragment for its map. onMapReady then
 * reads the user code from the "usuario" preferences and loads that user's records through
 * VendaGeoDAO. It adds one marker per record, moves the camera and writes the counts.
 */
package com.evlevik.view.analisevenda2.fragmentsMap;

import adapter.MapaAdapter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevik.view.analisevenda2.MainActivity;
import com.evlevik.view.analisevenda2.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import controller.VendaGeoDAO;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import model.VendaGeo;

public class MeuMapa extends Fragment implements OnMapReadyCallback,
		GoogleMap.OnInfoWindowClickListener {

	/**
	 * Counters filled at the end of onMapReady: all records, clients with a sale or forecast,
	 * clients with neither, and prospects without a client code.
	 */
	private TextView txvMapTot, txvMapAtiv, txvMapPossiv, txvMapInativ;
	private MainActivity activity;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.meumapa, container, false);

		getActivity().setTitle(
				"Analise de Faturamento por Regi\u00e3o");

		activity = (MainActivity) getActivity();
		activity.selecao = 97;

		SharedPreferences pref = getActivity().getSharedPreferences("usuario",
				getActivity().MODE_APPEND);

		pref.getString("codigo", null);
		pref.getString("tipo", null);

		SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager()
				.findFragmentById(R.id.mapprop);
		// The callback is this fragment's onMapReady, which writes into the counter fields bound
		// below.
		supportMapFragment.getMapAsync(this);

		txvMapTot = (TextView) view.findViewById(R.id.txvMapTot);
		txvMapAtiv = (TextView) view.findViewById(R.id.txvMapAtiv);
		txvMapInativ = (TextView) view.findViewById(R.id.txvMapInativ);
		txvMapPossiv = (TextView) view.findViewById(R.id.txvMapPossiv);

		return view;

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	}

	@Override
	public void onMapReady(GoogleMap map) {

		LatLng latlng = null;

		BitmapDescriptor icon = null;

		SharedPreferences pref = getActivity().getSharedPreferences("usuario",
				getActivity().MODE_APPEND);

		// codigo must be a numeric string, because it goes through Integer.parseInt below; tipo
		// must be stored, because equals is called on it.
		final String codigo = pref.getString("codigo", null);
		String tipo = pref.getString("tipo", null);

		if (tipo.equals("R") || tipo.equals("MT") || tipo.equals("S")
				|| tipo.equals("C") || tipo.equals("G")) {
		} else if (tipo.equals("N")) {
		} else {
		}

		map.setInfoWindowAdapter(new MapaAdapter(getLayoutInflater(null)));
		map.setOnInfoWindowClickListener(this);

		double tot = 0, ativ = 0, inativ = 0, possiv = 0;

		VendaGeoDAO vgDAO = new VendaGeoDAO(getActivity());

		ArrayList<VendaGeo> vendag = vgDAO.all(Integer.parseInt(codigo));

		// Every record counts toward the total, while the loop below adds each record to at most
		// one of the other three counters.
		tot = vendag.size();

		for (VendaGeo vg : vendag) {

			// Coordinates are stored as strings and parsed here; a non-numeric value throws
			// NumberFormatException.
			double lat = Double.parseDouble(vg.getLatitude());
			double longi = Double.parseDouble(vg.getLongitude());

			// Client code 0 marks a prospect, which gets a blue marker (hue 240) and is counted as
			// possible.
			if (vg.getCodcli() == 0) {

				icon = BitmapDescriptorFactory.defaultMarker(240);
				possiv++;

			} else {

				// A forecast decides the colour before an actual sale does: yellow (hue 60) for a
				// forecast, green (hue 120) for a sale only, and both count as active.
				if (vg.getVlprev() > 0) {

					icon = BitmapDescriptorFactory.defaultMarker(60);
					ativ++;

				} else if (vg.getVlvenda() > 0) {

					icon = BitmapDescriptorFactory.defaultMarker(120);
					ativ++;

				} else {

					if (vg.getVlvenda() + vg.getVlprev() > 0) {

						icon = BitmapDescriptorFactory.defaultMarker(300);

					} else {

						// Red (hue 0) for a client with neither value above zero, counted as
						// inactive. For example, 10 records with 2 prospects, 5 with a sale or
						// forecast and 3 with neither give total 10, active 5, inactive 3 and
						// possible 2.
						icon = BitmapDescriptorFactory.defaultMarker(0);
						inativ++;
					}

				}

			}

			latlng = new LatLng(lat, longi);

			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

			// The snippet is one string whose groups are separated by "&".
			map.addMarker(new MarkerOptions()
					.icon(icon)
					.position(latlng)
					.title("Cliente: " + vg.getCodcli() + " - "
							+ vg.getCliente())
					.snippet(
							"Vl. Venda: " + vg.getVlvenda()
									+ "   Vl. Venda Prev.: " + vg.getVlprev()
									+ "&Dia de Atendimento: " + vg.getDia()
									+ "   Ult. Compra: " + sdf.format(vg.getUltCompra())
									+ "&Vl. Aberto: " + vg.getVlaberto()
									+ "   Qtde. Tit.: " + vg.getQtdtitulos()
									+ "   Dias Abert.: " + vg.getDiasaberto()));

			// The camera is animated on each pass, so it ends on the last record at zoom 13; with
			// no records it does not move.
			map.animateCamera(CameraUpdateFactory
					.newCameraPosition(new CameraPosition.Builder()
							.target(new LatLng(lat, longi)).zoom(13).bearing(90)
							.tilt(45).build()));

		}

		NumberFormat nf = NumberFormat.getInstance();
		nf.setParseIntegerOnly(false);

		txvMapTot.setText(nf.format(tot));
		txvMapAtiv.setText(nf.format(ativ));
		txvMapInativ.setText(nf.format(inativ));
		txvMapPossiv.setText(nf.format(possiv));

	}

	@Override
	public void onInfoWindowClick(Marker marker) {

		Toast.makeText(getActivity(), marker.getTitle(), Toast.LENGTH_LONG)
				.show();
	}

}
