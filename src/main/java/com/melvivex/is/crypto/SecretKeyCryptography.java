package com.melvivex.is.crypto;

import com.sun.crypto.provider.SunJCE;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Convenience class for supporting cryptography using JCE and the Sun Java Cryptography Extensions. This
 * class only provides access to symmetric key encryption.
 */

public class SecretKeyCryptography
{
	static
	{
		// register the Sun JCE provider
		Provider sunJce = new SunJCE();
		Security.addProvider(sunJce);
	}

	// no reason to ever allow construction
	private SecretKeyCryptography()
	{
	}  

	/**
	 * Encrypts the specified stream of binary data using a key based on the given algorithm.
	 * The resultant raw binary will be written to the provided output stream. Once the stream
	 * completes the data will have been completely written.
	 *
	 * @param aInput the input stream of unencrypted binary data
	 * @param aOutput the output stream where the encrypted binary data should be written
	 * @param aTransformation the transformation to use in encryption
	 * @return the key that can be used to decrypt the resultant binary data.
	 */
	public static SecretKey encrypt(InputStream aInput, OutputStream aOutput, CryptoTransformation aTransformation) throws IOException, CryptoException
	{
		KeyGenerator keygen = null;
		try
		{
			keygen = KeyGenerator.getInstance(aTransformation.getAlgorithm().getValue());
		}
		catch (NoSuchAlgorithmException nsae)
		{
			throw new CryptoException(nsae, "Unable to encrypt - invalid algorithm specification.");
		}

		SecretKey key = null;
		key = keygen.generateKey();
		encrypt(aInput, aOutput, aTransformation, key);
		return key;
	}

	/**
	 * Encrypts the specified stream of binary data using the given key.
	 * The resultant raw binary will be written to the provided output stream. Once the stream
	 * completes the data will have been completely written.
	 *
	 * @param aInput the input stream of unencrypted binary data
	 * @param aOutput the output stream where the encrypted binary data should be written
	 * @param aTransformation the transformation to use in encryption
	 * @param aKey the symmetric key to use in the encryption
	 */
	public static void encrypt(InputStream aInput, OutputStream aOutput, CryptoTransformation aTransformation, SecretKey aKey) throws IOException, CryptoException
	{
		// initialize cipher
		Cipher cipher = null;
		
		cipher = getCipher(aTransformation);

		try
		{
			cipher.init(Cipher.ENCRYPT_MODE, aKey);
		}
		catch (InvalidKeyException ike)
		{
			throw new CryptoException(ike, "Unable to encrypt data - invalid key.");
		}

		// A mode with an initialization vector (CBC, CFB, OFB, PCBC) writes it ahead of the data,
		// where decrypt reads it back.
		if (cipher.getIV() != null)
		{
			aOutput.write(cipher.getIV());
		}

		CipherOutputStream out = new CipherOutputStream(aOutput, cipher);

		try
		{
			readAndWriteBytes(aInput, out);
		}
		finally
		{
			closeOutput(out);
		}
	}

	/**
	 * Encrypts the raw, unencrypted binary contents of the given input file and writes it to the
	 * provided outputfile, using a symmetric key based on the given algorithm. If the output file
	 * does not already exist, it will be created, otherwise it will be copied to with an overwrite
	 * of contents. Once this execution completes, the output file will have its contents
	 * written as a binary stream.
	 *
	 * @param aInput the unencrypted input file
	 * @param aOutput the output file where the encrypted contents will be written
	 * @param aTransformation the transformation to use in encryption
	 * @return the key that can be used to later decrypt the contents of the file
	 */
	public static SecretKey encrypt(File aInput, File aOutput, CryptoTransformation aTransformation) throws IOException, CryptoException
	{
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		SecretKey key = null;

		try
		{
			in = new BufferedInputStream(new FileInputStream(aInput));
			out = new BufferedOutputStream(new FileOutputStream(aOutput));
			key = encrypt(in, out, aTransformation);
		}
		finally
		{
			closeInput(in);
			closeOutput(out);
		}

		return key;
	}

	/**
	 * Encrypts the raw, unencrypted binary contents of the given input file and writes it to the
	 * provided outputfile, using the provided symmetric key. If the output file
	 * does not already exist, it will be created, otherwise it will be copied to with an overwrite
	 * of contents. Once this execution completes, the output file will have its contents
	 * written as a binary stream.
	 *
	 * @param aInput the unencrypted input file
	 * @param aOutput the output file where the encrypted contents will be written
	 * @param aTransformation the transformation of cryptography. One of the transformation constants
	 * or created by the engine provided.
	 * @param aKey the symmetric key to use in the encryption
	 */
	public static void encrypt(File aInput, File aOutput, CryptoTransformation aTransformation, SecretKey aKey) throws IOException, CryptoException
	{
		BufferedInputStream in = null;
		BufferedOutputStream out = null;

		try
		{
			in = new BufferedInputStream(new FileInputStream(aInput));
			out = new BufferedOutputStream(new FileOutputStream(aOutput));
			encrypt(in, out, aTransformation, aKey);
		}
		finally
		{
			closeInput(in);
			closeOutput(out);
		}
	}

	
	/**
	 * Decrypts the encrypted contents of the given input stream and uses the given
	 * algorithm and secret key to provide decryption. and writes it to the
	 * provided output stream.
	 *
	 * @param aEncrypted the input stream containing binary data from an encrypted source
	 * @param aOutput the output stream where the unencrypted contents will be written
	 * @param aTransformation the transformation of cryptography. One of the transformation constants
	 * or created by the engine provided.
	 * @param aKey the key to use in decryption
	 */
	public static void decrypt(InputStream aEncrypted, OutputStream aOutput, CryptoTransformation aTransformation, SecretKey aKey) throws IOException, CryptoException
	{
		// initialize cipher
		Cipher cipher = null;

		cipher = getCipher(aTransformation);

		try
		{
			CryptoMode mode = aTransformation.getMode();
			if (mode != null && mode != CryptoMode.ELECTRONIC_COOKBOOK)
			{
				byte[] iv = new byte[cipher.getBlockSize()];
				new DataInputStream(aEncrypted).readFully(iv);
				cipher.init(Cipher.DECRYPT_MODE, aKey, new IvParameterSpec(iv));
			}
			else
			{
				cipher.init(Cipher.DECRYPT_MODE, aKey);
			}
		}
		catch (InvalidKeyException ike)
		{
			throw new CryptoException(ike, "Unable to decrypt - invalid key.");
		}
		catch (InvalidAlgorithmParameterException iape)
		{
			throw new CryptoException(iape, "Unable to decrypt - invalid initialization vector.");
		}

		CipherInputStream in = new CipherInputStream(aEncrypted, cipher);

		try
		{
			readAndWriteBytes(in, aOutput);
		}
		finally
		{
			closeInput(in);
		}
	}

	/**
	 * Decrypts the contents of the given input file and uses the given
	 * cryptographic algorithm and given symmetric key to decrypt the data and place it into
	 * the provided output file. If the output file
	 * does not already exist, it will be created, otherwise it will be copied to with an overwrite
	 * of contents. Once this execution completes, the output file will have its contents
	 * written as a binary stream.
	 *
	 * @param aEncrypted the input file containing binary data from an encrypted source
	 * @param aOutput the output file where the unencrypted contents will be written
	 * @param aTransformation the transformation of cryptography. One of the transformation constants
	 * or created by the engine provided.
	 * @param aKey the key to use in decryption
	 */
	public static void decrypt(File aEncrypted, File aOutput, CryptoTransformation aTransformation, SecretKey aKey) throws IOException, CryptoException
	{
		BufferedInputStream in = null;
		BufferedOutputStream out = null;

		try
		{
			in = new BufferedInputStream(new FileInputStream(aEncrypted));
			out = new BufferedOutputStream(new FileOutputStream(aOutput));
			decrypt(in, out, aTransformation, aKey);
		}
		finally
		{
			closeInput(in);
			closeOutput(out);
		}
	}

	/**
	 * Writes a symmetric key to a raw binary file.
	 *
	 * @param aFile the output file to write the key to
	 * @param aKey the key
	 */
	public static void fileKey(File aFile, SecretKey aKey) throws IOException
	{
		byte[] raw = aKey.getEncoded();
		BufferedOutputStream out =  new BufferedOutputStream(new FileOutputStream(aFile));
		try
		{
			out.write(raw);
			out.flush();
		}
		finally
		{
			closeOutput(out);
		}
	}

	/**
	 * Loads a symmetric key from a raw binary file using the given key algorithm.
	 * Note that the algorithm is required for loading the key because a "raw" key is simply
	 * a binary number used for encryption and not much else. To decrypt or encrypt you must provide
	 * both this number, the key algorithm it was created with and the cryptographic algorithm you
	 * want to use in encryption of your plaintext.
	 *
	 * @param aFile the file to read the symmetric key from
	 * @param aKeyAlgorithm the algorithm used to create this key
	 * @return the key created
	 */
	public static SecretKey loadKey(File aFile, CryptoAlgorithm aKeyAlgorithm) throws FileNotFoundException, IOException
	{
		SecretKey result = null;
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(aFile));
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		try
		{
			readAndWriteBytes(in, out);
		}
		finally
		{
			closeOutput(out);
			closeInput(in);
		}

		byte[] raw = out.toByteArray();
		result = new SecretKeySpec(raw, aKeyAlgorithm.getValue());

		return result;
	}

	/**
	 * Utility method to read bytes of in 8 byte chunks and write them to the output stream.
	 * This method will not close the streams and leaves that to the control of the clients for
	 * more fine grained control. A flush is called on the output stream however before returning.
	 */
	private static void readAndWriteBytes(InputStream aInput, OutputStream aOutput) throws IOException
	{
		byte[] b = new byte[8];
		int i;
		i = aInput.read(b);
		while (i != -1)
		{
			aOutput.write(b, 0, i);
			i = aInput.read(b);
		}
		aOutput.flush();
	}

	/**
	 * Closes an input stream; any raised exception is printed to standard error.
	 */
	private static void closeInput(InputStream aInput)
	{
		if (aInput != null)
		{
			try
			{
				aInput.close();
			}
			catch (IOException ioe)
			{
				ioe.printStackTrace(System.err);
			}
		}
	}

	/**
	 * Closes an output stream; any raised exception is printed to standard error.
	 */
	private static void closeOutput(OutputStream aOutput)
	{
		if (aOutput != null)
		{
			try
			{
				aOutput.close();
			}
			catch (IOException ioe)
			{
				ioe.printStackTrace(System.err);
			}
		}
	}

	private static Cipher getCipher(CryptoTransformation aTransformation) throws CryptoException
	{
		Cipher result = null;

		try
		{
			result = Cipher.getInstance(aTransformation.toString());
		}
		catch (NoSuchPaddingException nspe)
		{
			throw new CryptoException(nspe, "Unable to decrypt - invalid padding specification.");
		}
		catch (NoSuchAlgorithmException nsae)
		{
			throw new CryptoException(nsae, "Unable to decrypt - invalid algorithm specification.");
		}

		return result;
	}
}
