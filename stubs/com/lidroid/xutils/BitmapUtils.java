/*
 * Stand-in for xUtils 2's BitmapUtils, which is not served here: loads a picture with OkHttp
 * (through HttpUtils' server routing) off the main thread and shows it in an ImageView.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class BitmapUtils {
    private Bitmap.Config config = Bitmap.Config.ARGB_8888;

    public BitmapUtils(Context context) {
    }

    public void configDefaultBitmapConfig(Bitmap.Config config) {
        this.config = config;
    }

    /** Failures leave the view as it was; the url tag keeps a late picture off a reused view. */
    public void display(final ImageView imageView, final String url) {
        imageView.setTag(url);
        String routed = HttpUtils.route(url);
        HttpUrl target = routed == null ? null : HttpUrl.parse(routed);
        if (target == null) {
            return;
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        HttpUtils.client().newCall(new Request.Builder().url(target).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Nothing to show: the view keeps its current picture.
            }

            @Override
            public void onResponse(Response response) throws IOException {
                byte[] bytes = response.body().bytes();
                final Bitmap bitmap = response.isSuccessful()
                        ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options) : null;
                if (bitmap == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
