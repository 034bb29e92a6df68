package model;

import java.util.Date;

/**
 * The Class Devolucao.
 */
public class Devolucao {
	
	/**
	 * Holds the motivo text. Null until set.
	 */
	private String motivo;
	
	/** The arvore. */
	private String arvore;
	
	/** The usuario. */
	private int usuario;
	
	/** The data. */
	private Date data;
	
	/** The num nota. */
	private String numNota;
	
	/** The cod cli. */
	private int codCli;
	
	/** The cliente. */
	private String cliente;
	
	/** The valor. */
	private double valor;
	
	/** The qt item. */
	private double qtItem;
	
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

	/**
	 * Gets the arvore.
	 *
	 * @return the arvore
	 */
	public String getArvore() {
		return arvore;
	}

	/**
	 * Sets the arvore.
	 *
	 * @param arvore the new arvore
	 */
	public void setArvore(String arvore) {
		this.arvore = arvore;
	}

	/**
	 * Gets the usuario.
	 *
	 * @return the usuario
	 */
	public int getUsuario() {
		// An int here, while Beaba and Cliente keep usuario as a String.
		return usuario;
	}

	/**
	 * Sets the usuario.
	 *
	 * @param usuario the new usuario
	 */
	public void setUsuario(int usuario) {
		this.usuario = usuario;
	}

	/**
	 * Gets the data.
	 *
	 * @return the data
	 */
	public Date getData() {
		// Returns the stored Date object itself, so changes made by a caller affect this record.
		return data;
	}
	
	/**
	 * Sets the data.
	 *
	 * @param data the new data
	 */
	public void setData(Date data) {
		this.data = data;
	}
	
	/**
	 * Gets the num nota.
	 *
	 * @return the num nota
	 */
	public String getNumNota() {
		return numNota;
	}
	
	/**
	 * Sets the num nota.
	 *
	 * @param numNota the new num nota
	 */
	public void setNumNota(String numNota) {
		this.numNota = numNota;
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
	 * Gets the valor.
	 *
	 * @return the valor
	 */
	public double getValor() {
		return valor;
	}
	
	/**
	 * Sets the valor.
	 *
	 * @param valor the new valor
	 */
	public void setValor(double valor) {
		this.valor = valor;
	}
	
	/**
	 * Gets the qt item.
	 *
	 * @return the qt item
	 */
	public double getQtItem() {
		return qtItem;
	}
	
	/**
	 * Sets the qt item.
	 *
	 * @param qtItem the new qt item
	 */
	public void setQtItem(double qtItem) {
		this.qtItem = qtItem;
	}

	@Override
	public String toString() {
		// Prints data through Date.toString, which uses the default time zone. motivo and arvore
		// are not printed, so records that differ only in those print the same text.
		return "Devolucao{" +
				"data=" + data +
				", numNota='" + numNota + '\'' +
				", codCli=" + codCli +
				", cliente='" + cliente + '\'' +
				", valor=" + valor +
				", qtItem=" + qtItem +
				", usuario=" + usuario +
				'}';
	}
}
