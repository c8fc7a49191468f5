package com.example.sampledemo.view.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import norrira.com.cn.zhxq.jy.widget.LoadingDailog;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;

import hlgj.jy.xqsj.base.BaseResponse;

import http.YHResultCallback;

/**
 * Handles the reply to updateList. status is the posted actionType and position is the row index
 * at request time.
 */
class UpdateCallback extends YHResultCallback<String> {
    final PullAdapter adapter;
    private final int position;
    private final String status;

    UpdateCallback(PullAdapter adapter, Context context, String actionType, int pos) {
        super(context);
        this.adapter = adapter;
        status = actionType;
        position = pos;
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        // The loading dialog is hidden here and in onResponse, so it closes on either outcome.
        LoadingDailog.hideLoading();
        Log.d("UpdateCallback", e.toString());
    }

    @Override
    public void onResponse(String response) {
        super.onResponse(response);
        LoadingDailog.hideLoading();
        Log.d("UpdateCallback", response);
        // A body that is not JSON makes Gson throw here.
        BaseResponse infos = new Gson().fromJson(response, BaseResponse.class);
        if (infos.isSuccess()) {
            Toast.makeText(adapter.context, "操作成功", Toast.LENGTH_SHORT).show();
            // Codes 1, 2 and 6 set status "2", 3 sets "4", 4 sets "3", and 5 removes the row.
            // Other codes change nothing but still refresh the list.
            if (status.equals("1")) {
                // 待处理,点击处理后，status应该为2
                adapter.list.getRows().get(position).setStatus("2");
                adapter.list.getRows().get(position).setStateName("处理中");
            } else if (status.equals("2")) {
                // 独立接/单，手动派单
                adapter.list.getRows().get(position).setStatus("2");
                adapter.list.getRows().get(position).setStateName("处理中");
            } else if (status.equals("3")) {
                // 待处理,点击拒绝后，status应该为4
                adapter.list.getRows().get(position).setStatus("4");
                adapter.list.getRows().get(position).setStateName("已取消");
            } else if (status.equals("4")) {
                // 处理中,点击完成后，status应该为3
                adapter.list.getRows().get(position).setStatus("3");
                adapter.list.getRows().get(position).setStateName("已完成");
            } else if (status.equals("5")) {
                //暂不接受，直接删除
                adapter.list.getRows().remove(position);
            } else if (status.equals("6")) {
                // 接受订单
                adapter.list.getRows().get(position).setStatus("2");
                adapter.list.getRows().get(position).setStateName("处理中");
            }
            // Rebinds visible rows, so their buttons and action codes follow the new status.
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(adapter.context, infos.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
