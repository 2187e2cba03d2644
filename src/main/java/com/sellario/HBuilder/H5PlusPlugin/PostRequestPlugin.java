/*
 * Sends JSON POST requests for the page and returns the parsed reply to its callback. execute
 * turns a logical path into a full URL through Constands.findUrl and fills an empty "device_id" in
 * the body with the phone's device id. It then hands the request to post, which enqueues it on
 * OkHttp and answers the callback from the network thread. Every failure is reported as a text
 * message with OK status, so the page tells success from failure by payload type.
 */
package com.sellario.HBuilder.H5PlusPlugin;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.umeng.socialize.utils.Log;
import com.sellario.config.Constands;

import io.dcloud.common.DHInterface.AbsMgr;
import io.dcloud.common.DHInterface.IFeature;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class PostRequestPlugin implements IFeature {
	/**
	 * Content type used for every request body built in post.
	 */
	public static final MediaType JSON = MediaType
			.parse("application/json; charset=utf-8");

	@Override
	public void init(AbsMgr arg0, String arg1) {
	}

	@Override
	public void dispose(String arg0) {
	}

	@Override
	public String execute(IWebview pWebview, String fName, String[] pArgs) {
		System.out.println("===PostRequestPlugin==execute===");
		final String CallBackID = pArgs[0];

		if ("postRequestOpen".equals(fName)) {
			System.out.println("===pArgs[1]=" + pArgs[1]);
			// Yields an empty string when the final path segment is not a known key; that case is
			// handled below.
			String url = Constands.findUrl(pArgs[1]);
			System.out.println("===完整的url=" + url);
			String strParams =  pArgs[2];
			
			Log.e("######PostRequestPlugin-url: "+url);
	        TelephonyManager TelephonyMgr = (TelephonyManager)pWebview.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
	        // May be null, and then the body is sent unchanged.
	        String szImei = TelephonyMgr.getDeviceId(); 
	        if(url!=null&&szImei!=null){
	        	try {
					// Matches only the exact text "device_id":"" with no spaces; any other
					// spelling or a filled value is left as is.
					strParams=strParams.replace("\"device_id\":\"\"", "\"device_id\":\""+szImei+"\"");
				} catch (Exception e) {
					e.printStackTrace();
				}
	        }
			if (url.contains("https://192.168.1.202")) {
				url = url.replace("https", "http");
				System.out.println("--http - url===" + url);
				try {
					
					post(url, strParams, pWebview, CallBackID);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}else{
				try {
					// An empty URL means findUrl found no matching key, so the page gets the
					// failure text instead of a request.
					if(url.trim().equals("")){
						JSUtil.execCallback(pWebview, CallBackID, "网络请求失败",
								JSUtil.OK, false);
					} else
					post(url, strParams, pWebview, CallBackID);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		return null;
	}

	/**
	 * Returns at once; the reply is delivered asynchronously on one of the callbacks below.
	 */
	public void post(String url, String json, final IWebview pWebview,
			final String callBackID) throws IOException {
		RequestBody body = RequestBody.create(JSON, json);
		Request request = new Request.Builder().url(url).post(body).build();
		System.out.println("==ok=post===");
		// A new client per call, with a 15-second connect timeout.
		OkHttpClient client = new OkHttpClient();
		client.setConnectTimeout(15, TimeUnit.SECONDS);
		client.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Request request, IOException e) {
				System.out.println("===onFailure==IOException=" + e);
				System.out.println("===onFailure==response=" + request);
				JSUtil.execCallback(pWebview, callBackID, "网络请求失败",
						JSUtil.OK, false);
			}

			@Override
			public void onResponse(Response response) throws IOException {
				// Encoded newlines "%0A" become "<br/>" before parsing, so they render as line
				// breaks in the page.
				String result = response.body().string()
                           .replace("%0A","<br/>");
				System.out.println("===onResponse==回调=" + result);
				try {
					JSONObject jsonobj = new JSONObject(result);

					JSUtil.execCallback(pWebview, callBackID, jsonobj,
							JSUtil.OK, false);
				} catch (JSONException e) {
					e.printStackTrace();
					JSUtil.execCallback(pWebview, callBackID, "网络请求失败",
							JSUtil.OK, false);
				}
			}

		});

	}

}
