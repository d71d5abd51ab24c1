/*
 * Sends mail through Email to a GreenMail SMTP server started for each test, then reads what
 * arrived. setUp starts the server and loads the util properties whose email.host.primary the
 * fallback test changes. tearDown stops the server and sets that key back to localhost, so the
 * change does not reach later tests that load the same properties.
 */
package com.melvivex.is.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import javax.mail.Multipart;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

public class EmailTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private GreenMail smtp;
	private Properties util;

	/** Starts an SMTP server on 127.0.0.1 only, at the port the JVM's mail.smtp.port names. */
	public static GreenMail startSmtp() {
		// Port 0 takes a free port, and that port is then written into the mail.smtp.port system
		// property for mail sent in this JVM.
		GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
		System.setProperty("mail.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
		return smtp;
	}

	@Before
	public void setUp() throws Exception {
		smtp = startSmtp();
		util = new MelvivexProperties("util.properties", new ApplicationID("IS", "CO")).getProperties();
	}

	@After
	public void tearDown() {
		smtp.stop();
		util.setProperty("email.host.primary", "localhost");
	}

	private MimeMessage[] await(int count) {
		// waitForIncomingEmail counts all mail received since the server started, so each later
		// call asks for one more than the last, and getReceivedMessages returns all of it in
		// arrival order.
		assertTrue("mails arrived", smtp.waitForIncomingEmail(10000, count));
		return smtp.getReceivedMessages();
	}

	@Test
	public void sendsPlainHtmlAndAttachedFiles() throws Exception {
		Email email = new Email(new InternetAddress[] {new InternetAddress("ops@localhost")});
		email.sendMessage("plain subject", "plain body");
		MimeMessage plain = await(1)[0];
		assertEquals("plain subject", plain.getSubject());
		// A plain message arrives as a multipart whose first part holds the body.
		assertTrue(((Multipart) plain.getContent()).getBodyPart(0).getContent().toString().contains("plain body"));

		email.sendHtmlMessage("html subject", "<b>bold</b>");
		MimeMessage html = await(2)[1];
		assertTrue(html.getContentType().startsWith("text/html"));
		// The HTML message arrives as a single text/html body, not a multipart.
		assertEquals("<b>bold</b>", html.getContent().toString());

		File report = dir.newFile("report.txt");
		Files.write(report.toPath(), "line one\n".getBytes("US-ASCII"));
		email.sendMessage("with file", "see attached", new String[] {report.getPath()});
		Multipart parts = (Multipart) await(3)[2].getContent();
		assertEquals(2, parts.getCount());
		assertEquals("report.txt", parts.getBodyPart(1).getFileName());
		// Line ends are normalised because the attachment can come back with CRLF.
		assertEquals("line one\n", parts.getBodyPart(1).getContent().toString().replace("\r\n", "\n"));
	}

	@Test
	public void fallsBackToABackupHostWhenThePrimaryRefuses() throws Exception {
		// nothing listens on 127.0.0.2, so the primary refuses the connection
		util.setProperty("email.host.primary", "127.0.0.2");
		new Email(new InternetAddress[] {new InternetAddress("ops@localhost")}).sendMessage("fallback", "body");
		// The mail still arrives, so Email went on to another host after the primary failed.
		assertEquals("fallback", await(1)[0].getSubject());
	}
}
