package model;

import java.util.Date;

/**
 * The Class DevolucaoCom.
 */
public class DevolucaoCom {
	
	/** The codusur. */
	private int codusur;
	
	/** The num nota. */
	private String numNota;
	
	/** The cliente. */
	private String cliente;
	
	/** The vldevolucao. */
	private double vldevolucao;
	
	/** The vlestorno. */
	private double vlestorno;
	
	/** The dt estorno. */
	private Date dtEstorno;
	
	/** The datavalida. */
	private String datavalida;
	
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
	 * Gets the vldevolucao.
	 *
	 * @return the vldevolucao
	 */
	public double getVldevolucao() {
		return vldevolucao;
	}
	
	/**
	 * Sets the vldevolucao.
	 *
	 * @param vldevolucao the new vldevolucao
	 */
	public void setVldevolucao(double vldevolucao) {
		this.vldevolucao = vldevolucao;
	}
	
	/**
	 * Gets the vlestorno.
	 *
	 * @return the vlestorno
	 */
	public double getVlestorno() {
		return vlestorno;
	}
	
	/**
	 * Sets the vlestorno.
	 *
	 * @param vlestorno the new vlestorno
	 */
	public void setVlestorno(double vlestorno) {
		this.vlestorno = vlestorno;
	}
	
	/**
	 * Gets the dt estorno.
	 *
	 * @return the dt estorno
	 */
	public Date getDtEstorno() {
		// Returns the stored Date object itself. Changes made through it by a caller alter this
		// record.
		return dtEstorno;
	}
	
	/**
	 * Sets the dt estorno.
	 *
	 * @param dtEstorno the new dt estorno
	 */
	public void setDtEstorno(Date dtEstorno) {
		this.dtEstorno = dtEstorno;
	}
	
	/**
	 * Gets the datavalida.
	 *
	 * @return the datavalida
	 */
	public String getDatavalida() {
		// Kept as a String with no parsing, unlike dtEstorno, which is a Date.
		return datavalida;
	}
	
	/**
	 * Sets the datavalida.
	 *
	 * @param datavalida the new datavalida
	 */
	public void setDatavalida(String datavalida) {
		this.datavalida = datavalida;
	}

	@Override
	public String toString() {
		// Prints all seven fields. dtEstorno goes through Date.toString with the default time
		// zone, and a null date prints as null.
		return "DevolucaoCom{" +
				"codusur=" + codusur +
				", numNota='" + numNota + '\'' +
				", cliente='" + cliente + '\'' +
				", vldevolucao=" + vldevolucao +
				", vlestorno=" + vlestorno +
				", dtEstorno=" + dtEstorno +
				", datavalida='" + datavalida + '\'' +
				'}';
	}
}
