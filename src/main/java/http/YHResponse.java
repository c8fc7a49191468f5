/*
 * Parses a JSON reply into a BaseResponse with Gson and reacts to its code from YHCodeResult. On
 * 403 it shows a message, starts LoginActivity and then calls AppManager's onLoginOut; on 500 it
 * only shows a message. The parsed object is returned in every non-null case, so the caller still
 * gets the reply after a forced login.
 */
package http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import norrira.com.cn.zhxq.jy.LoginActivity;

import com.google.gson.Gson;

import hlgj.jy.xqsj.base.BaseResponse;

import http.model.YHToastUtil;

public class YHResponse {

    /**
     * 获取一个返回结果实体
     */
    public static BaseResponse getResult(Context context, String jsonData, Class<? extends BaseResponse> baseResponse) {
        Gson gson = new Gson();
        BaseResponse baseinfo = gson.fromJson(jsonData, baseResponse);
        // An empty body gives no result, and there is no code to act on.
        if (baseinfo == null) {
            return null;
        }
        if (YHCodeResult.LOGINOUT.equals(baseinfo.getCode())) {
            msgShow(context, baseinfo.getMsg(), "请先登录系统");

            // The login screen is started from the caller's Context after the toast, and the
            // logout hook runs last.
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            com.seadrainter.util.manager.AppManager.getInstance().onLoginOut();
        } else if (YHCodeResult.SERVERERROR.equals(baseinfo.getCode())) {
            msgShow(context, baseinfo.getMsg(), "服务器繁忙");
        }
        return baseinfo;
    }


    /**
     * Shows infoStr when it has text, else deffectStr; TextUtils.isEmpty treats null and "" alike.
     */
    private static void msgShow(Context context, String infoStr, String deffectStr) {
        if (!TextUtils.isEmpty(infoStr)) {
            YHToastUtil.YIHOMEToast(context, infoStr);
        } else {
            YHToastUtil.YIHOMEToast(context, deffectStr);
        }
    }


}
