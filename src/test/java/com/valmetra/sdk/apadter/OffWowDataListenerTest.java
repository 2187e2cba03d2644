/*
 * Tests OffWowDataListener by recording each handler call as a string in told: start for onStart,
 * "success" plus data for onSuccess, and code plus message for onFailure. One test runs a real
 * fetch through HttpUtils_2 against MockWebServer. The other calls onPostGet directly with made-up
 * responses.
 */
package com.valmetra.sdk.apadter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.valmetra.sdk.http.HttpResponse;
import com.valmetra.sdk.http.HttpUtils_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OffWowDataListenerTest {
	@Rule
	public MockWebServer server = new MockWebServer();
	private final List<String> told = new ArrayList<String>();
	private final OffWowDataListener listener = new OffWowDataListener(null, new OffWowDataListener.LoadDatahandler() {
		public void onStart() {
			told.add("start");
		}

		public void onSuccess(String data) {
			told.add("success " + data);
		}

		public void onFailure(int resultCode, String resultMsg) {
			told.add(resultCode + " " + resultMsg);
		}
	});

	@Test
	public void getTellsStartThenTheContent() throws Exception {
		server.enqueue(new MockResponse().setBody("{\"content_msg\":\"hello\"}"));
		HttpUtils_2.get(server.url("/offline").toString(), listener);
		// Polls up to 300 rounds of 50 ms, about 15 s, running posted main-looper tasks until both
		// start and the success line are recorded.
		for (int i = 0; i < 300 && told.size() < 2; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(Arrays.asList("start", "success hello"), told);
	}

	@Test
	public void answersGiveTheDataOrAFailure() {
		// Status 200 with viewRecords gives its value, and with no known key gives empty data. A
		// response_code gives that code with response_msg. An empty or non-JSON body gives 101,
		// and status 500 gives 404 whatever the body.
		assertEquals("success v", tell(200, "{\"viewRecords\":\"v\"}"));
		assertEquals("success ", tell(200, "{\"other\":1}"));
		assertEquals("2 bad", tell(200, "{\"response_code\":2,\"response_msg\":\"bad\"}"));
		assertEquals("101 服务器无响应!", tell(200, ""));
		assertEquals("101 服务器无响应!", tell(200, "<html>"));
		assertEquals("404 无网络连接!", tell(500, "{}"));
	}

	private String tell(int code, String body) {
		told.clear();
		// Called directly on the test thread, so no looper is involved and the handler's entry is
		// in told at once; only the first entry is returned.
		listener.onPostGet(new HttpResponse("/offline", code, body));
		return told.get(0);
	}
}
