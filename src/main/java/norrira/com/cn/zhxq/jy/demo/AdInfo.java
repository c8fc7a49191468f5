package norrira.com.cn.zhxq.jy.demo;

/**
 * One ad of the home screen's carousel: its address, its picture's address and its caption.
 */
public class AdInfo {
	private String url;
	private String picurl;
	private String content;

	public String getUrl() {
		return url;
	}

	public String getPicurl() {
		return picurl;
	}

	public String getContent() {
		return content;
	}
}
