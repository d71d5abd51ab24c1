/*
 * Stand-in for WebLogic's startup class contract (weblogic.common.T3StartupDef), which can't be
 * had here. The stand-in server (weblogic.server.StandInServer) calls setServices, then startup,
 * on each startup class its configuration lists.
 */
package weblogic.common;

import java.util.Hashtable;

public interface T3StartupDef {
	void setServices(T3ServicesDef services);

	String startup(String name, Hashtable args) throws Exception;
}
