/*
 * Stand-in for WebLogic's connection pool handle (weblogic.jdbc.common.Pool), which can't be had
 * here.
 */
package weblogic.jdbc.common;

public interface Pool {
	void shutdownSoft() throws Exception;
}
