package com.melvivex.is.util;

import com.melvivex.is.exception.MelvivexException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Package-private helper used by the Email class to send a message on its own thread.
 */
class EmailTransport implements Runnable {
	String subject;
	String body;
	String[] attachments;
	boolean isHtml;
	InternetAddress[] toAddress;
	InternetAddress[] ccAddress;
	InternetAddress[] bccAddress;
	String fromAddress;
	String fromUser;
	
	String primaryHost;
	String backupHost1;
	String backupHost2;

	private static final String OSVAR_FILE = "OSVariable.properties";

	/**
	 * Constructor for EmailTransport.
	 * 
	 * @param subject
	 * @param body
	 * @param attachments
	 * @param isHtml
	 * @param toAddress
	 * @param ccAddress
	 * @param bccAddress
	 * @throws MelvivexException
	 */
	public EmailTransport(String subject, String body, String[] attachments, boolean isHtml,
			InternetAddress[] toAddress, InternetAddress[] ccAddress, InternetAddress[] bccAddress)
			throws MelvivexException {
		
		this.subject = subject;
		this.body = body;
		this.attachments = attachments;
		this.isHtml = isHtml;
		this.toAddress = toAddress;
		this.ccAddress = ccAddress;
		this.bccAddress = bccAddress;
		
		loadProperties();
	}

	/**
	 * Method called to start thread.
	 */
	public void run() {
		// Runnable.run cannot throw checked exceptions, so a failure on all three hosts ends here
		// as a printed stack trace.
		try {
			sendMsg();
		} catch (MelvivexException ke) {
			ke.printStackTrace();
		}
	}

	/**
	 * This method starts to actually send email
	 * @throws MelvivexException
	 */
	private void sendMsg() throws MelvivexException {

		// Hosts are tried in the order primary, backup1, backup2, and only a MessagingException
		// moves on to the next one. A MelvivexException from transmit stops the chain at once.
		try {
			// Attempt to send using primary mail host	
			transmit(primaryHost, subject, body, attachments, isHtml);

		} catch (MessagingException e1) {
			try {
				// Progress messages print only when onServer was set by the static block.
				if (onServer)
				System.out.println("--> Primary Mail Router " + primaryHost
						+ " is not working.  Trying " + backupHost1 + "...");

				// Attempt to send via backup mail host 1
				transmit(backupHost1, subject, body, attachments, isHtml);

			} catch (MessagingException e2) {
				try {
					if (onServer)
					System.out
							.println("--> Primary and Backup Mail Routers (" + primaryHost + " & " + backupHost1
									+ ") are not working.  Trying " + backupHost2 + "...");

					// Attempt to send via backup mail host 2
					transmit(backupHost2, subject, body, attachments, isHtml);

				} catch (MessagingException e3) {
					// if it fails, throw an MelvivexException
					if (onServer)
					System.out.println("--> Primary and both Backup Mail Routers (" + primaryHost + ", " + backupHost1
							+ " & " + backupHost2 + ") are not working - Emails can not be sent out!");

					throw new MelvivexException(e3);
				}
			}
		}
	}

	/**
	 * Method to actually send email via JavaMail through the given host.
	 * 
	 * @param host
	 * @param subject
	 * @param body
	 * @param attachments
	 * @param isHtml
	 * @throws MessagingException
	 * @throws MelvivexException
	 */
	private void transmit(String host, String subject, String body, String[] attachments, boolean isHtml)
			throws MessagingException, MelvivexException {

		// mail.smtp.host is written into a per-call copy backed by the system properties, so each
		// send uses its own host.
		Properties props = new Properties(System.getProperties());
		props.put("mail.smtp.host", host);
		Session session = Session.getInstance(props, null);

		MimeMessage msg = new MimeMessage(session);

		// An address that does not parse throws AddressException, a MessagingException, which
		// sends the attempt on to the next host.
		msg.setFrom(new InternetAddress(fromAddress));

		// JavaMail removes the recipient header when the array is null, so a null CC or BCC is
		// allowed.
		msg.setRecipients(Message.RecipientType.TO, toAddress);
		msg.setRecipients(Message.RecipientType.CC, ccAddress);
		msg.setRecipients(Message.RecipientType.BCC, bccAddress);

		msg.setSubject(subject);

		MimeBodyPart mimeBodyPart = new MimeBodyPart();
		mimeBodyPart.setText(body);

		Multipart multipart = new MimeMultipart();
		multipart.addBodyPart(mimeBodyPart);

		// Add any attachments, if any exist
		if (attachments != null) {
			for (int i = 0; i < attachments.length; i++)
				multipart.addBodyPart(makeBodyPart(attachments[i]));
		}

		msg.setContent(multipart);
		msg.setSentDate(new Date());

		// If it is an HTML message, set the DataHandler
		if (isHtml)
			msg.setDataHandler(new DataHandler(new ByteArrayDataSource(body, "text/html")));

		// Transport.send opens its own connection. A failure here surfaces as MessagingException
		// and triggers the fallback in sendMsg.
		Transport.send(msg);
	}

	/**
	 * Prepare any attachments to be added to email
	 * 
	 * @param filename
	 * @return the body part holding the file
	 * @throws MessagingException
	 */
	private MimeBodyPart makeBodyPart(String filename) throws MessagingException {

		MimeBodyPart mimeBodyPart = new MimeBodyPart();
		FileDataSource fileDataSource = new FileDataSource(filename);

		mimeBodyPart.setDataHandler(new DataHandler(fileDataSource));
		mimeBodyPart.setFileName(fileDataSource.getName());

		return mimeBodyPart;
	}

	/**
	 * Method used to load properties dynamically from property file(s)!
	 * 
	 * @throws MelvivexException
	 */
	private void loadProperties() throws MelvivexException {
		try {
			// Reads util.properties for application "is.co". A host missing from the file falls
			// back to the literal default beside it.
			MelvivexProperties kp = new MelvivexProperties("util.properties", applID);
			
			primaryHost = kp.getProperty("email.host.primary", "mail-primary.example");
			backupHost1 = kp.getProperty("email.host.backup1", "mail-backup1.example");
			backupHost2 = kp.getProperty("email.host.backup2", "mail-backup2.example");

			// The from address is the user name followed by the server/host part built in the static block
			fromUser = System.getProperty("user.name");
			
			// The from address is user.name plus the static suffix. For example, user "batch",
			// host "h1" and region "R" give "batch.isAS01@h1-R".
			fromAddress = new StringBuffer().append(fromUser).append(address).toString();

		} catch (Exception e) {
			// Every failure, unchecked ones included, is rethrown as MelvivexException carrying only
			// the original message.
			e.printStackTrace();
			throw new MelvivexException(e.getMessage());
		}
	}

	/**
	 * Static initializers run in textual order, so this must stay above the static block, which
	 * reads applID.
	 */
	private static ApplicationID applID = new ApplicationID("IS", "CO");
	
	private static String address;
	
	private static boolean onServer;
	
	// Builds the address part of the from address: ".server@host-region"
	static {
		// Fetch the hostname
		String platform = null;
		try {
			// When the local host name cannot be resolved, the literal "Unknown Host" becomes the
			// domain part instead.
			platform = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException uhe) {
			platform = "Unknown Host";
		}
		
		String region = "";
		try {
			// Load OSVariable properties file for the region
			MelvivexProperties kp = new MelvivexProperties(OSVAR_FILE, applID);
			
			// Region becomes "-" plus K_REGION, or "-UNKNOWN" when the key is absent. It is empty
			// when the file cannot be read.
			region = new StringBuffer().append("-").append(kp.getProperty("K_REGION","UNKNOWN")).toString();
		} catch (IOException ioe) {
			region = "";
		}

		// get the WebLogic server name
		String sysName = System.getProperty("weblogic.Name");

		// the server name is hardwired instead
		sysName = "isAS01";
				
		if (sysName == null) {
			onServer = false;
			sysName = "";
		} else {
			onServer = true;
			sysName = new StringBuffer().append(".").append(sysName).toString();
		}
		
		// Built once per class load. Every message from this JVM shares this suffix.
		address = new StringBuffer().append(sysName).append("@").append(platform).append(region).toString();
	}
	
}
