package com.melvivex.is;

import java.io.File;

import mainframe.MainframeStandIn;
import weblogic.standin.StandInServer;

/**
 * Starts the mainframe stand-in (JMS broker, DPKUT500, SEKCS301, sekcs300) once for the test JVM,
 * and points the JVM's HTTP proxy at its sekcs300 server, as the README does; boots the WebLogic
 * stand-in with stubs/config.xml (the IS_POOL connection pool) once.
 */
public final class StandIns {
	private static MainframeStandIn mainframe;
	private static boolean booted;

	private StandIns() {
	}

	public static synchronized void startMainframe() throws Exception {
		if (mainframe == null) {
			mainframe = MainframeStandIn.start();
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", "8300");
		}
	}

	public static synchronized void bootServer() throws Exception {
		if (!booted) {
			StandInServer.boot(new File("stubs/config.xml"));
			booted = true;
		}
	}
}
