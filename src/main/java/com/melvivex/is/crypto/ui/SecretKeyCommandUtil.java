/*
 * Command-line tool that encrypts or decrypts a file with a symmetric key through
 * SecretKeyCryptography. It checks the arguments, picks a transformation, builds File objects for
 * the clear, cipher and key paths, then dispatches on the mode. Any failure prints the usage text
 * and a stack trace to standard output and returns without setting an exit status.
 */
package com.melvivex.is.crypto.ui;

import com.melvivex.is.crypto.CryptoException;
import com.melvivex.is.crypto.CryptoTransformation;
import com.melvivex.is.crypto.SecretKeyCryptography;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.crypto.SecretKey;

public class SecretKeyCommandUtil {
	private static final String ENCRYPT = "encrypt";
	private static final String DECRYPT = "decrypt";

	private static final String PROPER_USAGE = "Proper usage is:\r\n"
			+ "java SecretKeyCommandUtil mode clear_file cipher_file secret_key_file transformation\r\n"
			+ "mode = encrypt or decrypt\r\n"
			+ "transformation = any valid cryptographic transformation\r\n"
			+ "if the secret_key_file exists, it will be used; if not a key will be generated and saved\r\n"
			+ "(see API_users_guide.html - available as part of JCE documentation at http://www.java.sun.com/products/jce/index.html)";
	
	private SecretKeyCommandUtil() {
		// intentionally blank
	}
	
	/**
	 * Main entry point
	 */
	public static void main(String[] args) {		
		// Four arguments use the default transformation, and a fifth names one, so "encrypt a.txt
		// a.enc k.key" is accepted.
		if(args.length != 4 && args.length != 5) {
			System.out.println(PROPER_USAGE);
			return;
		}
		
		// Whitespace-only arguments count as blank, so they are rejected before any file is
		// touched.
		for(int i = 0; i < args.length; i++) {
			if(args[i] == null || args[i].trim().equals("")) {
				System.out.println(PROPER_USAGE);
				return;
			}
		}
		
		String mode = args[0];
		if(!(mode.equals(ENCRYPT) || mode.equals(DECRYPT))) {
			System.out.println(PROPER_USAGE);
			return;
		}
		
		CryptoTransformation transform = CryptoTransformation.DEFAULT_TRANSFORMATION;
		
		// The transformation's algorithm is also used to load the key, so a stored key must suit
		// it.
		if(args.length == 5) {			
			String transformValue = args[4];
			try {
				transform = CryptoTransformation.fromString(transformValue);
			} catch (IllegalArgumentException iae) {
				System.out.println(PROPER_USAGE);
				iae.printStackTrace(System.out);
				return;
			}
		}
		
		String clearName = args[1];
		File clearFile = new File(clearName);
		
		String cipherName = args[2];
		File cipherFile = new File(cipherName);
		
		String secretKeyName = args[3];
		File secretFile = new File(secretKeyName);
		
		if(mode.equals(ENCRYPT)) {
			try {
				// An existing key file is reused; otherwise the key is written only after encrypt
				// returns, so a failed encryption saves no key.
				if(secretFile.exists()) {
					SecretKey key = SecretKeyCryptography.loadKey(secretFile, transform.getAlgorithm());
					SecretKeyCryptography.encrypt(clearFile, cipherFile, transform, key);
				} else {
					SecretKey key = SecretKeyCryptography.encrypt(clearFile, cipherFile, transform);
					SecretKeyCryptography.fileKey(secretFile, key);
				}
			} catch (IOException ioe) {
				System.out.println(PROPER_USAGE);
				ioe.printStackTrace(System.out);
			} catch (CryptoException ce) {
				System.out.println(PROPER_USAGE);
				ce.printStackTrace(System.out);
			}
		} else if(mode.equals(DECRYPT)) {
			try {
				// Decryption never generates a key and always reads the given key file.
				SecretKey key = SecretKeyCryptography.loadKey(secretFile, transform.getAlgorithm());
				SecretKeyCryptography.decrypt(cipherFile, clearFile, transform, key);
			} catch (FileNotFoundException fnfe) {
				System.out.println(PROPER_USAGE);
				fnfe.printStackTrace(System.out);
			} catch (IOException ioe) {
				System.out.println(PROPER_USAGE);
				ioe.printStackTrace(System.out);
			} catch (CryptoException ce) {
				System.out.println(PROPER_USAGE);
				ce.printStackTrace(System.out);
			}
		} else {
			System.out.println(PROPER_USAGE);
			return;
		}
	}
}
