package norrira.com.cn.zhxq.jy.demo;

/**
 * What a login gave: its result, the server's message, the staff member's id and its repair level
 * (the category).
 */
public class LoginResult {
	private String result;
	private String msg;
	private String adminId;
	private String repairLevel;

	public LoginResult(String result, String msg, String adminId, String repairLevel) {
		this.result = result;
		this.msg = msg;
		this.adminId = adminId;
		this.repairLevel = repairLevel;
	}

	public String getRepairLevel() {
		return repairLevel;
	}
}
