/*
 * Looks up and creates beans through RemoteInterfaceFactory: the logging facade through its
 * no-argument and one-argument create, and failure cases that must end as
 * RemoteInterfaceRetrievalException. The same home must also be found by EJBLocator and by the COM
 * bridge. The last test sends a JMX notification through NotificationAdapter to
 * CountingHandlerBean and counts the calls.
 */
package com.melvivex.is.jndi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.rmi.NoSuchObjectException;
import java.util.Calendar;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.management.Notification;

import org.junit.Test;

import com.melvivex.is.co.activex.client.COMToEJBBridge;
import com.melvivex.is.co.util.LoggingTest;
import com.melvivex.is.co.util.ejb.EJBLocator;
import com.melvivex.is.co.util.jmx.NotificationAdapter;
import com.melvivex.is.co.util.jmx.NotificationHandler;
import com.melvivex.is.co.util.jmx.NotificationHandlerLocator;
import com.melvivex.is.logging.LoggingFacade;
import com.melvivex.is.logging.LoggingFacadeHome;
import com.melvivex.is.logging.LoggingMessage;
import com.melvivex.is.logging.StandardMessageLogID;
import com.melvivex.is.util.ApplicationID;

public class RemoteInterfaceFactoryTest {
	/** The tests' own NotificationHandler bean (deployed by the test ejb-jar.xml). */
	public static class CountingHandlerBean implements SessionBean {
		/**
		 * Static and read directly by the test, so the count is only seen when the bean runs in
		 * the test's JVM.
		 */
		static int notifications = 0;

		public void ejbCreate() {
		}

		public void processNotification() {
			notifications++;
		}

		public void setSessionContext(SessionContext aContext) {
		}

		public void ejbRemove() {
		}

		public void ejbActivate() {
		}

		public void ejbPassivate() {
		}
	}

	@Test
	public void createsTheLoggingFacadeBeanThroughItsHomeAndItLogs() throws Exception {
		// nanoTime makes the marker unique, so the log check matches only this run's line.
		String marker = "facade " + System.nanoTime();
		LoggingFacade facade = (LoggingFacade) RemoteInterfaceFactory.getRemoteInterface(LoggingFacadeHome.class);
		facade.sendMessage(new LoggingMessage(marker, Calendar.getInstance(), LoggingMessage.WARNING));
		assertTrue(LoggingTest.logText().contains("(3) " + marker));
		// The test expects removal to return false, and the removed bean then refuses calls with
		// NoSuchObjectException.
		assertTrue(!RemoteInterfaceFactory.removeRemoteInterface(facade));
		try {
			facade.sendMessage(new LoggingMessage(marker, Calendar.getInstance(), LoggingMessage.WARNING));
			fail("a removed bean must not answer");
		} catch (NoSuchObjectException expected) {
		}

		// create(StandardMessageLogID): the bean logs under the caller's application
		StandardMessageLogID id = new StandardMessageLogID(new ApplicationID("IS", "CO"), "facade test");
		// The one-element argument array selects create(StandardMessageLogID).
		LoggingFacade own = (LoggingFacade) RemoteInterfaceFactory.getRemoteInterface(LoggingFacadeHome.class, new Object[] {id});
		own.sendMessage(new LoggingMessage(marker + " own", Calendar.getInstance(), LoggingMessage.ERROR));
		assertTrue(LoggingTest.logText().contains("(4) " + marker + " own"));
	}

	@Test
	public void lookupFailuresAreReported() throws Exception {
		try {
			RemoteInterfaceFactory.getHomeReferenceNoCache(null, "any");
			fail("a null home class must be rejected");
		} catch (RemoteInterfaceRetrievalException expected) {
		}
		try {
			RemoteInterfaceFactory.getRemoteInterface(Runnable.class);
			fail("nothing is bound for this class");
		} catch (RemoteInterfaceRetrievalException expected) {
		}
		try {
			// A String argument matches no create method of the home.
			RemoteInterfaceFactory.getRemoteInterface(LoggingFacadeHome.class, new Object[] {"no such create"});
			fail("there is no create(String)");
		} catch (RemoteInterfaceRetrievalException expected) {
		}
	}

	@Test
	public void locatorsAndTheComBridgeFindTheHomes() throws Exception {
		Object home = RemoteInterfaceFactory.getHomeReference(LoggingFacadeHome.class);
		// The locator's home handle must give the very same home object.
		assertSame(home, new EJBLocator(LoggingFacade.class, LoggingFacadeHome.class).getHomeHandle().getEJBHome());

		File log = File.createTempFile("bridge", ".log");
		COMToEJBBridge bridge = new COMToEJBBridge();
		bridge.setServerURL("localhost:7001");
		bridge.setLogFileId(log.getPath());
		// The bridge writes the outcome of each lookup to the log file set above.
		assertSame(home, bridge.getEJB(LoggingFacadeHome.class.getName()));
		assertTrue(new String(Files.readAllBytes(log.toPath())).contains("Lookup completed successfully"));
		// An unknown name gives null rather than an exception.
		assertNull(bridge.getEJB("no.such.Home"));
		assertTrue(new String(Files.readAllBytes(log.toPath())).contains("Lookup failed"));
		log.delete();

		NotificationHandler handler = new NotificationHandlerLocator().getRemote();
		NotificationAdapter adapter = new NotificationAdapter();
		// The handback returned here, passed back with a notification, routes that notification to
		// the handler.
		Object handback = adapter.addListener(handler);
		int before = CountingHandlerBean.notifications;
		adapter.handleNotification(new Notification("test", this, 1L, "changed"), handback);
		assertEquals(before + 1, CountingHandlerBean.notifications);
	}
}
