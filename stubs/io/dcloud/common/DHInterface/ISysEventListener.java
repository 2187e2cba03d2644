// Stand-in for the H5+ runtime (io.dcloud SDK).
package io.dcloud.common.DHInterface;

public interface ISysEventListener {
	enum SysEventType {
		onActivityResult
	}

	boolean onExecute(SysEventType pEventType, Object pArgs);
}
