/*
 * Robolectric test that stands in for the H5+ runtime and is driven by system properties. With get
 * set, it fetches that URL through HttpUtils_2 into an OffWowDataListener and prints what the
 * handler reports. Otherwise it finds the plugin class for feature in dcloud_properties.xml, runs
 * the action with the JSON args, and prints the return value and any started screen. It then runs
 * a screen started for a result and feeds that result back to the page, and waits for a callback
 * when nothing came back synchronously.
 */
package com.sellario;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.valmetra.sdk.apadter.OffWowDataListener;
import com.valmetra.sdk.http.HttpUtils_2;

import io.dcloud.WebviewActivity;
import io.dcloud.common.DHInterface.IFeature;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** 代替H5+运行时调用插件 */
@RunWith(RobolectricTestRunner.class)
public class H5PlusExample {
	/**
	 * Set by either handler method to end the polling loop early; the handler runs inside idle()
	 * on the test thread.
	 */
	private boolean done;

	@Test
	public void run() throws Exception {
		WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class).setup().get();
		if (System.getProperty("get") != null) {
			HttpUtils_2.get(System.getProperty("get"), new OffWowDataListener(page, new OffWowDataListener.LoadDatahandler() {
				public void onSuccess(String data) {
					System.out.println("onSuccess " + data);
					done = true;
				}

				public void onFailure(int resultCode, String resultMsg) {
					System.out.println("onFailure " + resultCode + " " + resultMsg);
					done = true;
				}
			}));
			// At most 400 rounds of 50 ms, about 20 s; each idle() runs what HttpUtils_2 posted to
			// the main looper, where onPostGet and so the handler are called.
			for (int i = 0; i < 400 && !done; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			return;
		}
		Application app = RuntimeEnvironment.getApplication();
		// A granted READ_PHONE_STATE and a fixed device id let plugins that read the device id get
		// 860000000000001.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		String properties = new String(Files.readAllBytes(Paths.get("src/main/assets/data/dcloud_properties.xml")), "UTF-8");
		// The regex takes the value attribute of the entry named by feature, which is the plugin
		// class; if no entry matches, find returns false and group(1) below throws
		// IllegalStateException.
		Matcher feature = Pattern.compile("name=\"" + System.getProperty("feature") + "\" value=\"([^\"]+)\"").matcher(properties);
		feature.find();
		JSONArray json = new JSONArray(System.getProperty("args"));
		String[] args = new String[json.length()];
		for (int i = 0; i < args.length; i++) {
			args[i] = json.getString(i);
		}
		// The plugin is built by its no-arg constructor and its action is run without init; a
		// non-null return is the synchronous answer.
		String result = ((IFeature) Class.forName(feature.group(1)).newInstance()).execute(page, System.getProperty("action"), args);
		System.out.println("execute returned: " + result);
		ShadowActivity.IntentForResult forResult = shadowOf(page).getNextStartedActivityForResult();
		Intent started = forResult != null ? forResult.intent : shadowOf(page).getNextStartedActivity();
		if (started != null) {
			System.out.println("started: " + started + " " + started.getExtras());
		}
		if (forResult != null) {
			// The started screen goes through its full lifecycle, and its result is handed to the
			// page, which passes it to every listener the plugin registered.
			Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
			ShadowActivity opened = shadowOf(Robolectric.buildActivity(type, started).setup().get());
			shadowOf(page).receiveResult(started, opened.getResultCode(), opened.getResultIntent());
		}
		// The callback polled here is consumed; the page has already printed it.
		if (result == null && page.nextCallback(20) == null) {
			System.out.println("no callback");
		}
	}
}
