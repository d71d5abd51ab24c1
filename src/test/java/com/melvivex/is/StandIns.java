package com.melvivex.is;

import mainframe.MainframeStandIn;

/**
 * Starts the mainframe stand-in (JMS broker, DPKUT500, SEKCS301, sekcs300) once for the test JVM,
 * and points the JVM's HTTP proxy at its sekcs300 server, as the README does.
 */
public final class StandIns {
	private static MainframeStandIn mainframe;

	private StandIns() {
	}

	public static synchronized void startMainframe() throws Exception {
		if (mainframe == null) {
			mainframe = MainframeStandIn.start();
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", "8300");
		}
	}
}
