package controller;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import model.ClientePotencial;

/**
 * Reads and writes fstvendadiagestao. dtanalise is kept as dd/MM/yyyy text, and every writer,
 * matcher and parser here uses that same pattern.
 */
public class ClientePotencialDAO extends ConexaoDados implements DAO<ClientePotencial> {
	public ClientePotencialDAO(Context ctx) {
		super(ctx);
	}	
	public ClientePotencial ins(ClientePotencial e) {
		StringBuffer sql=new StringBuffer();
		// Changing this pattern would break the match in upd and the parsing in getList and
		// getListToSync. A null dtanalise makes format throw before anything is written.
		DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		Date data = e.getDtanalise();						

		sql.append("INSERT INTO fstvendadiagestao(");
		sql.append("codusur,nomerca,codcli,cliente,bairrocob,municcob,telent,diasemana,vendamesbase,qtpedmesbase,vlvendasemana,vendadia,vendageraldia,vendageraldiager,freqvisita,tendenciasem,tendenciafat,tipo,tendenciapotencial,potencial,justificativa,obs,diasemanaselecao,dtanalise,dia,codgerente,codsupervisor,mediames, mediamesbase, estcob, vendageraldiaspv,vendames, qtdpedmes,qtdpedbasesem,qtdpedmessem,clientevendasemana) VALUES (");				
		sql.append("?,?,?,?,?,?,?,?,?,?,");
		sql.append("?,?,?,?,?,?,?,?,?,?,");
		sql.append("?,?,?,?,?,?,?,?,?,?,");
		sql.append("?,?,?,?,?,? );");
		// 36 values in column order. The formatted date sits at the dtanalise position, 24th.
		// Nulls are stored as the text "null", which getList and getListToSync rely on to tell
		// unjustified rows from justified ones.
		Object[] args = new Object[]{
				String.valueOf(e.getCodusur()),
				String.valueOf(e.getNomerca()),
				String.valueOf(e.getCodcli()),
				String.valueOf(e.getCliente()),
				String.valueOf(e.getBairrocob()),
				String.valueOf(e.getMuniccob()),
				String.valueOf(e.getTelent()),
				String.valueOf(e.getDiasemana()),
				String.valueOf(e.getVendamesbase()),
				String.valueOf(e.getQtpedmesbase()),
				String.valueOf(e.getVlvendasemana()),
				String.valueOf(e.getVendadia()),
				String.valueOf(e.getVendageraldia()),
				String.valueOf(e.getVendageraldiager()),
				String.valueOf(e.getFreqvisita()),
				String.valueOf(e.getTendenciasem()),
				String.valueOf(e.getTendenciafat()),
				String.valueOf(e.getTipo()),
				String.valueOf(e.getTendenciapotencial()),
				String.valueOf(e.getPotencial()),
				String.valueOf(e.getJustificativa()),
				String.valueOf(e.getObs()),
				String.valueOf(e.getDiasemanaselecao()),
				format.format(data),
				String.valueOf(e.getDia()),
				String.valueOf(e.getCodgerente()),
				String.valueOf(e.getCodsupervisor()),
				String.valueOf(e.getMediames()),
				String.valueOf(e.getMediamesbase()),
				String.valueOf(e.getEstcob()),
				String.valueOf(e.getVendageraldiaspv()),
				String.valueOf(e.getVendames()),
				String.valueOf(e.getQtdpedmes()),
				String.valueOf(e.getQtdpedbasesem()),
				String.valueOf(e.getQtdpedmessem()),
				String.valueOf(e.getClientevendasemana())};

		getWritableDatabase().execSQL(sql.toString(), args);
		return e;		
	}
	public void upd(ClientePotencial e) {
		StringBuffer sql = new StringBuffer();
		DateFormat format = new SimpleDateFormat("dd/MM/yyyy");		

		// The row is found by codcli plus the exact dd/MM/yyyy text written by ins. Only
		// justificativa and obs change.
		sql		
			.append("UPDATE fstvendadiagestao SET justificativa = ?,")
			.append("obs = ? ")			
			.append(" WHERE codcli = ? AND ")
			.append(" dtanalise = ?");			
		getWritableDatabase().execSQL(sql.toString(), new Object[]{String.valueOf(e.getJustificativa()),
				String.valueOf(e.getObs()), String.valueOf(e.getCodcli()), format.format(e.getDtanalise())});		
	}

	public void del(Integer id) {
		StringBuffer sql=new StringBuffer();
		sql.append("DELETE FROM fstvendadiagestao");
		getWritableDatabase().execSQL(sql.toString());
	}
	public ClientePotencial get(Integer id) {
		return null;
	}

	public ArrayList<ClientePotencial> all() {
		return null;
	}

	/**
	 * Returns distinct dates, newest first: the stored dd/MM/yyyy text is ordered by its year,
	 * month and day parts. Errors are logged and give an empty or partial list.
	 */
	public List<String> getDateList() {
		final List<String> out = new ArrayList<String>();
		Cursor cursor = null;
		try {			
			cursor = getReadableDatabase()
					.query(true, "fstvendadiagestao",
							new String[]{"dtanalise"},										
							null,
							null,
							null,
							null,
							"substr(dtanalise, 7, 4) DESC, substr(dtanalise, 4, 2) DESC, substr(dtanalise, 1, 2) DESC",
							null);			
			while(cursor.moveToNext()) {
				out.add(cursor.getString(0));
			}
		} catch(Exception ex) {
			Log.e("ERRO", "" + ex.getMessage());
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}

		return out;
	}

	/**
	 * Returns rows whose justificativa is not the text "null", that is, rows that have been
	 * justified. A real SQL NULL matches neither this filter nor getList's.
	 */
	public ArrayList<ClientePotencial> getListToSync() {
		final ArrayList<ClientePotencial> out = new ArrayList<ClientePotencial>();
		ClientePotencial e;
		Cursor cursor = null;
		
		try {			
			cursor = getReadableDatabase()
					.query("fstvendadiagestao",
							new String[]{"codusur", "nomerca", "codcli", "cliente", "bairrocob", "municcob", "telent", "diasemana",
										 "vendamesbase", "qtpedmesbase", "vlvendasemana", "vendadia", "vendageraldia", "vendageraldiager",
										 "freqvisita", "tendenciasem", "tendenciafat", "tipo", "tendenciapotencial", "potencial",
										 "justificativa", "obs", "diasemanaselecao", "dtanalise", "dia", "codgerente", "codsupervisor",
								         "mediames", "mediamesbase", "estcob", "vendageraldiaspv", "vendames", "qtdpedmes",
								         "qtdpedbasesem", "qtdpedmessem", "clientevendasemana"},
							"justificativa != 'null'",
							null,
							null, 
							null, 
							"codgerente, codsupervisor, codusur, dia, codcli");			
			while(cursor.moveToNext()) {
				e = new ClientePotencial();
				e.setCodusur(cursor.getInt(0));
				e.setNomerca(cursor.getString(1));
				e.setCodcli(cursor.getInt(2));
				e.setCliente(cursor.getString(3));
				e.setBairrocob(cursor.getString(4));
				e.setMuniccob(cursor.getString(5));
				e.setTelent(cursor.getString(6));
				e.setDiasemana(cursor.getString(7));
				e.setVendamesbase(cursor.getDouble(8));
				e.setQtpedmesbase(cursor.getDouble(9));
				e.setVlvendasemana(cursor.getDouble(10));
				e.setVendadia(cursor.getDouble(11));
				e.setVendageraldia(cursor.getDouble(12));
				e.setVendageraldiager(cursor.getDouble(13));
				e.setFreqvisita(cursor.getInt(14));
				e.setTendenciasem(cursor.getDouble(15));
				e.setTendenciafat(cursor.getDouble(16));
				e.setTipo(cursor.getString(17));
				e.setTendenciapotencial(cursor.getString(18));
				e.setPotencial(cursor.getString(19));
				e.setJustificativa(cursor.getString(20));
				e.setObs(cursor.getString(21));
				e.setDiasemanaselecao(cursor.getString(22));

				// A row whose date does not parse throws into the catch, which ends the loop. Rows
				// read before it are still returned.
				SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
				Date dtanalise = new Date(format.parse(cursor.getString(23)).getTime());
				e.setDtanalise(dtanalise);

				e.setDia(cursor.getInt(24));
				e.setCodgerente(cursor.getInt(25));
				e.setCodsupervisor(cursor.getInt(26));
				e.setMediames(cursor.getDouble(27));
				e.setMediamesbase(cursor.getDouble(28));
				e.setEstcob(cursor.getString(29));
				e.setVendageraldiaspv(cursor.getDouble(30));
				e.setVendames(cursor.getDouble(31));
				e.setQtdpedmes(cursor.getDouble(32));
				e.setQtdpedbasesem(cursor.getDouble(33));
				e.setQtdpedmessem(cursor.getDouble(34));
				e.setClientevendasemana(cursor.getString(35));
				out.add(e);
			}
		} catch(Exception ex) {
			Log.e("ERRO", "" + ex.getMessage());
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}

		return out;		
	}

	public ArrayList<ClientePotencial> getList(String date, Integer codigo, Integer nivel, String tipo,
		String potencial, String dia, Integer codusur, Integer codsupervisor) {

		final ArrayList<ClientePotencial> out = new ArrayList<ClientePotencial>();
		ClientePotencial e;
		Cursor cursor = null;

		try {
			// Each ? is appended together with its value, so args stays in the same order as the
			// placeholders. For example, nivel 2, codigo 7 and codusur 0 add only "codsupervisor =
			// ?" with "7".
			String clausula = "justificativa = 'null' AND dtanalise = ?";
			final List<String> args = new ArrayList<String>();
			args.add(String.valueOf(date));

			if(!dia.toLowerCase().equals("todos")) {
				clausula += " and diasemana = ?";
				args.add(dia);
			}

			if(!tipo.toLowerCase().equals("todos")) {
				clausula += " and tipo = ?";
				args.add(tipo);
			}

			if(potencial.toLowerCase().equals("sim")) {
				clausula += " and potencial = 'S'";
			} else if(potencial.toLowerCase().equals("não")) {
				clausula += " and potencial = 'N'";
			} else if(!potencial.toLowerCase().equals("todos")) {
				clausula += " and potencial = ?";
				args.add(potencial);
			}

			if(nivel.equals(0)) {							
				clausula += " and codusur = ?";
				args.add(String.valueOf(codigo));
			} else if(nivel.equals(2)) {							
				clausula += " and codsupervisor = ?";
				args.add(String.valueOf(codigo));
				if(codusur > 0)	{
					clausula += " and codusur = ?";
					args.add(String.valueOf(codusur));
				}
			} else if(nivel.equals(4)) {							
				clausula += " and codgerente = ?";
				args.add(String.valueOf(codigo));
				if(codsupervisor > 0)	{
					clausula += " and codsupervisor = ?";
					args.add(String.valueOf(codsupervisor));
				}
				if(codusur > 0) {
					clausula += " and codusur = ?";
					args.add(String.valueOf(codusur));
				}
			}

			// Ordered by hierarchy, then dia and codcli, so the rows come grouped by gerente, then
			// supervisor, then codusur.
			cursor = getReadableDatabase()
					.query("fstvendadiagestao",
							new String[]{"codusur", "nomerca", "codcli", "cliente", "bairrocob", "municcob", "telent", "diasemana",
										 "vendamesbase", "qtpedmesbase", "vlvendasemana", "vendadia", "vendageraldia", "vendageraldiager",
										 "freqvisita", "tendenciasem", "tendenciafat", "tipo", "tendenciapotencial", "potencial",
										 "justificativa", "obs", "diasemanaselecao", "dtanalise", "dia", "codgerente", "codsupervisor",
								         "mediames", "mediamesbase", "estcob", "vendageraldiaspv", "vendames", "qtdpedmes",
								         "qtdpedbasesem", "qtdpedmessem", "clientevendasemana"},
							                     clausula,
							args.toArray(new String[args.size()]),
							null,
							null,
							"codgerente, codsupervisor, codusur, dia, codcli");			
			while(cursor.moveToNext()) {				
				e = new ClientePotencial();
				e.setCodusur(cursor.getInt(0));
				e.setNomerca(cursor.getString(1));
				e.setCodcli(cursor.getInt(2));
				e.setCliente(cursor.getString(3));
				e.setBairrocob(cursor.getString(4));
				e.setMuniccob(cursor.getString(5));
				e.setTelent(cursor.getString(6));
				e.setDiasemana(cursor.getString(7));
				e.setVendamesbase(cursor.getDouble(8));
				e.setQtpedmesbase(cursor.getDouble(9));
				e.setVlvendasemana(cursor.getDouble(10));
				e.setVendadia(cursor.getDouble(11));
				e.setVendageraldia(cursor.getDouble(12));
				e.setVendageraldiager(cursor.getDouble(13));
				e.setFreqvisita(cursor.getInt(14));
				e.setTendenciasem(cursor.getDouble(15));
				e.setTendenciafat(cursor.getDouble(16));				
				e.setTipo(cursor.getString(17));
				e.setTendenciapotencial(cursor.getString(18));
				e.setPotencial(cursor.getString(19));
				e.setJustificativa(cursor.getString(20));
				e.setObs(cursor.getString(21));
				e.setDiasemanaselecao(cursor.getString(22));

				SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
				Date dtanalise = new Date(format.parse(cursor.getString(23)).getTime());
				e.setDtanalise(dtanalise);
				
				e.setDia(cursor.getInt(24));
				e.setCodgerente(cursor.getInt(25));
				e.setCodsupervisor(cursor.getInt(26));
				e.setMediames(cursor.getDouble(27));
				e.setMediamesbase(cursor.getDouble(28));
				e.setEstcob(cursor.getString(29));
				e.setVendageraldiaspv(cursor.getDouble(30));
				e.setVendames(cursor.getDouble(31));
				e.setQtdpedmes(cursor.getDouble(32));
				e.setQtdpedbasesem(cursor.getDouble(33));
				e.setQtdpedmessem(cursor.getDouble(34));
				e.setClientevendasemana(cursor.getString(35));
				out.add(e);
			}
		} catch(Exception ex) {
			Log.e("ERRO", "" + ex.getMessage());
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}

		return out;		
	}



}
