/*
 * Stand-in for the WebLogic server that hosts this library's EJBs, startup classes and connection
 * pools, which can't be had here. It runs in the JVM of its caller. At start it binds the JDBC
 * services and deploys the session beans of every META-INF/ejb-jar.xml on the class path; when the
 * system property weblogic.standin.config names a configuration file, it then boots that
 * configuration too (see boot).
 */
package weblogic.standin;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.osjava.sj.MemoryContextFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import weblogic.common.T3ServicesDef;
import weblogic.common.T3StartupDef;

public final class StandInServer {
	/** The JNDI name under which WebLogic binds its JDBC services. */
	public static final String JDBC_SERVICES = "weblogic.jdbc.JdbcServices";
	/** System property naming the configuration booted at start. */
	public static final String CONFIG_PROPERTY = "weblogic.standin.config";

	private static final T3ServicesDef SERVICES = new T3ServicesDef() {
	};
	private static boolean started = false;

	private StandInServer() {
	}

	/**
	 * A view of the shared naming tree. Names are flat: a dotted class name is one name.
	 */
	public static Context naming(Hashtable environment) throws NamingException {
		Hashtable env = environment == null ? new Hashtable() : (Hashtable) environment.clone();
		env.remove(Context.INITIAL_CONTEXT_FACTORY);
		env.remove(Context.PROVIDER_URL);
		env.put("org.osjava.sj.jndi.shared", "true");
		env.put("org.osjava.sj.jndi.ignoreClose", "true");
		env.put("jndi.syntax.direction", "flat");
		return new MemoryContextFactory().getInitialContext(env);
	}

	/**
	 * Binds the JDBC services, deploys the session beans and boots the configuration named by
	 * weblogic.standin.config; only the first call does anything. As in a WebLogic server JVM, the
	 * system property java.naming.factory.initial then names the WebLogic context factory.
	 */
	public static synchronized void start() throws NamingException {
		if (started) {
			return;
		}
		started = true;
		if (System.getProperty(Context.INITIAL_CONTEXT_FACTORY) == null) {
			System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
		}
		Context root = naming(null);
		root.rebind(JDBC_SERVICES, new StandInJdbcServices(root));
		try {
			Enumeration descriptors = Thread.currentThread().getContextClassLoader().getResources("META-INF/ejb-jar.xml");
			while (descriptors.hasMoreElements()) {
				SessionBeanContainer.deploy(parse((URL) descriptors.nextElement()), root);
			}
			String config = System.getProperty(CONFIG_PROPERTY);
			if (config != null) {
				boot(new File(config));
			}
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			NamingException ne = new NamingException("The stand-in server failed to start: " + e);
			ne.setRootCause(e);
			throw ne;
		}
	}

	/**
	 * Boots a configuration in the form of WebLogic's config.xml: first each
	 * &lt;JDBCConnectionPool Name DriverName URL Properties InitialCapacity MaxCapacity
	 * CapacityIncrement/&gt; is created (and bound as a DataSource under its name), then each
	 * &lt;StartupClass Name ClassName Arguments="key=value,key=value"/&gt; is given the services
	 * and started, in document order. Returns what each startup class returned.
	 */
	public static String[] boot(File configuration) throws Exception {
		start();
		Document config = parse(configuration.toURI().toURL());
		StandInJdbcServices jdbc = (StandInJdbcServices) naming(null).lookup(JDBC_SERVICES);
		NodeList pools = config.getElementsByTagName("JDBCConnectionPool");
		for (int i = 0; i < pools.getLength(); i++) {
			Element pool = (Element) pools.item(i);
			Properties props = new Properties();
			copy(pool, "Name", props, "poolName");
			copy(pool, "DriverName", props, "driver");
			copy(pool, "URL", props, "url");
			copy(pool, "Properties", props, "props");
			copy(pool, "InitialCapacity", props, "initialCapacity");
			copy(pool, "MaxCapacity", props, "maxCapacity");
			copy(pool, "CapacityIncrement", props, "capacityIncrement");
			if (jdbc.poolExists(props.getProperty("poolName"))) {
				jdbc.getPool(props.getProperty("poolName")).shutdownSoft();
			}
			jdbc.createPool(props);
		}
		NodeList startups = config.getElementsByTagName("StartupClass");
		String[] results = new String[startups.getLength()];
		for (int i = 0; i < startups.getLength(); i++) {
			Element startup = (Element) startups.item(i);
			Hashtable args = new Hashtable();
			String[] pairs = startup.getAttribute("Arguments").split(",");
			for (int j = 0; j < pairs.length; j++) {
				int equals = pairs[j].indexOf('=');
				if (equals > 0) {
					args.put(pairs[j].substring(0, equals).trim(), pairs[j].substring(equals + 1).trim());
				}
			}
			T3StartupDef instance = (T3StartupDef) Class.forName(startup.getAttribute("ClassName"), true,
					Thread.currentThread().getContextClassLoader()).getDeclaredConstructor().newInstance();
			instance.setServices(SERVICES);
			results[i] = instance.startup(startup.getAttribute("Name"), args);
			System.out.println("<StandInServer> startup class " + startup.getAttribute("Name") + ": " + results[i]);
		}
		return results;
	}

	private static void copy(Element from, String attribute, Properties to, String key) {
		if (from.hasAttribute(attribute)) {
			to.setProperty(key, from.getAttribute(attribute));
		}
	}

	/** Parses an XML file without fetching its DTD. */
	static Document parse(URL url) throws Exception {
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		builder.setEntityResolver((publicId, systemId) -> new InputSource(new java.io.StringReader("")));
		return builder.parse(url.toString());
	}
}
