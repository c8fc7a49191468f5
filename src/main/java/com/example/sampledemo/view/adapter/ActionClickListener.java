package com.example.sampledemo.view.adapter;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    private final int position;
    final PullAdapter adapter;

    ActionClickListener(PullAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Rows at status "3" or "4" do nothing. For other rows, code "3" opens the reason dialog
        // and any other code is posted as is.
        if (adapter.list.getRows().get(position).getStatus().equals("3")) {
            //已完成
        } else if (adapter.list.getRows().get(position).getStatus().equals("4")) {
            // 已取消
        } else {
            if (adapter.isChecked.get(position).equals("3")) {
                //待处理，单独处理
                adapter.popPayMoney(position);
            } else {
                //独立接单，自动派单,直接派单
                adapter.updateList(adapter.isChecked.get(position), "", position);
            }
        }
    }
}
