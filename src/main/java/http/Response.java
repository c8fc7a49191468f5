/*
 * Parses a JSON reply into the given BaseResponse subclass with Gson, then checks its code against
 * CodeResult and, for the re-login or server-error code, shows a toast through msgShow. The parsed
 * object is handed back whatever its code, so deciding what success means is left to the caller.
 */
package http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import hlgj.jy.xqsj.base.BaseResponse;

import http.model.YHToastUtil;

public class Response {

    /**
     * 获取一个返回结果实体
     */
    public static BaseResponse getResult(Context context, String jsonData, Class<? extends BaseResponse> baseResponse) {
        Gson gson = new Gson();
        BaseResponse baseinfo = gson.fromJson(jsonData, baseResponse);
        // Only 403 and 500 show a toast, and every other code returns silently. Empty jsonData
        // gives no result, and null is returned.
        if (baseinfo == null) {
            return null;
        }
        if (CodeResult.LOGINOUT.equals(baseinfo.getCode())) {
            msgShow(context, baseinfo.getMsg(), "请先登录系统");
        } else if (CodeResult.SERVERERROR.equals(baseinfo.getCode())) {
            msgShow(context, baseinfo.getMsg(), "服务器繁忙");
        }
        return baseinfo;
    }


    /**
     * Prefers the server's msg and falls back to the default text when msg is null or empty; e.g.
     * a 500 reply with an empty msg shows the server-busy fallback.
     */
    private static void msgShow(Context context, String infoStr, String deffectStr) {
        if (!TextUtils.isEmpty(infoStr)) {
            YHToastUtil.YIHOMEToast(context, infoStr);
        } else {
            YHToastUtil.YIHOMEToast(context, deffectStr);
        }
    }


}
