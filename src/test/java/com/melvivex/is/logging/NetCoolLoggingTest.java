package com.melvivex.is.logging;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Properties;

import org.junit.Test;

import com.melvivex.is.StandIns;
import com.melvivex.is.co.messaging.MessagingImplementation;
import com.melvivex.is.util.ApplicationID;

public class NetCoolLoggingTest {
	@Test
	public void aNetCoolHandlerPutsItsLineOnTheQueue() throws Exception {
		StandIns.startMainframe();
		Properties p = StandardMessageLogTest.loggingProperties();
		p.setProperty("mechanism.is.nc.error.1.classname", "NetCool");
		// The reader is opened on the queue the handler writes to.
		MessagingImplementation events = new MessagingImplementation("QM_LOCAL", "localhost(1414)", "SYSTEM.DEF.SVRCONN",
				"QM_LOCAL", "NETCOOL.EVENTS", "READ");
		StandardMessageSendingLog log = new StandardMessageSendingLog(new StandardMessageLogID(new ApplicationID("IS", "NC"), "nightly"));
		log.sendMessage(new LoggingMessage("feed failed: a:b", Calendar.getInstance(), LoggingMessage.ERROR));
		assertEquals("T:JavaLogsV001:JMS:is.nc:0001:4:nightly::feed failed: a:b", events.retrieveTextMessage(5000).getText());
		log.close();
		events.close();
	}
}
