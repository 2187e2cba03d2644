// Stand-in for the payment provider's SDK: takes no money, answers unpaid.
package com.paychannel;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class PayChannel {
	public static String pay(Activity activity, String type, String orderSn, String price) {
		try {
			return new JSONObject().put("order_sn", orderSn).put("type", type).put("price", price)
					.put("status", "unpaid").toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
