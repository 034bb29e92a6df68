/*
 * Lists the user's subordinate managers in an expandable list, and each manager opens into chart
 * cards for their action plans. onViewCreated loads the managers through ArvoreDAO and fetches
 * each one's plans through PlanoDAO. It keeps only the non-empty plan lists in primeiroNivel, then
 * installs ParentLevel, which reads gerentes for groups and primeiroNivel for children. Group rows
 * show the manager's name, the providencia text copied from the first plan, and a photo. Child
 * rows show a DecoView donut of realizadoMes against realizadoMedia, coloured by how much of it is
 * reached.
 */
package com.evlevik.view.analisevenda2.fragmentsPlano;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevik.view.analisevenda2.R;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import controller.ArvoreDAO;
import controller.PlanoDAO;

import java.io.File;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.Arvore;
import model.Plano;

public class PlanoGerente extends Fragment {

	private ExpandableListView exlGerente;

	/**
	 * Group list: every manager returned by ArvoreDAO, including those without plans.
	 */
	private ArrayList<Arvore> gerentes;
	/**
	 * Plans per manager, keyed by the same Arvore instances held in gerentes, so lookups through
	 * gerentes.get(i) find them; managers without plans have no entry.
	 */
	private HashMap<Arvore, ArrayList<Plano>> primeiroNivel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.gestaoger, container, false);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		exlGerente = (ExpandableListView) getActivity().findViewById(
				R.id.exlGerGestao);

		SharedPreferences pref = getActivity().getSharedPreferences("usuario",
				getActivity().MODE_APPEND);

		final String codigo = pref.getString("codigo", null);
		pref.getString("tipo", null);

		PlanoDAO planoDAO = new PlanoDAO(getActivity());

		gerentes = new ArvoreDAO(getContext()).all(codigo, 4);
		primeiroNivel = new HashMap<Arvore, ArrayList<Plano>>();

		for (Arvore gerente : gerentes) {
			ArrayList<Plano> planos = planoDAO.all("4", gerente.getCodigo());
			// Only managers with at least one plan get an entry and a providencia, and the first
			// plan's providenciaGer stands for the whole group.
			if (planos.size() > 0) {
				gerente.setProvidencia(planos.get(0).getProvidenciaGer());
				primeiroNivel.put(gerente, planos);
			}
		}

		exlGerente.setAdapter(new ParentLevel());

		final SwipeRefreshLayout swipe = (SwipeRefreshLayout) getActivity()
				.findViewById(R.id.swipeGer);

		swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Refreshing only hides the spinner; the lists loaded above are not reloaded.
				swipe.setRefreshing(false);
			}
		});

	}

	/**
	 * Two-level adapter in which groups are positions in gerentes and children are positions in
	 * that manager's plan list.
	 */
	public class ParentLevel extends BaseExpandableListAdapter {

		@Override
		public int getGroupCount() {
			return gerentes.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {

			int size = 0;

			try {
				// A manager with no entry gives null here; the exception is caught and the group
				// reports 0 children.
				size = primeiroNivel.get(gerentes.get(groupPosition)).size();
			} catch (Exception ex) {
			}

			return size;
		}

		@Override
		public Object getGroup(int groupPosition) {

			return gerentes.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// Called only for child positions below getChildrenCount, which is 0 for managers
			// without an entry, so the lookup finds a list.
			return primeiroNivel.get(gerentes.get(groupPosition)).get(
					childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are just positions, which matches hasStableIds returning false.
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			final Arvore arvore = (Arvore) getGroup(groupPosition);

			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				convertView = inflater.inflate(R.layout.planoger_titulo, null);
			}

			TextView txvPlanoTitulo = (TextView) convertView
					.findViewById(R.id.txvPlanoTitulo);

			ImageView imgPlano = (ImageView) convertView
					.findViewById(R.id.imgPlano);

			TextView txvPlanoGer = (TextView) convertView
					.findViewById(R.id.txvPlanoGer);

			txvPlanoTitulo.setText(arvore.getCodigo() + " - "
					+ arvore.getNome());
			txvPlanoGer.setText(arvore.getProvidencia());
			// The placeholder is set first so that a recycled row does not keep the previous
			// manager's photo when this one has no file.
			imgPlano.setImageResource(R.drawable.semfoto);

			// The photo path is the public DCIM directory plus type and code; for example, type
			// "G" with code 12 gives .../DCIM/G12.jpg.
			String arquivo = Environment
					.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_DCIM).getAbsolutePath()
					+ "/" + arvore.getTipo() + arvore.getCodigo() + ".jpg";

			File f = new File(arquivo);

			if (f.exists()) {

				Bitmap myBitmap = BitmapFactory.decodeFile(f
						.getAbsolutePath());

				imgPlano.setImageBitmap(myBitmap);

			}

			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			final Plano plano = (Plano) getChild(groupPosition, childPosition);

			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				convertView = inflater.inflate(R.layout.plano_grafico, null);
			}

			LinearLayout layPlanoAcao = (LinearLayout) convertView
					.findViewById(R.id.layPlanoAcao);
			// The action block of the shared plan layout is hidden in this list.
			layPlanoAcao.setVisibility(View.GONE);

			TextView txvPlanoTitulo = (TextView) convertView
					.findViewById(R.id.txvPlanoTitulo);

			txvPlanoTitulo.setText(plano.getDescricao());

			DecoView dcPlano = (DecoView) convertView.findViewById(R.id.dcPlano);
			// Clears series left from a recycled row before the two new series are added.
			dcPlano.deleteAll();
			// Grey track over the full range 0 to realizadoMedia, starting full and hidden until
			// the show event below.
			dcPlano.addSeries(new SeriesItem.Builder(Color.LTGRAY)
					.setRange(0, (float) plano.getRealizadoMedia(),
							(float) plano.getRealizadoMedia())
					.setInitialVisibility(false)
					.setLineWidth(25f)
					.setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT).build());

			// The foreground arc starts at 0 on the same range and is recoloured further down; its
			// index identifies it in the move event.
			final SeriesItem seriesItem = new SeriesItem.Builder(Color.RED)
					.setRange(0, (float) plano.getRealizadoMedia(), 0)
					.setLineWidth(23f)
					.setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT).build();

			final TextView txvContadorPlano = (TextView) convertView
					.findViewById(R.id.txvContadorPlano);

			final int seriesIndex = dcPlano.addSeries(seriesItem);

			seriesItem
					.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
						@Override
						public void onSeriesItemAnimationProgress(
								float percentComplete, float currentPosition) {
							// Fraction of the arc's range reached so far; for example, range 0 to
							// 200 at position 150 gives 0.75, shown as "75%".
							float percentFilled = ((currentPosition - seriesItem
									.getMinValue()) / (seriesItem.getMaxValue() - seriesItem
									.getMinValue()));
							txvContadorPlano.setText(String.format("%.0f%%",
									percentFilled * 100f));
						}

						@Override
						public void onSeriesItemDisplayProgress(
								float percentComplete) {
						}
					});

			// Reveals the chart after 250 ms over one second; the next event then animates the
			// foreground series to realizadoMes.
			dcPlano.addEvent(new DecoEvent.Builder(
					DecoEvent.EventType.EVENT_SHOW, true).setDelay(250)
					.setDuration(1000).build());

			dcPlano.addEvent(new DecoEvent.Builder(
					(float) plano.getRealizadoMes()).setIndex(seriesIndex)
					.setDelay(250).build());

			TextView txvPlanoObj = (TextView) convertView
					.findViewById(R.id.txvPlanoObj);
			TextView txvPlanoRealMes = (TextView) convertView
					.findViewById(R.id.txvPlanoRealizMes);
			TextView txvPlano6M = (TextView) convertView
					.findViewById(R.id.txvPlano6Meses);
			TextView txvPlanoMixT = (TextView) convertView
					.findViewById(R.id.txvPlanoMixTotal);
			TextView txvPlanoMixR = (TextView) convertView
					.findViewById(R.id.txvPlanoMixReal);
			TextView txvPlanoCli = (TextView) convertView
					.findViewById(R.id.txvPlanoCli);
			TextView txvPlanoData = (TextView) convertView
					.findViewById(R.id.txvPlanoData);
			TextView txvPlanoAcao = (TextView) convertView
					.findViewById(R.id.txvPlanoAcao);

			NumberFormat nf = NumberFormat.getInstance();
			nf.setParseIntegerOnly(false);

			txvPlanoObj.setText(nf.format(plano.getObjetivo()));
			txvPlanoRealMes.setText(nf.format(plano.getRealizadoMes()));
			txvPlano6M.setText(nf.format(plano.getRealizadoMedia()));
			txvPlanoMixT.setText(nf.format(plano.getMixTotal()));
			txvPlanoMixR.setText(nf.format(plano.getMixReal()));
			txvPlanoCli.setText(nf.format(plano.getQtCli()));

			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

			txvPlanoData.setText(sdf.format(plano.getDtProvidencia()));
			txvPlanoAcao.setText(plano.getProvidencia());

			double Total = plano.getRealizadoMedia();
			double Parcial = plano.getRealizadoMes();

			// Percent of realizadoMedia reached this month, rounded to a whole number so that 50.4
			// becomes 50 (red) and 50.6 becomes 51 (golden), which leaves no gap between the
			// bands.
			double realizadoCor = (Parcial / Total) * 100;

			realizadoCor = Math.round(realizadoCor);

			// Bands are 0 to 50 red, 51 to 90 golden and anything else green; for example, 150 of
			// 200 gives 75, which is golden. A negative percent, or a zero average giving Infinity
			// or NaN, fails both tests and lands in green.
			if (realizadoCor >= 0 && realizadoCor <= 50) {

				txvContadorPlano.setTextColor(Color.RED);
				// The counter text and the arc share the band colour.
				seriesItem.setColor(Color.RED);
			}

			else if (realizadoCor >= 51 && realizadoCor <= 90) {

				txvContadorPlano.setTextColor(Color.rgb(218, 165, 32));
				seriesItem.setColor(Color.rgb(218, 165, 32));
			}

			else {

				txvContadorPlano.setTextColor(Color.GREEN);
				seriesItem.setColor(Color.GREEN);
			}

			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}
}
