/*
 * Stand-in for WebLogic's JNDI client (weblogic.jndi.WLInitialContextFactory), which can't be had
 * here. Every context it gives is a view of one in-memory naming tree shared by the whole JVM
 * (held by the served simple-jndi package); the provider URL is accepted and not used. The first
 * context it gives starts the stand-in server in this JVM (weblogic.standin.StandInServer).
 */
package weblogic.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import weblogic.standin.StandInServer;

public class WLInitialContextFactory implements InitialContextFactory {
	public Context getInitialContext(Hashtable environment) throws NamingException {
		StandInServer.start();
		return StandInServer.naming(environment);
	}
}
