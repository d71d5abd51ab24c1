/*
 * Stand-in for sekcs300, the mainframe's RACF check over HTTP (CICS web), which can't be had here;
 * security/RACFQuery calls it at its own URL, so the JVM's http.proxyHost and http.proxyPort point
 * that URL at this server. cmd=XXPWDCHKXX<user 8><password 8> answers a line
 * "<P>XXPWDCHKXX" + return code 4 + user id 8 + password change-by date, last change date and last
 * use date (yyyyMMdd) + invalid attempts 4 + days left 4 + message; cmd=XXPWDCHGXX<user 8><old 8>
 * <new 8> answers "<P>XXPWDCHGXX" + return code 4 + message. Values are padded with '@'. The users
 * are those of RacfUsers.
 */
package mainframe;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

final class Sekcs300Server implements HttpHandler {
	private final RacfUsers users;
	private final HttpServer server;

	Sekcs300Server(int aPort, RacfUsers aUsers) throws IOException {
		users = aUsers;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", aPort), 0);
		server.createContext("/cics/cwba/sekcs300", this);
		server.start();
	}

	void stop() {
		server.stop(0);
	}

	public void handle(HttpExchange anExchange) throws IOException {
		String query = anExchange.getRequestURI().getRawQuery();
		String cmd = query == null || !query.startsWith("cmd=") ? "" : URLDecoder.decode(query.substring(4), "UTF-8");
		String line;
		if (cmd.startsWith("XXPWDCHKXX") && cmd.length() >= 26) {
			String id = field(cmd, 10);
			int code = users.check(id, field(cmd, 18));
			StringBuffer record = new StringBuffer(String.format("%04d%-8s", Integer.valueOf(code), id));
			if (code == RacfUsers.OK) {
				record.append(users.user(id).statusFields());
			} else {
				record.append("00000000000000000000000000000000");
			}
			line = "<P>XXPWDCHKXX" + record + RacfUsers.message(code);
		} else if (cmd.startsWith("XXPWDCHGXX") && cmd.length() >= 34) {
			int code = users.change(field(cmd, 10), field(cmd, 18), field(cmd, 26));
			line = "<P>XXPWDCHGXX" + String.format("%04d", Integer.valueOf(code)) + RacfUsers.message(code);
		} else {
			line = "<P>UNKNOWN COMMAND";
		}
		byte[] page = ("<HTML><BODY>\r\n" + line + "\r\n</BODY></HTML>\r\n").getBytes("ISO-8859-1");
		anExchange.getResponseHeaders().add("Content-Type", "text/html");
		anExchange.sendResponseHeaders(200, page.length);
		OutputStream out = anExchange.getResponseBody();
		out.write(page);
		out.close();
	}

	/** An 8-character value with its '@' padding removed. */
	private static String field(String aCommand, int aStart) {
		return aCommand.substring(aStart, aStart + 8).replace('@', ' ').trim();
	}
}
