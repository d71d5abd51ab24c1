package com.melvivex.is.util;

import com.melvivex.is.exception.MelvivexException;

import javax.mail.internet.InternetAddress;

/**
 * This class can be used to send an Email message. It utilizes multi-threading
 * to go out and try to send an email. If Email Host is unavailable, it will
 * attempt to use back-up hosts.
 */

public class Email {
	/**
	 * Array references are stored and handed to the transport without copying. Changing an array
	 * after a send call can change what the background thread sends.
	 */
	InternetAddress[] toAddress;
	InternetAddress[] ccAddress;
	InternetAddress[] bccAddress;
	
	/**
	 * Constructor.
	 * @param toAddress
	 * @throws MelvivexException
	 */
	public Email(InternetAddress[] toAddress) throws MelvivexException{
		// CC and BCC stay null, which leaves those recipient headers off the message.
		this(toAddress, null, null);
	}
	
	/**
	 * Constructor.
	 * @param toAddress
	 * @param ccAddress
	 * @throws MelvivexException
	 */
	public Email(InternetAddress[] toAddress, InternetAddress[] ccAddress) throws MelvivexException{
		this(toAddress, ccAddress, null);
	}

	/**
	 * This is a constructor that sets all necessary variables.
	 * @param toAddress
	 * @param ccAddress
	 * @param bccAddress
	 * @throws MelvivexException
	 */
	public Email(InternetAddress[] toAddress, InternetAddress[] ccAddress, InternetAddress[] bccAddress) throws MelvivexException {
		setToAddress(toAddress);
		setCcAddress(ccAddress);
		setBccAddress(bccAddress);
	}
	
	/**
	 * This message will simply send a text message via Email.
	 * @param subject  Subject line of email
	 * @param body Content of message to be supplied
	 * @throws MelvivexException
	 */
	public void sendMessage(String subject, String body) throws MelvivexException {
		sendMsg(subject, body, null, false);
	}
	
	/**
	 * This method will send an email with attached files.
	 * @param subject Subject line of email
	 * @param body Content of message to be supplied
	 * @param attachments File names of the attachments
	 * @throws MelvivexException
	 */
	public void sendMessage(String subject, String body, String[] attachments) throws MelvivexException {
		sendMsg(subject, body, attachments, false);
	}

	/**
	 * This message will send an HTML message via Email.
	 * @param subject  Subject line of email
	 * @param body Content of message to be supplied
	 * @throws MelvivexException
	 */
	public void sendHtmlMessage(String subject, String body) throws MelvivexException {
		sendMsg(subject, body, null, true);
	}
	
	/**
	 * Method to be used by all other public methods to send email
	 * @param subject  Subject line of email
	 * @param body Content of message to be supplied
	 * @param attachments File names of the attachments
	 * @param isHtml false if not an Html message, true if it is
	 * @throws MelvivexException
	 */
	private void sendMsg(String subject, String body, String[] attachments, boolean isHtml) throws MelvivexException {
		// EmailTransport loads its configuration here, on the caller's thread. Configuration
		// errors therefore reach the caller as MelvivexException.
		EmailTransport et = new EmailTransport(subject, body, attachments, isHtml, getToAddress(), getCcAddress(), getBccAddress());
		Thread sThread = new Thread(et);
		// The thread is never joined, so this returns before delivery. Failures on every host are
		// only printed by the transport, never thrown to the caller.
		sThread.start();
	}

	/**
	 * @return Returns the toAddress.
	 */
	public InternetAddress[] getToAddress() {
		return toAddress;
	}
	/**
	 * @param toAddress The To address to set.
	 */
	public void setToAddress(InternetAddress[] toAddress) {
		this.toAddress = toAddress;
	}
	/**
	 * @return Returns the ccAddress.
	 */
	public InternetAddress[] getCcAddress() {
		return ccAddress;
	}

	/**
	 * @param ccAddress  The cc address to set.
	 */
	public void setCcAddress(InternetAddress[] ccAddress) {
		this.ccAddress = ccAddress;
	}

	/**
	 * @return Returns the bccAddress.
	 */
	public InternetAddress[] getBccAddress() {
		return bccAddress;
	}

	/**
	 * @param bccAddress The bccAddress to set.
	 */
	public void setBccAddress(InternetAddress[] bccAddress) {
		this.bccAddress = bccAddress;
	}
}
