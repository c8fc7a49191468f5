/*
 * Holds the fields of a push notice, all strings and read-only through getters, with no logic of
 * its own.
 */
package norrira.com.cn.zhxq.jy;

/**
 * The JSON payload of a push notice.
 */
public class Push {
	private String typeKey;
	private String content;
	private String title;
	private String isNotification;
	private String androidClass;

	public String getTypeKey() {
		return typeKey;
	}

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}

	public String getIsNotification() {
		return isNotification;
	}

	public String getAndroidClass() {
		return androidClass;
	}
}
