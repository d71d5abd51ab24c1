/*
 * Stand-in for WebLogic's JDBC services (weblogic.jdbc.common.JdbcServices and Pool), which can't
 * be had here. A pool is created from the properties WebLogic takes (poolName, driver, url, props
 * as "name=value;name=value", initialCapacity, maxCapacity), handed on to a commons-dbcp2
 * BasicDataSource, and bound as a javax.sql.DataSource under its pool name.
 */
package weblogic.standin;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.naming.Context;

import org.apache.commons.dbcp2.BasicDataSource;

import weblogic.jdbc.common.JdbcServices;
import weblogic.jdbc.common.Pool;

class StandInJdbcServices implements JdbcServices {
	private final Context naming;
	private final Map pools = new HashMap();

	StandInJdbcServices(Context aNaming) {
		naming = aNaming;
	}

	public synchronized boolean poolExists(String name) {
		return pools.containsKey(name);
	}

	public synchronized Pool getPool(String name) throws Exception {
		Pool pool = (Pool) pools.get(name);
		if (pool == null) {
			throw new Exception("No connection pool named " + name);
		}
		return pool;
	}

	public synchronized void createPool(Properties props) throws Exception {
		final String name = required(props, "poolName");
		if (pools.containsKey(name)) {
			throw new Exception("A connection pool named " + name + " already exists");
		}
		final BasicDataSource dataSource = new BasicDataSource();
		dataSource.setDriverClassName(required(props, "driver"));
		dataSource.setUrl(required(props, "url"));
		if (props.getProperty("props") != null) {
			dataSource.setConnectionProperties(props.getProperty("props"));
		}
		if (props.getProperty("initialCapacity") != null) {
			dataSource.setInitialSize(Integer.parseInt(props.getProperty("initialCapacity").trim()));
		}
		if (props.getProperty("maxCapacity") != null) {
			dataSource.setMaxTotal(Integer.parseInt(props.getProperty("maxCapacity").trim()));
		}
		naming.rebind(name, dataSource);
		pools.put(name, new Pool() {
			public void shutdownSoft() throws Exception {
				synchronized (StandInJdbcServices.this) {
					pools.remove(name);
					naming.unbind(name);
				}
				dataSource.close();
			}
		});
	}

	private static String required(Properties props, String key) throws Exception {
		String value = props.getProperty(key);
		if (value == null || value.trim().length() == 0) {
			throw new Exception("The connection pool property " + key + " is required");
		}
		return value.trim();
	}
}
