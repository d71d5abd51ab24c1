/*
 * Stand-in for WebLogic's connection pool service (weblogic.jdbc.common.JdbcServices), which
 * can't be had here.
 */
package weblogic.jdbc.common;

import java.util.Properties;

public interface JdbcServices {
	boolean poolExists(String name) throws Exception;

	Pool getPool(String name) throws Exception;

	void createPool(Properties props) throws Exception;
}
