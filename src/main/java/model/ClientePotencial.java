package model;

import java.util.Date;

/**
 * Every field uses a wrapper type such as Integer, Double, String or Date, so each one is null
 * until set. Unboxing a null getter result into int or double throws NullPointerException. The
 * class has no toString, so printing an instance shows the class name and hash code, not its
 * values.
 */
public class ClientePotencial {
	
	/** The codusur. */
	private Integer codusur;
	
	/** The nomerca. */
	private String nomerca;
	
	/** The codgerente. */
	private Integer codgerente;
	
	/** The codsupervisor. */
	private Integer codsupervisor;
	
	/** The codcli. */
	private Integer codcli;
	
	/** The dtanalise. */
	private Date dtanalise;
	
	/** The estcob. */
	private String estcob;
	
	/** The municcob. */
	private String municcob;
	
	/** The bairrocob. */
	private String bairrocob;
	
	/** The cliente. */
	private String cliente;
	
	/** The diasemanaselecao. */
	private String diasemanaselecao;
	
	/** The dia. */
	private Integer dia;
	
	/** The diasemana. */
	private String diasemana;
	
	/** The telent. */
	private String telent;
	
	/** The vendageraldia. */
	private Double vendageraldia;
	
	/** The vendageraldiager. */
	private Double vendageraldiager;
	
	/** The vendageraldiaspv. */
	private Double vendageraldiaspv;
	
	/** The vendadia. */
	private Double vendadia;
	
	/** The tendenciasem. */
	private Double tendenciasem;
	
	/** The qtdpedbasesem. */
	private Double qtdpedbasesem;
	
	/** The qtdpedmessem. */
	private Double qtdpedmessem;
	
	/** The clientevendasemana. */
	private String clientevendasemana;
	
	/** The vlvendasemana. */
	private Double vlvendasemana;
	
	/** The vendames. */
	private Double vendames;
	
	/** The tendenciafat. */
	private Double tendenciafat;
	
	/** The tipo. */
	private String tipo;
	
	/** The tendenciapotencial. */
	private String tendenciapotencial;
	
	/** The potencial. */
	private String potencial;
	
	/** The justificativa. */
	private String justificativa;
	
	/** The vendamesbase. */
	private Double vendamesbase;
	
	/** The obs. */
	private String obs;
	
	/** The qtpedmesbase. */
	private Double qtpedmesbase;
	
	/** The freqvisita. */
	private Integer freqvisita;
	
	/** The mediames. */
	private Double mediames;
	
	/** The mediamesbase. */
	private Double mediamesbase;
	
	/** The qtdpedmes. */
	private Double qtdpedmes;
	
	/**
	 * May return null, unlike the int codusur in the other model classes. Check before unboxing.
	 */
	public Integer getCodusur() {
		return codusur;
	}

	/**
	 * Sets the codusur.
	 *
	 * @param codusur the new codusur
	 */
	public void setCodusur(Integer codusur) {
		this.codusur = codusur;
	}

	/**
	 * Gets the nomerca.
	 *
	 * @return the nomerca
	 */
	public String getNomerca() {
		return nomerca;
	}

	/**
	 * Sets the nomerca.
	 *
	 * @param nomerca the new nomerca
	 */
	public void setNomerca(String nomerca) {
		this.nomerca = nomerca;
	}

	/**
	 * Gets the codcli.
	 *
	 * @return the codcli
	 */
	public Integer getCodcli() {
		return codcli;
	}

	/**
	 * Sets the codcli.
	 *
	 * @param codcli the new codcli
	 */
	public void setCodcli(Integer codcli) {
		this.codcli = codcli;
	}

	/**
	 * Gets the cliente.
	 *
	 * @return the cliente
	 */
	public String getCliente() {
		return cliente;
	}

	/**
	 * Sets the cliente.
	 *
	 * @param cliente the new cliente
	 */
	public void setCliente(String cliente) {
		this.cliente = cliente;
	}

	/**
	 * Gets the bairrocob.
	 *
	 * @return the bairrocob
	 */
	public String getBairrocob() {
		return bairrocob;
	}

	/**
	 * Sets the bairrocob.
	 *
	 * @param bairrocob the new bairrocob
	 */
	public void setBairrocob(String bairrocob) {
		this.bairrocob = bairrocob;
	}

	/**
	 * Gets the municcob.
	 *
	 * @return the municcob
	 */
	public String getMuniccob() {
		return municcob;
	}

	/**
	 * Sets the municcob.
	 *
	 * @param municcob the new municcob
	 */
	public void setMuniccob(String municcob) {
		this.municcob = municcob;
	}

	/**
	 * Plain text with no format check. Null until set.
	 */
	public String getTelent() {
		return telent;
	}

	/**
	 * Sets the telent.
	 *
	 * @param telent the new telent
	 */
	public void setTelent(String telent) {
		this.telent = telent;
	}

	/**
	 * Gets the diasemana.
	 *
	 * @return the diasemana
	 */
	public String getDiasemana() {
		// diasemana, diasemanaselecao and dia are independent fields. Nothing keeps them
		// consistent with each other or with dtanalise.
		return diasemana;
	}

	/**
	 * Sets the diasemana.
	 *
	 * @param diasemana the new diasemana
	 */
	public void setDiasemana(String diasemana) {
		this.diasemana = diasemana;
	}

	/**
	 * Gets the vlvendasemana.
	 *
	 * @return the vlvendasemana
	 */
	public Double getVlvendasemana() {
		// vlvendasemana is a Double while clientevendasemana is a String. The two are set
		// separately and never derived from one another.
		return vlvendasemana;
	}

	/**
	 * Sets the vlvendasemana.
	 *
	 * @param vlvendasemana the new vlvendasemana
	 */
	public void setVlvendasemana(Double vlvendasemana) {
		this.vlvendasemana = vlvendasemana;
	}

	/**
	 * Gets the vendadia.
	 *
	 * @return the vendadia
	 */
	public Double getVendadia() {
		return vendadia;
	}

	/**
	 * Sets the vendadia.
	 *
	 * @param vendadia the new vendadia
	 */
	public void setVendadia(Double vendadia) {
		this.vendadia = vendadia;
	}

	/**
	 * Gets the vendageraldia.
	 *
	 * @return the vendageraldia
	 */
	public Double getVendageraldia() {
		return vendageraldia;
	}

	/**
	 * Sets the vendageraldia.
	 *
	 * @param vendageraldia the new vendageraldia
	 */
	public void setVendageraldia(Double vendageraldia) {
		this.vendageraldia = vendageraldia;
	}

	/**
	 * Gets the vendageraldiager.
	 *
	 * @return the vendageraldiager
	 */
	public Double getVendageraldiager() {
		return vendageraldiager;
	}

	/**
	 * Sets the vendageraldiager.
	 *
	 * @param vendageraldiager the new vendageraldiager
	 */
	public void setVendageraldiager(Double vendageraldiager) {
		this.vendageraldiager = vendageraldiager;
	}

	/**
	 * Gets the tendenciasem.
	 *
	 * @return the tendenciasem
	 */
	public Double getTendenciasem() {
		return tendenciasem;
	}

	/**
	 * Sets the tendenciasem.
	 *
	 * @param tendenciasem the new tendenciasem
	 */
	public void setTendenciasem(Double tendenciasem) {
		this.tendenciasem = tendenciasem;
	}

	/**
	 * Gets the tendenciafat.
	 *
	 * @return the tendenciafat
	 */
	public Double getTendenciafat() {
		return tendenciafat;
	}

	/**
	 * Sets the tendenciafat.
	 *
	 * @param tendenciafat the new tendenciafat
	 */
	public void setTendenciafat(Double tendenciafat) {
		this.tendenciafat = tendenciafat;
	}

	/**
	 * Gets the tipo.
	 *
	 * @return the tipo
	 */
	public String getTipo() {
		// tipo is a String here, while Beaba and Cliente keep tipo as an int. Moving the value
		// between these classes needs an explicit parse or format.
		return tipo;
	}

	/**
	 * Sets the tipo.
	 *
	 * @param tipo the new tipo
	 */
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	/**
	 * Gets the tendenciapotencial.
	 *
	 * @return the tendenciapotencial
	 */
	public String getTendenciapotencial() {
		return tendenciapotencial;
	}

	/**
	 * Sets the tendenciapotencial.
	 *
	 * @param tendenciapotencial the new tendenciapotencial
	 */
	public void setTendenciapotencial(String tendenciapotencial) {
		this.tendenciapotencial = tendenciapotencial;
	}

	/**
	 * Gets the potencial.
	 *
	 * @return the potencial
	 */
	public String getPotencial() {
		return potencial;
	}

	/**
	 * Sets the potencial.
	 *
	 * @param potencial the new potencial
	 */
	public void setPotencial(String potencial) {
		this.potencial = potencial;
	}

	/**
	 * Gets the justificativa.
	 *
	 * @return the justificativa
	 */
	public String getJustificativa() {
		return justificativa;
	}

	/**
	 * Sets the justificativa.
	 *
	 * @param justificativa the new justificativa
	 */
	public void setJustificativa(String justificativa) {
		this.justificativa = justificativa;
	}

	/**
	 * Gets the obs.
	 *
	 * @return the obs
	 */
	public String getObs() {
		return obs;
	}

	/**
	 * Sets the obs.
	 *
	 * @param obs the new obs
	 */
	public void setObs(String obs) {
		this.obs = obs;
	}

	/**
	 * Gets the diasemanaselecao.
	 *
	 * @return the diasemanaselecao
	 */
	public String getDiasemanaselecao() {
		return diasemanaselecao;
	}

	/**
	 * Sets the diasemanaselecao.
	 *
	 * @param diasemanaselecao the new diasemanaselecao
	 */
	public void setDiasemanaselecao(String diasemanaselecao) {
		this.diasemanaselecao = diasemanaselecao;
	}

	/**
	 * Gets the dtanalise.
	 *
	 * @return the dtanalise
	 */
	public Date getDtanalise() {
		// Returns the stored Date object itself. A caller that changes it, for example with
		// setTime, changes the value held here too.
		return dtanalise;
	}

	/**
	 * Sets the dtanalise.
	 *
	 * @param dtanalise the new dtanalise
	 */
	public void setDtanalise(Date dtanalise) {
		// Stores the reference passed in, so later changes to that Date by the caller show up
		// here. Null is accepted.
		this.dtanalise = dtanalise;
	}

	/**
	 * Gets the dia.
	 *
	 * @return the dia
	 */
	public Integer getDia() {
		// An Integer that may be null. It is not derived from dtanalise.
		return dia;
	}

	/**
	 * Sets the dia.
	 *
	 * @param dia the new dia
	 */
	public void setDia(Integer dia) {
		this.dia = dia;
	}

	/**
	 * Gets the codgerente.
	 *
	 * @return the codgerente
	 */
	public Integer getCodgerente() {
		return codgerente;
	}

	/**
	 * Sets the codgerente.
	 *
	 * @param codgerente the new codgerente
	 */
	public void setCodgerente(Integer codgerente) {
		this.codgerente = codgerente;
	}

	/**
	 * Gets the codsupervisor.
	 *
	 * @return the codsupervisor
	 */
	public Integer getCodsupervisor() {
		return codsupervisor;
	}

	/**
	 * Sets the codsupervisor.
	 *
	 * @param codsupervisor the new codsupervisor
	 */
	public void setCodsupervisor(Integer codsupervisor) {
		this.codsupervisor = codsupervisor;
	}

	/**
	 * Gets the vendamesbase.
	 *
	 * @return the vendamesbase
	 */
	public Double getVendamesbase() {
		return vendamesbase;
	}

	/**
	 * Sets the vendamesbase.
	 *
	 * @param vendamesbase the new vendamesbase
	 */
	public void setVendamesbase(Double vendamesbase) {
		this.vendamesbase = vendamesbase;
	}

	/**
	 * Gets the qtpedmesbase.
	 *
	 * @return the qtpedmesbase
	 */
	public Double getQtpedmesbase() {
		return qtpedmesbase;
	}

	/**
	 * Sets the qtpedmesbase.
	 *
	 * @param qtpedmesbase the new qtpedmesbase
	 */
	public void setQtpedmesbase(Double qtpedmesbase) {
		this.qtpedmesbase = qtpedmesbase;
	}

	/**
	 * Gets the freqvisita.
	 *
	 * @return the freqvisita
	 */
	public Integer getFreqvisita() {
		// Null when unset. Unboxing it into an int frequency throws.
		return freqvisita;
	}

	/**
	 * Sets the freqvisita.
	 *
	 * @param freqvisita the new freqvisita
	 */
	public void setFreqvisita(Integer freqvisita) {
		this.freqvisita = freqvisita;
	}

	/**
	 * Gets the mediames.
	 *
	 * @return the mediames
	 */
	public Double getMediames() {
		return mediames;
	}

	/**
	 * Sets the mediames.
	 *
	 * @param mediames the new mediames
	 */
	public void setMediames(Double mediames) {
		this.mediames = mediames;
	}

	/**
	 * Gets the mediamesbase.
	 *
	 * @return the mediamesbase
	 */
	public Double getMediamesbase() {
		return mediamesbase;
	}

	/**
	 * Sets the mediamesbase.
	 *
	 * @param mediamesbase the new mediamesbase
	 */
	public void setMediamesbase(Double mediamesbase) {
		this.mediamesbase = mediamesbase;
	}

	/**
	 * Gets the estcob.
	 *
	 * @return the estcob
	 */
	public String getEstcob() {
		return estcob;
	}

	/**
	 * Sets the estcob.
	 *
	 * @param estcob the new estcob
	 */
	public void setEstcob(String estcob) {
		this.estcob = estcob;
	}

	/**
	 * Gets the vendageraldiaspv.
	 *
	 * @return the vendageraldiaspv
	 */
	public Double getVendageraldiaspv() {
		return vendageraldiaspv;
	}

	/**
	 * Sets the vendageraldiaspv.
	 *
	 * @param vendageraldiaspv the new vendageraldiaspv
	 */
	public void setVendageraldiaspv(Double vendageraldiaspv) {
		this.vendageraldiaspv = vendageraldiaspv;
	}

	/**
	 * Gets the vendames.
	 *
	 * @return the vendames
	 */
	public Double getVendames() {
		return vendames;
	}

	/**
	 * Sets the vendames.
	 *
	 * @param vendames the new vendames
	 */
	public void setVendames(Double vendames) {
		this.vendames = vendames;
	}

	/**
	 * Gets the qtdpedmes.
	 *
	 * @return the qtdpedmes
	 */
	public Double getQtdpedmes() {
		// Kept as a Double, so fractional counts are accepted as they come.
		return qtdpedmes;
	}

	/**
	 * Sets the qtdpedmes.
	 *
	 * @param qtdpedmes the new qtdpedmes
	 */
	public void setQtdpedmes(Double qtdpedmes) {
		this.qtdpedmes = qtdpedmes;
	}

	/**
	 * Gets the clientevendasemana.
	 *
	 * @return the clientevendasemana
	 */
	public String getClientevendasemana() {
		return clientevendasemana;
	}

	/**
	 * Sets the clientevendasemana.
	 *
	 * @param clientevendasemana the new clientevendasemana
	 */
	public void setClientevendasemana(String clientevendasemana) {
		this.clientevendasemana = clientevendasemana;
	}

	/**
	 * Gets the qtdpedbasesem.
	 *
	 * @return the qtdpedbasesem
	 */
	public Double getQtdpedbasesem() {
		return qtdpedbasesem;
	}

	/**
	 * Sets the qtdpedbasesem.
	 *
	 * @param qtdpedbasesem the new qtdpedbasesem
	 */
	public void setQtdpedbasesem(Double qtdpedbasesem) {
		this.qtdpedbasesem = qtdpedbasesem;
	}

	/**
	 * Gets the qtdpedmessem.
	 *
	 * @return the qtdpedmessem
	 */
	public Double getQtdpedmessem() {
		return qtdpedmessem;
	}

	/**
	 * Sets the qtdpedmessem.
	 *
	 * @param qtdpedmessem the new qtdpedmessem
	 */
	public void setQtdpedmessem(Double qtdpedmessem) {
		this.qtdpedmessem = qtdpedmessem;
	}

}
