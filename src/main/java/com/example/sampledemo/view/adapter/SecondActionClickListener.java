package com.example.sampledemo.view.adapter;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener {
    private final int position;
    final PullAdapter adapter;

    SecondActionClickListener(PullAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Posts the row's isChecked2 code with an empty reason. The code is read at click time,
        // not bind time.
        adapter.updateList(adapter.isChecked2.get(position), "", position);
    }
}
