// Stand-in for the H5+ runtime (io.dcloud SDK), which no registry serves.
package io.dcloud.common.DHInterface;

public interface IApp {
	void registerSysEventListener(ISysEventListener pListener, ISysEventListener.SysEventType pType);
}
