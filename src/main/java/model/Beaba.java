package model;

/**
 * The Class Beaba.
 */
public class Beaba {
	
	/** The usuario. */
	private String usuario;
	
	/** The tipo. */
	private int tipo;
	
	/** The descricao. */
	private String descricao;
	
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
	
	/** The metacli. */
	private double metacli;
	
	/** The totcli. */
	private double totcli;
	
	/** The metapeso. */
	private double metapeso;
	
	/** The pesorealiz. */
	private double pesorealiz;
	
	/** The ptpossivel. */
	private double ptpossivel;
	
	/** The ptalcancados. */
	private double ptalcancados;

	/**
	 * Gets the usuario.
	 *
	 * @return the usuario
	 */
	public String getUsuario() {
		// Returns null until setUsuario is called. No field in this class gets a default beyond
		// the language's own: null for String, 0 for int and 0.0 for double.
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
		// tipo is a primitive int, so a value that was never set reads as 0 and cannot be told
		// apart from an explicit 0.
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
	 * Gets the descricao.
	 *
	 * @return the descricao
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * Sets the descricao.
	 *
	 * @param descricao the new descricao
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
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
		// Only the code is stored. gerente is its own field and is never looked up from or checked
		// against this value. The same holds for each code and name pair below.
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
	 * Gets the metacli.
	 *
	 * @return the metacli
	 */
	public double getMetacli() {
		// metacli and totcli are set independently. Nothing here keeps totcli within metacli or
		// rejects negative values.
		return metacli;
	}

	/**
	 * Sets the metacli.
	 *
	 * @param metacli the new metacli
	 */
	public void setMetacli(double metacli) {
		this.metacli = metacli;
	}

	/**
	 * Gets the totcli.
	 *
	 * @return the totcli
	 */
	public double getTotcli() {
		return totcli;
	}

	/**
	 * Sets the totcli.
	 *
	 * @param totcli the new totcli
	 */
	public void setTotcli(double totcli) {
		this.totcli = totcli;
	}

	/**
	 * Gets the metapeso.
	 *
	 * @return the metapeso
	 */
	public double getMetapeso() {
		return metapeso;
	}

	/**
	 * Sets the metapeso.
	 *
	 * @param metapeso the new metapeso
	 */
	public void setMetapeso(double metapeso) {
		this.metapeso = metapeso;
	}

	/**
	 * Gets the pesorealiz.
	 *
	 * @return the pesorealiz
	 */
	public double getPesorealiz() {
		return pesorealiz;
	}

	/**
	 * Sets the pesorealiz.
	 *
	 * @param pesorealiz the new pesorealiz
	 */
	public void setPesorealiz(double pesorealiz) {
		this.pesorealiz = pesorealiz;
	}

	/**
	 * Gets the ptpossivel.
	 *
	 * @return the ptpossivel
	 */
	public double getPtpossivel() {
		// ptpossivel and ptalcancados are not tied together. ptalcancados may exceed ptpossivel,
		// and neither is derived from the peso fields.
		return ptpossivel;
	}

	/**
	 * Sets the ptpossivel.
	 *
	 * @param ptpossivel the new ptpossivel
	 */
	public void setPtpossivel(double ptpossivel) {
		this.ptpossivel = ptpossivel;
	}

	/**
	 * Gets the ptalcancados.
	 *
	 * @return the ptalcancados
	 */
	public double getPtalcancados() {
		return ptalcancados;
	}

	/**
	 * Sets the ptalcancados.
	 *
	 * @param ptalcancados the new ptalcancados
	 */
	public void setPtalcancados(double ptalcancados) {
		this.ptalcancados = ptalcancados;
	}

	@Override
	public String toString() {
		// Dumps every field in declaration order. String fields are wrapped in single quotes, so a
		// null one prints as 'null'. Doubles print in Java's own form, e.g. 12.0 or 1.0E7.
		return "Beaba{" +
				"usuario='" + usuario + '\'' +
				", tipo=" + tipo +
				", descricao='" + descricao + '\'' +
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
				", metacli=" + metacli +
				", totcli=" + totcli +
				", metapeso=" + metapeso +
				", pesorealiz=" + pesorealiz +
				", ptpossivel=" + ptpossivel +
				", ptalcancados=" + ptalcancados +
				'}';
	}
}
