/*
 * Shows a sales-performance panel as a two-level expandable list. onViewCreated reads the user's
 * code and role letter from the "usuario" preferences, loads the top-level Cliente rows through
 * ClienteDAO, and maps each row to a second-level list before attaching the ParentLevel adapter.
 * For role 0 the second level holds inactive-client rows from InativoDAO. For roles 1 to 5 it
 * comes from a second ClienteDAO query one role level lower. The adapter reads clientes,
 * segundoNivel, segundoNivelRCA and numTipo directly, so all of them must be filled before
 * setAdapter runs.
 */
package com.evlevik.view.analisevenda2.fragmentsCliente;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evlevik.view.analisevenda2.R;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import controller.ClienteDAO;
import controller.InativoDAO;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.Cliente;
import model.ClienteInativo;

public class MeuCliente extends Fragment {
	
	private ExpandableListView exlDesempenho;
	private ArrayList<Cliente> clientes;
	/**
	 * Second level used when numTipo is not 0, keyed by the group's Cliente row; holds only
	 * non-null query results.
	 */
	private HashMap<Cliente,ArrayList<Cliente>> segundoNivel;
    /**
     * Second level used when numTipo is 0, holding inactive-client rows keyed by the group's
     * Cliente row.
     */
    private HashMap<Cliente,ArrayList<ClienteInativo>> segundoNivelRCA;
	/**
	 * numTipo is the role level 0 to 5 set in onViewCreated; every adapter method branches on
	 * whether it is zero.
	 */
	private int numTipo,du,dt;
	private ArrayList<ClienteInativo> clientesInativo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gestaoprop, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		 
		// The list is found through the activity's view tree, which contains this fragment's
		// inflated layout once onViewCreated runs.
		exlDesempenho = (ExpandableListView) getActivity().findViewById(
				R.id.exlMinhaGestao);
		SharedPreferences auth = getActivity().getSharedPreferences("usuario",Context.MODE_APPEND);
		//pegar os dados das configuraçoes no app
		String codigo = auth.getString("codigo", null);
		// Both values are read with a null default and no fallback: a missing tipo fails at
		// tipo.equals below, and a missing codigo fails in Integer.parseInt.
		String tipo = auth.getString("tipo",null);
		//definir o tipo numerico para saber o nivel do usuario
		numTipo = 0;
		// A letter not listed here leaves numTipo at 0, so an unknown role gets the representative
		// view with inactive-client children.
		if (tipo.equals("R")) {
			// representante
			numTipo = 0;
		} else if (tipo.equals("MT")) {
			// mtk
			numTipo = 1;
		} else if (tipo.equals("S")) {
			// supervisor
			numTipo = 2;
		} else if (tipo.equals("C")) {
			// coordenador
			numTipo = 3;
		} else if (tipo.equals("G")) {
			// gerente
			numTipo = 4;
		} else if (tipo.equals("N")) {
			//gerente nacional
			numTipo = 5;
		}
		
		du = auth.getInt("du",0);
		dt = auth.getInt("dt", 0);
		
		//get a lista de clientes
		ClienteDAO bd = new ClienteDAO(getActivity());
		// The user's code is passed in both code positions with the role level; the top-level call
		// passes true and the subordinate call below passes false.
		clientes = bd.all(Integer.parseInt(codigo),numTipo,Integer.parseInt(codigo),true);
		segundoNivel = new HashMap<>();
		segundoNivelRCA = new HashMap<>();
		for(Cliente c : clientes){
			//pegar subordinados
			ArrayList<Cliente> subordinados = bd.all(Integer.parseInt(codigo), numTipo-1,Integer.parseInt(codigo),false);
			// A null result leaves the group without a key, and the adapter's get on that group
			// then yields null.
			if(subordinados!=null) {
				segundoNivel.put(c,subordinados);
			}
		}
		
		// Only representatives get the inactive-client lists, and they are stored under the same
		// group keys.
		if(numTipo == 0){
			InativoDAO b = new InativoDAO(getActivity());
			for(Cliente j: clientes){
				//lista de clientes inativo de cada representante
				ArrayList<ClienteInativo> inativos = b.all(Integer.parseInt(codigo));
				if(inativos!=null) {
					segundoNivelRCA.put(j, inativos);
				}
			}
		}
		
		// Set last so that the adapter's first count and view calls find clientes and both maps
		// already filled.
		exlDesempenho.setAdapter(new ParentLevel());
		
		final SwipeRefreshLayout swipe = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeProp);
		swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The refresh gesture only hides the spinner; no data is reloaded.
				swipe.setRefreshing(false);
			}
		});
	}
	/**
	 * Groups are the rows of clientes in their query order. Children come from segundoNivel or
	 * segundoNivelRCA, chosen by numTipo the same way in getChild, getChildView and
	 * getChildrenCount, so those three must stay in step.
	 */
	public class ParentLevel extends BaseExpandableListAdapter{

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			if(numTipo != 0)
			return segundoNivel.get(clientes.get(groupPosition)).get(childPosition);
			else 
			return segundoNivelRCA.get(clientes.get(groupPosition)).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are plain positions, which is why hasStableIds reports false.
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
			
			if(numTipo != 0){
				// A new layout is inflated on every call, whatever convertView holds; the two
				// branches use different layouts.
				convertView = ((LayoutInflater) getContext().getSystemService( 
						Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cliente_grid, null);
				
				Cliente c = segundoNivel.get(clientes.get(groupPosition)).get(childPosition);
				TextView txvCodCli =(TextView) convertView.findViewById(R.id.txvClienteGrid);
				TextView txvCartCli =(TextView) convertView.findViewById(R.id.txvCartGrid);
				TextView txvAtivoCli =(TextView) convertView.findViewById(R.id.txvAtivoGrid);
				TextView txvAbaixo800 =(TextView) convertView.findViewById(R.id.txv800Grid);
				TextView txvSemVenda =(TextView) convertView.findViewById(R.id.txvSemVendaGrid);
				TextView txvAmortiz =(TextView) convertView.findViewById(R.id.txvAmortizGrid);
				TextView txvVlVenda =(TextView) convertView.findViewById(R.id.txvVlVendaGrid);
				TextView txvPorcent =(TextView) convertView.findViewById(R.id.txvClientePorcent);

				NumberFormat f = NumberFormat.getInstance();
				f.setParseIntegerOnly(false);
				
				// Each role shows the code and name of the level under it, for example a manager
				// (4) sees coordinators. Exactly one of these five checks matches in this branch.
				if(numTipo == 5){
					txvCodCli.setText(c.getCodgerente()+ " - " +c.getGerente());
				}
				if(numTipo == 4){
					txvCodCli.setText(c.getCodcoordenador()+ " - " +c.getCoordenador());
				}
				if(numTipo == 3){
					txvCodCli.setText(c.getCodsupervisor()+ " - " +c.getSupervisor());
				}
				if(numTipo == 2){
					txvCodCli.setText(c.getCodmonitor()+ " - " +c.getNomemonitor());
				}
				if(numTipo == 1){
					txvCodCli.setText(c.getCodusur()+ " - " +c.getNome());
				}
				
				txvCartCli.setText(f.format(c.getQtclientescarteira()));
				txvAtivoCli.setText(f.format(c.getQtclientesativos()));
				txvAbaixo800.setText(f.format(c.getAbaixo800()));
				txvAmortiz.setText(f.format(c.getAmortizacao()));
				txvVlVenda.setText(f.format(c.getVlvenda()));
				txvSemVenda.setText(f.format(c.getSemvenda60()));
				
				// Share of the portfolio that is active, rounded to a whole percent. Example: 37
				// active of 50 in the portfolio gives 74. With 0 of 0 the division gives NaN and
				// Math.round returns 0, so the label shows red.
				double aux = Math.round((double)c.getQtclientesativos()/c.getQtclientescarteira()*100);
				txvPorcent.setText(f.format(aux)+"%");
				
				// Rounding to whole numbers leaves no value between 50 and 51. Bands: 0 to 50 red,
				// 51 to 90 goldenrod, anything above 90 green.
				if (aux >= 0 && aux <= 50) {
					txvPorcent.setTextColor(Color.RED);
				} else if (aux >= 51	&& aux <= 90) {
					txvPorcent.setTextColor(Color.rgb(218, 165, 32));
				} else {
					txvPorcent.setTextColor(Color.GREEN);
				}
				
				
			}else{
				convertView = ((LayoutInflater) getContext().getSystemService( 
						Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inativogrid, null);
				
				ClienteInativo c = segundoNivelRCA.get(clientes.get(groupPosition)).get(childPosition);
				TextView txvInativo =(TextView) convertView.findViewById(R.id.txvInativoGrid);
				TextView txvUltCompra =(TextView) convertView.findViewById(R.id.txvUltCompInativ);
				TextView txvValor =(TextView) convertView.findViewById(R.id.txvVlUltInativ);
				TextView txvTipo = (TextView) convertView.findViewById(R.id.txvInativoTipo);
				NumberFormat f = NumberFormat.getInstance();
				f.setParseIntegerOnly(false);
				// Last-purchase dates are shown as day/month/year.
				SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");
				
				txvInativo.setText(c.getCodCli()+" - "+c.getCliente());
				txvTipo.setText("Status: "+c.getTipo());
				// Status texts other than these three keep the layout's default text color.
				if(c.getTipo().equals("ABAIXO DE 800")){
					txvTipo.setTextColor(Color.GREEN);
				}else if(c.getTipo().equals("INATIVO")){
					txvTipo.setTextColor(Color.DKGRAY);
				}else if(c.getTipo().equals("INADIMPLENTE")){
					txvTipo.setTextColor(Color.RED);
				}
				// A zero value is taken to mean the client never bought, so no date is formatted.
				if(c.getValor()==0){
					txvUltCompra.setText("Nunca Comprou");
				}else{
					txvUltCompra.setText(data.format(c.getData()));
				}
				txvValor.setText(f.format(c.getValor()));
			}
			
			
			
			
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// The count follows the same numTipo branch as getChild, so the list never asks for a
			// child index outside that list.
			if(numTipo != 0)
			return segundoNivel.get(clientes.get(groupPosition)).size();
			else
			return segundoNivelRCA.get(clientes.get(groupPosition)).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return clientes.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return clientes.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			Cliente c = (Cliente) getGroup(groupPosition);
			
			// Group rows reuse convertView, so every field and both charts below must be rewritten
			// on each call.
			if (convertView == null) {
				convertView = ((LayoutInflater) getContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.meucliente, null);
			}

			TextView txvCartCliente = (TextView) convertView
					.findViewById(R.id.txvMinhaCarteira);
			TextView txvAtivoCliente = (TextView) convertView
					.findViewById(R.id.txvMeuAtivo);
			TextView txvAbaixo800Cliente = (TextView) convertView
					.findViewById(R.id.txvAbaixo800);
			TextView txvAmortizCliente = (TextView) convertView
					.findViewById(R.id.txvMinhaAmortiz);
			TextView txvVlVendaCliente = (TextView) convertView
					.findViewById(R.id.txvMeuVlVenda);
			TextView txvSemVenda60 = (TextView) convertView
					.findViewById(R.id.txvSemVendaGraf);
			TextView txvRef0 = (TextView) convertView
					.findViewById(R.id.txvRef0);
			TextView txvRealiz0 = (TextView) convertView
					.findViewById(R.id.txvRealiz0);
			TextView txvRef1 = (TextView) convertView
					.findViewById(R.id.txvRef1);
			TextView txvRealiz1 = (TextView) convertView
					.findViewById(R.id.txvRealiz1);
			TextView txvRef2 = (TextView) convertView
					.findViewById(R.id.txvRef2);
			TextView txvRealiz2 = (TextView) convertView
					.findViewById(R.id.txvRealiz2);
			TextView txvRef3 = (TextView) convertView
					.findViewById(R.id.txvRef3);
			TextView txvRealiz3 = (TextView) convertView
					.findViewById(R.id.txvRealiz3);
			TextView txvRef4 = (TextView) convertView
					.findViewById(R.id.txvRef4);
			TextView txvRealiz4 = (TextView) convertView
					.findViewById(R.id.txvRealiz4);
			TextView txvRef5 = (TextView) convertView
					.findViewById(R.id.txvRef5);
			TextView txvRealiz5 = (TextView) convertView
					.findViewById(R.id.txvRealiz5);

			NumberFormat f = NumberFormat.getInstance();
			f.setParseIntegerOnly(false);

			txvCartCliente.setText(f.format(c.getQtclientescarteira()));
			txvAtivoCliente.setText(f.format(c.getQtclientesativos()));
			txvAbaixo800Cliente.setText(f.format(c.getAbaixo800()));
			txvAmortizCliente.setText(f.format(c.getAmortizacao()));
			txvVlVendaCliente.setText(f.format(c.getVlvenda()));
			txvSemVenda60.setText(f.format(c.getSemvenda60()));
			txvRef0.setText(f.format(c.getRef0()));
			txvRealiz0.setText(f.format(c.getRealizado0()));
			txvRef1.setText(f.format(c.getRef1()));
			txvRealiz1.setText(f.format(c.getRealizado1()));
			txvRef2.setText(f.format(c.getRef2()));
			txvRealiz2.setText(f.format(c.getRealizado2()));
			txvRef3.setText(f.format(c.getRef3()));
			txvRealiz3.setText(f.format(c.getRealizado3()));
			txvRef4.setText(f.format(c.getRef4()));
			txvRealiz4.setText(f.format(c.getRealizado4()));
			txvRef5.setText(f.format(c.getRef5()));
			txvRealiz5.setText(f.format(c.getRealizado5()));

			// Grafico Cliente X Ativo

			DecoView arcView1 = (DecoView) convertView
					.findViewById(R.id.dcCliCartXAtiv);
			// Clears series and events left from an earlier group when the view is recycled;
			// otherwise charts would stack on top of each other.
			arcView1.deleteAll();
			// Gray background track filled to the full portfolio size, hidden until the show event
			// below.
			arcView1.addSeries(new SeriesItem.Builder(Color.LTGRAY)
					.setRange(0, c.getQtclientescarteira(),
							c.getQtclientescarteira())
					.setInitialVisibility(false).setLineWidth(25f)
					.setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
					.build());

			// Foreground arc spanning 0 to the portfolio size, starting empty so it can be
			// animated up to the active count.
			final SeriesItem seriesItem = new SeriesItem.Builder(Color.GREEN)
					.setRange(0, c.getQtclientescarteira(), 0).setLineWidth(23f)
					.setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT).build();

			final TextView txvCliCartXAtiv = (TextView) convertView
					.findViewById(R.id.txvCliCartXAtiv);

			// The returned index is what the later move event targets.
			int seriesItem1Index = arcView1.addSeries(seriesItem);

			seriesItem
					.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
						@Override
						public void onSeriesItemAnimationProgress(
								float percentComplete, float currentPosition) {
							// Turns the arc's current position into a percentage of its range.
							// Example: range 0 to 50 at position 37 gives 0.74, displayed as
							// "74%".
							float percentFilled = ((currentPosition - seriesItem
									.getMinValue()) / (seriesItem.getMaxValue() - seriesItem
									.getMinValue()));
							txvCliCartXAtiv
									.setText(String.format("%.0f%%", percentFilled * 100f));
						}

						@Override
						public void onSeriesItemDisplayProgress(
								float percentComplete) {
						}
					});

			// Reveals the hidden series after 250 ms over one second.
			arcView1.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW,
					true).setDelay(250).setDuration(1000).build());

			// Animates the foreground arc to the active count; the listener above updates the
			// label text while it moves.
			arcView1.addEvent(new DecoEvent.Builder(c.getQtclientesativos())
					.setIndex(seriesItem1Index).setDelay(250).build());

			// Same rounding and color bands as the child rows. The color is applied to the series
			// after it has been added, so it tints the arc already attached to the chart.
			double aux = Math.round((double)c.getQtclientesativos()/c.getQtclientescarteira()*100);

			if (aux >= 0 && aux <= 50) {
				txvCliCartXAtiv.setTextColor(Color.RED);
				seriesItem.setColor(Color.RED);
			} else if (aux >= 51	&& aux <= 90) {
				txvCliCartXAtiv.setTextColor(Color.rgb(218, 165, 32));
				seriesItem.setColor(Color.rgb(218, 165, 32));
			} else {
				txvCliCartXAtiv.setTextColor(Color.GREEN);
				seriesItem.setColor(Color.GREEN);
			}

			// grafico ativo X 800

			DecoView arcView2 = (DecoView) convertView
					.findViewById(R.id.dcAtivX800);
			arcView2.deleteAll();
			// The second chart compares clients below 800 against the active clients, so the
			// active count is its full range.
			arcView2.addSeries(new SeriesItem.Builder(Color.LTGRAY)
					.setRange(0, c.getQtclientesativos(),
							c.getQtclientesativos()).setInitialVisibility(false)
					.setLineWidth(25f).setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
					.build());

			final SeriesItem seriesItem2 = new SeriesItem.Builder(Color.GREEN)
					.setRange(0, c.getQtclientesativos(), 0).setLineWidth(23f)
					.setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT).build();

			final TextView txvAtivX800 = (TextView) convertView
					.findViewById(R.id.txvAtivX800);

			int seriesItem1Index2 = arcView2.addSeries(seriesItem2);

			seriesItem2
					.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
						@Override
						public void onSeriesItemAnimationProgress(
								float percentComplete, float currentPosition) {
							float percentFilled = ((currentPosition - seriesItem2
									.getMinValue()) / (seriesItem2
									.getMaxValue() - seriesItem2.getMinValue()));
							txvAtivX800
									.setText(String.format("%.0f%%", percentFilled * 100f));
						}

						@Override
						public void onSeriesItemDisplayProgress(
								float percentComplete) {
						}
					});

			arcView2.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW,
					true).setDelay(250).setDuration(1000).build());

			arcView2.addEvent(new DecoEvent.Builder(c.getAbaixo800())
					.setIndex(seriesItem1Index2).setDelay(250).build());

			// Bands run the other way here, because a high share below 800 is bad: 0 to 10 green,
			// 11 to 50 goldenrod, above 50 red. Example: 12 of 40 active gives 30, goldenrod.
			double aux2 = Math.round((double)c.getAbaixo800()/c.getQtclientesativos()*100);

			if (aux2 >= 0 && aux2 <= 10) {
				txvAtivX800.setTextColor(Color.GREEN);
				seriesItem2.setColor(Color.GREEN);
			} else if (aux2 >= 11	&& aux2 <= 50) {
				txvAtivX800.setTextColor(Color.rgb(218, 165, 32));
				seriesItem2.setColor(Color.rgb(218, 165, 32));
			} else {
				txvAtivX800.setTextColor(Color.RED);
				seriesItem2.setColor(Color.RED);
			}

			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			// Ids are positions rather than stable keys, so the list cannot carry expanded state
			// across data changes by id.
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		
	}

}
