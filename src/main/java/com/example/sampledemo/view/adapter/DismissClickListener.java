package com.example.sampledemo.view.adapter;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PullAdapter adapter;

    DismissClickListener(PullAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog most recently opened by popPayMoney. Nothing is posted.
        adapter.myDialog.dismiss();
    }
}
