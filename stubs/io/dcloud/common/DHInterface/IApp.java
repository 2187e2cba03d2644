// Stand-in for the H5+ runtime (io.dcloud SDK).
package io.dcloud.common.DHInterface;

public interface IApp {
	void registerSysEventListener(ISysEventListener pListener, ISysEventListener.SysEventType pType);

	void unregisterSysEventListener(ISysEventListener pListener, ISysEventListener.SysEventType pType);
}
