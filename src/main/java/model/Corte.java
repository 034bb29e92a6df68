package model;

import java.util.Date;

/**
 * The Class Corte.
 */
public class Corte {

	/** The numPed. */
	private String numPed;
	
	/** The codSuperv. */
	private int codSuperv;
	
	/** The nomeSuperv. */
	private String nomeSuperv;
	
	/** The codUsur. */
	private int codUsur;
	
	/** The data. */
	private Date data;
	/** The nomerca. */
	private String nomerca;
	/** The codCli. */
	private int codCli;
	
	/** The cliente. */
	private String cliente;
	
	/** The codProd. */
	private int codProd;
	
	/** The produto. */
	private String produto;
	
	/** The qtOriginal. */
	private double qtOriginal;
	
	/** The vloriginal. */
	private double vloriginal;
	
	/** The qtcortada. */
	private double qtcortada;
	
	/** The vlcortado. */
	private double vlcortado;
	
	/** The motivo. */
	private String motivo;
	
	
	
	/**
	 * Gets the data.
	 *
	 * @return the data
	 */
	public Date getData() {
		// Returns the stored Date object itself, so changes made through it by a caller alter this
		// record. Null until set.
		return data;
	}
	
	/**
	 * Sets the data.
	 *
	 * @param data the new data
	 */
	public void setData(Date data) {
		// Keeps the caller's Date reference, not a copy. Null is accepted.
		this.data = data;
	}
	
	/**
	 * Gets the num ped.
	 *
	 * @return the num ped
	 */
	public String getNumPed() {
		// Kept as text, so leading zeros survive and comparisons are textual. The class has no
		// toString, so printing an instance shows the class name and hash code.
		return numPed;
	}
	
	/**
	 * Sets the num ped.
	 *
	 * @param numPed the new num ped
	 */
	public void setNumPed(String numPed) {
		this.numPed = numPed;
	}
	
	/**
	 * Gets the cod superv.
	 *
	 * @return the cod superv
	 */
	public int getCodSuperv() {
		return codSuperv;
	}
	
	/**
	 * Sets the cod superv.
	 *
	 * @param codSuperv the new cod superv
	 */
	public void setCodSuperv(int codSuperv) {
		this.codSuperv = codSuperv;
	}
	
	/**
	 * Gets the nome superv.
	 *
	 * @return the nome superv
	 */
	public String getNomeSuperv() {
		return nomeSuperv;
	}
	
	/**
	 * Sets the nome superv.
	 *
	 * @param nomeSuperv the new nome superv
	 */
	public void setNomeSuperv(String nomeSuperv) {
		this.nomeSuperv = nomeSuperv;
	}
	
	/**
	 * Gets the cod usur.
	 *
	 * @return the cod usur
	 */
	public int getCodUsur() {
		return codUsur;
	}
	
	/**
	 * Sets the cod usur.
	 *
	 * @param codUsur the new cod usur
	 */
	public void setCodUsur(int codUsur) {
		this.codUsur = codUsur;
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
	 * Gets the cod cli.
	 *
	 * @return the cod cli
	 */
	public int getCodCli() {
		return codCli;
	}
	
	/**
	 * Sets the cod cli.
	 *
	 * @param codCli the new cod cli
	 */
	public void setCodCli(int codCli) {
		this.codCli = codCli;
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
	 * Gets the cod prod.
	 *
	 * @return the cod prod
	 */
	public int getCodProd() {
		return codProd;
	}
	
	/**
	 * Sets the cod prod.
	 *
	 * @param codProd the new cod prod
	 */
	public void setCodProd(int codProd) {
		this.codProd = codProd;
	}
	
	/**
	 * Gets the produto.
	 *
	 * @return the produto
	 */
	public String getProduto() {
		return produto;
	}
	
	/**
	 * Sets the produto.
	 *
	 * @param produto the new produto
	 */
	public void setProduto(String produto) {
		this.produto = produto;
	}
	
	/**
	 * Gets the qt original.
	 *
	 * @return the qt original
	 */
	public double getQtOriginal() {
		return qtOriginal;
	}
	
	/**
	 * Sets the qt original.
	 *
	 * @param qtOriginal the new qt original
	 */
	public void setQtOriginal(double qtOriginal) {
		this.qtOriginal = qtOriginal;
	}
	
	/**
	 * Gets the vloriginal.
	 *
	 * @return the vloriginal
	 */
	public double getVloriginal() {
		return vloriginal;
	}
	
	/**
	 * Sets the vloriginal.
	 *
	 * @param vloriginal the new vloriginal
	 */
	public void setVloriginal(double vloriginal) {
		this.vloriginal = vloriginal;
	}
	
	/**
	 * Gets the qtcortada.
	 *
	 * @return the qtcortada
	 */
	public double getQtcortada() {
		// Not checked against qtOriginal. A cut quantity larger than the original, or a negative
		// one, is stored as given.
		return qtcortada;
	}
	
	/**
	 * Sets the qtcortada.
	 *
	 * @param qtcortada the new qtcortada
	 */
	public void setQtcortada(double qtcortada) {
		this.qtcortada = qtcortada;
	}
	
	/**
	 * Gets the vlcortado.
	 *
	 * @return the vlcortado
	 */
	public double getVlcortado() {
		// Independent of vloriginal and qtcortada. No value is derived from the others.
		return vlcortado;
	}
	
	/**
	 * Sets the vlcortado.
	 *
	 * @param vlcortado the new vlcortado
	 */
	public void setVlcortado(double vlcortado) {
		this.vlcortado = vlcortado;
	}

	/**
	 * Gets the motivo.
	 *
	 * @return the motivo
	 */
	public String getMotivo() {
		return motivo;
	}

	/**
	 * Sets the motivo.
	 *
	 * @param motivo the new motivo
	 */
	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}
	
	
	
	
}
