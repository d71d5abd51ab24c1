/*
 * Runs the command-line tool's main with a mode, a clear file, a cipher file and a key file, and
 * captures its console output; output without "Proper usage" means the arguments were accepted.
 * Encrypting creates the key file, decrypting restores the text, and a second encryption reuses
 * the existing key. An unknown mode prints the usage.
 */
package com.melvivex.is.crypto.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SecretKeyCommandUtilTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Swaps System.out for a buffer and restores it in finally, so a main that throws still leaves
	 * the console as it was.
	 */
	private String run(String... args) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			SecretKeyCommandUtil.main(args);
		} finally {
			System.setOut(old);
		}
		return out.toString();
	}

	@Test
	public void encryptsWithANewKeyThenReusesIt() throws Exception {
		byte[] text = "user=scott\npassword=tiger\n".getBytes("ISO-8859-1");
		File clear = dir.newFile("clear.txt");
		Files.write(clear.toPath(), text);
		File cipher = new File(dir.getRoot(), "cipher.bin");
		File key = new File(dir.getRoot(), "key.bin");

		assertFalse(run("encrypt", clear.getPath(), cipher.getPath(), key.getPath()).contains("Proper usage"));
		assertTrue(key.exists());
		byte[] firstCipher = Files.readAllBytes(cipher.toPath());
		assertFalse(new String(firstCipher, "ISO-8859-1").contains("tiger"));

		File back = new File(dir.getRoot(), "back.txt");
		// For decrypt, the second argument is the file the clear text is written to.
		assertFalse(run("decrypt", back.getPath(), cipher.getPath(), key.getPath()).contains("Proper usage"));
		assertArrayEquals(text, Files.readAllBytes(back.toPath()));

		// the key file now exists, so the second encryption reuses it and gives the same cipher text
		byte[] keyBytes = Files.readAllBytes(key.toPath());
		assertFalse(run("encrypt", clear.getPath(), cipher.getPath(), key.getPath()).contains("Proper usage"));
		assertArrayEquals(keyBytes, Files.readAllBytes(key.toPath()));
		// Reusing the key gives byte-identical cipher text.
		assertArrayEquals(firstCipher, Files.readAllBytes(cipher.toPath()));
	}

	@Test
	public void badModePrintsTheUsage() throws Exception {
		File clear = dir.newFile("clear.txt");
		String out = run("scramble", clear.getPath(), "c.bin", "k.bin");
		assertTrue(out.startsWith("Proper usage is:"));
		// The key path is relative, so this checks that nothing was created in the working
		// directory.
		assertFalse(new File("k.bin").exists());
	}
}
