/*
 * Starts the window through main, finds it by title and finds the SecretKeyUtil panel inside it,
 * then drives the panel's fields and buttons. type and click put their Swing work on the event
 * thread, while click answers from the test thread any modal dialogs a button opens. frame carries
 * the window to the @After method, which disposes it.
 */
package com.melvivex.is.crypto.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.melvivex.is.Swing;

/** The secret key window, started from its main: files typed in, encrypt and decrypt, the Advanced tab applied. */
public class SecretKeyUtilTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private Window frame;

	@After
	public void close() {
		frame.dispose();
	}

	/**
	 * Sets the path and fires the field's action, as pressing Enter would, on the event thread.
	 */
	private static void type(final JTextField field, final File file) throws Exception {
		Swing.onEdt(new Runnable() {
			public void run() {
				field.setText(file.getPath());
				field.postActionEvent();
			}
		});
	}

	/** Clicks the button, answers OK to each dialog it opens and returns the last dialog's message. */
	private static String click(final JButton button, int dialogs) throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		// The click is queued rather than waited for, because doClick does not return while a
		// modal dialog it opened is showing; the loop below must answer those dialogs first.
		Swing.later(new Runnable() {
			public void run() {
				button.doClick();
				done.countDown();
			}
		});
		String message = null;
		// With dialogs at 0 nothing is answered and the method returns null.
		for (int i = 0; i < dialogs; i++) {
			JOptionPane pane = Swing.optionPane();
			message = String.valueOf(pane.getMessage());
			Swing.answer(pane, JOptionPane.OK_OPTION);
		}
		// The click must finish within 20 seconds after the last dialog is answered.
		assertTrue(done.await(20, TimeUnit.SECONDS));
		return message;
	}

	@Test
	public void encryptsAndDecryptsThroughTheWindow() throws Exception {
		SecretKeyUtil.main(new String[0]);
		frame = Swing.window("Secret Key Encryption Utility");
		SecretKeyUtil util = (SecretKeyUtil) Swing.find(((javax.swing.JFrame) frame).getContentPane(), SecretKeyUtil.class, null);
		Swing.shoot(frame, "secret-key-util");
		// Encrypt stays disabled until all three file fields are set.
		assertFalse(util.btnEncrypt.isEnabled());

		byte[] text = "user=scott\npassword=tiger\n".getBytes("US-ASCII");
		File clear = dir.newFile("clear.txt"), cipher = new File(dir.getRoot(), "cipher.bin"), key = new File(dir.getRoot(), "key.bin");
		Files.write(clear.toPath(), text);
		type(util.fldClearTextFile, clear);
		type(util.fldCipherTextFile, cipher);
		type(util.fldSecretKeyFile, key);
		assertTrue(util.btnEncrypt.isEnabled());
		assertEquals("Encryption performed successfully.", click(util.btnEncrypt, 1));
		assertFalse(new String(Files.readAllBytes(cipher.toPath()), "US-ASCII").contains("tiger"));

		File back = new File(dir.getRoot(), "back.txt");
		// The clear-text field now names the file that decryption writes.
		type(util.fldClearTextFile, back);
		assertEquals("Decryption performed successfully.", click(util.btnDecrypt, 1));
		assertArrayEquals(text, Files.readAllBytes(back.toPath()));

		// Advanced: mode and padding must both be set or both be None
		util.jTabbedPane1.setSelectedIndex(1);
		util.cbAlgorithm.setSelectedItem("Blowfish");
		util.cbMode.setSelectedItem("Cipher Block Chaining Mode");
		util.cbPadding.setSelectedItem("None");
		// Mismatched settings show this message and leave the algorithm at Triple DES.
		assertTrue(click(util.btnSetParameters, 1).startsWith("If either mode or padding is not \"None\""));
		assertEquals("Triple DES Encryption", util.lblAlgorithmUsed.getText());
		util.cbAlgorithm.setSelectedItem("Blowfish");
		util.cbMode.setSelectedItem("Cipher Block Chaining Mode");
		util.cbPadding.setSelectedItem("Password-Based Encryption Standard Padding");
		// A consistent combination opens no dialog.
		click(util.btnSetParameters, 0);
		Swing.shoot(frame, "secret-key-util-advanced");
		assertEquals("Blowfish", util.lblAlgorithmUsed.getText());
		assertEquals("Cipher Block Chaining Mode", util.lblModeUsed.getText());

		// the cipher and key files exist: one confirmation, then Blowfish/CBC; the clear file back.txt is asked about too
		type(util.fldClearTextFile, clear);
		assertEquals("Encryption performed successfully.", click(util.btnEncrypt, 2));
		assertEquals("Decryption performed successfully.", click(util.btnDecrypt, 2));
		assertArrayEquals(text, Files.readAllBytes(clear.toPath()));

		// Default puts the algorithm back to Triple DES.
		click(util.btnDefault, 0);
		assertEquals("Triple DES Encryption", util.lblAlgorithmUsed.getText());
	}
}
