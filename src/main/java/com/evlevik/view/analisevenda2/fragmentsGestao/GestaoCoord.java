package com.evlevik.view.analisevenda2.fragmentsGestao;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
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
import controller.IndicadorDAO;
import controller.LogDAO;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.Arvore;
import model.Indicador;

/**
 * Fragment listing coordinators with their indicators. Each indicator expands into a nested list
 * showing its charts and one row per detail entry.
 */
public class GestaoCoord extends Fragment {
    private ExpandableListView exlCoordenador;
    private HashMap<Arvore, ArrayList<Indicador>> primeiroNivel;
    private HashMap<Indicador, ArrayList<Indicador>> segundoNivel;
    private ArrayList<Arvore> coordenadores;
    private ArrayList<Indicador> indicadores;
    private String codigo; // Código do usuário
    private int du;
    private int dt;
    private int numTipo;
    private SwipeRefreshLayout swipeProp;

    // Salva último coordenador visualizado pelo usuário
    int ultimoCoordenadorVisto = 0;

    public GestaoCoord() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.gestaocoord, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        exlCoordenador = (ExpandableListView) getActivity().findViewById(R.id.exlCoordGestao);
        // Recupera codigo do usuario
        SharedPreferences prefs = getActivity().getSharedPreferences("usuario", getActivity().MODE_APPEND);
        String codigo = prefs.getString("codigo",null);
        String tipo = prefs.getString("tipo",null);
        int du = prefs.getInt("du",0);
        int dt = prefs.getInt("dt",0);


        // The values were read into locals and are copied to the fields, which the adapters read
        // later.
        this.du = du;
        this.dt = dt;

        this.codigo = codigo;
        // Recupera swipetorefresh para o Prop
        swipeProp = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeCoord);
        // Para chamar atualizar dados através do swipe
        swipeProp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                atualizarDados();
            }
        });

        // Atualiza dados
        atualizarDados();

    }

    /**
     * Reloads coordinators and their indicators from the DAOs and rebuilds both lookup maps. It is
     * called on the first display and on each swipe.
     */
    public void atualizarDados(){
        IndicadorDAO indicadorDAO = new IndicadorDAO(getActivity());

        // Atribui resultados dos coordenadores para variável (ArrayList)
        coordenadores = new ArvoreDAO(getContext()).all(this.codigo,3);

        // Mapeia resultado
        primeiroNivel = new HashMap<>();
        segundoNivel = new HashMap<>();

        for(Arvore arvore : coordenadores){
            // codigo must hold an integer string. Integer.parseInt throws NumberFormatException on
            // null or non-numeric text.
            ArrayList<Indicador> indicadores = indicadorDAO.all(Integer.parseInt(codigo),arvore.getTipo() ,arvore.getCodigo(),true);
            // A coordinator gets a primeiroNivel entry only when its indicator list is non-null.
            // The adapters look that entry up for every listed coordinator.
            if(indicadores != null){
                primeiroNivel.put(arvore, indicadores);

                for(Indicador indicador : indicadores){
                    // Loads the detail rows one tipo below the coordinator, filtered by the
                    // indicator's description. These become the rows of the nested list.
                    ArrayList<Indicador> indicadoresGrid = indicadorDAO.all(Integer.parseInt(codigo), arvore.getTipo() - 1, arvore.getCodigo(),false, indicador.getDescricao());
                    if(indicadoresGrid != null){
                        segundoNivel.put(indicador, indicadoresGrid);
                    }
                }
            }
        }
        // A new adapter is built on every refresh, so any groups that were expanded are collapsed
        // again.
        exlCoordenador.setAdapter(new ParentLevel());

        // Cancelar processamento da váriavel quando o processamento do adapter for concluido
        swipeProp.setRefreshing(false);

    }



    // Diz a intenção deste adapter que é trabalhar juntamente com um expandablelistview
    public class ParentLevel extends BaseExpandableListAdapter{

        // Este método vai funcionar assim, cada coordenador equivale a um grupo, logo este método vai pegar a posicao do coordenador
        // e vou buscar o hashmap de primeiroNivel das quais são os indicadores(Equipe, Obj , Realiz, Def .... ), logo aí surge o child
        // que vai buscar o posição do child para puxar a descrição do item (Fatsemanal, Fatdia, margem ...)
        @Override
        public Object getChild(int posicaoLista, int posicaoHash) {
            // A coordinator's children are its indicators, in the order primeiroNivel holds them.
            return primeiroNivel.get(coordenadores.get(posicaoLista)).get(posicaoHash);
        }

        @Override
        public long getChildId(int posicaoLista, int posicaoHash) {
            return posicaoHash;
        }

        // Método responsável por setar o expandablelistview dos supervisores e montar uma
        // terceira camada de dados nesta rede
        @Override
        public View getChildView(int posicaoLista, int posicaoHash, boolean b, View view, ViewGroup viewGroup) {
            // A new nested list and adapter are created on each call. The convert view is not
            // reused, and each adapter is fixed to one coordinator and indicator position.
            SecondLevelExpandableListView secondLevelELV = new SecondLevelExpandableListView(getContext());
            // Adapter de gestao de supervisores (onGroupView e onChildView
            secondLevelELV.setAdapter(new SecondLevelAdapter(getContext(), posicaoLista, posicaoHash));
            secondLevelELV.setGroupIndicator(null);


            Arvore infoCoordenador = (Arvore) getGroup(posicaoLista);

            // Salvar Log de quantas vezes o coordenador foi clicado
            LogDAO log = new LogDAO((getContext()));
            // getChildView runs for every child row and again on each redraw, so the log is
            // written only when the coordinator differs from the last one drawn. Since the field
            // starts at 0, a coordinator whose code is 0 is not logged until another one has been
            // drawn.
            if(ultimoCoordenadorVisto != infoCoordenador.getCodigo())
                // Salva log da visualizacao do coordenador
                log.SalvarLogClick(getContext(), infoCoordenador.getCodigo() + " - " + infoCoordenador.getNome());

            // Stores the coordinator code, not a list position.
            ultimoCoordenadorVisto = infoCoordenador.getCodigo();

            return secondLevelELV;
        }

        @Override
        public int getChildrenCount(int posicaoLista) {
            // Needs a primeiroNivel entry for the coordinator at this position.
            return primeiroNivel.get(coordenadores.get(posicaoLista)).size();
        }

        @Override
        public Object getGroup(int posicaoLista) {
            return coordenadores.get(posicaoLista);
        }

        @Override
        public int getGroupCount() {
            return coordenadores.size();
        }

        @Override
        public long getGroupId(int i) {
            return i;
        }

        // Monta o grupo padrão da primeira camada (Código, Nome e foto)
        @Override
        public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
            Arvore coordenador = (Arvore) getGroup(i);
            // Inflates only when there is no recycled view. The fields below are reset on every
            // call.
            if(view == null){
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.gestao_titulo, null);

            }
            TextView txvTitulo = (TextView) view.findViewById(R.id.txvGestaoTitulo);
            txvTitulo.setTypeface(null, Typeface.BOLD);
            txvTitulo.setText(coordenador.getCodigo() + " - " + coordenador.getNome());
            ImageView imgFoto = (ImageView) view.findViewById(R.id.imgGestao);

            // Resets to the placeholder first, because a recycled view may still hold the previous
            // coordinator's photo when no file exists for this one.
            imgFoto.setImageResource(R.drawable.semfoto);
            File dirPictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // The file name is the tipo followed by the codigo, e.g. tipo 3 and codigo 15 give
            // DCIM/315.jpg.
            String endereco = dirPictures.getAbsolutePath() + "/" + coordenador.getTipo() + coordenador.getCodigo() + ".jpg";
            File imagemSupervisor = new File(endereco);

            if(imagemSupervisor.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(endereco);
                imgFoto.setImageBitmap(bitmap);
            }

            return view;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are plain positions, which shift whenever the coordinator list changes, so they
            // are not declared stable.
            return false;
        }

        // Retorna TRUE para que a criança possa ser selecionado
        @Override
        public boolean isChildSelectable(int i, int i1) {
            return true;
        }
    }

    // Cria uma terceira camada de gestão
    public class SecondLevelAdapter extends BaseExpandableListAdapter{
        private Context context;
        private int posicaoLista;
        private int posicaoHash;

        public SecondLevelAdapter(Context context, int posicaoLista, int posicaoHash) {
            this.context = context;
            this.posicaoLista = posicaoLista;
            this.posicaoHash = posicaoHash;
        }

        // Cria o grupo padrão da segunda camada (Descrição do grupo pai)
        @Override
        public Object getGroup(int groupPosition) {
            // The group object is only its position. getGroupView reads the indicator from the
            // fixed positions instead.
            return groupPosition;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public int getGroupCount() {
            // One group, the indicator's chart; its children are the supervisor rows.
            return 1;
        }

        @Override
        public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
            // The header always shows the indicator chosen by posicaoLista and posicaoHash,
            // whatever groupPosition is.
            Indicador indicador = primeiroNivel.get(GestaoCoord.this.coordenadores.get(posicaoLista)).get(posicaoHash);
            if(view == null){
            // Desta forma é possível interagir com a interface padrão do android através do seu framework
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // O 2 parâmetro é o rótulo (apelido dado ao grid)
                view = inflater.inflate(R.layout.gestao_2graficos,null);

            }

            TextView txvTitulo = (TextView) view.findViewById(R.id.txv2GraficoTitulo);
            // DU and DT come from the preferences read when the view was created.
            txvTitulo.setText(indicador.getDescricao() + " - DU: " + GestaoCoord.this.du + " DT: " + GestaoCoord.this.dt);

            // Gráfico de rosca
            final DecoView chartObjRealiz = (DecoView) view.findViewById(R.id.dcObjXRealiz);

            // The grey background spans the whole objective and stays hidden until the EVENT_SHOW
            // below reveals it.
            final SeriesItem seriesBlur = new SeriesItem.Builder(Color.LTGRAY)
                    .setRange(0,(float) indicador.getObjfatdia(),(float) indicador.getObjfatdia())
                    .setInitialVisibility(false)
                    .setLineWidth(25f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            // Starts empty at 0. The move event below animates it up to the realised value.
            final SeriesItem seriesRealiz = new SeriesItem.Builder(Color.RED)
                    .setRange(0,(float) indicador.getObjfatdia(),0)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            final TextView txvMeta = view.findViewById(R.id.txvContObjXRealiz);

            // Chama view para desenho
            chartObjRealiz.deleteAll();
            chartObjRealiz.addSeries(seriesBlur);
            int seriesRealiz1 = chartObjRealiz.addSeries(seriesRealiz);

            // Adicionar um ouvintes de eventos para a série de desbotado para atualizar nossa os textView's
            seriesRealiz.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                    // The minimum is 0, so this is the current position over the objective, e.g.
                    // position 150 on an objective of 200 shows 75%.
                    float percentFilled = ((currentPosition - seriesRealiz.getMinValue()) / (seriesRealiz.getMaxValue() - seriesRealiz.getMinValue()));
                    txvMeta.setText(String.format("%.0f%%", percentFilled * 100f));
                }

                @Override public void onSeriesItemDisplayProgress(float percentComplete) {}

            });

        // Método para animar a view após o carregamento da mesma
            chartObjRealiz.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .setDelay(250)
                    .setDuration(1000)
                    .build());

            // The index returned by addSeries sends the move event to the realised series, not to
            // the background.
            chartObjRealiz.addEvent(new DecoEvent.Builder((float)indicador.getRealfatdia()).setIndex(seriesRealiz1).setDelay(250).build());

            // Campos de valores do gráfico da 1 etapa (Obj, Realizado, Necessário)
            final TextView txvObj = (TextView) view.findViewById(R.id.txv2GraficoObj);
            final TextView txvRealiz = (TextView) view.findViewById(R.id.txv2GraficoRealiz);
            final TextView txvDef = (TextView) view.findViewById(R.id.txv2GraficoDef);

            // Formata para que o mesmo não contenha "todos" as casas decimais do banco
            NumberFormat formatter = NumberFormat.getInstance();
            // This only affects parsing. format() still uses the default locale's fraction digits,
            // which is at most three.
            formatter.setParseIntegerOnly(false);

            txvObj.setText(formatter.format(indicador.getObjfatdia()));
            txvRealiz.setText(formatter.format(indicador.getRealfatdia()));
            // Exact, case-sensitive match: only "Margem" shows a dash instead of a deficit.
            if(indicador.getDescricao().equals("Margem"))
                txvDef.setText("-");
            else
                txvDef.setText(formatter.format(indicador.getFatdef()));


            // Formatar a coloração do gráfico
            double divisaoPorcentagem = Math.round((indicador.getRealfatdia()/indicador.getObjfatdia()) * 100);

            if(divisaoPorcentagem <= 50){
                txvMeta.setTextColor(Color.RED);
                seriesRealiz.setColor(Color.RED);
            }
            else if(divisaoPorcentagem >= 51 && divisaoPorcentagem <= 90){
                txvMeta.setTextColor(Color.rgb(218,165,32));
                seriesRealiz.setColor(Color.rgb(218,165,32));
            }
            else{
                txvMeta.setTextColor(Color.GREEN);
                seriesRealiz.setColor(Color.GREEN);
            }

            // Verifica se ele possui uma faixa de venda definida, se sim, ele mostra o gráfico de faixa de venda, senão não mostra
            if(indicador.getFatdef() > 0) {

                // Gráfico Nec
                final DecoView chartNecXRealiz = (DecoView) view.findViewById(R.id.dcNecXRealiz);
                // Cor de fundo de cada barra
                final SeriesItem chartNecXRealizFundo = new SeriesItem.Builder(Color.LTGRAY)
                        .setRange(0, (float) indicador.getFatdef(), (float) indicador.getFatdef())
                        .setInitialVisibility(false)
                        .setLineWidth(25f)
                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                        .build();

                // Barra que representa o layout real (layout em cima do fundo)
                final SeriesItem chartNecXRealizBarra = new SeriesItem.Builder(Color.GREEN)
                        .setRange(0, (float) indicador.getFatdef(), 0)
                        .setLineWidth(23f)
                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                        .build();

                final TextView txvNecXRealiz = view.findViewById(R.id.txvContNecXRealiz);

                // Chama view para desenho
                chartNecXRealiz.deleteAll();
                chartNecXRealiz.addSeries(chartNecXRealizFundo);
                final int necXRealizBarra = chartNecXRealiz.addSeries(chartNecXRealizBarra);

                // Adicionar um ouvintes de eventos para a série de desbotado para atualizar nossa os textView's
                chartNecXRealizBarra.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                    @Override
                    public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                        float percentFilled = ((currentPosition - chartNecXRealizBarra.getMinValue()) / (chartNecXRealizBarra.getMaxValue() - chartNecXRealizBarra.getMinValue()));
                        txvNecXRealiz.setText(String.format("%.0f%%", percentFilled * 100f));
                    }

                    @Override
                    public void onSeriesItemDisplayProgress(float percentComplete) {

                    }


                });
                // Método para animar a view após o carregamento da mesma
                chartNecXRealiz.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                        .setDelay(250)
                        .setDuration(1000)
                        .build());

                chartNecXRealiz.addEvent(new DecoEvent.Builder((float) (indicador.getRealfatdia())).setIndex(necXRealizBarra).setDelay(250).build());

                // Formatar a coloração do gráfico
                double divisaoNecPorcentagem = Math.round((indicador.getRealfatdia()/indicador.getFatdef()) * 100);

                if (divisaoNecPorcentagem <= 50) {
                    txvNecXRealiz.setTextColor(Color.RED);
                    chartNecXRealizBarra.setColor(Color.RED);
                } else if (divisaoNecPorcentagem >= 51 && divisaoNecPorcentagem <= 90) {
                    txvNecXRealiz.setTextColor(Color.rgb(218, 165, 32));
                    chartNecXRealizBarra.setColor(Color.rgb(218, 165, 32));
                } else {
                    txvNecXRealiz.setTextColor(Color.GREEN);
                    chartNecXRealizBarra.setColor(Color.GREEN);
                }
            }

            return view;
        }

        @Override
        public int getChildrenCount(int i) {
            Indicador indicador = primeiroNivel.get(GestaoCoord.this.coordenadores.get(posicaoLista)).get(posicaoHash);
            // Needs a segundoNivel entry for this indicator, which exists only when the detail
            // query returned non-null.
            return segundoNivel.get(indicador).size();
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        // Pega conteudo do supervisores da terceira camada más não segundo as exigências do android (monta informando em qual expandableListView para o mesmo
        // trazer os resultados dos indicadores
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
            LayoutInflater childInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated on every call, so the passed view is discarded.
            view = childInflater.inflate(R.layout.gestao_grid,null);
            Indicador indicador = primeiroNivel.get(GestaoCoord.this.coordenadores.get(posicaoLista)).get(posicaoHash);
            ArrayList<Indicador> indicadoresFilhos = segundoNivel.get(indicador);

            // childPosition indexes the detail list directly, so it must be below that list's
            // size.
            Indicador indicadorFilho = indicadoresFilhos.get(childPosition);

            TextView txvGrid = (TextView) view.findViewById(R.id.txvGestaoGrid);
            TextView txvObj = (TextView) view.findViewById(R.id.txvGestaoObj);
            TextView txvRealiz = (TextView) view.findViewById(R.id.txvGestaoRealiz);
            TextView txvDef = (TextView) view.findViewById(R.id.txvGestaoDef);
            TextView txvPorcent = (TextView) view.findViewById(R.id.txvGestaoPorcent);

            // Formata para que o mesmo não contenha "todos" as casas decimais do banco
            NumberFormat formatter = NumberFormat.getInstance();
            formatter.setParseIntegerOnly(false);

            txvGrid.setText(indicadorFilho.getCodsupervisor() + " - " + indicadorFilho.getSupervisor() + " - " + indicadorFilho.getDescricao());
            txvObj.setText(formatter.format(indicadorFilho.getObjfatdia()));
            txvRealiz.setText(formatter.format(indicadorFilho.getRealfatdia()));
            txvDef.setText(formatter.format(indicadorFilho.getFatdef()));
            // Uses the same colour bands as the chart. Here the number is also printed with a
            // percent sign, e.g. 75%.
            double porcentagem = Math.round((indicadorFilho.getRealfatdia()/indicadorFilho.getObjfatdia()) * 100);
            txvPorcent.setText(formatter.format(porcentagem) + "%");

            if(porcentagem <= 50)
                txvPorcent.setTextColor(Color.RED);
            else if(porcentagem >= 51 && porcentagem <= 90)
                txvPorcent.setTextColor(Color.rgb(218,165,32));
            else
                txvPorcent.setTextColor(Color.GREEN);

            return view;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
        //Retorna TRUE para camada ser selecionada
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    // Cria uma expandableListView, ela tem a intuição de expandlistview dentro de expandlistview
    public class SecondLevelExpandableListView extends ExpandableListView {
        public SecondLevelExpandableListView(Context context) {
            super(context);
        }
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            // Pede para o framework saber o tamanho máximo que o elemento pode ter (definido como um inteiro)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(999999, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        }
    }

}
