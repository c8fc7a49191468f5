package norrira.com.cn.zhxq.jy;

import java.util.List;

import hlgj.jy.xqsj.base.BaseResponse;

/**
 * The reply to an upload: rows[0] + rows[1] is the address of the uploaded file.
 */
public class FileBean extends BaseResponse {
	private List<String> rows;

	public List<String> getRows() {
		return rows;
	}
}
