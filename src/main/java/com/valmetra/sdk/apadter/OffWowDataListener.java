/*
 * Handles the reply to an offline-recommendation HTTP request and turns it into a call on a
 * LoadDatahandler. A non-200 or missing response, an empty body and malformed JSON each map to a
 * fixed error code and message. A body whose response_code is 1, or absent, counts as success and
 * passes "content_msg", else "viewRecords", else an empty string.
 */
package com.valmetra.sdk.apadter;

import android.content.Context;
import android.util.Log;

import com.valmetra.sdk.http.HttpResponse;
import com.valmetra.sdk.http.HttpUtils_2;
import com.valmetra.sdk.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取离线推荐数据的监听者
 */
public class OffWowDataListener extends HttpUtils_2.HttpListener {
	private LoadDatahandler loadhandle;

	/**
	 * The context is not kept; only the handler is stored and used for every callback.
	 */
	public OffWowDataListener(Context ctx, LoadDatahandler hander) {
		loadhandle = hander;
	}

	private String tag = "OffWowDataListener";

	private static final int RSP_CODE_OK = 1;// 返回成功时的代码
	private static final int RSP_CODE_FAILD = 2;// 返回失败时的代码

	@Override
	protected void onPreGet() {
		// Called before the request, so the handler's onStart runs first.
		loadhandle.onStart();
	}

	@Override
	protected void onPostGet(HttpResponse response) {
		// A null response or any status other than 200 is reported as 404.
		if (response != null && response.getResponseCode() == 200) {
			Log.i(tag, response.getUrl());
			String data = response.getResponseBody();
			Log.i(tag, String.valueOf(data));// 后台错误时，返回的数据可能为null
			if (!StringUtils.isBlank(data)) {
				try {
					JSONObject dataJsonObj = new JSONObject(data);

					// A missing response_code defaults to 1, so a body without it is treated as
					// success.
					int responseCode = dataJsonObj.optInt("response_code",
							RSP_CODE_OK);
					if (RSP_CODE_OK == responseCode) {
						// 成功
						if (dataJsonObj.has("content_msg")) {
							// When both keys are present, "content_msg" wins over "viewRecords".
							loadhandle.onSuccess(dataJsonObj.optString(
									"content_msg", ""));
						} else if (dataJsonObj.has("viewRecords")) {
							loadhandle.onSuccess(dataJsonObj.optString(
									"viewRecords", ""));
						} else {
							loadhandle.onSuccess("");
						}
					} else {
						// 失败
						loadhandle.onFailure(dataJsonObj.optInt(
								"response_code", 0), dataJsonObj.optString(
								"response_msg", ""));
					}

				} catch (JSONException e) {
					e.printStackTrace();
					// Malformed JSON gets the same code 101 as an empty body.
					loadhandle.onFailure(101, "服务器无响应!");
				}
			} else {
				// 响应的数据为空(后台数据错误,或请求超时)
				loadhandle.onFailure(101, "服务器无响应!");
			}
		} else {
			// 服务器没有响应
			loadhandle.onFailure(404, "无网络连接!");
		}
	}

	/**
	 * Callbacks for the caller; onStart is an optional no-op hook, while onSuccess and onFailure
	 * must be implemented.
	 */
	public static abstract class LoadDatahandler {

		public void onStart() {

		}

		/**
		 * 获取信息成功时，回调的方法
		 * 
		 * @param data
		 */
		public abstract void onSuccess(String data);

		/**
		 * 获取失败时，回调的方法
		 * 
		 * @param resultCode
		 * @param resultMsg
		 */
		public abstract void onFailure(int resultCode, String resultMsg);
	}
}
