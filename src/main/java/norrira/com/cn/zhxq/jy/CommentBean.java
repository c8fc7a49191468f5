/*
 * Reply whose rows hold an owner's comment on a repair order: when it was made, its text, the
 * commenter's name and the valuation, all strings. Each row can carry up to three picture maps.
 */
package norrira.com.cn.zhxq.jy;

import java.util.List;
import java.util.Map;

import hlgj.jy.xqsj.base.BaseResponse;

/**
 * The owner's comment on a completed repair order; its pictures come as maps holding the address
 * under "IMG".
 */
public class CommentBean extends BaseResponse {
	/**
	 * No initializer, so this stays null unless the reply sets rows.
	 */
	private List<RowsEntity> rows;

	public List<RowsEntity> getRows() {
		return rows;
	}

	public static class RowsEntity {
		private String createTime;
		private String remark;
		private String cUserName;
		private String valuation;
		/**
		 * Map values are typed Object, so callers must convert them. A picture the reply leaves
		 * out stays null.
		 */
		private Map<String, Object> repairImg1;
		private Map<String, Object> repairImg2;
		private Map<String, Object> repairImg3;

		public String getCreateTime() {
			return createTime;
		}

		public String getRemark() {
			return remark;
		}

		public String getCUserName() {
			return cUserName;
		}

		public String getValuation() {
			return valuation;
		}

		public Map<String, Object> getRepairImg1() {
			return repairImg1;
		}

		public Map<String, Object> getRepairImg2() {
			return repairImg2;
		}

		public Map<String, Object> getRepairImg3() {
			return repairImg3;
		}
	}
}
