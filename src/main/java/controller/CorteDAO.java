/*
 * Stores and reads the rows of the corte table in the local SQLite database that ConexaoDados
 * opens. ins turns one Corte into a fifteen-value parameterised INSERT and writes its date as
 * day/month/year text. all reads every row back in the same column order and parses that text into
 * a Date again. del empties the whole table whatever code it gets, which is what the DAO default
 * recarregar relies on when it calls del(0) before reinserting. getQtdeCorte repeats the full read
 * and reports how many rows it decoded.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.Corte;

public class CorteDAO  extends ConexaoDados implements DAO<Corte> {

    public CorteDAO(Context context) {
        super(context);
    }

    @Override
    public Corte ins(Corte item) {
        // The "dd/MM/yyyy" pattern keeps only the calendar day, so any time of day in the item's
        // date is lost when stored. all() parses the same pattern back, so the two patterns must
        // change together, and getData() must return a date because format needs one.
        SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy");


        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO corte(");
        sql.append("codsupervisor, codusur,supervisor,nome,data,numped,cliente,");
        sql.append("codcli,codprod,descricao,qtoriginal,vloriginal,qtcortada, vlcortado, motivo ) VALUES (");

        // Fifteen placeholders, one per column named above; the par array below must list its
        // values in exactly this order.
        sql.append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,? ");
        sql.append(");");

        // values are bound as text, exactly as they would appear between quotes
        String[] par = new String[]{
                String.valueOf(item.getCodSuperv()),
                String.valueOf(item.getCodUsur()),
                String.valueOf(item.getNomeSuperv()),
                String.valueOf(item.getNomerca()),
                date.format(item.getData()),
                String.valueOf(item.getNumPed()),
                String.valueOf(item.getCliente()),
                String.valueOf(item.getCodCli()),
                String.valueOf(item.getCodProd()),
                String.valueOf(item.getProduto()),
                String.valueOf(item.getQtOriginal()),
                String.valueOf(item.getVloriginal()),
                String.valueOf(item.getQtcortada()),
                String.valueOf(item.getVlcortado()),
                String.valueOf(item.getMotivo())};

        SQLiteDatabase db = getWritableDatabase();
        // execSQL with bind arguments returns nothing, so the method hands back the same item it
        // received, with no generated key added.
        db.execSQL(sql.toString(), par);
        return item;
    }

    @Override
    public void upd(Corte item) {

    }

    @Override
    public void del(Integer codigo) {
        // There is no WHERE clause, so every row of corte is removed and codigo is never read;
        // that is why del(0) in recarregar clears the table.
        StringBuffer sql = new StringBuffer();
        sql.append("DELETE FROM corte");
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.toString());
    }

    @Override
    public ArrayList<Corte > all() {

        ArrayList<Corte> lista = new ArrayList<>();
        // The cursor indices 0 to 14 used below follow this array's order, which here matches the
        // INSERT column order.
        String[] colunas = new String[]{"codsupervisor", "codusur","supervisor","nome",
                "data","numped","cliente","codcli","codprod","descricao","qtoriginal","vloriginal","qtcortada",
                "vlcortado", "motivo"};

        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            cursor = db.query("corte", colunas, null, null, null, null, null);

            // moveToNext starts before the first row and returns false past the last, so an empty
            // table yields an empty list.
            while (cursor.moveToNext()) {
                Corte c = new Corte();
                c.setCodSuperv(cursor.getInt(0));
                c.setCodUsur(cursor.getInt(1));
                c.setNomeSuperv(cursor.getString(2));
                c.setNomerca(cursor.getString(3));
                // If the stored text does not match dd/MM/yyyy, parse throws a ParseException,
                // which the catch below handles; the returned list then holds only the rows
                // decoded before the bad one.
                SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy");
                c.setData(new Date(date.parse(cursor.getString(4)).getTime()));
                c.setNumPed(cursor.getString(5));
                c.setCliente(cursor.getString(6));
                c.setCodCli(cursor.getInt(7));
                c.setCodProd(cursor.getInt(8));
                c.setProduto(cursor.getString(9));
                c.setQtOriginal(cursor.getDouble(10));
                c.setVloriginal(cursor.getDouble(11));
                c.setQtcortada(cursor.getDouble(12));
                c.setVlcortado(cursor.getDouble(13));
                c.setMotivo(cursor.getString(14));

                lista.add(c);
            }
        }catch (Exception ex){
            // A failure is only logged and the partial list is still returned, so an empty result
            // can mean either an empty table or an error on the first row.
            Log.e("ERRO",""+ex.getMessage());
        } finally {
            // cursor is still null if opening the database or running the query threw, hence the
            // check before closing.
            if (cursor != null) {
                cursor.close();
            }
        }


        return lista;
    }

    @Override
    public Corte get(Integer codigo) {
        return null;
    }

    /**
     * Counts rows by running the same full decode as all(). A row whose date fails to parse, and
     * every row after it, are therefore not counted. For example, four rows with a bad date in the
     * third, in cursor order, give 2.0.
     */
    public double getQtdeCorte(){

        ArrayList<Corte> lista = new ArrayList<>();
        String[] colunas = new String[]{"codsupervisor", "codusur","supervisor","nome",
                "data","numped","cliente","codcli","codprod","descricao","qtoriginal","vloriginal","qtcortada",
                "vlcortado", "motivo"};

        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            cursor = db.query("corte", colunas, null, null, null, null, null);

            while (cursor.moveToNext()) {
                Corte c = new Corte();
                c.setCodSuperv(cursor.getInt(0));
                c.setCodUsur(cursor.getInt(1));
                c.setNomeSuperv(cursor.getString(2));
                c.setNomerca(cursor.getString(3));
                SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy");
                c.setData(new Date(date.parse(cursor.getString(4)).getTime()));
                c.setNumPed(cursor.getString(5));
                c.setCliente(cursor.getString(6));
                c.setCodCli(cursor.getInt(7));
                c.setCodProd(cursor.getInt(8));
                c.setProduto(cursor.getString(9));
                c.setQtOriginal(cursor.getDouble(10));
                c.setVloriginal(cursor.getDouble(11));
                c.setQtcortada(cursor.getDouble(12));
                c.setVlcortado(cursor.getDouble(13));
                c.setMotivo(cursor.getString(14));

                lista.add(c);
            }
        }catch (Exception ex){
            Log.e("ERRO",""+ex.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    // The int size widens to double, so three decoded rows give 3.0.
    return lista.size();
    }
}
