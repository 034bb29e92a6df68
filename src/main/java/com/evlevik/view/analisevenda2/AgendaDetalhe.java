/*
 * Detail screen for one agenda row: it reads the Evento that Agenda put in its arguments under
 * "evento" and shows its title, description and start and end times.
 */
package com.evlevik.view.analisevenda2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import model.Evento;

public class AgendaDetalhe extends Fragment {
    private Evento evento;
    private MainActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();
        // Records 96 in the host MainActivity's selecao field before inflating; the cast requires
        // the host to be a MainActivity.
        activity.selecao = 96;

        //inflando o layout para o fragment
        return inflater.inflate(R.layout.agendadetalhe, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Lendo o evento recebido
        Evento evento = (Evento) getArguments().getSerializable("evento");

        //Buscando as referencias e textviews
        TextView txvTituloEvento = (TextView) getActivity().findViewById(R.id.txvTituloEvento);
        TextView txvHorarioInicio = (TextView) getActivity().findViewById(R.id.txvHorarioInicio);
        TextView txvHorarioFinal = (TextView) getActivity().findViewById(R.id.txvHorarioFinal);
        TextView txvDescricaoEvento = (TextView) getActivity().findViewById(R.id.txvDescricaoEvento);

        //Preenchendo os textviews
        txvTituloEvento.setText(evento.getCompromisso());
        txvDescricaoEvento.setText(evento.getDescricao());
        // %02d pads each part to two digits, so hour 9 and minute 5 are shown as "09:05"; the end
        // time below uses the same format.
        txvHorarioInicio.setText(String.format("%02d", evento.getHoraInicial()) + ":" + String.format("%02d", evento.getMinutoInicial()));
        txvHorarioFinal.setText(String.format("%02d", evento.getHoraFinal()) + ":" + String.format("%02d", evento.getMinutoFinal()));
    }
}
