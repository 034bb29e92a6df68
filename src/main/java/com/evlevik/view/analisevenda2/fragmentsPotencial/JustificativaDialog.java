/*
 * Records a reason and an observation for one potential client. Callers must call setParent and
 * setClientePotencial before the view is created: onCreateView reads clientePotencial at once, and
 * the save button calls parent.atualizar. On save, the chosen Justificativa code and the typed
 * text are copied into the client object, written with ClientePotencialDAO.upd, and the parent
 * list is read again before the dialog is dismissed. The content view is handed to CustomPopup
 * through setContent rather than returned directly.
 */
package com.evlevik.view.analisevenda2.fragmentsPotencial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevik.view.analisevenda2.CustomPopup;
import com.evlevik.view.analisevenda2.R;

import controller.ClientePotencialDAO;
import controller.JustificativaDAO;

import model.ClientePotencial;
import model.Justificativa;

/**
 * Justifies one potential client: a reason (fstjustificativa) and an observation, saved in its
 * fstvendadiagestao row (ClientePotencialDAO.upd; JustificativaAsyncTask sends it on the next
 * sync). The list is then read again, so the client leaves it.
 */
public class JustificativaDialog extends CustomPopup {

    /**
     * The list to refresh after saving; set through setParent.
     */
    private PotencialLista parent;
    private ClientePotencial clientePotencial;

    public void setParent(PotencialLista parent) {
        this.parent = parent;
    }

    public void setClientePotencial(ClientePotencial clientePotencial) {
        this.clientePotencial = clientePotencial;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent because CustomPopup receives it through setContent and places
        // it itself.
        View conteudo = inflater.inflate(R.layout.justificativa, null);

        ((TextView) conteudo.findViewById(R.id.txvClienteJustificativa)).setText(
                clientePotencial.getCodcli() + " - " + clientePotencial.getCliente());

        final Spinner spnJustificativa = (Spinner) conteudo.findViewById(R.id.spnJustificativa);
        // Reasons come from JustificativaDAO.all; when that list is empty the spinner has no
        // selection, which the save handler checks.
        spnJustificativa.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                new JustificativaDAO(getContext()).all()));
        final EditText edtObs = (EditText) conteudo.findViewById(R.id.edtObsJustificativa);

        Button btnSalvar = (Button) conteudo.findViewById(R.id.btnSalvarJustificativa);
        btnSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Justificativa justificativa = (Justificativa) spnJustificativa.getSelectedItem();
                // No reason is selected only when the spinner is empty; nothing is saved then and
                // the dialog stays open.
                if (justificativa == null) {
                    Toast.makeText(getActivity(), "Nenhuma justificativa disponível.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // the reason's code, as POST /potencial/justificativa expects it
                clientePotencial.setJustificativa(String.valueOf(justificativa.getCodigo()));
                // The observation may be an empty string; it is stored as typed.
                clientePotencial.setObs(edtObs.getText().toString());
                new ClientePotencialDAO(getContext()).upd(clientePotencial);

                // The list is read again before dismissing, so the client just saved drops out of
                // PotencialLista.
                parent.atualizar();
                dismiss();
            }
        });

        // The view returned is the one CustomPopup's onCreateView builds around the content and
        // title set here, not conteudo itself.
        setContent(conteudo, "Justificativa");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
