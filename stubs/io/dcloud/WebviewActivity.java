// Stand-in for the H5+ runtime's page (io.dcloud SDK): webview, frame and app in one Activity.
package io.dcloud;

import android.app.Activity;
import android.content.Intent;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.IFrameView;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.DHInterface.IWebview;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class WebviewActivity extends Activity implements IWebview, IFrameView, IApp {
	private final List<ISysEventListener> resultListeners = new ArrayList<ISysEventListener>();
	private final LinkedBlockingQueue<String> callbacks = new LinkedBlockingQueue<String>();

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public IFrameView obtainFrameView() {
		return this;
	}

	@Override
	public IApp obtainApp() {
		return this;
	}

	@Override
	public void registerSysEventListener(ISysEventListener pListener, ISysEventListener.SysEventType pType) {
		resultListeners.add(pListener);
	}

	@Override
	public void unregisterSysEventListener(ISysEventListener pListener, ISysEventListener.SysEventType pType) {
		resultListeners.remove(pListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (ISysEventListener listener : new ArrayList<ISysEventListener>(resultListeners)) {
			listener.onExecute(ISysEventListener.SysEventType.onActivityResult, new Object[] { requestCode, resultCode, data });
		}
	}

	@Override
	public void callback(String pCallbackId, int pStatus, String pMessage) {
		// Unlike the H5+ runtime, which hands callbacks to the page's JavaScript, this stub prints
		// the line and queues it for nextCallback, which gives null if none comes in time.
		String line = pCallbackId + " " + pStatus + " " + pMessage;
		System.out.println("callback: " + line);
		callbacks.add(line);
	}

	public String nextCallback(long seconds) throws InterruptedException {
		return callbacks.poll(seconds, TimeUnit.SECONDS);
	}
}
