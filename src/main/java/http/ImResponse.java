/*
 * Turns JSON text into BaseResponse subclasses with Gson, either the whole text as one object or
 * each element of a named array as one object per element. Unlike Response and YHResponse, it
 * looks at no result code and shows no message.
 */
package http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import hlgj.jy.xqsj.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ImResponse {

    /**
     * 获取一个返回结果实体
     */
    public static BaseResponse getResult(Context context, String jsonData, Class<? extends BaseResponse> baseResponse) {
        Gson gson = new Gson();
        BaseResponse baseinfo = gson.fromJson(jsonData, baseResponse);
        return baseinfo;
    }

    public static JsonArray getJsonArray(String jsonData, String arrayName) {
        JsonParser parser = new JsonParser();
        // The text must parse to a JSON object that has an array under arrayName; parse errors
        // from the text are not caught here.
        return parser.parse(jsonData).getAsJsonObject().getAsJsonArray(arrayName);
    }

    /**
     * 获取数据列表
     */
    public static List<BaseResponse> getBaseInfos(String jsonData, String arrayName, Class<? extends BaseResponse> cls) {
        JsonArray jsonDatas = getJsonArray(jsonData, arrayName);
        List<BaseResponse> baseInfos = new ArrayList<BaseResponse>();
        BaseResponse baseInfo;
        Gson gson = new Gson();
        // Elements are read in order, so the list keeps the array's order; an empty array gives an
        // empty list.
        for (int i = 0; i < jsonDatas.size(); i++) {
            baseInfo = gson.fromJson(jsonDatas.get(i), cls);
            baseInfos.add(baseInfo);
        }
        return baseInfos;
    }


}
