/*
 * Writes agenda events (Evento) into the local agenda table through the ConexaoDados database
 * helper and reads them back for one user, type and day. ins stores the date as dd/MM/yyyy text,
 * and the three-argument all matches it as that same text, so both must keep one pattern. del
 * empties the whole table whatever id it gets, while ins appends one row per call.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.Evento;

public class AgendaDAO extends ConexaoDados implements DAO<Evento> {

    public AgendaDAO(Context context) {
        super(context);
    }

    @Override
    public ArrayList<Evento> all() {
        // Returns null, not an empty list, so callers of this overload must check for null.
        return null;
    }

    @Override
    public Evento get(Integer id) {
        return null;
    }

    @Override
    public Evento ins(Evento object) {
        DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date data = object.getData();
        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO agenda(");
        sql.append("usuario,tipo,data, descricao, assunto,");
        sql.append("horainicial,minutoinicial,horafinal,");
        sql.append("minutofinal,qtdia )");
        sql.append(" VALUES (?,?,?,?,?,?,?,?,?,? );");

        // Every value is bound as text via String.valueOf, so a null description or subject is
        // stored as the word null; the date must be non-null for format to succeed.
        getWritableDatabase().execSQL(sql.toString(), new Object[] {
                String.valueOf(object.getFuncionario()),
                String.valueOf(object.getCodTipo()),
                sdf.format(data),
                String.valueOf(object.getDescricao()),
                String.valueOf(object.getCompromisso()),
                String.valueOf(object.getHoraInicial()),
                String.valueOf(object.getMinutoInicial()),
                String.valueOf(object.getHoraFinal()),
                String.valueOf(object.getMinutoFinal()),
                String.valueOf(object.getQtDia())});
        return object;
    }

    @Override
    public void upd(Evento object) {

    }

    @Override
    public void del(Integer id) {
        // The id is ignored: every row of agenda is deleted.
        StringBuffer sql = new StringBuffer();
        sql.append("DELETE FROM agenda");

        getWritableDatabase().execSQL(sql.toString());
    }
    public ArrayList<Evento> all(int usuario,int codigo, Date data) {
        ArrayList<Evento> rows = new ArrayList<Evento>();
        try{
            SimpleDateFormat shf = new SimpleDateFormat("dd/MM/yyyy");
            // usuario and codigo are concatenated into the where clause as numbers, while the date
            // is formatted with the insert's pattern and quoted, so only rows holding that exact
            // day text match.
            Cursor cursor = getReadableDatabase().query("agenda", new String[] {"usuario","tipo","data", "descricao", "assunto",
                    "horainicial","minutoinicial","horafinal","minutofinal","qtdia"},"usuario = "+usuario+" and tipo = "+codigo+" and data = '"+shf.format(data)+"'", null, null, null, null);
            try{
            while(cursor.moveToNext()){
                Evento evento = new Evento();
                evento.setFuncionario(cursor.getInt(0));
                evento.setCodTipo(cursor.getInt(1));
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                // Parsing with the same pattern yields midnight of that day in the default time
                // zone.
                evento.setData(new Date(sdf.parse(cursor.getString(2)).getTime()));
                evento.setDescricao(cursor.getString(3));
                evento.setCompromisso(cursor.getString(4));
                evento.setHoraInicial(cursor.getInt(5));
                evento.setMinutoInicial(cursor.getInt(6));
                evento.setHoraFinal(cursor.getInt(7));
                evento.setMinutoFinal(cursor.getInt(8));
                evento.setQtDia(cursor.getInt(9));
                rows.add(evento);
            }
            }finally{
                cursor.close();
            }
        }catch(Exception ex){
            // Any failure, a bad stored date included, is only logged; rows read before it are
            // still returned.
            Log.e("ERRO", ""+ex.getMessage());
        }
        return rows;
    }
}
