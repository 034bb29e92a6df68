/*
 * Saves AtivaJa rows (seller, client, purchase date, goal figures, four descriptions and four mf
 * values) into the ativaja table. They are read back either row by row for one tipo and seller
 * code, or as per-seller header rows that sum realizmes. Dates travel as dd/MM/yyyy text: ins
 * writes them and the row reader parses them back. getCabecalho also leaves the mf1 and mf2 text
 * of its last row in two public fields that outlive the call. del clears the whole table.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.AtivaJa;

public class AtivaJaDAO extends ConexaoDados implements DAO<AtivaJa> {

    /**
     * Set by getCabecalho to the mf1 and mf2 text of the last header row it read; they keep their
     * previous values, empty at first, when a call returns no rows.
     */
    public String tmpMF1 = "";
    public String tmpMF2 = "";

    public AtivaJaDAO(Context context) {
        super(context);
    }

    @Override
    public ArrayList<AtivaJa> all() {
        // Returns null, not a list, so callers must check for null.
        return null;
    }

    @Override
    public AtivaJa get(Integer id) {
        return null;
    }

    @Override
    public AtivaJa ins(AtivaJa object) {
        DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date data = object.getDataCompra();
        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO ativaja(");
        sql.append("tipo,base,carteira, trabalho, ");
        sql.append("premiopossivelgeral,codusur,");
        sql.append("nomerca,codcli,cliente,dtultcomp,itenspromo,realizmes,");
        sql.append("desc1,desc2,desc3,desc4,mf1,mf2,mf3,mf4 )");
        // Twenty placeholders match the twenty columns listed; the values below must stay in the
        // same order.
        sql.append(" VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,? );");

        // Values are bound as text, so null strings are stored as the word null; getDataCompra
        // must be non-null for format.
        getWritableDatabase().execSQL(sql.toString(), new Object[] {
                String.valueOf(object.getTipo()),
                String.valueOf(object.getBase()),
                String.valueOf(object.getCarteira()),
                String.valueOf(object.getTrabalho()),
                String.valueOf(object.getPremio()),
                String.valueOf(object.getCodusur()),
                String.valueOf(object.getNomeRca()),
                String.valueOf(object.getCodCli()),
                String.valueOf(object.getNomeCliente()),
                sdf.format(data),
                String.valueOf(object.getItensPromo()),
                String.valueOf(object.getRealizmes()),
                String.valueOf(object.getDescricao1()),
                String.valueOf(object.getDescricao2()),
                String.valueOf(object.getDescricao3()),
                String.valueOf(object.getDescricao4()),
                String.valueOf(object.getMf1()),
                String.valueOf(object.getMf2()),
                String.valueOf(object.getMf3()),
                String.valueOf(object.getMf4())});
        // Logs the inserted mf1 at error level under the ATIVA tag on every insert.
        Log.e("ATIVA",String.valueOf(object.getMf1()));
        return object;
    }

    @Override
    public void upd(AtivaJa object) {

    }

    @Override
    public void del(Integer id) {
        StringBuffer sql = new StringBuffer();
        sql.append("DELETE FROM ativaja");

        getWritableDatabase().execSQL(sql.toString());
    }
    public ArrayList<AtivaJa> all(String tipo, int codusur) {
        ArrayList<AtivaJa> rows = new ArrayList<AtivaJa>();
        try{
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
            // tipo is bound as an argument while codusur is concatenated as a number; realizmes is
            // not selected, so it is not set on these objects.
            Cursor cursor = getReadableDatabase().query("ativaja", new String[] {"base","carteira","trabalho","premiopossivelgeral",
                    "codusur","nomerca","codcli","cliente","dtultcomp","itenspromo","desc1","desc2","desc3","desc4","mf1","mf2","mf3","mf4"},"tipo = ? and codusur = "+codusur, new String[] {String.valueOf(tipo)}, null, null, null);
            try{
            while(cursor.moveToNext()){
                AtivaJa tabela = new AtivaJa();
                tabela.setBase(cursor.getInt(0));
                tabela.setCarteira(cursor.getInt(1));
                tabela.setTrabalho(cursor.getInt(2));
                tabela.setPremio(cursor.getInt(3));
                tabela.setCodusur(cursor.getInt(4));
                tabela.setNomeRca(cursor.getString(5));
                tabela.setCodCli(cursor.getInt(6));
                tabela.setNomeCliente(cursor.getString(7));
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                // The stored text is parsed with the insert's pattern; a malformed value throws,
                // and the catch below then returns only the rows read so far.
                tabela.setDataCompra(new Date(sdf.parse(cursor.getString(8)).getTime()));
                tabela.setItensPromo(cursor.getInt(9));
                tabela.setDescricao1(cursor.getString(10));
                tabela.setDescricao2(cursor.getString(11));
                tabela.setDescricao3(cursor.getString(12));
                tabela.setDescricao4(cursor.getString(13));
                tabela.setMf1(cursor.getString(14));
                tabela.setMf2(cursor.getString(15));
                tabela.setMf3(cursor.getString(16));
                tabela.setMf4(cursor.getString(17));
                rows.add(tabela);
            }
            } finally {
                cursor.close();
            }
        }catch(Exception ex){
            Log.e("ERRO", ""+ex.getMessage());
        }
        return rows;
    }
    public ArrayList<AtivaJa> getCabecalho(String tipo) {
        ArrayList<AtivaJa> rows = new ArrayList<AtivaJa>();
        try{
            // Groups the rows of one tipo by seller and its goal figures and sums realizmes, e.g.
            // two rows with realizmes 10 and 15 give one header with 25. tipo is compared with
            // like, so % and _ in it act as wildcards. mf1 and mf2 are not grouped, so SQLite
            // takes them from one of the group's rows.
            Cursor cursor = getReadableDatabase().rawQuery( "SELECT codusur, nomerca, base, carteira, trabalho, "+
                            "premiopossivelgeral, sum(realizmes) realizmes,mf1,mf2 from ativaja WHERE tipo like ? "+
                            "group by codusur, nomerca, base, carteira, trabalho, premiopossivelgeral" ,new String[] {String.valueOf(tipo)});
            try{
            while(cursor.moveToNext()){
                AtivaJa tabela = new AtivaJa();
                tabela.setBase(cursor.getInt(2));
                tabela.setCarteira(cursor.getInt(3));
                tabela.setTrabalho(cursor.getInt(4));
                tabela.setPremio(cursor.getInt(5));
                tabela.setCodusur(cursor.getInt(0));
                tabela.setNomeRca(cursor.getString(1));
                tabela.setRealizmes(cursor.getInt(6));
                // Prefixing an empty string turns a null column into the text null instead of a
                // null reference.
                tmpMF1 = ""+cursor.getString(7);
                tmpMF2 = ""+cursor.getString(8);
                tabela.setMf1(tmpMF1);
                tabela.setMf2(tmpMF2);
                rows.add(tabela);
            }
            } finally {
                cursor.close();
            }
        }catch(Exception ex){
            // Errors are only logged and the rows gathered so far are returned.
            Log.e("ERRO", ""+ex.getMessage());
        }
        return rows;
    }
}
