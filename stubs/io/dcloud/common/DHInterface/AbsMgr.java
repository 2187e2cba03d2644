// Stand-in for the H5+ runtime (io.dcloud SDK).
package io.dcloud.common.DHInterface;

public abstract class AbsMgr {
}
