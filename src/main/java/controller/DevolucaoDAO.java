/*
 * Saves and lists the rows of the devolucao table for one user. ins binds nine values and writes
 * the date as day/month/year text. all(int) selects the rows whose usuario equals the argument and
 * rebuilds each Devolucao, parsing the date text back. del clears the table no matter which
 * usuario it receives.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.Devolucao;

public class DevolucaoDAO extends ConexaoDados implements DAO<Devolucao> {

    public DevolucaoDAO(Context context) {
        super(context);
    }

    @Override
    public Devolucao ins(Devolucao item) {
        // The pattern keeps only the day, so any time of day in getData() is lost. all(int) must
        // parse with this same pattern.
        DateFormat formatoData = new SimpleDateFormat("dd/MM/yyyy");
        Date data = item.getData();

        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO devolucao(");
        sql.append("usuario,data, numnota, codcli,cliente,arvore,motivo,valor,qtitem ) VALUES (");


        // Nine placeholders matching the column list above and the order of the par array below.
        sql.append("?,?,?,?,?,?,?,?,? ");
        sql.append(");");

        // values are bound as text, exactly as they would appear between quotes
        String[] par = new String[]{
                String.valueOf(item.getUsuario()),
                formatoData.format(data),
                String.valueOf(item.getNumNota()),
                String.valueOf(item.getCodCli()),
                String.valueOf(item.getCliente()),
                String.valueOf(item.getArvore()),
                String.valueOf(item.getMotivo()),
                String.valueOf(item.getValor()),
                String.valueOf(item.getQtItem())};


        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.toString(), par);
        return item;
    }

    @Override
    public void upd(Devolucao item) {

    }

    @Override
    public void del(Integer usuario) {
        StringBuffer sql = new StringBuffer();
        // There is no WHERE clause, so rows of every user are deleted, not just those of usuario.
        sql.append("DELETE FROM devolucao");
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.toString());
    }

    @Override
    public ArrayList<Devolucao> all() {

        return null;
    }

    public  ArrayList<Devolucao> all(int usuario) {
        ArrayList<Devolucao> lista = new ArrayList<>();
        // The read order differs from the insert order: valor, qtitem and motivo sit at indices 6,
        // 7 and 8 here. The getters below must therefore follow this array, not the INSERT column
        // list.
        String[] colunas = new String[]{"usuario","data","numnota","codcli","cliente","arvore","valor","qtitem","motivo"};

        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            // usuario is an int concatenated into the selection, so the clause is always a plain
            // number, for example "usuario = 12"; no bind arguments are needed.
            cursor = db.query("devolucao", colunas, "usuario = "+usuario, null, null, null, null);

            while (cursor.moveToNext()) {
                Devolucao e = new Devolucao();
                e.setUsuario(cursor.getInt(0));
                SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy");
                // A date that does not parse throws. The catch then ends the loop, and the caller
                // gets only the rows before it.
                e.setData( new Date(date.parse(cursor.getString(1)).getTime()));
                e.setNumNota(cursor.getString(2));
                e.setCodCli(cursor.getInt(3));
                e.setCliente(cursor.getString(4));
                e.setArvore(cursor.getString(5));
                e.setValor(cursor.getDouble(6));
                e.setQtItem(cursor.getDouble(7));
                e.setMotivo(cursor.getString(8));

                lista.add(e);
            }
        }catch (Exception ex){
            // The error is only logged, so callers cannot tell a failed read from a user with few
            // or no rows.
            Log.e("ERRO",""+ex.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        return lista;
    }

    @Override
    public Devolucao get(Integer codigo) {
        return null;
    }

}
