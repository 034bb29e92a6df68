/*
 * Builds a three-level drill-down screen of sales indicators for the signed-in user's managers.
 * When the view is created, it reads the user code from the "usuario" preferences and loads the
 * manager nodes. It then fills two maps: one from each manager to its summary rows, and one from
 * each summary row to the rows one level below. Both adapters read these maps and the gerentes
 * list as shared state. ParentLevel shows one header per manager, and for each child it builds a
 * nested list whose SecondLevelAdapter shows the summary with two animated donut charts, then the
 * lower-level rows. The maps must be filled before the adapter is set, since every adapter lookup
 * indexes them by position.
 */
package com.evlevik.view.analisevenda2.fragmentsCliente;

import static com.hookedonplay.decoviewlib.charts.SeriesItem.ChartStyle.STYLE_DONUT;

import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.TextView;

import com.evlevik.view.analisevenda2.R;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import controller.ArvoreDAO;
import controller.ClienteDAO;
import controller.LogDAO;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.Arvore;
import model.Cliente;

public class ClienteGerente extends Fragment {
	/**
	 * Maps each manager node to the summary rows loaded for it; a manager whose query returned no
	 * rows gets no entry.
	 */
	private HashMap<Arvore, ArrayList<Cliente>> primeiroNivel;
	/**
	 * Maps each summary row to the rows one level below its manager; SecondLevelAdapter reads it
	 * through the summary row it was built for.
	 */
	private HashMap<Cliente, ArrayList<Cliente>> segundoNivel;
	private ArrayList<Cliente> clientes;
	/**
	 * Group order of the outer list; adapter positions index into this list first and then into
	 * primeiroNivel.
	 */
	private ArrayList<Arvore> gerentes;
	private ExpandableListView exlGerente;
	private int du, dt;
	/**
	 * Code of the manager whose child was last rendered, so a click is logged only when the
	 * rendered manager changes; starts at 0.
	 */
	private int ultimoGerenteVisto = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup vg,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gestaoger, vg, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		exlGerente = (ExpandableListView) getActivity().findViewById(
				R.id.exlGerGestao);

		SharedPreferences usuario = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);		
		// codigo has no default, so if the preference is missing, the Integer.parseInt calls in
		// the loop below throw NumberFormatException.
		String codigo = usuario.getString("codigo", null);	
		String tipo = usuario.getString("tipo", null);
		du = usuario.getInt("du", 0); 
		dt = usuario.getInt("dt", 0);
		
		
		/* Construcao da arvore */		
		ClienteDAO clienteDao = new ClienteDAO(getActivity());
        
		ArvoreDAO arvDao = new ArvoreDAO(getContext());
		gerentes = arvDao.all(codigo, 4); // Tipo 4 == gerente
		
		this.primeiroNivel = new HashMap<Arvore, ArrayList<Cliente>>();
		this.segundoNivel = new HashMap<Cliente, ArrayList<Cliente>>();
		// Each manager is queried for its own summary rows, and only managers with at least one
		// row enter primeiroNivel.
		for (Arvore arvore : gerentes) {
			ArrayList<Cliente> clientes = clienteDao.all(Integer.parseInt(codigo), arvore.getTipo(), arvore.getCodigo(), true);			
			if (clientes.size() > 0) {
				// The header totals are copied from the first row alone; the totals on the other
				// rows are not read here.
				arvore.setQtcli(clientes.get(0).getQtclientescarteira());
				arvore.setQtativo(clientes.get(0).getQtclientesativos());
				this.primeiroNivel.put(arvore, clientes);				
				for (Cliente cliente : clientes) {
					// The lower level is queried with the manager's tipo minus one and the
					// manager's codigo, so a manager node of tipo 4 asks for tipo 3 rows. These
					// arguments do not change inside this loop, so each summary row of one manager
					// is mapped to the result of the same query.
					ArrayList<Cliente> clientes1 = clienteDao.all(Integer.parseInt(codigo), arvore.getTipo()-1, arvore.getCodigo(), false);
					// A row gets a segundoNivel entry only when the query returns a list.
					if (clientes1 != null) {					
						this.segundoNivel.put(cliente, clientes1);
					}
				}
			}
		}		
		
		// Set only after both maps are filled, because the adapter reads them on its first layout
		// pass.
		exlGerente.setAdapter(new ParentLevel());

		
		final SwipeRefreshLayout swipe = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeGer);
		// The refresh gesture only clears the spinner; the data loaded above is not reloaded.
		swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				swipe.setRefreshing(false);
			}
		});
	}

	/**
	 * Outer adapter: one group per entry of gerentes, with that manager's summary rows as
	 * children, each child rendered as a whole nested list.
	 */
	public class ParentLevel extends BaseExpandableListAdapter {

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// Only reached for groups that have a primeiroNivel entry, since getChildrenCount
			// reports 0 for the rest.
			return primeiroNivel.get(gerentes.get(groupPosition)).get(
					childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, final int childPosition,
				boolean isLastChild, View view, ViewGroup viewGroup) {

			// A new nested list and adapter are built on every call and the recycled view is not
			// used, so each rebind re-creates the charts.
			SecondLevelExpandableListView secondLevel = new SecondLevelExpandableListView(
					getContext());
			// Positions are passed as (group, child) and are stored in SecondLevelAdapter's
			// posicaoLista and posicaoHash, in that order.
			secondLevel.setAdapter(new SecondLevelAdapter(getContext(),
					groupPosition, childPosition));
			secondLevel.setGroupIndicator(null);
			
			Arvore arvore = (Arvore) getGroup(groupPosition);
			LogDAO logDao = new LogDAO(getContext());
			// Logs only when the rendered child belongs to a different manager than the previous
			// call. For example, rendering children of 12, 12, then 15 logs 12 once and 15 once,
			// and going back to 12 logs it again.
			if(ultimoGerenteVisto != arvore.getCodigo()){
				logDao.SalvarLogClick(getContext(), arvore.getCodigo() + " - " + arvore.getNome());
			}
			ultimoGerenteVisto = arvore.getCodigo();
			
			return secondLevel;
		}

		@Override
		public int getChildrenCount(int groupPosition) {

			ArrayList<Cliente> lista = primeiroNivel.get(gerentes.get(groupPosition));
			// A manager without an entry in primeiroNivel shows as a group with no children
			// instead of failing.
			return lista == null ? 0 : lista.size();
		}

		@Override
		public Object getGroup(int groupPosition) {

			return gerentes.get(groupPosition);
		}

		@Override
		public int getGroupCount() {

			return gerentes.size();
		}

		@Override
		public long getGroupId(int groupPosition) {

			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View view, ViewGroup viewGroup) {

			Arvore gerente = (Arvore) getGroup(groupPosition);
			// Header views are recycled, so every field below is overwritten on each call.
			if (view == null) {
				LayoutInflater instanciador = (LayoutInflater) getActivity().
						getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = instanciador.inflate(R.layout.cliente_titulo, null);
			}

			TextView texto = (TextView) view
					.findViewById(R.id.txvClienteTitulo);
			ImageView img = (ImageView) view.findViewById(R.id.imgCliente);
			TextView txvTituloAtivo = (TextView) view.findViewById(R.id.txvTituloAtivo);
			TextView txvTituloCart = (TextView) view.findViewById(R.id.txvTituloCart);
			
			NumberFormat formatter = NumberFormat.getInstance();
			formatter.setParseIntegerOnly(false);
			
			texto.setText(gerente.getCodigo() + " - " + gerente.getNome());
			txvTituloAtivo.setText(formatter.format(gerente.getQtativo()));
			txvTituloCart.setText(formatter.format(gerente.getQtcli()));
			// The default picture is set first, so a recycled header never keeps another manager's
			// photo when this manager has none.
			img.setImageResource(R.drawable.semfoto);

			// foto do gerente em DCIM/<tipo><codigo>.jpg, se existir
			String path = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DCIM).getAbsolutePath() + "/";
			// Tipo and codigo are joined with no separator, so tipo 4 and codigo 12 give 412.jpg.
			path = path + gerente.getTipo() + gerente.getCodigo() + ".jpg";
			File image = new File(path);
			boolean existe = image.exists();
			if (existe)
				img.setImageBitmap(BitmapFactory.decodeFile(path));
			return view;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}

	/**
	 * Nested list placed inside a parent row of the outer list.
	 */
	public class SecondLevelExpandableListView extends ExpandableListView {

		public SecondLevelExpandableListView(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

			// A large AT_MOST height lets the nested list measure the height of all its rows, so
			// the parent row grows to fit it instead of cutting it off.
			int expandSpec = MeasureSpec.makeMeasureSpec(999999,
					MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
		}

	}

	/**
	 * Inner adapter for one summary row: its single group shows the row's totals and two donut
	 * charts, and its children are the lower-level rows mapped to that row in segundoNivel.
	 */
	public class SecondLevelAdapter extends BaseExpandableListAdapter {

		private Context context;
		/**
		 * posicaoLista is the outer group index into gerentes and posicaoHash is the child index
		 * into that manager's list; together they locate the summary row.
		 */
		private int posicaoHash, posicaoLista;

		public SecondLevelAdapter(Context context, int posicaoLista,
				int posicaoHash) {
			this.context = context;
			this.posicaoLista = posicaoLista;
			this.posicaoHash = posicaoHash;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View view, ViewGroup viewGroup) {

			// Every call resolves the same summary row, because this adapter has a single group.
			Cliente cliente = primeiroNivel.get(gerentes.get(posicaoLista))
					.get(posicaoHash);

			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.meucliente, null);
			}
			
			TextView txvMinhaCarteira = (TextView) view.findViewById(R.id.txvMinhaCarteira); 
			TextView txvMeuAtivo = (TextView) view.findViewById(R.id.txvMeuAtivo);
			TextView txvAbaixo800 = (TextView) view.findViewById(R.id.txvAbaixo800);
			TextView txvSemVendaGraf = (TextView) view.findViewById(R.id.txvSemVendaGraf);
			TextView txvMinhaAmortiz = (TextView) view.findViewById(R.id.txvMinhaAmortiz);
			TextView txvMeuVlVenda = (TextView) view.findViewById(R.id.txvMeuVlVenda);
			final TextView txvCliCartXAtivView = (TextView) view.findViewById(R.id.txvCliCartXAtiv);
			final TextView txvAtivX800View = (TextView) view.findViewById(R.id.txvAtivX800);
			TextView txvRef0 = (TextView) view.findViewById(R.id.txvRef0);
			TextView txvRealiz0 = (TextView) view.findViewById(R.id.txvRealiz0);
			TextView txvRef1 = (TextView) view.findViewById(R.id.txvRef1);
			TextView txvRealiz1 = (TextView) view.findViewById(R.id.txvRealiz1);
			TextView txvRef2 = (TextView) view.findViewById(R.id.txvRef2);
			final TextView txvAtivX800 = txvAtivX800View;
			TextView txvRealiz2 = (TextView) view.findViewById(R.id.txvRealiz2);
			TextView txvRef3 = (TextView) view.findViewById(R.id.txvRef3);
			final TextView txvCliCartXAtiv = txvCliCartXAtivView;
			TextView txvRealiz3 = (TextView) view.findViewById(R.id.txvRealiz3);
			TextView txvRef4 = (TextView) view.findViewById(R.id.txvRef4);
			TextView txvRealiz4 = (TextView) view.findViewById(R.id.txvRealiz4);
			TextView txvRef5 = (TextView) view.findViewById(R.id.txvRef5);
			TextView txvRealiz5 = (TextView) view.findViewById(R.id.txvRealiz5);
			
			NumberFormat formatter = NumberFormat.getInstance();
			formatter.setParseIntegerOnly(false);
			
			/*Valores*/
			txvMinhaCarteira.setText(formatter.format(cliente.getQtclientescarteira()));
			txvMeuAtivo.setText(formatter.format(cliente.getQtclientesativos()));
			txvAbaixo800.setText(formatter.format(cliente.getAbaixo800()));
			txvMinhaAmortiz.setText(formatter.format(cliente.getAmortizacao()));
			txvMeuVlVenda.setText(formatter.format(cliente.getVlvenda()));
			
			txvSemVendaGraf.setText(formatter.format(cliente.getSemvenda60()));
			
			txvRef0.setText(formatter.format(cliente.getRef0()));
			txvRealiz0.setText(formatter.format(cliente.getRealizado0()));
			txvRef1.setText(formatter.format(cliente.getRef1()));
			txvRealiz1.setText(formatter.format(cliente.getRealizado1()));
			txvRef2.setText(formatter.format(cliente.getRef2()));
			txvRealiz2.setText(formatter.format(cliente.getRealizado2()));
			txvRef3.setText(formatter.format(cliente.getRef3()));
			txvRealiz3.setText(formatter.format(cliente.getRealizado3()));
			txvRef4.setText(formatter.format(cliente.getRef4()));
			txvRealiz4.setText(formatter.format(cliente.getRealizado4()));
			txvRef5.setText(formatter.format(cliente.getRef5()));
			txvRealiz5.setText(formatter.format(cliente.getRealizado5()));

			
		    //le o DecoView
			DecoView dcCliCartXAtiv = (DecoView)view.findViewById(R.id.dcCliCartXAtiv);
			// Clears the series and events left from an earlier bind, since the view may be
			// recycled and both series are added again below.
			dcCliCartXAtiv.deleteAll();
			// Grey background track spanning the whole carteira, kept hidden until the show event
			// below.
			final SeriesItem seriesItem = new SeriesItem.Builder(Color.LTGRAY)
            .setRange(0,cliente.getQtclientescarteira(),cliente.getQtclientescarteira())
            .setInitialVisibility(false)
            .setLineWidth(25f)
            .setChartStyle(STYLE_DONUT)
            .build();
			dcCliCartXAtiv.addSeries(seriesItem);			
	       			
			// The foreground arc shares the 0..carteira range and starts at 0, then is animated to
			// the active count.
			SeriesItem seriesItem1 = new SeriesItem.Builder(Color.RED)            
            .setRange(0,cliente.getQtclientescarteira(),0)
            .setLineWidth(23f)
            .setChartStyle(STYLE_DONUT)
            .build();			
			
			int series1Index = dcCliCartXAtiv.addSeries(seriesItem1);
			
			seriesItem1.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
			    @Override
			    public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
			    	// Progress is measured against the background track, which has the same range.
			    	// For example, carteira 200 and currentPosition 150 show 75%.
			    	float percentFilled = ((currentPosition - seriesItem.getMinValue()) / (seriesItem.getMaxValue() - seriesItem.getMinValue()));
			        txvCliCartXAtiv.setText(String.format("%.0f%%", percentFilled * 100f));
			    }

			    @Override
			    public void onSeriesItemDisplayProgress(float percentComplete) {
			    }
			});
			
			dcCliCartXAtiv.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
			    .setDelay(250)
			    .setDuration(1000)
			    .build());
			
			
			// Moves the foreground arc to qtclientesativos once the show event's delay has passed.
			dcCliCartXAtiv.addEvent(new DecoEvent.Builder(cliente.getQtclientesativos())
			        .setIndex(series1Index)
			        .setDelay(250)
			        .build());
			
			// Active share of the carteira, rounded to a whole percent. With carteira 0, zero
			// active clients give NaN, which rounds to 0; any other count gives Infinity, which
			// rounds to Long.MAX_VALUE.
			double porcentagem1 = Math.round(((double)cliente.getQtclientesativos() / ((double)cliente.getQtclientescarteira())*100));
			
			// Because of the rounding, the bands join with no gap: up to 50 is red, 51 to 90 is
			// gold, and above 90 is green. For example, 150 of 200 is 75, which is gold.
			if(porcentagem1 >= 0 && porcentagem1 <= 50){
				txvCliCartXAtiv.setTextColor(Color.RED);
				seriesItem1.setColor(Color.RED);
			} else if (porcentagem1 >= 51 && porcentagem1 <= 90) {
				txvCliCartXAtiv.setTextColor(Color.rgb(218,165,32));
				seriesItem1.setColor(Color.rgb(218,165,32));

			} else {
				txvCliCartXAtiv.setTextColor(Color.GREEN);
				seriesItem1.setColor(Color.GREEN);
			}
			
			/*Graf 2*/
			DecoView dcAtivX800 = (DecoView)view.findViewById(R.id.dcAtivX800);
			dcAtivX800.deleteAll();
			// The second chart repeats the same pattern on the active clients, using abaixo800 as
			// the filled amount.
			final SeriesItem seriesItem2 = new SeriesItem.Builder(Color.LTGRAY)
            .setRange(0,cliente.getQtclientesativos(),cliente.getQtclientesativos())
            .setInitialVisibility(false)
            .setLineWidth(25f)
            .setChartStyle(STYLE_DONUT)
            .build();
			dcAtivX800.addSeries(seriesItem2);		
	       			
			final SeriesItem series2Item = new SeriesItem.Builder(Color.GREEN)            
            .setRange(0,cliente.getQtclientesativos(),0)
            .setLineWidth(23f)
            .setChartStyle(STYLE_DONUT)
            .build();			
			
			int series2Index = dcAtivX800.addSeries(series2Item);
			
			series2Item.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
			    @Override
			    public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
			        // Here progress is read from the foreground series itself, whose 0..ativos
			        // range matches the background track.
			        float percentFilled = ((currentPosition - series2Item.getMinValue()) / (series2Item.getMaxValue() - series2Item.getMinValue()));
			        txvAtivX800.setText(String.format("%.0f%%", percentFilled * 100f));
			    }

			    @Override
			    public void onSeriesItemDisplayProgress(float percentComplete) {
			    }
			});
			
			dcAtivX800.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
				    .setDelay(250)
				    .setDuration(1000)
				    .build());
			
			dcAtivX800.addEvent(new DecoEvent.Builder(cliente.getAbaixo800())
		        .setIndex(series2Index)
		        .setDelay(250)
		        .build());
			
			// Share of active clients counted in abaixo800; for example, 30 of 150 gives 20.
			double porcentagem2 = Math.round(((double)cliente.getAbaixo800() / ((double)cliente.getQtclientesativos())*100));

			
			// The bands run the other way from the first chart: a low share is green, 11 to 50 is
			// gold, and above 50 is red, so the 20 above comes out gold.
			if(porcentagem2 >= 0 && porcentagem2 <= 10){
				txvAtivX800.setTextColor(Color.GREEN);
				series2Item.setColor(Color.GREEN);
			} else if (porcentagem2 >= 11 && porcentagem2 <= 50) {
				txvAtivX800.setTextColor(Color.rgb(218,165,32));
				series2Item.setColor(Color.rgb(218,165,32));

			} else {
				txvAtivX800.setTextColor(Color.RED);
				series2Item.setColor(Color.RED);
			}
			
			return view;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View view, ViewGroup viewGroup) {
			// A fresh row is inflated on every call; the recycled view is not reused.
			LayoutInflater instanciador = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = instanciador.inflate(R.layout.cliente_grid, null);
			Cliente cliente1 = primeiroNivel.get(gerentes.get(posicaoLista))
					.get(posicaoHash);
			// The lower-level row comes from segundoNivel, keyed by the summary row resolved from
			// the two stored positions.
			Cliente cliente2 = segundoNivel.get(cliente1).get(childPosition);

			TextView txvClienteGrid = (TextView) v
					.findViewById(R.id.txvClienteGrid);
			TextView txvCartGrid = (TextView) v.findViewById(R.id.txvCartGrid);
			TextView txvAtivoGrid = (TextView) v.findViewById(R.id.txvAtivoGrid);
			TextView txv800Grid = (TextView) v.findViewById(R.id.txv800Grid);
			TextView txvAmortizGrid = (TextView) v.findViewById(R.id.txvAmortizGrid);
			TextView txvVlVendaGrid = (TextView) v.findViewById(R.id.txvVlVendaGrid);
			TextView txvClientePorcentView = (TextView) v.findViewById(R.id.txvClientePorcent);
			TextView txvSemVendaGrid = (TextView) v.findViewById(R.id.txvSemVendaGrid);
			
			// Each row is labelled with the coordinator's code and name.
			txvClienteGrid.setText(cliente2.getCodcoordenador() + " - " + cliente2.getCoordenador());
			
			NumberFormat formatter = NumberFormat.getInstance();
			formatter.setParseIntegerOnly(false);
			
			txvCartGrid.setText(formatter.format(cliente2.getQtclientescarteira()));
			txvAtivoGrid.setText(formatter.format(cliente2.getQtclientesativos()));
			txv800Grid.setText(formatter.format(cliente2.getAbaixo800()));
			txvAmortizGrid.setText(formatter.format(cliente2.getAmortizacao()));
			txvVlVendaGrid.setText(formatter.format(cliente2.getVlvenda()));
			txvSemVendaGrid.setText(formatter.format(cliente2.getSemvenda60()));
			
			// Same active-over-carteira share and colour bands as the first chart, shown as text
			// only; for example, 38 of 40 gives 95, which is green.
			double porcentagem = Math.round(((double)cliente2.getQtclientesativos() / ((double)cliente2.getQtclientescarteira())*100));
			txvClientePorcentView.setText(formatter.format(porcentagem) + "%");
			
			if(porcentagem >= 0 && porcentagem <= 50){
				txvClientePorcentView.setTextColor(Color.RED);
			} else if (porcentagem >= 51 && porcentagem <= 90) {
				txvClientePorcentView.setTextColor(Color.rgb(218,165,32));

			} else {
				txvClientePorcentView.setTextColor(Color.GREEN);
			}
			
			return v;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			Cliente cliente = primeiroNivel.get(gerentes.get(posicaoLista))
					.get(posicaoHash);
			// Counts the list that was mapped to this summary row when the maps were filled.
			return segundoNivel.get(cliente).size();
		}

		@Override
		public int getGroupCount() {
			// A single group, which holds the summary row.
			return 1;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}

}
