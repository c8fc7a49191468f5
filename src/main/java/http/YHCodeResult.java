/*
 * The same three result codes as CodeResult, read by YHResponse when it picks its handling.
 */
package http;

public class YHCodeResult {
	/**操作成功*/
	public static final String SUCCESS = "200";
	/**需要重新登录*/
	public static final String LOGINOUT = "403";
	/**服务器错误*/
	public static final String SERVERERROR = "500";
}
