package norrira.com.cn.zhxq.jy;

import java.util.List;

/**
 * Rows of users, one list row each in MyServiceDeclareAdapter.
 */
public class InfoBean {
	private List<RowsEntity> rows;

	public List<RowsEntity> getRows() {
		return rows;
	}

	public static class RowsEntity {
		private String userName;

		public String getUserName() {
			return userName;
		}
	}
}
