/*
 * Robolectric tests that call plugin execute methods on the stub page and check the "id status
 * message" lines it queues. setUp builds a fresh page before each test and grants a fixed device
 * id. The MockWebServer rule gives each test its own server for the HTTP plugin. Payment flows are
 * completed by hand: the test runs the started PayActivity itself and passes its result back to
 * the page.
 */
package com.sellario.HBuilder.H5PlusPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.sellario.config.Constands;
import com.sellario.pay.PayActivity;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;
import com.umeng.fb.FeedbackAgent;

import io.dcloud.WebviewActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
	@Rule
	public MockWebServer server = new MockWebServer();
	private WebviewActivity page;

	@Before
	public void setUp() {
		page = Robolectric.buildActivity(WebviewActivity.class).setup().get();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
	}

	@Test
	public void payOpenCallsBackOnlyItsOwnResult() throws Exception {
		String[] args = { "cb2", "", "9.90", "Coffee", "alipay", "A1001" };
		new PayPlugin().execute(page, "payOpen", args);
		Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
		// An unrelated result with request code 1 comes first; the plugin must ignore it, or the
		// first callback would carry "other".
		shadowOf(page).callOnActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("result", "other"));
		// receiveResult matches the earlier start's request code, so this result reaches the
		// plugin as its own; the PayChannel stub answers JSON with the order number and status
		// unpaid.
		shadowOf(page).receiveResult(intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
		String callback = page.nextCallback(1);
		assertTrue(callback, callback.startsWith("cb2 1 ") && callback.contains("\"order_sn\":\"A1001\"") && callback.contains("\"status\":\"unpaid\""));
		// The same args with a new callback id check a cancel: RESULT_CANCELED with no data gives
		// status 9 and message cancel.
		args[0] = "cb3";
		new PayPlugin().execute(page, "payOpen", args);
		shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals("cb3 9 cancel", page.nextCallback(1));
	}

	@Test
	public void postRequestOpenPostsWithDeviceIdAndCallsBackTheAnswer() throws Exception {
		// %0A in the answer comes back as <br/>, and JSON output escapes its slash as \/.
		server.enqueue(new MockResponse().setBody("{\"msg\":\"a%0Ab\"}"));
		new PostRequestPlugin().execute(page, "postRequestOpen", new String[] { "cb1", server.url("/login?v=1").toString(), "{\"device_id\":\"\"}" });
		RecordedRequest request = server.takeRequest();
		// The login path becomes merchant/login, while host, port and query stay as given.
		assertEquals("POST /merchant/login?v=1 HTTP/1.1", request.getRequestLine());
		// The empty device_id in the posted JSON is filled with the id set in setUp.
		assertEquals("{\"device_id\":\"860000000000001\"}", request.getBody().readUtf8());
		assertEquals("cb1 1 {\"msg\":\"a<br\\/>b\"}", page.nextCallback(15));
	}

	@Test
	public void postRequestOpenFailsForUnknownKeyBadAnswerOrDownServer() throws Exception {
		// A path with no known key fails at once with the network-failure text and status 1, and
		// nothing reaches the server.
		new PostRequestPlugin().execute(page, "postRequestOpen", new String[] { "cb1", server.url("/nokey").toString(), "{}" });
		assertEquals("cb1 1 网络请求失败", page.nextCallback(1));
		assertEquals(0, server.getRequestCount());
		String url = server.url("/login").toString();
		// A body that is not JSON ends in the same failure text.
		server.enqueue(new MockResponse().setBody("<html>"));
		new PostRequestPlugin().execute(page, "postRequestOpen", new String[] { "cb3", url, "{}" });
		assertEquals("cb3 1 网络请求失败", page.nextCallback(15));
		// After shutdown the connection itself fails, which also gives the failure text.
		server.shutdown();
		new PostRequestPlugin().execute(page, "postRequestOpen", new String[] { "cb2", url, "{}" });
		assertEquals("cb2 1 网络请求失败", page.nextCallback(20));
	}

	@Test
	public void findUrlMapsTheKeyToItsPath() {
		assertEquals("http://h:1?id=7", Constands.findUrl("http://h:1/taskValid?id=7"));
	}

	@Test
	public void umFeedbackOpenexecOpensFeedbackWithTheMobile() {
		UMFeedbackPGPlugin plugin = new UMFeedbackPGPlugin();
		// The plugin answers "true" synchronously, opens the feedback screen with a fixed welcome
		// text and stores the phone number as the plain contact.
		assertEquals("true", plugin.execute(page, "umFeedbackOpenexec", new String[] { "cb3", "13800000000" }));
		Intent screen = shadowOf(page).getNextStartedActivity();
		assertEquals("欢迎您反馈使用产品的感受和建议", screen.getStringExtra("welcome"));
		// A new FeedbackAgent sees the contact through the stub's static field; the second call
		// checks that the new number replaces the first.
		assertEquals(Collections.singletonMap("plain", "13800000000"), new FeedbackAgent(page).getUserInfo().getContact());
		plugin.execute(page, "umFeedbackOpenexec", new String[] { "cb4", "13900000000" });
		assertEquals(Collections.singletonMap("plain", "13900000000"), new FeedbackAgent(page).getUserInfo().getContact());
	}
}
