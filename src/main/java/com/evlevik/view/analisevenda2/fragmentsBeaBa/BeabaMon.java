package com.evlevik.view.analisevenda2.fragmentsBeaBa;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import controller.BeabaDAO;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.Arvore;
import model.Beaba;

public class BeabaMon extends Fragment {

    private ArrayList<Beaba> indicadores;
    private ArrayList<Arvore> monitores;

    //coleção com arvore como chave e lista de Beaba como valor[NIVEL 1]
    private HashMap<Arvore, ArrayList<Beaba>> primeiroNivel;

    //coleção com beaba como chave e lista de Beaba como valor [nível 2]
    private HashMap<Beaba, ArrayList<Beaba>> segundoNivel;
    //expand list view
    private ExpandableListView exlMonGestao;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment's container adds the returned view itself.
        return inflater.inflate(R.layout.gestaomon, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        exlMonGestao = (ExpandableListView) getActivity().findViewById(R.id.exlMonGestao);

        //Capturando as SharedPref
        SharedPreferences preferences = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        String codigoLogado = preferences.getString("codigo", null);
        String tipoLogado = preferences.getString("tipo", null);

        //Instanciando o BeabaDAO
        BeabaDAO beabaDAO = new BeabaDAO(getActivity());

        //Preenchendo a lita de monitores
        monitores = new ArvoreDAO(getContext()).all(codigoLogado, 1);

        //instanciando a coleção
        primeiroNivel = new HashMap<Arvore, ArrayList<Beaba>>();

        //instanciando o segundo nível
        segundoNivel = new HashMap<Beaba, ArrayList<Beaba>>();

        //preenchendo o segundo Hash de acordo com os dados preenchidos no primeiro hash
        for (Arvore m : monitores){

            //Preenchendo o 1 nivel
            ArrayList<Beaba> bebas1Nivel = beabaDAO.all(Integer.parseInt(codigoLogado),m.getTipo(),m.getCodigo(),true);

            // Only non-null results are stored, so a monitor whose query returns null gets no key
            // in primeiroNivel.
            if (bebas1Nivel != null){
                primeiroNivel.put(m, bebas1Nivel);

                //preenchendo o segundo nível
                for (Beaba b : bebas1Nivel){
                    //Preenchendo o segundo nivel
                    ArrayList<Beaba> beabas2Nivel = beabaDAO.all(Integer.parseInt(codigoLogado),m.getTipo()-1,m.getCodigo(),false, b.getDescricao());
                    if (beabas2Nivel != null) {
                        // The key is the Beaba object taken from bebas1Nivel, and the adapters
                        // look it up with that same instance. If Beaba's equals makes two entries
                        // match, the later put replaces the earlier list.
                        segundoNivel.put(b, beabas2Nivel);

                    }
                }


            }


        }

        // Both maps are fully filled before the adapter is set, and the adapters read them on
        // every call.
        exlMonGestao.setAdapter(new ParentLevel());

        //add swipe

        final SwipeRefreshLayout swipeMon = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeMon);
        swipeMon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // This only stops the refresh spinner. No query is run again.
                swipeMon.setRefreshing(false);
            }


        });
    }

    //ADAPTADORES
    //ADAPTADOR DO PRIMEIRO NÍVEL (MONITORES)
    public class ParentLevel extends BaseExpandableListAdapter {

        /**
         * The child is the first-level Beaba at childPosition. Monitors are matched by their order
         * in the monitores list.
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {

            //RECUPERANDO O MONITOR PELO INDICE
            Arvore monitor = monitores.get(groupPosition);

            //carregando os beabas do monitor
            return primeiroNivel.get(monitor).get(childPosition);

        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, and hasStableIds below returns false to match.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            //Instancia da classe que permite o uso interno da outra
            SecondLevelExpandableListView secondLevel = new SecondLevelExpandableListView(getContext());
            //passando a posição h de acordo com a lista secundária
            secondLevel.setAdapter(new SecondLevelAdapter(getContext(), groupPosition, childPosition));
            //setando os atributos do indicador das linhas
            secondLevel.setGroupIndicator(null);

            return secondLevel;
        }

        @Override
        public int getChildrenCount(int groupPosition) {

            //contar atravez da lista respectiva de beaba

            //Localizando o monitor (groupPosition) no ArrayList
            Arvore monitor = monitores.get(groupPosition);

            //Contando os beabas do monitor
            int qtdLinhas = primeiroNivel.get(monitor).size();

            //Retornando
            return qtdLinhas;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return monitores.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return monitores.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            Arvore mon = (Arvore) getGroup(groupPosition);

            if (convertView == null){
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                convertView = layoutInflater.inflate(R.layout.beaba_titulo,null);
            }

            TextView txvTitulo = (TextView)convertView.findViewById(R.id.txvBeabaTitulo);
            txvTitulo.setTypeface(null, Typeface.BOLD);
            // The title is "codigo - nome" in bold.
            txvTitulo.setText(mon.getCodigo() + " - " + mon.getNome());

            // The default image is set on every bind, because convertView may be recycled. Without
            // it, a monitor with no photo would keep the previous monitor's picture.
            ImageView imgBeaba = (ImageView) convertView.findViewById(R.id.imgBeaba);

            //inserindo uma imagem padrão
            imgBeaba.setImageResource(R.drawable.semfoto);

            //pegando o caminho
            String caminho = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    .getAbsolutePath() + "/" + mon.getTipo() + mon.getCodigo() + ".jpg";

            // The path is DCIM/ plus tipo and codigo joined with no separator plus ".jpg". For
            // example, tipo 1 and codigo 25 give "125.jpg".
            File file = new File(caminho);

            if (file.exists()){
                Bitmap bitmapA = BitmapFactory.decodeFile(caminho);
                imgBeaba.setImageBitmap(bitmapA);
            }


            return convertView;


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

    //IMPLEMENTANDO o 2º ADAPTADOR SECUNDARIO
    public class SecondLevelAdapter extends BaseExpandableListAdapter {

        private Context context;
        private int posicaoLista;
        private int posicaoHash;

        /**
         * posicaoLista indexes monitores, and posicaoHash indexes that monitor's list in
         * primeiroNivel. Both must stay valid for those lists, because every getter below resolves
         * the parent Beaba through them.
         */
        public SecondLevelAdapter(Context context, int posicaoLista, int posicaoHash) {
            super();
            this.context = context;
            this.posicaoLista = posicaoLista;
            this.posicaoHash =  posicaoHash;

        }


        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // This returns the position, not a Beaba. getChildView reads the data straight from
            // the maps.
            return childPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            //view com a instancia do layout de grid
            View gridView = LayoutInflater.from(getContext()).inflate(R.layout.beaba_grid,null);

            //Instanciando o beaba de 1 NIVEL na posição hash
            Beaba beabaPai = primeiroNivel.get(monitores.get(posicaoLista)).get(posicaoHash);

            // Rows come from the second-level list stored under the same Beaba instance that
            // primeiroNivel returns.
            Beaba beaba = segundoNivel.get(beabaPai).get(childPosition);

            //IMPLEMENTANDO o populamento de lista
            TextView txvBeabaGrid =  (TextView) gridView.findViewById(R.id.txvBeabaGrid);
            TextView txvBeabaCliRef =  (TextView) gridView.findViewById(R.id.txvBeabaCliRef);
            TextView txvBeabaCliRealiz =  (TextView) gridView.findViewById(R.id.txvBeabaCliRealiz);
            TextView txvBeabaPesoRef =  (TextView) gridView.findViewById(R.id.txvBeabaPesoRef);
            TextView txvBeabaPesoRealiz =  (TextView) gridView.findViewById(R.id.txvBeabaPesoRealiz);
            TextView txvBeabaPtRef =  (TextView) gridView.findViewById(R.id.txvBeabaPtRef);
            TextView txvBeabaPtRealiz =  (TextView) gridView.findViewById(R.id.txvBeabaPtRealiz);

            //FORMATADOR DE NÚMEROS
            NumberFormat nf = NumberFormat.getInstance();
            nf.setParseIntegerOnly(false);

            //Unificando os dados do Beaba - código  e Nome
            txvBeabaGrid.setText(beaba.getCodusur() + " - " + beaba.getNome());

            //Formatando os números e passando para o Grid
            txvBeabaPesoRef.setText(nf.format(beaba.getMetapeso()));
            txvBeabaPesoRealiz.setText(nf.format(beaba.getPesorealiz()));
            txvBeabaCliRef.setText(nf.format(beaba.getMetacli()));
            txvBeabaCliRealiz.setText(nf.format(beaba.getTotcli()));
            txvBeabaPtRef.setText(nf.format(beaba.getPtpossivel()));
            txvBeabaPtRealiz.setText(nf.format(beaba.getPtalcancados()));


            return gridView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // The parent Beaba is found again from the two stored indices. The child count is the
            // size of its list in segundoNivel.
            Beaba beaba = primeiroNivel.get(monitores.get(posicaoLista)).get(posicaoHash);
            return segundoNivel.get(beaba).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupPosition;
        }

        @Override
        public int getGroupCount() {
            // Each inner list has exactly one group: the first-level Beaba shown with its two
            // charts. Its children are the second-level rows.
            return 1;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            // The group header shows the first-level Beaba, with goal and achieved values for
            // clients, weight and points.
            Beaba beaba = primeiroNivel.get(monitores.get(posicaoLista)).get(posicaoHash);

            if (convertView == null) {
                //INSTANCIA o Layout para mostrar uma view dentro da outra, no caso atual, o gráfico
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.beaba_2graficos,null);

            }

            //RECUPERANDO DE VIEW
            TextView txvTitulo = (TextView) convertView.findViewById(R.id.txv2GrafBeabaTitulo);
            // These fields are final so the animation listeners can write the percentage text into
            // them.
            final TextView txvContCliObjXRealiz = (TextView) convertView.findViewById(R.id.txvContCliObjXRealiz);
            final TextView txvPesoObjXRealiz = (TextView) convertView.findViewById(R.id.txvPesoObjXRealiz);
            TextView txvGrafCliRef = (TextView) convertView.findViewById(R.id.txvGrafCliRef);
            TextView txvGrafCliRealiz = (TextView) convertView.findViewById(R.id.txvGrafCliRealiz);
            TextView txvGrafPesoRef = (TextView) convertView.findViewById(R.id.txvGrafPesoRef);
            TextView txvGrafPesoRealiz = (TextView) convertView.findViewById(R.id.txvGrafPesoRealiz);
            TextView txvGrafPtRef = (TextView) convertView.findViewById(R.id.txvGrafPtRef);
            TextView txvGrafPtRealiz = (TextView) convertView.findViewById(R.id.txvGrafPtRealiz);

            //FORMATADOR DE NÚMEROS
            NumberFormat nf = NumberFormat.getInstance();
            nf.setParseIntegerOnly(false);

            //POPULANDO OS CAMPOS DO GRAFICO
            txvTitulo.setText(beaba.getDescricao());
            txvGrafCliRef.setText(nf.format(beaba.getMetacli()));
            txvGrafCliRealiz.setText(nf.format(beaba.getTotcli()));
            txvGrafPesoRef.setText(nf.format(beaba.getMetapeso()));
            txvGrafPesoRealiz.setText(nf.format(beaba.getPesorealiz()));
            txvGrafPtRef.setText(nf.format(beaba.getPtpossivel()));
            txvGrafPtRealiz.setText(nf.format(beaba.getPtalcancados()));

            /*CRIANDO A REPRESENTAÇÃO GRAFICA DE CADA UM DOS DADOS*/

            //instanciar o objeto que vai receber os itens graficos
            DecoView decoViewCli = (DecoView) convertView.findViewById(R.id.dcCliObjXRealiz);

            //Criando a representação das métas em cinza

            SeriesItem seriesGeral = new SeriesItem.Builder(Color.LTGRAY)

                    //passando o mínimo e o máximo
                    .setRange(0, (float) beaba.getMetacli(), (float) beaba.getMetacli())

                    //iniciar o objeto invisível
                    .setInitialVisibility(false)

                    //definindo a largura + 2 de espessura em relação ao resto
                    .setLineWidth(25f)

                    //propiedade de estilo de objeto
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)

                    //finalizar o objeto
                    .build();

            //add o objeto ao conjunto
            decoViewCli.deleteAll();
            decoViewCli.addSeries(seriesGeral);



            /*Criando a representação das métas realizadas  */

            final SeriesItem series2 = new SeriesItem.Builder(Color.GREEN)

                    //passando o mínimo - o máximo e posição
                    .setRange(0, (float) beaba.getMetacli(), 0)

                    //definindo a largura
                    .setLineWidth(23f)
                    //propiedade de estilo de objeto
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)

                    //finalizar o objeto
                    .build();

            //add o objeto ao conjunto
            final int indiceCli = decoViewCli.addSeries(series2);

            //obtendo os valores de progresso +

            series2.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                // This runs on each animation frame of series2. That is why the TextView it writes
                // to is declared final above.
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {

                    //definindo o percentual
                    float percentualFilled = series2.getMaxValue() != series2.getMinValue()
                            ? ((currentPosition - series2.getMinValue()) / (series2.getMaxValue() - series2.getMinValue())) : 0;

                    //Aplicando no TextView
                    txvContCliObjXRealiz.setText(String.format("%.0f%%", percentualFilled * 100f));

                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {

                }
            });

            // The grey goal ring was built invisible. This event reveals it after 250 ms, over
            // 1000 ms. The next event starts after the same delay and moves the coloured series,
            // looked up by indiceCli, from 0 to totcli.
            decoViewCli.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW,true)

                    //inicia apas x tempo em milissegundos
                    .setDelay(250)

                    //sua duração em milissegundos
                    .setDuration(1000).build());

            //definindo pra onde quer levar o arco, pra onde
            decoViewCli.addEvent(new DecoEvent.Builder((float) beaba.getTotcli())
                    .setIndex(indiceCli)

                    //apos 250 milisegundos
                    .setDelay(250)
                    .build());


            /*criando a parte textual do grafico abaixo do valor*/
            double perc = Math.round(beaba.getTotcli() / beaba.getMetacli() * 100.0);

            // perc is rounded to a whole number, so 50 and 51 leave no gap between the bands. For
            // example, totcli 18 and metacli 24 give 0.75*100 = 75, which falls in the amber band.
            // 0..50 is red, 51..90 is amber, and everything else is green, including values above
            // 90 and negative ones. A NaN fails every comparison and also lands in the green
            // branch.
            if (perc >= 0 && perc <= 50){

                txvContCliObjXRealiz.setTextColor(Color.RED);

                series2.setColor(Color.RED);



            }else if (perc >=51 && perc <=90){

                txvContCliObjXRealiz.setTextColor(Color.rgb(0xDA,0xA5,0x20));

                series2.setColor(Color.rgb(0xDA,0xA5,0x20));

            }else {

                txvContCliObjXRealiz.setTextColor(Color.GREEN);

                series2.setColor(Color.GREEN);

            }



            /*criando o gráfico de peso*/

            /*Criando a representação das métas em cinza*/

            //instanciar o objeto que vai receber os itens graficos
            DecoView decoViewPeso = (DecoView) convertView.findViewById(R.id.dcPesoObjXRealiz);

            // The weight chart repeats the client chart. The grey ring has range 0..metapeso and
            // starts at metapeso, so it draws a full circle once shown. It is 25 wide, so it shows
            // 1 past each side of the 23-wide progress arc.
            SeriesItem seriesGeralPeso = new SeriesItem.Builder(Color.LTGRAY)

                    //passando o mínimo e o máximo
                    .setRange(0, (float) beaba.getMetapeso(), (float) beaba.getMetapeso())

                    //iniciar o objeto invisível
                    .setInitialVisibility(false)

                    //definindo a largura + 2 de espessura em relação ao resto
                    .setLineWidth(25f)

                    //propiedade de estilo de objeto
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)

                    //finalizar o objeto
                    .build();

            //add o objeto ao conjunto
            decoViewPeso.deleteAll();
            decoViewPeso.addSeries(seriesGeralPeso);


            /*Criando a representação das métas realizadas  */
            final SeriesItem series2Peso = new SeriesItem.Builder(Color.GREEN)

                    //passando o mínimo - o máximo e posição
                    .setRange(0, (float) beaba.getMetapeso(), 0)

                    //definindo a largura
                    .setLineWidth(23f)
                    //propiedade de estilo de objeto
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)

                    //finalizar o objeto
                    .build();

            //add o objeto ao conjunto
            final int indicePeso = decoViewPeso.addSeries(series2Peso);

            //obtendo os valores de progresso
            series2Peso.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                // The weight label counts up the same way. For example, range 0..200 at position
                // 50 gives "25%".
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                    //definindo o percentual
                    float percentualFilled = series2Peso.getMaxValue() != series2Peso.getMinValue()
                            ? ((currentPosition - series2Peso.getMinValue()) / (series2Peso.getMaxValue() - series2Peso.getMinValue())) : 0;

                    //Aplicando no TextView
                    txvPesoObjXRealiz.setText(String.format("%.0f%%", percentualFilled * 100f));

                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {

                }
            });

            // This reveals the grey weight ring. The following event, matched by indicePeso, moves
            // the weight arc to pesorealiz.
            decoViewPeso.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    //inicia apas x tempo em milissegundos
                    .setDelay(250)

                    //sua duração em milissegundos
                    .setDuration(1000).build());

            //definindo pra onde quer levar o arco, pra onde
            decoViewPeso.addEvent(new DecoEvent.Builder((float) beaba.getPesorealiz())
                    .setIndex(indicePeso)
                    //apos 250 milisegundos
                    .setDelay(250)
                    .build());

            /*criando a parte textual do grafico abaixo do valor*/
            double percPeso = Math.round(beaba.getPesorealiz() / beaba.getMetapeso() * 100.0);

            // For example, pesorealiz 120.5 and metapeso 100 give 120.5, which rounds to 121 and
            // is drawn green.
            if (percPeso >= 0 && percPeso <= 50){

                txvPesoObjXRealiz.setTextColor(Color.RED);

                series2Peso.setColor(Color.RED);

            }else if (percPeso >=51 && percPeso <=90){

                txvPesoObjXRealiz.setTextColor(Color.rgb(0xDA,0xA5,0x20));

                series2Peso.setColor(Color.rgb(0xDA,0xA5,0x20));

            }else {

                txvPesoObjXRealiz.setTextColor(Color.GREEN);

                series2Peso.setColor(Color.GREEN);

            }

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

    }

    /* SUBCLASSE DE EXPANDABLE LIST VIEW usada no segundo nível*/

    public class SecondLevelExpandableListView extends ExpandableListView{

        public SecondLevelExpandableListView(Context context) {
            super(context);
        }

        /**
         * Only the height spec is replaced. The list then measures its own content height.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            //999999 tamanho de altura previamente determinada

            heightMeasureSpec = MeasureSpec.makeMeasureSpec(999999, MeasureSpec.AT_MOST);

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
