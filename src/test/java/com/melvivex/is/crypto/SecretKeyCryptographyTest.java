/*
 * Round-trips data through SecretKeyCryptography in three ways: in memory for every combination of
 * algorithm, mode and padding with a key that encrypt generates; through files with a key stored
 * and then loaded back; and by parsing transformation names, where bad names must be rejected.
 * roundTrip pairs encrypt and decrypt on the same transformation and key.
 */
package com.melvivex.is.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.crypto.SecretKey;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SecretKeyCryptographyTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private static final CryptoAlgorithm[] ALGORITHMS = {CryptoAlgorithm.DES, CryptoAlgorithm.TRIPLE_DES, CryptoAlgorithm.BLOW_FISH};

	/**
	 * Encrypts into a byte buffer, decrypts that buffer and returns the recovered clear bytes.
	 */
	private static byte[] roundTrip(byte[] data, CryptoTransformation t, SecretKey key) throws Exception {
		ByteArrayOutputStream cipher = new ByteArrayOutputStream();
		SecretKeyCryptography.encrypt(new ByteArrayInputStream(data), cipher, t, key);
		ByteArrayOutputStream clear = new ByteArrayOutputStream();
		SecretKeyCryptography.decrypt(new ByteArrayInputStream(cipher.toByteArray()), clear, t, key);
		return clear.toByteArray();
	}

	@Test
	public void everyAlgorithmModeAndPaddingReadsBackWhatItWrote() throws Exception {
		for (int a = 0; a < ALGORITHMS.length; a++) {
			for (int m = 0; m < CryptoMode.ALL_MODES.length; m++) {
				for (int p = 0; p < CryptoPadding.ALL_PADDINGS.length; p++) {
					CryptoTransformation t = new CryptoTransformation(ALGORITHMS[a], CryptoMode.ALL_MODES[m], CryptoPadding.ALL_PADDINGS[p]);
					// without padding the data fills whole blocks
					byte[] data = (CryptoPadding.ALL_PADDINGS[p] == CryptoPadding.NO_PADDING ? "sixteen bytes!!!" : "not a block multiple").getBytes("US-ASCII");
					ByteArrayOutputStream cipher = new ByteArrayOutputStream();
					// Without a key argument, encrypt generates and returns a key, and decrypt
					// needs that same key.
					SecretKey key = SecretKeyCryptography.encrypt(new ByteArrayInputStream(data), cipher, t);
					ByteArrayOutputStream clear = new ByteArrayOutputStream();
					SecretKeyCryptography.decrypt(new ByteArrayInputStream(cipher.toByteArray()), clear, t, key);
					// The transformation's name is the failure message, so a failure names the
					// combination that broke.
					assertArrayEquals(t.toString(), data, clear.toByteArray());
				}
			}
		}
	}

	@Test
	public void filesWithAKeyLoadedFromItsFile() throws Exception {
		CryptoTransformation t = CryptoTransformation.fromString("Blowfish/CBC/PKCS5Padding");
		File clear = dir.newFile("clear.txt"), cipher = new File(dir.getRoot(), "cipher.bin"), keyFile = new File(dir.getRoot(), "key.bin");
		Files.write(clear.toPath(), "account=42;pin=1234".getBytes("US-ASCII"));
		// The file form of encrypt returns the new key, which is written to keyFile at once.
		SecretKeyCryptography.fileKey(keyFile, SecretKeyCryptography.encrypt(clear, cipher, t));
		// The algorithm is needed to rebuild the key from the file's bytes.
		SecretKey loaded = SecretKeyCryptography.loadKey(keyFile, t.getAlgorithm());
		File back = new File(dir.getRoot(), "back.txt");
		SecretKeyCryptography.decrypt(cipher, back, t, loaded);
		assertArrayEquals(Files.readAllBytes(clear.toPath()), Files.readAllBytes(back.toPath()));
		// Encrypting again with the loaded key overwrites the cipher file; roundTrip then checks
		// that the same key also works in memory.
		SecretKeyCryptography.encrypt(clear, cipher, t, loaded);
		assertArrayEquals("abc".getBytes(), roundTrip("abc".getBytes(), t, loaded));
	}

	@Test
	public void transformationsParseAndRejectBadNames() {
		assertEquals("DESede/ECB/PKCS5Padding", CryptoTransformation.DEFAULT_TRANSFORMATION.toString());
		assertEquals(CryptoMode.OUTPUT_FEEDBACK, CryptoTransformation.fromString("DES/OFB/NoPadding").getMode());
		// A name with only the algorithm is accepted and renders without mode or padding.
		assertEquals("Blowfish", CryptoTransformation.fromString("Blowfish").toString());
		// In order: only two parts, an unknown algorithm, an unknown mode, and an algorithm name
		// the parser does not accept.
		String[] bad = {"DES/CBC", "ROT13", "DES/XYZ/NoPadding", "PBEWithMD5AndDES/ECB/NoPadding"};
		for (int i = 0; i < bad.length; i++) {
			try {
				CryptoTransformation.fromString(bad[i]);
				fail(bad[i]);
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
