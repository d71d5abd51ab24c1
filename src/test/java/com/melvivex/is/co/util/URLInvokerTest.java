/*
 * Runs an HttpServer on the loopback address. Its /echo handler replies with the method, content
 * type, form body and Cookie header, and adds a Set-Cookie header. URLInvoker.invoke must post the
 * form encoded, send the given cookie, and return the reply body and the new session cookie. A 404
 * must raise IOException.
 */
package com.melvivex.is.co.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Properties;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class URLInvokerTest {
	@Test
	public void postsAFormWithItsCookieAndReturnsBodyAndSetCookie() throws Exception {
		// Port 0 lets the system pick a free port, which the URL reads back from getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", exchange -> {
			String form = new String(exchange.getRequestBody().readAllBytes(), "ISO-8859-1");
			String reply = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
					+ "\r\n" + form + "\r\ncookie=" + exchange.getRequestHeaders().getFirst("Cookie");
			exchange.getResponseHeaders().add("Set-Cookie", "SESSION=abc123");
			// reply.length() matches the byte count only because ISO-8859-1 writes one byte per
			// character.
			exchange.sendResponseHeaders(200, reply.length());
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply.getBytes("ISO-8859-1"));
			}
		});
		server.start();
		try {
			Properties form = new Properties();
			form.setProperty("name", "a b&c");
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
			URLResponse response = URLInvoker.invoke(new URLRequest(url, form, "SESSION=old"));
			// The server ends lines with \r\n, but getResponse must give them with \n, the last
			// line included. Worked case: "a b&c" is encoded as a+b%26c.
			assertEquals("POST application/x-www-form-urlencoded\nname=a+b%26c\ncookie=SESSION=old\n", response.getResponse());
			assertEquals("SESSION=abc123", response.getSessionCookie());
			try {
				// No context is bound to /missing, so the server answers 404.
				URLInvoker.invoke(new URLRequest(url.replace("/echo", "/missing"), form, null));
				fail("a 404 is not a reply");
			} catch (IOException expected) {
			}
		} finally {
			server.stop(0);
		}
	}
}
