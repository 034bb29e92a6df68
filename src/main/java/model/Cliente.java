package model;

/**
 * The Class Cliente.
 */
public class Cliente {

	/** The gernac. */
	private int gernac;
	
	/** The nomegernac. */
	private String nomegernac;
	
	/** The codgerente. */
	private int codgerente;
	
	/** The gerente. */
	private String gerente;
	
	/** The codcoordenador. */
	private int codcoordenador;
	
	/** The coordenador. */
	private String coordenador;
	
	/** The codsupervisor. */
	private int codsupervisor;
	
	/** The supervisor. */
	private String supervisor;
	
	/** The codmonitor. */
	private int codmonitor;
	
	/** The nomemonitor. */
	private String nomemonitor;
	
	/** The codusur. */
	private int codusur;
	
	/** The nome. */
	private String nome;
	
	/** The vlvenda. */
	private double vlvenda;
	
	/** The qtclientescarteira. */
	private int qtclientescarteira;
	
	/** The qtclientesativos. */
	private int qtclientesativos;
	
	/** The amortizacao. */
	private int amortizacao;
	
	/** The abaixo 800. */
	private int abaixo800;
	
	/** The semvenda 60. */
	private int semvenda60;
	
	/** The tipo. */
	private int tipo;
	
	/** The usuario. */
	private String usuario;
	
	/** The realiz 0. */
	private int realiz0;
	
	/** The ref 0. */
	private int ref0;
	
	/** The realiz 1. */
	private int realiz1;
	
	/** The ref 1. */
	private int ref1;
	
	/** The realiz 2. */
	private int realiz2;
	
	/** The ref 2. */
	private int ref2;
	
	/** The realiz 3. */
	private int realiz3;
	
	/** The ref 3. */
	private int ref3;
	
	/** The realiz 4. */
	private int realiz4;
	
	/** The ref 4. */
	private int ref4;
	
	/** The realiz 5. */
	private int realiz5;
	
	/** The ref 5. */
	private int ref5;

	/**
	 * Gets the ref5.
	 *
	 * @return the ref5
	 */
	public int getRef5() {
		// The ref and realiz values for indexes 0 to 5 are separate ints. Setting one never
		// changes its partner, and an unset one reads as 0.
		return ref5;
	}

	/**
	 * Sets the ref5.
	 *
	 * @param ref5 the new ref5
	 */
	public void setRef5(int ref5) {
		this.ref5 = ref5;
	}

	/**
	 * Gets the realizado5.
	 *
	 * @return the realizado5
	 */
	public int getRealizado5() {
		// The accessor is named getRealizado5 while the field is realiz5. Bean introspection
		// therefore exposes a property realizado5, and any mapping by property name must use that
		// spelling. The same holds for indexes 0 to 4.
		return realiz5;
	}

	/**
	 * Sets the realizado5.
	 *
	 * @param realiz5 the new realizado5
	 */
	public void setRealizado5(int realiz5) {
		this.realiz5 = realiz5;
	}

	/**
	 * Gets the ref4.
	 *
	 * @return the ref4
	 */
	public int getRef4() {
		return ref4;
	}

	/**
	 * Sets the ref4.
	 *
	 * @param ref4 the new ref4
	 */
	public void setRef4(int ref4) {
		this.ref4 = ref4;
	}

	/**
	 * Gets the realizado4.
	 *
	 * @return the realizado4
	 */
	public int getRealizado4() {
		return realiz4;
	}

	/**
	 * Sets the realizado4.
	 *
	 * @param realiz4 the new realizado4
	 */
	public void setRealizado4(int realiz4) {
		this.realiz4 = realiz4;
	}

	/**
	 * Gets the ref3.
	 *
	 * @return the ref3
	 */
	public int getRef3() {
		return ref3;
	}

	/**
	 * Sets the ref3.
	 *
	 * @param ref3 the new ref3
	 */
	public void setRef3(int ref3) {
		this.ref3 = ref3;
	}

	/**
	 * Gets the realizado3.
	 *
	 * @return the realizado3
	 */
	public int getRealizado3() {
		return realiz3;
	}

	/**
	 * Sets the realizado3.
	 *
	 * @param realiz3 the new realizado3
	 */
	public void setRealizado3(int realiz3) {
		this.realiz3 = realiz3;
	}

	/**
	 * Gets the ref2.
	 *
	 * @return the ref2
	 */
	public int getRef2() {
		return ref2;
	}

	/**
	 * Sets the ref2.
	 *
	 * @param ref2 the new ref2
	 */
	public void setRef2(int ref2) {
		this.ref2 = ref2;
	}

	/**
	 * Gets the realizado2.
	 *
	 * @return the realizado2
	 */
	public int getRealizado2() {
		return realiz2;
	}

	/**
	 * Sets the realizado2.
	 *
	 * @param realiz2 the new realizado2
	 */
	public void setRealizado2(int realiz2) {
		this.realiz2 = realiz2;
	}

	/**
	 * Gets the ref1.
	 *
	 * @return the ref1
	 */
	public int getRef1() {
		return ref1;
	}

	/**
	 * Sets the ref1.
	 *
	 * @param ref1 the new ref1
	 */
	public void setRef1(int ref1) {
		this.ref1 = ref1;
	}

	/**
	 * Gets the realizado1.
	 *
	 * @return the realizado1
	 */
	public int getRealizado1() {
		return realiz1;
	}

	/**
	 * Sets the realizado1.
	 *
	 * @param realiz1 the new realizado1
	 */
	public void setRealizado1(int realiz1) {
		this.realiz1 = realiz1;
	}

	/**
	 * Gets the ref0.
	 *
	 * @return the ref0
	 */
	public int getRef0() {
		return ref0;
	}

	/**
	 * Sets the ref0.
	 *
	 * @param ref0 the new ref0
	 */
	public void setRef0(int ref0) {
		this.ref0 = ref0;
	}

	/**
	 * Gets the realizado0.
	 *
	 * @return the realizado0
	 */
	public int getRealizado0() {
		return realiz0;
	}

	/**
	 * Sets the realizado0.
	 *
	 * @param realiz0 the new realizado0
	 */
	public void setRealizado0(int realiz0) {
		this.realiz0 = realiz0;
	}

	/**
	 * Gets the semvenda60.
	 *
	 * @return the semvenda60
	 */
	public int getSemvenda60() {
		// A primitive int, so an unset value reads as 0, the same as an explicit zero.
		return semvenda60;
	}

	/**
	 * Sets the semvenda60.
	 *
	 * @param semvenda60 the new semvenda60
	 */
	public void setSemvenda60(int semvenda60) {
		this.semvenda60 = semvenda60;
	}

	/**
	 * Gets the usuario.
	 *
	 * @return the usuario
	 */
	public String getUsuario() {
		return usuario;
	}

	/**
	 * Sets the usuario.
	 *
	 * @param usuario the new usuario
	 */
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	/**
	 * Gets the tipo.
	 *
	 * @return the tipo
	 */
	public int getTipo() {
		return tipo;
	}

	/**
	 * Sets the tipo.
	 *
	 * @param tipo the new tipo
	 */
	public void setTipo(int tipo) {
		this.tipo = tipo;
	}

	/**
	 * Gets the gernac.
	 *
	 * @return the gernac
	 */
	public int getGernac() {
		return gernac;
	}

	/**
	 * Sets the gernac.
	 *
	 * @param gernac the new gernac
	 */
	public void setGernac(int gernac) {
		this.gernac = gernac;
	}

	/**
	 * Gets the nomegernac.
	 *
	 * @return the nomegernac
	 */
	public String getNomegernac() {
		return nomegernac;
	}

	/**
	 * Sets the nomegernac.
	 *
	 * @param nomegernac the new nomegernac
	 */
	public void setNomegernac(String nomegernac) {
		this.nomegernac = nomegernac;
	}

	/**
	 * Gets the codgerente.
	 *
	 * @return the codgerente
	 */
	public int getCodgerente() {
		return codgerente;
	}

	/**
	 * Sets the codgerente.
	 *
	 * @param codgerente the new codgerente
	 */
	public void setCodgerente(int codgerente) {
		this.codgerente = codgerente;
	}

	/**
	 * Gets the gerente.
	 *
	 * @return the gerente
	 */
	public String getGerente() {
		return gerente;
	}

	/**
	 * Sets the gerente.
	 *
	 * @param gerente the new gerente
	 */
	public void setGerente(String gerente) {
		this.gerente = gerente;
	}

	/**
	 * Gets the codcoordenador.
	 *
	 * @return the codcoordenador
	 */
	public int getCodcoordenador() {
		return codcoordenador;
	}

	/**
	 * Sets the codcoordenador.
	 *
	 * @param codcoordenador the new codcoordenador
	 */
	public void setCodcoordenador(int codcoordenador) {
		this.codcoordenador = codcoordenador;
	}

	/**
	 * Gets the coordenador.
	 *
	 * @return the coordenador
	 */
	public String getCoordenador() {
		return coordenador;
	}

	/**
	 * Sets the coordenador.
	 *
	 * @param coordenador the new coordenador
	 */
	public void setCoordenador(String coordenador) {
		this.coordenador = coordenador;
	}

	/**
	 * Gets the codsupervisor.
	 *
	 * @return the codsupervisor
	 */
	public int getCodsupervisor() {
		return codsupervisor;
	}

	/**
	 * Sets the codsupervisor.
	 *
	 * @param codsupervisor the new codsupervisor
	 */
	public void setCodsupervisor(int codsupervisor) {
		this.codsupervisor = codsupervisor;
	}

	/**
	 * Gets the supervisor.
	 *
	 * @return the supervisor
	 */
	public String getSupervisor() {
		return supervisor;
	}

	/**
	 * Sets the supervisor.
	 *
	 * @param supervisor the new supervisor
	 */
	public void setSupervisor(String supervisor) {
		this.supervisor = supervisor;
	}

	/**
	 * Gets the codmonitor.
	 *
	 * @return the codmonitor
	 */
	public int getCodmonitor() {
		return codmonitor;
	}

	/**
	 * Sets the codmonitor.
	 *
	 * @param codmonitor the new codmonitor
	 */
	public void setCodmonitor(int codmonitor) {
		this.codmonitor = codmonitor;
	}

	/**
	 * Gets the nomemonitor.
	 *
	 * @return the nomemonitor
	 */
	public String getNomemonitor() {
		return nomemonitor;
	}

	/**
	 * Sets the nomemonitor.
	 *
	 * @param nomemonitor the new nomemonitor
	 */
	public void setNomemonitor(String nomemonitor) {
		this.nomemonitor = nomemonitor;
	}

	/**
	 * Gets the codusur.
	 *
	 * @return the codusur
	 */
	public int getCodusur() {
		return codusur;
	}

	/**
	 * Sets the codusur.
	 *
	 * @param codusur the new codusur
	 */
	public void setCodusur(int codusur) {
		this.codusur = codusur;
	}

	/**
	 * Gets the nome.
	 *
	 * @return the nome
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * Sets the nome.
	 *
	 * @param nome the new nome
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * Gets the vlvenda.
	 *
	 * @return the vlvenda
	 */
	public double getVlvenda() {
		// Defaults to 0.0 when never set, so a missing figure looks like a zero sale value.
		return vlvenda;
	}

	/**
	 * Sets the vlvenda.
	 *
	 * @param vlvenda the new vlvenda
	 */
	public void setVlvenda(double vlvenda) {
		this.vlvenda = vlvenda;
	}

	/**
	 * Gets the qtclientescarteira.
	 *
	 * @return the qtclientescarteira
	 */
	public int getQtclientescarteira() {
		return qtclientescarteira;
	}

	/**
	 * Sets the qtclientescarteira.
	 *
	 * @param qtclientescarteira the new qtclientescarteira
	 */
	public void setQtclientescarteira(int qtclientescarteira) {
		this.qtclientescarteira = qtclientescarteira;
	}

	/**
	 * Gets the qtclientesativos.
	 *
	 * @return the qtclientesativos
	 */
	public int getQtclientesativos() {
		// Not checked against qtclientescarteira. The active count may be larger than the
		// portfolio count if a caller sets it so.
		return qtclientesativos;
	}

	/**
	 * Sets the qtclientesativos.
	 *
	 * @param qtclientesativos the new qtclientesativos
	 */
	public void setQtclientesativos(int qtclientesativos) {
		this.qtclientesativos = qtclientesativos;
	}

	/**
	 * Gets the amortizacao.
	 *
	 * @return the amortizacao
	 */
	public int getAmortizacao() {
		return amortizacao;
	}

	/**
	 * Sets the amortizacao.
	 *
	 * @param amortizacao the new amortizacao
	 */
	public void setAmortizacao(int amortizacao) {
		this.amortizacao = amortizacao;
	}

	/**
	 * Gets the abaixo 800.
	 *
	 * @return the abaixo 800
	 */
	public int getAbaixo800() {
		return abaixo800;
	}

	/**
	 * Sets the abaixo 800.
	 *
	 * @param abaixo800 the new abaixo 800
	 */
	public void setAbaixo800(int abaixo800) {
		this.abaixo800 = abaixo800;
	}

	@Override
	public String toString() {
		// Prints identity, hierarchy and summary fields. semvenda60 and the realiz and ref pairs
		// are left out, so objects that differ only in those print the same text.
		return "Cliente{" +
				"usuario='" + usuario + '\'' +
				", tipo=" + tipo +
				", gernac=" + gernac +
				", nomegernac='" + nomegernac + '\'' +
				", codgerente=" + codgerente +
				", gerente='" + gerente + '\'' +
				", codcoordenador=" + codcoordenador +
				", coordenador='" + coordenador + '\'' +
				", codsupervisor=" + codsupervisor +
				", supervisor='" + supervisor + '\'' +
				", codmonitor=" + codmonitor +
				", nomemonitor='" + nomemonitor + '\'' +
				", codusur=" + codusur +
				", nome='" + nome + '\'' +
				", vlvenda=" + vlvenda +
				", qtclientescarteira=" + qtclientescarteira +
				", qtclientesativos=" + qtclientesativos +
				", amortizacao=" + amortizacao +
				", abaixo800=" + abaixo800 +
				'}';
	}
}
