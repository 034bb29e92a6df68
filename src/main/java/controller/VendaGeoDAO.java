/*
 * Stores and reads VendaGeo records in the fstgeo table through the connection inherited from
 * ConexaoDados. ins writes one row per call with ultcompra as dd/MM/yyyy text. all(int) returns
 * the rows of one usuario and parses that date with the same pattern. del clears the table.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.VendaGeo;

public class VendaGeoDAO extends ConexaoDados implements DAO<VendaGeo> {

    public VendaGeoDAO(Context cont) {
        super(cont);
    }

    @Override
    public VendaGeo ins(VendaGeo o) {
        VendaGeo dado = o;
        // ultcompra is stored with day precision, and all(int) parses with this same pattern.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        StringBuffer sql = new StringBuffer();
        // Eighteen columns span two appends, and the values that follow must keep this exact
        // order.
        sql.append("INSERT INTO fstgeo(");
        sql.append("usuario, gernac,codgerente,codcoordenador,codsupervisor,codmonitor,codusur,");
        sql.append("vlvenda,vlprev,qtdtitulos,vlaberto,diasaberto,latitude, longitude, dia, ultcompra,codcli, cliente ) VALUES (");
        // usuario, latitude, longitude, dia and cliente are escaped as text, and all(int) reads
        // them back with getString.
        sql.append( DatabaseUtils.sqlEscapeString(String.valueOf(dado.getUsuario()))+",");
        sql.append( "'"+dado.getGernac()+"\',");
        sql.append( "'"+dado.getCodgerente()+"\',");
        sql.append( "'"+dado.getCodcoordenador()+"\',");
        sql.append( "'"+dado.getCodsupervisor()+"\',");
        sql.append( "'"+dado.getCodmonitor()+"\',");
        sql.append( "'"+dado.getCodusur()+"\',");
        // The amounts and counts are only quoted, and all(int) reads each of them with getDouble.
        sql.append( "'"+dado.getVlvenda()+"\',");
        sql.append( "'"+dado.getVlprev()+"\',");
        sql.append( "'"+dado.getQtdtitulos()+"\',");
        sql.append( "'"+dado.getVlaberto()+"\',");
        sql.append( "'"+dado.getDiasaberto()+"\',");
        sql.append( DatabaseUtils.sqlEscapeString(String.valueOf(dado.getLatitude()))+",");
        sql.append( DatabaseUtils.sqlEscapeString(String.valueOf(dado.getLongitude()))+",");
        sql.append( DatabaseUtils.sqlEscapeString(String.valueOf(dado.getDia()))+",");
        // getUltCompra must be non-null for format to run.
        sql.append( '\''+df.format(dado.getUltCompra())+"\',");
        sql.append( "'"+dado.getCodcli()+"\',");
        // cliente is the last value and closes the statement.
        sql.append( DatabaseUtils.sqlEscapeString(String.valueOf(dado.getCliente()))+" );");
        this.getWritableDatabase().execSQL(sql.toString());
        return dado;
    }

    @Override
    public void upd(VendaGeo o) {

    }

    @Override
    public void del(Integer valor) {
        StringBuffer sql = new StringBuffer();
        // With no WHERE clause, every row of fstgeo is removed.
        sql.append("DELETE FROM fstgeo");
        this.getWritableDatabase().execSQL(sql.toString());
    }

    @Override
    public ArrayList<VendaGeo> all() {
        return null;
    }
    public ArrayList<VendaGeo> all(int complemento) {
        ArrayList<VendaGeo> result = new ArrayList<>();
        Cursor consulta = null;

        try{
            // The filter is concatenated. For example, complemento 12 gives usuario = 12.
            consulta = this.getReadableDatabase().query(
                    "fstgeo",
                    new String[]{"usuario", "gernac","codgerente","codcoordenador","codsupervisor",
                            "codmonitor","codusur", "vlvenda", "vlprev", "latitude",
                            "longitude","codcli","cliente", "dia", "ultcompra","qtdtitulos",
                            "vlaberto","diasaberto"},
                    "usuario = "+complemento,
                    null,
                    null,
                    null,
                    null);

            // The projection order differs from the insert order. latitude is at 9, codcli at 11,
            // ultcompra at 14 and qtdtitulos at 15, so indices must follow the array above and not
            // the INSERT column list.
            while(consulta.moveToNext()){
                VendaGeo dado = new VendaGeo();
                dado.setUsuario(consulta.getString(0));  /**O número representa o campo na tabela*/
                dado.setGernac(consulta.getInt(1));
                dado.setCodgerente(consulta.getInt(2));
                dado.setCodcoordenador(consulta.getInt(3));
                dado.setCodsupervisor(consulta.getInt(4));
                dado.setCodmonitor(consulta.getInt(5));
                dado.setCodusur(consulta.getInt(6));
                dado.setVlvenda(consulta.getDouble(7));
                dado.setVlprev(consulta.getDouble(8));
                dado.setLatitude(consulta.getString(9));
                dado.setLongitude(consulta.getString(10));
                dado.setCodcli(consulta.getInt(11));
                dado.setCliente(consulta.getString(12));
                dado.setDia(consulta.getString(13));
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                // A ultcompra value that does not fit dd/MM/yyyy throws here and stops the loop.
                Date data = new Date(df.parse(consulta.getString(14)).getTime());
                dado.setUltCompra(data);
                // qtdtitulos is read as a double, like vlaberto and diasaberto after it.
                dado.setQtdtitulos(consulta.getDouble(15));
                dado.setVlaberto(consulta.getDouble(16));
                dado.setDiasaberto(consulta.getDouble(17));
                result.add(dado);
            }
        }catch (Exception e){
            // The failure is logged, and the rows read so far are returned.
            Log.e("ERRO", ""+e.getMessage());
        }finally {
            // The cursor is closed whether or not reading failed.
            if(consulta != null) consulta.close();
        }
        return result;
    }
    @Override
    public VendaGeo get(Integer valor) {
        return null;
    }
}
