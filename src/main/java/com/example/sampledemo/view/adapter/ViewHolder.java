package com.example.sampledemo.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Held in each row view's tag, so getView skips the findViewById lookups when the view is
 * recycled.
 */
public class ViewHolder {
    final PullAdapter adapter;
     TextView contentText;
     TextView typeText;
     TextView timeText;
     TextView stateText;
     TextView firstButton;
     TextView secondButton;
     TextView commentText;
     ImageView iconView;

    public ViewHolder(PullAdapter adapter) {
        this.adapter = adapter;
    }
}
