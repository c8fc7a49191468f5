package com.example.sampledemo.view.adapter;

import android.content.Intent;
import android.view.View;

import norrira.com.cn.zhxq.jy.InfoDetailsAct;

class DetailClickListener implements View.OnClickListener {
    final PullAdapter adapter;
    private final int position;

    DetailClickListener(PullAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Opens the detail screen for this row. Its userRepairId is passed as an extra under
        // "userRepairId".
        Intent intent = new Intent(adapter.context, InfoDetailsAct.class);
        intent.putExtra("userRepairId", adapter.list.getRows().get(position).getUserRepairId());
        adapter.context.startActivity(intent);
    }
}
