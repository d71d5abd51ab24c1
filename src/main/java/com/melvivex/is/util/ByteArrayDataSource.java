package com.melvivex.is.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

/**
 * A DataSource over the text of a String, used for the HTML body of an e-mail. The work is handed
 * on to javax.mail.util.ByteArrayDataSource, whose String constructor declares IOException; the
 * text is read in the charset that the type names, iso-8859-1 when it names none.
 */
public class ByteArrayDataSource implements DataSource {
	private javax.mail.util.ByteArrayDataSource source;
	private IOException failure;

	public ByteArrayDataSource(String data, String type) {
		try {
			source = new javax.mail.util.ByteArrayDataSource(data, type);
		} catch (IOException ioe) {
			failure = ioe;
		}
	}

	public InputStream getInputStream() throws IOException {
		if (failure != null)
			throw failure;
		return source.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		throw new IOException("cannot write to a ByteArrayDataSource");
	}

	public String getContentType() {
		return source == null ? null : source.getContentType();
	}

	public String getName() {
		return "ByteArrayDataSource";
	}
}
