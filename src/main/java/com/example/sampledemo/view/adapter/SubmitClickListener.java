package com.example.sampledemo.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class SubmitClickListener implements View.OnClickListener {
    final PullAdapter adapter;
    private final int position;
    private final EditText input;

    SubmitClickListener(PullAdapter adapter, EditText input, int position) {
        this.adapter = adapter;
        this.input = input;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String et = input.getText().toString().trim();
        // Blank or whitespace-only input only shows a toast, and the dialog stays open.
        if (TextUtils.isEmpty(et)) {
            Toast.makeText(adapter.context, "请输入内容。", Toast.LENGTH_SHORT).show();
        } else {
            // Posts the trimmed text as the reason, then closes the dialog without waiting for the
            // reply.
            adapter.updateList("3", et, position);
            adapter.myDialog.dismiss();
        }
    }
}
