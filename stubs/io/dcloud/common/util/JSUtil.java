// Stand-in for the H5+ runtime (io.dcloud SDK): hands the callback to the page.
package io.dcloud.common.util;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONObject;

public class JSUtil {
	public static final int OK = 1;
	public static final int ERROR = 9;

	public static void execCallback(IWebview pWebview, String pCallbackId, String pMessage, int pStatus, boolean pKeepCallback) {
		pWebview.callback(pCallbackId, pStatus, pMessage);
	}

	public static void execCallback(IWebview pWebview, String pCallbackId, JSONObject pMessage, int pStatus, boolean pKeepCallback) {
		pWebview.callback(pCallbackId, pStatus, pMessage.toString());
	}
}
