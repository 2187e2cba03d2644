// Stand-in for the H5+ runtime (io.dcloud SDK).
package io.dcloud.common.DHInterface;

import android.app.Activity;

public interface IWebview {
	Activity getActivity();

	IFrameView obtainFrameView();

	void callback(String pCallbackId, int pStatus, String pMessage);
}
