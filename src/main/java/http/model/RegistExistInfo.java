/*
 * Holds the isExists value of a registration check, kept as the string the server sends, on top of
 * BaseInfo's fields.
 */
package http.model;

public class RegistExistInfo extends BaseInfo {
	private String isExists;

	protected RegistExistInfo(String isExists) {
		this.isExists = isExists;
	}

	public String getIsExists() {
		return this.isExists;
	}

	public void setIsExists(String isExists) {
		this.isExists = isExists;
	}

}
