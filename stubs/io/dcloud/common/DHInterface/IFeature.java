// Stand-in for the H5+ runtime (io.dcloud SDK).
package io.dcloud.common.DHInterface;

public interface IFeature {
	void init(AbsMgr pFeatureMgr, String pFeatureName);

	void dispose(String pAppid);

	String execute(IWebview pWebview, String pActionName, String[] pArgs);
}
