package com.valmetra.sdk.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			int code = conn.getResponseCode();
			InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) != -1;) {
					out.write(buf, 0, n);
				}
				in.close();
			}
			return new HttpResponse(url, code, out.toString("UTF-8"));
		} catch (IOException e) {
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
