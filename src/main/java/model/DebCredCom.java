package model;

/**
 * The Class DebCredCom.
 */
public class DebCredCom {
	
	/** The codusur. */
	private int codusur;
	
	/** The historico. */
	private String historico;
	
	/** The valor. */
	private double valor;
	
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
	 * Gets the historico.
	 *
	 * @return the historico
	 */
	public String getHistorico() {
		return historico;
	}
	
	/**
	 * Sets the historico.
	 *
	 * @param historico the new historico
	 */
	public void setHistorico(String historico) {
		this.historico = historico;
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
	 * Gets the datavalida.
	 *
	 * @return the datavalida
	 */
	public String getDatavalida() {
		// A String, not a Date, so no parsing or format check happens on set.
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
		// Quotes historico and datavalida, so a null prints as 'null'. valor prints in Java double
		// form, e.g. 10.0.
		return "DebCredCom{codusur=" + codusur + ", historico='" + historico + "', valor=" + valor + ", datavalida='"
				+ datavalida + "'}";
	}
	
}
