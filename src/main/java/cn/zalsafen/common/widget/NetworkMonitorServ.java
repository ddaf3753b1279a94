/*
 * A contract for a network monitor: an accept check plus a reconnection task to run.
 */
package cn.zalsafen.common.widget;

public interface NetworkMonitorServ {
	boolean accept();
    void doTryReConnectionTask();
}
