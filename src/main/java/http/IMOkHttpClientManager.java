/*
 * Sends GET, form POST and multipart POST requests through one shared OkHttp client. Every public
 * method builds a request body, passes the URL through route, and hands the request to deliver.
 * deliver calls onBefore on the calling thread, then enqueues the call. Whatever the outcome,
 * exactly one of onResponse or onError runs on the main thread, followed by onAfter. The Context
 * arguments play no part in building or sending the request.
 */
package http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Asynchronous GET and POST requests over OkHttp. Every result and error reaches its callback on
 * the main thread.
 */
public class IMOkHttpClientManager {
	/**
	 * One client is shared by all requests, so OkHttp can reuse its connections and threads across
	 * calls.
	 */
	private static final OkHttpClient client = new OkHttpClient();

	public static void getAsyn(Context context, String url, ResultCallback<String> callback) {
		deliver(new Request.Builder().url(route(url)).build(), callback);
	}

	public static void postAsyn(Context context, String url, Param[] params, ResultCallback<String> callback) {
		FormEncodingBuilder builder = new FormEncodingBuilder();
		for (Param param : params) {
			builder.add(param.key, param.value);
		}
		post(url, builder.build(), callback);
	}

	public static void postAsyn(Context context, String url, ConcurrentHashMap<String, String> params, ResultCallback<String> callback) {
		FormEncodingBuilder builder = new FormEncodingBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.add(entry.getKey(), entry.getValue());
		}
		post(url, builder.build(), callback);
	}

	public static void postAsyn(Context context, String url, ResultCallback<String> callback, File file, String fileKey, Param... params) {
		// A single file is wrapped into one-element arrays and takes the multipart path below.
		postAsyn(context, url, callback, new File[] { file }, new String[] { fileKey }, params);
	}

	/**
	 * A multipart form: each file under its key, then the params as plain fields. The files are read
	 * here, so the caller may remove them once this returns; an unreadable one is an error.
	 */
	public static void postAsyn(Context context, String url, ResultCallback<String> callback, File[] files, String[] fileKeys, Param... params) {
		// Params are added before the files, so they come first in the form body.
		MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
		for (Param param : params) {
			builder.addFormDataPart(param.key, param.value);
		}
		for (int i = 0; i < files.length; i++) {
			// The content type is guessed from the file name, for example "a.jpg" gives
			// image/jpeg. An unknown extension falls back to application/octet-stream.
			String type = URLConnection.guessContentTypeFromName(files[i].getName());
			try {
				RequestBody body = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type),
						Files.readAllBytes(files[i].toPath()));
				builder.addFormDataPart(fileKeys[i], files[i].getName(), body);
			} catch (IOException e) {
				// No request exists yet, so onError gets null. The early return means nothing is
				// sent and onBefore is never called.
				fail(null, e, callback);
				return;
			}
		}
		post(url, builder.build(), callback);
	}

	/**
	 * With the system property zhxq.server set (e.g. http://127.0.0.1:8765), a request goes to
	 * that scheme, host and port with its own path and query; unset, it goes as written.
	 */
	static String route(String url) {
		String server = System.getProperty("zhxq.server");
		if (server == null || server.isEmpty()) {
			return url;
		}
		HttpUrl to = HttpUrl.parse(server);
		return HttpUrl.parse(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
	}

	private static void post(String url, RequestBody body, ResultCallback<String> callback) {
		deliver(new Request.Builder().url(route(url)).post(body).build(), callback);
	}

	private static void deliver(final Request request, final ResultCallback<String> callback) {
		// Runs on the caller's thread before the request is queued. Every later callback runs on
		// the main thread instead.
		callback.onBefore(request);
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Request failed, IOException e) {
				fail(request, e, callback);
			}

			@Override
			public void onResponse(Response response) {
				try {
					// A non-2xx status, such as 404, becomes an IOException reading "HTTP 404",
					// which takes the same error path as a network failure.
					if (!response.isSuccessful()) {
						throw new IOException("HTTP " + response.code());
					}
					// The body is read here on OkHttp's worker thread, because string() does
					// blocking I/O. Only the finished text is handed to the main thread.
					final String body = response.body().string();
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							callback.onResponse(body);
							callback.onAfter();
						}
					});
				} catch (IOException e) {
					fail(request, e, callback);
				}
			}
		});
	}

	/**
	 * Shared by network errors, bad statuses and unreadable files, so onAfter follows an error
	 * just as it follows a success.
	 */
	private static void fail(final Request request, final Exception e, final ResultCallback<String> callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onError(request, e);
				callback.onAfter();
			}
		});
	}

	public static class Param {
		String key;
		String value;

		public Param(String key, String value) {
			this.key = key;
			this.value = value;
		}
	}

	/**
	 * For each request: onBefore, then either onError or onResponse, then onAfter. onBefore and
	 * onAfter do nothing unless overridden.
	 */
	public static abstract class ResultCallback<T> {

		public void onBefore(Request request) {
		}

		public void onAfter() {
		}

		public abstract void onError(Request request, Exception e);

		public abstract void onResponse(T response);
	}
}
