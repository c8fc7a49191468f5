/*
 * Stand-in for xUtils 2's HttpUtils, which is not served here: sends requests through OkHttp 2.7.5
 * and delivers the reply on the main thread. If the system property "zhxq.server" is set
 * (e.g. http://127.0.0.1:8765), every URL is sent to that scheme, host and port instead.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.apache.http.NameValuePair;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final OkHttpClient client;

    public HttpUtils(int timeoutMillis) {
        client = CLIENT.clone();
        client.setConnectTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
        client.setReadTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    static OkHttpClient client() {
        return CLIENT;
    }

    /** Rewrites url to the scheme, host and port of the zhxq.server property, if set. */
    static String route(String url) {
        String server = System.getProperty("zhxq.server");
        if (url == null || server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl s = HttpUrl.parse(server);
        HttpUrl u = HttpUrl.parse(url);
        if (s == null || u == null) {
            return url;
        }
        return u.newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build().toString();
    }

    /** This stand-in keeps no cache, so there is nothing to expire. */
    public void configCurrentHttpCacheExpiry(long expiryMillis) {
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    /**
     * Unlike xUtils 2, whose send returns an HttpHandler and calls the callback's onStart first,
     * this stub returns nothing and calls only onSuccess or onFailure.
     */
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params,
            final RequestCallBack<T> callBack) {
        List<NameValuePair> pairs = params == null
                ? Collections.<NameValuePair>emptyList() : params.getBodyParams();
        String routed = route(url);
        HttpUrl target = routed == null ? null : HttpUrl.parse(routed);
        if (target == null) {
            deliver(callBack, null, new HttpException("Bad URL: " + url));
            return;
        }
        Request.Builder request = new Request.Builder();
        if (method == HttpRequest.HttpMethod.POST) {
            FormEncodingBuilder form = new FormEncodingBuilder();
            for (NameValuePair p : pairs) {
                form.add(orEmpty(p.getName()), orEmpty(p.getValue()));
            }
            request.url(target).post(form.build());
        } else {
            HttpUrl.Builder query = target.newBuilder();
            for (NameValuePair p : pairs) {
                query.addQueryParameter(orEmpty(p.getName()), orEmpty(p.getValue()));
            }
            request.url(query.build());
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Request r, IOException e) {
                deliver(callBack, null, new HttpException(e));
            }

            @Override
            public void onResponse(Response response) {
                try {
                    String body = response.body().string();
                    deliver(callBack, body, response.isSuccessful() ? null
                            : new HttpException("HTTP " + response.code() + " " + response.message()));
                } catch (IOException e) {
                    deliver(callBack, null, new HttpException(e));
                }
            }
        });
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /** Posts onSuccess(body) when error is null, else onFailure(error), to the main thread. */
    private static <T> void deliver(final RequestCallBack<T> callBack, final String body,
            final HttpException error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                if (error == null) {
                    callBack.onSuccess(new ResponseInfo<T>((T) body));
                } else {
                    callBack.onFailure(error, error.getMessage());
                }
            }
        });
    }
}
