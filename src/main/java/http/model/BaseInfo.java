package http.model;

import android.content.Context;

import hlgj.jy.xqsj.base.BaseResponse;

/**
 * A reply whose code and message can also be set, and that can show a message itself.
 */
public class BaseInfo extends BaseResponse {

	public BaseInfo() {
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void toastShow(Context context, String str) {
		YHToastUtil.YIHOMEToast(context, str);
	}
}
