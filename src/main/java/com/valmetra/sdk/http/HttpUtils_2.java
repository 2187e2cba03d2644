/*
 * Runs a GET on a new background thread with a fresh OkHttp client and posts the outcome to the
 * main looper, so onPostGet always runs on the UI thread. onPreGet is called synchronously on the
 * caller's thread before the thread starts. Any status code, 500 included, yields an HttpResponse;
 * only an exception (refused connection, unreadable body) yields null.
 */
package com.valmetra.sdk.http;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class HttpUtils_2 {

	/**
	 * GET请求: 在子线程中获取, 在主线程中回调监听者; 连接失败时响应为null
	 */
	public static void get(final String url, final HttpListener listener) {
		listener.onPreGet();
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final HttpResponse response = fetch(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onPostGet(response);
					}
				});
			}
		}).start();
	}

	private static HttpResponse fetch(String url) {
		try {
			Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
			return new HttpResponse(url, response.code(), response.body().string());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static abstract class HttpListener {

		protected void onPreGet() {
		}

		protected abstract void onPostGet(HttpResponse response);
	}
}
