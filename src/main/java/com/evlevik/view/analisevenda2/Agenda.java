/*
 * Shows a 24-row hourly agenda for the logged-in user and fills it with the appointments stored
 * for whichever day is picked on the calendar. onViewCreated reads codigo and tipo from the
 * "usuario" preferences, builds the rows and their adapter, then registers a date listener that
 * rewrites every row from AgendaDAO. It calls that listener once by hand for the calendar's
 * current date. Tapping a row that holds a compromisso passes its Evento to AgendaDetalhe; any
 * other row shows a toast.
 */
package com.evlevik.view.analisevenda2;

import adapter.lista.AgendaAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CalendarView;
import android.widget.ListView;
import android.widget.Toast;

import controller.AgendaDAO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import model.Evento;

public class Agenda extends Fragment {

    private CalendarView cldAgenda;
    /**
     * Fixed list of 24 rows; the date listener rewrites these same objects in place instead of
     * replacing the list, so the adapter built over it and the click handler always see the
     * selected day.
     */
    private ArrayList<Evento> valores;
    /**
     * Numeric form of the user's tipo, passed to AgendaDAO.all on every date change.
     */
    private int numTipo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //inflando o layout para o fragment
        return inflater.inflate(R.layout.agenda, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Titulo
        getActivity().setTitle("Agenda");

        //Pegando a referencia do CalendarView
        cldAgenda = (CalendarView) getActivity().findViewById(R.id.cldAgenda);

        //lendo o  usuário o codigo e tipo
        SharedPreferences prefs = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);

        // Final because the anonymous listener captures it; it is parsed as an int on every date
        // change.
        final String codigo = prefs.getString("codigo", null);
        String tipo = prefs.getString("tipo", null);

        //Criando e preenchendo o ArrayList
        valores = new ArrayList<Evento>();

        // Rows 0 to 23 inclusive, so each row's list index equals the hour value given to its
        // constructor and a ListView position maps straight to its row.
        for (int i = 0; i <= 23; i++) {
            valores.add(new Evento(i));
        }


        //Setando o tipo
        numTipo = 0;
        // Maps R, MT, S, C, G and N to 0 through 5 in that order; any other value keeps the
        // default 0, the same as R.
        if (tipo.equals("R")) {
            numTipo = 0;
        } else if (tipo.equals("MT")) {
            numTipo = 1;
        } else if (tipo.equals("S")) {
            numTipo = 2;
        } else if (tipo.equals("C")) {
            numTipo = 3;
        } else if (tipo.equals("G")) {
            numTipo = 4;
        } else if (tipo.equals("N")) {
            numTipo = 5;
        }

        //Pegando a referencia do ListView
        ListView lsvAgenda = (ListView) getActivity().findViewById(R.id.lsvAgenda);

        //Criando e preenchendo o adaptador
        final AgendaAdapter adapter = new AgendaAdapter(getActivity(), R.layout.agendaitem, valores);

        //Passando o Adapter para o ListView
        lsvAgenda.setAdapter(adapter);

        //Setando o listener no calendar View
        final CalendarView.OnDateChangeListener listenerData = new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int y, int m, int d) {
                // CalendarView months are zero-based, hence m + 1; for example d=5, m=2 becomes
                // "5/3/" followed by the year, which the dd/MM/yyyy pattern still parses because
                // its numeric fields accept fewer digits.
                String data = d + "/" + (m + 1) + "/" + y;
                SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    Date dataselecionada = formato.parse(data);
                    dataselecionada = new Date(dataselecionada.getTime());

                    AgendaDAO agendadao = new AgendaDAO(getActivity());

                    // Every stored appointment for this user code, tipo number and day; each hour
                    // row is matched against this whole list below.
                    ArrayList<Evento> todosEventos = agendadao.all(Integer.parseInt(codigo), numTipo, dataselecionada);

                    // Each row is reset first so nothing from the previously selected day remains
                    // in a row that no appointment covers.
                    for (Evento e : valores) {
                        //Limpo o Objeto
                        e.setCompromisso("");
                        e.setDescricao("");

                        e.setHoraInicial(0);
                        e.setMinutoInicial(0);
                        e.setHoraFinal(0);
                        e.setMinutoFinal(0);
                        e.setData(dataselecionada);


                        for (Evento ev : todosEventos) {
                            // A row is covered when its hour is at or after the start hour and
                            // either before the end hour or equal to it with a non-zero end
                            // minute; the start minute is not checked. An appointment from 9:00 to
                            // 10:30 fills rows 9 and 10, while one from 9:00 to 10:00 fills only
                            // row 9. When several appointments cover a row, the last one in the
                            // list wins.
                            if ((e.getHoraAgenda() >= ev.getHoraInicial()) && (e.getHoraAgenda() < ev.getHoraFinal()
                                    || (e.getHoraAgenda() == ev.getHoraFinal() && ev.getMinutoFinal() > 0))) {
                                e.setCompromisso(ev.getCompromisso());
                                e.setDescricao(ev.getDescricao());
                                e.setHoraInicial(ev.getHoraInicial());
                                e.setMinutoInicial(ev.getMinutoInicial());
                                e.setHoraFinal(ev.getHoraFinal());
                                e.setMinutoFinal(ev.getMinutoFinal());
                                e.setData(dataselecionada);
                                adapter.notifyDataSetChanged();
                            }
                        }

                        // Runs after the stored appointments, so the 12 o'clock row always shows
                        // the meal break and overwrites any appointment matched above.
                        if (e.getHoraAgenda() == 12) {
                            e.setDescricao("Refeição e Descanso");
                            e.setCompromisso("Refeição e Descanso");
                            e.setHoraInicial(12);
                            e.setMinutoInicial(0);
                            e.setHoraFinal(13);
                            e.setMinutoFinal(0);
                            e.setData(dataselecionada);
                            adapter.notifyDataSetChanged();
                        }

                        // Hours 0 to 7 and 19 to 23 are marked not permitted, each spanning from
                        // its own hour to the next; hour 18 stays open. These rows and the lunch
                        // row carry a compromisso, so tapping them opens the detail screen as
                        // well.
                        if (e.getHoraAgenda() < 8 || e.getHoraAgenda() > 18) {
                            e.setDescricao("Não é permitido compromissos fora do horário comercial");
                            e.setCompromisso("Não permitido");
                            e.setHoraInicial(e.getHoraAgenda());
                            e.setMinutoInicial(0);
                            e.setHoraFinal(e.getHoraAgenda() + 1);
                            e.setMinutoFinal(0);
                            e.setData(dataselecionada);
                            adapter.notifyDataSetChanged();
                        }
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        };
        // Registering the listener does not load the day already selected, hence the direct call
        // below.
        cldAgenda.setOnDateChangeListener(listenerData);

        //Carregando o dia inicialmente selecionado
        Calendar dataInicial = Calendar.getInstance();
        // getDate gives milliseconds, split here into year, zero-based month and day so the call
        // matches what the calendar itself passes.
        dataInicial.setTimeInMillis(cldAgenda.getDate());
        listenerData.onSelectedDayChange(cldAgenda, dataInicial.get(Calendar.YEAR),
                dataInicial.get(Calendar.MONTH), dataInicial.get(Calendar.DAY_OF_MONTH));

        //Definindo o ItemClickListener
        lsvAgenda.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes valores directly because the adapter was built over this same
                // list.
                Evento agendalinha = valores.get(position);

                //Abrir o detalhe do compromisso
                if (agendalinha.getCompromisso() != null && !agendalinha.getCompromisso().isEmpty()) {
                    //Enviando o objeto agendalinha para o AgendaDetalhe
                    Bundle bundle = new Bundle();
                    // AgendaDetalhe reads the row back under the key "evento".
                    bundle.putSerializable("evento", agendalinha);

                    Fragment agendaDetalhe = new AgendaDetalhe();
                    agendaDetalhe.setArguments(bundle);

                    FragmentTransaction transicao = getActivity().getSupportFragmentManager().beginTransaction();
                    transicao.replace(R.id.content_frame,agendaDetalhe);
                    // Replaces whatever fragment is in content_frame; no back-stack entry is
                    // added.
                    transicao.commit();

                } else {
                    // Reached for rows still holding the empty compromisso set during the reset.
                    Toast.makeText(getActivity(), "Nenhum compromisso marcado para este horário", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
