/*
 * Keeps per-user seller hierarchy rows in the fstcliente table: ins writes one row, and del
 * empties the table. The four-argument all reads the rows for one user and level. It first picks,
 * from tipo and isSupervisor, which hierarchy code column to compare with codigo. It then builds a
 * WHERE clause and maps each cursor row into a Cliente by column position. Read errors are logged,
 * and the partial list is returned.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;

import model.Cliente;

public class ClienteDAO extends ConexaoDados implements DAO<Cliente>{
	public ClienteDAO(Context ctx) {
		super(ctx);
	}	
	public Cliente ins(Cliente e){
		StringBuffer sql=new StringBuffer();
		sql.append("INSERT INTO fstcliente(");
		sql.append("usuario,tipo, gernac,nomegernac,codgerente,gerente,codcoordenador,coordenador,codsupervisor,supervisor,codmonitor,nomemonitor,codusur,nome,");
		sql.append("vlvenda,qtclientescarteira,qtclientesativos, amortizacao, semvenda60, ref0, realiz0, ref1, realiz1, ref2, realiz2, ref3, realiz3, ref4, realiz4, ref5, realiz5, abaixo800 ) VALUES (");				
		// The 32 placeholders (three groups of ten plus two) must stay in step with the 32 column
		// names above and the 32 entries of args, in the same order.
		sql.append("?,?,?,?,?,?,?,?,?,?,");
		sql.append("?,?,?,?,?,?,?,?,?,?,");
		sql.append("?,?,?,?,?,?,?,?,?,?,");
		sql.append("?,? );");
		// Every value is bound as text through String.valueOf, so numbers go in as their decimal
		// strings and null objects as the string "null".
		Object[] args = new Object[]{
				String.valueOf(e.getUsuario()),
				String.valueOf(e.getTipo()),
				String.valueOf(e.getGernac()),
				String.valueOf(e.getNomegernac()),
				String.valueOf(e.getCodgerente()),
				String.valueOf(e.getGerente()),
				String.valueOf(e.getCodcoordenador()),
				String.valueOf(e.getCoordenador()),
				String.valueOf(e.getCodsupervisor()),
				String.valueOf(e.getSupervisor()),
				String.valueOf(e.getCodmonitor()),
				String.valueOf(e.getNomemonitor()),
				String.valueOf(e.getCodusur()),
				String.valueOf(e.getNome()),
				String.valueOf(e.getVlvenda()),
				String.valueOf(e.getQtclientescarteira()),
				String.valueOf(e.getQtclientesativos()),
				String.valueOf(e.getAmortizacao()),
				String.valueOf(e.getSemvenda60()),
				String.valueOf(e.getRef0()),
				String.valueOf(e.getRealizado0()),
				String.valueOf(e.getRef1()),
				String.valueOf(e.getRealizado1()),
				String.valueOf(e.getRef2()),
				String.valueOf(e.getRealizado2()),
				String.valueOf(e.getRef3()),
				String.valueOf(e.getRealizado3()),
				String.valueOf(e.getRef4()),
				String.valueOf(e.getRealizado4()),
				String.valueOf(e.getRef5()),
				String.valueOf(e.getRealizado5()),
				String.valueOf(e.getAbaixo800())};
		getWritableDatabase().execSQL(sql.toString(), args);
				
		return e;
	}
	public void upd(Cliente e) {
		
	}
	public void del(Integer id) {
		StringBuffer sql=new StringBuffer();
		sql.append("DELETE FROM fstcliente");
		getWritableDatabase().execSQL(sql.toString());
	}
	public ArrayList<Cliente> all() {
		return null;
	}
	/**
	 * Returns the fstcliente rows for one usuario and tipo whose level column equals codigo; the
	 * list is empty, not null, when nothing matches or the query fails.
	 */
	public ArrayList<Cliente> all(int usuario, int tipo, int codigo, boolean isSupervisor) {
		// column compared against codigo, chosen by the user's level
		String campoBusca = "codsupervisor";
		// With isSupervisor set, tipo 5 to 1 map to gernac, codgerente, codcoordenador,
		// codsupervisor (kept from the default above) and codmonitor; any other tipo, such as 0,
		// compares codusur.
		if(isSupervisor) {			
			switch(tipo) {
				case 5: { campoBusca = "gernac"; break; } 
				case 4: { campoBusca = "codgerente"; break; } 
				case 3: { campoBusca = "codcoordenador"; break; }
					case 2: break;  
				case 1: { campoBusca = "codmonitor"; break; }
				default: { campoBusca = "codusur"; break; } 
			}
		}
		else {
			// Without the flag the scale shifts down by one: tipo 4 to 1 map to gernac,
			// codgerente, codcoordenador and codsupervisor, and any other tipo, including 0 and 5,
			// compares codmonitor.
			switch(tipo) {
				case 4: { campoBusca = "gernac"; break; }
				case 3: { campoBusca = "codgerente"; break; }
				case 2: { campoBusca = "codcoordenador"; break; }
					case 1: break;
				default: { campoBusca = "codmonitor"; break; }
			}
		}
		final ArrayList<Cliente> out = new ArrayList<Cliente>();
		Cliente e;
		Cursor cursor = null;
		try {
			// The three values are joined into the WHERE text rather than bound; for example
			// usuario 7, tipo 3, the supervisor flag and codigo 42 give "usuario = 7 and tipo = 3
			// and codcoordenador = 42".
			cursor = getReadableDatabase().query("fstcliente",
						new String[]{"usuario", "tipo", "gernac", "nomegernac", "codgerente", "gerente", "codcoordenador", "coordenador",
								"codsupervisor", "supervisor", "codmonitor", "nomemonitor", "codusur", "nome", "vlvenda", "qtclientescarteira",
								"qtclientesativos", "amortizacao", "abaixo800", "semvenda60", "ref0", "realiz0", "ref1", "realiz1", "ref2",
								"realiz2", "ref3", "realiz3", "ref4", "realiz4", "ref5", "realiz5"},
						"usuario = " + usuario + " and tipo = " + tipo + " and " + campoBusca + " = " + codigo,
						null,
						null, 
						null, 
						null);			
			// Getter indices follow this projection, not the INSERT order: abaixo800 sits at index
			// 18 here but is last in ins, so indices must change whenever the projection list
			// does.
			while(cursor.moveToNext()){
			   e=new Cliente(); 
			   e.setUsuario(cursor.getString(0));
			   e.setTipo(cursor.getInt(1));			   
			   e.setGernac(cursor.getInt(2));
			   e.setNomegernac(cursor.getString(3));
			   e.setCodgerente(cursor.getInt(4));
			   e.setGerente(cursor.getString(5));
			   e.setCodcoordenador(cursor.getInt(6));
			   e.setCoordenador(cursor.getString(7));
			   e.setCodsupervisor(cursor.getInt(8));
			   e.setSupervisor(cursor.getString(9));
			   e.setCodmonitor(cursor.getInt(10));
			   e.setNomemonitor(cursor.getString(11));
			   e.setCodusur(cursor.getInt(12));
			   e.setNome(cursor.getString(13));
			   e.setVlvenda(cursor.getDouble(14));
			   e.setQtclientescarteira(cursor.getInt(15));
			   e.setQtclientesativos(cursor.getInt(16));
			   e.setAmortizacao(cursor.getInt(17));
			   e.setAbaixo800(cursor.getInt(18));
			   e.setSemvenda60(cursor.getInt(19));
			   e.setRef0(cursor.getInt(20));
			   e.setRealizado0(cursor.getInt(21));			   
			   e.setRef1(cursor.getInt(22));
			   e.setRealizado1(cursor.getInt(23));			   
			   e.setRef2(cursor.getInt(24));
			   e.setRealizado2(cursor.getInt(25));			   
			   e.setRef3(cursor.getInt(26));
			   e.setRealizado3(cursor.getInt(27));			   
			   e.setRef4(cursor.getInt(28));
			   e.setRealizado4(cursor.getInt(29));			   
			   e.setRef5(cursor.getInt(30));
			   e.setRealizado5(cursor.getInt(31));
			   out.add(e);
			}			
		}catch(Exception ex){
		   // A failed query is only logged under ERRO; rows mapped before the failure are still
		   // returned, and the cursor is closed in finally.
		   Log.e("ERRO",""+ex.getMessage());		
		}finally{
		   if(cursor != null) cursor.close();
		}

	    return out;
	}

	@Override
	public Cliente get(Integer id) {
		return null;
	}
}
