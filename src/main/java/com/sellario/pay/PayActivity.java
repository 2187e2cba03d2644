/*
 * All work happens in onCreate. The pay call runs on the main thread, and its answer goes back
 * under RESULT_OK whatever it is, before finish closes the screen, so this screen itself never
 * reports a cancel.
 */
package com.sellario.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.paychannel.PayChannel;

/**
 * 支付界面: 按type对应的支付渠道支付订单, 把渠道的应答作为result返回
 */
public class PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String result = PayChannel.pay(this, intent.getStringExtra("type"), intent.getStringExtra("order_sn"),
				intent.getStringExtra("price"));
		setResult(RESULT_OK, new Intent().putExtra("result", result));
		finish();
	}
}
