/*
 * Sets up two queue tables and one shared sequence, queues five requests stored through the
 * persistence translator and three stored through the JDBC factory, and cancels one of them. It
 * then starts the workers and waits for eight events from the handler. The shared handled list is
 * where the threads meet: workers append payloads to it from their own threads, the factory
 * appends a marker when a fetch is made to fail, and the test blocks on it before checking the
 * order of work and the status codes left in each table. The one-shot failNextFetch flag links the
 * handler to the factory's next fetch.
 */
package com.melvivex.is.co.workqueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;

import org.junit.Test;

import com.melvivex.is.StandIns;
import com.melvivex.is.persist.MelvivexPersistenceException;
import com.melvivex.is.persist.Persistable;
import com.melvivex.is.persist.PersistenceCommand;
import com.melvivex.is.persist.rdb.Column;
import com.melvivex.is.persist.rdb.ColumnValuePair;
import com.melvivex.is.persist.rdb.DBConnectionFactory;
import com.melvivex.is.persist.rdb.DBIdentifier;
import com.melvivex.is.persist.rdb.DBTable;
import com.melvivex.is.persist.rdb.SQLCriteria;
import com.melvivex.is.util.OracleSequenceGenerator;

/**
 * The work queue: requests added and cancelled, then workers started by RequestQueueInitializer
 * take the pending request of highest order, run it through the WorkerTransaction bean and the
 * handler, and mark it; one request class goes through PersistLayerAdapter, one through
 * JDBCFactoryAdapter. The request, handler and JDBC factory classes are the caller's.
 */
public class WorkQueueTest {
	static final DBIdentifier DB = new DBIdentifier("IS_DBI1");
	/**
	 * Worker threads write this list and the test reads it, so each access is synchronized on the
	 * list itself. The list is also the monitor that awaitHandled waits on.
	 */
	static final List handled = new ArrayList();

	/** Marks its request COMPLETED, or fails on a payload of "fail". */
	public static class Handler implements WorkRequestHandler {
		/**
		 * Records the payload and wakes waiters before anything can throw, so failing requests are
		 * counted too; the test's wait for eight entries depends on this.
		 */
		public void handleWorkRequest(WorkRequest aRequest) throws RequestProcessException {
			synchronized (handled) {
				handled.add(aRequest.getRequest());
				handled.notifyAll();
			}
			// Each queue carries one failing payload. The worker, not this handler, sets the
			// status a thrown request ends with, and the test expects code 3 for these.
			if ("fail".equals(aRequest.getRequest()) || "j-fail".equals(aRequest.getRequest())) {
				throw new RequestProcessException("cannot handle " + aRequest.getRequest());
			}
			// Successful requests are marked COMPLETED here, which the test reads back as code 2
			// in either table.
			aRequest.setStatus(WorkStatus.COMPLETED);
			aRequest.setLastUpdateDate(Calendar.getInstance());
			WorkRequestPersistenceHelper.update(aRequest);
			// the worker's next fetch, right after this request, fails
			if ("j-low".equals(aRequest.getRequest())) {
				// j-low has the lowest priority of the JDBC requests, so the test expects it to be
				// handled last there; the failed fetch therefore comes after every JDBC request is
				// done.
				RequestJDBCFactory.failNextFetch = true;
			}
		}
	}

	/** Stored by the persistence framework; its translator is found through getTranslatorName(). */
	public static class PersistedRequest extends BasePersistableWorkRequest {
		private String payload;

		public Object getRequest() { return payload; }
		/**
		 * The cast means the payload must be a String; any other object throws ClassCastException.
		 */
		public void setRequest(Object aRequest) { payload = (String) aRequest; }

		public static String getTranslatorName() {
			return PersistedRequestTranslator.class.getName();
		}
	}

	public static class PersistedRequestTranslator extends BaseWorkRequestTranslator {
		static final DBTable TABLE = new DBTable("WQ_REQ");
		static final Column ID = new Column("REQ_ID", "WQ_REQ"), PAYLOAD = new Column("PAYLOAD", "WQ_REQ");

		protected DBTable getAuditRetrieveTable() { return TABLE; }
		protected DBTable[] getRetrieveTables() { return new DBTable[] {TABLE}; }
		protected DBTable[] getInsertTables() { return getRetrieveTables(); }
		protected DBTable[] getUpdateTables() { return getRetrieveTables(); }
		protected DBTable[] getDeleteTables() { return getRetrieveTables(); }
		protected Column[] getWorkRequestRetrieveColumns() { return new Column[] {ID, PAYLOAD}; }
		protected SQLCriteria getRetrieveCriteria() { return null; }
		/**
		 * This is the same sequence the JDBC factory draws from, so ids in both tables come from
		 * one counter.
		 */
		protected String getNextSeqColName() { return "WQ_REQ_SEQ"; }
		public DBIdentifier getDBIdentifier() { return DB; }

		/**
		 * Binds the request's id to the single placeholder and attaches the table, so the criteria
		 * select exactly one row.
		 */
		public SQLCriteria getPrimaryKeyCriteria(Persistable p) {
			SQLCriteria result = new SQLCriteria(ID + "=?");
			result.addStmtValue(Long.valueOf(((PersistedRequest) p).getId()));
			result.addTable(TABLE);
			return result;
		}

		/**
		 * An update adds no columns of its own, so the status code the test later reads from
		 * PRCG_STAT_CDE is not written by this method.
		 */
		protected ColumnValuePair[] getUpdateColumnValuePairs(Persistable p, DBTable t) {
			return new ColumnValuePair[0];
		}

		/**
		 * Writes only the key and the payload; the id must already be set on the request when this
		 * runs.
		 */
		protected ColumnValuePair[] getInsertColumnValuePairs(Persistable p, DBTable t) {
			return new ColumnValuePair[] {new ColumnValuePair(ID, Long.valueOf(((PersistedRequest) p).getId())),
					new ColumnValuePair(PAYLOAD, ((PersistedRequest) p).getRequest())};
		}

		/**
		 * Rebuilds a request from a row by column name, reading only id and payload. Any
		 * SQLException is wrapped in the persistence exception.
		 */
		public Persistable extractObjectFromResultSetRow(ResultSet rs, PersistenceCommand c) throws MelvivexPersistenceException {
			try {
				PersistedRequest request = new PersistedRequest();
				request.setId(rs.getLong("REQ_ID"));
				request.setRequest(rs.getString("PAYLOAD"));
				return request;
			} catch (SQLException e) {
				throw new MelvivexPersistenceException(e);
			}
		}
	}

	/** Stored by its own JDBC factory. */
	public static class JdbcRequest extends BaseWorkRequest {
		/**
		 * Assigned by insert from the sequence and by fetch from the row; update and delete key on
		 * it, so a request that was never inserted or fetched keys on 0.
		 */
		long id;
		private String payload;

		public Object getRequest() { return payload; }
		public void setRequest(Object aRequest) { payload = (String) aRequest; }
	}

	public static class RequestJDBCFactory implements JDBCFactory {
		/**
		 * The handler sets this on a worker thread and fetch reads it; volatile makes the write
		 * visible to the thread that fetches next.
		 */
		static volatile boolean failNextFetch = false;

		/**
		 * Converts the connection factory's persistence exception into the queue's exception type,
		 * so callers see one kind of failure.
		 */
		private static Connection connection() throws RequestProcessException {
			try {
				return DBConnectionFactory.getConnection(DB);
			} catch (MelvivexPersistenceException e) {
				throw new RequestProcessException(e, "no connection");
			}
		}

		/**
		 * Binds the values in order to placeholders 1..n, because JDBC numbers parameters from 1,
		 * and runs a single update on a fresh connection.
		 */
		private static void run(String sql, Object[] values) throws RequestProcessException {
			Connection c = connection();
			try {
				PreparedStatement s = c.prepareStatement(sql);
				for (int i = 0; i < values.length; i++) {
					s.setObject(i + 1, values[i]);
				}
				s.executeUpdate();
				c.close();
			} catch (SQLException e) {
				throw new RequestProcessException(e, sql);
			}
		}

		public void insert(WorkRequest aRequest) throws RequestProcessException {
			JdbcRequest request = (JdbcRequest) aRequest;
			Connection c = connection();
			try {
				// Draws the key on a separate connection before the insert. Any failure of the
				// generator ends as "no key", and nothing is inserted.
				request.id = new OracleSequenceGenerator("WQ_REQ_SEQ", c).getNextSequence();
				c.close();
			} catch (Exception e) {
				throw new RequestProcessException(e, "no key");
			}
			// Stores the numeric values of status and priority; the fetch sorts on PRTY, so the
			// stored priority value decides the order of work.
			run("INSERT INTO WQ_JDBC (REQ_ID, PAYLOAD, STAT, PRTY) VALUES (?, ?, ?, ?)", new Object[] {Long.valueOf(request.id),
					request.getRequest(), Integer.valueOf(request.getStatus().getValue()), Integer.valueOf(request.getPriority().getValue())});
		}

		public void update(WorkRequest aRequest) throws RequestProcessException {
			run("UPDATE WQ_JDBC SET STAT = ? WHERE REQ_ID = ?",
					new Object[] {Integer.valueOf(aRequest.getStatus().getValue()), Long.valueOf(((JdbcRequest) aRequest).id)});
		}

		public void delete(WorkRequest aRequest) throws RequestProcessException {
			run("DELETE FROM WQ_JDBC WHERE REQ_ID = ?", new Object[] {Long.valueOf(((JdbcRequest) aRequest).id)});
		}

		public WorkRequest getNextWorkRequest() throws RequestProcessException {
			// One-shot: the flag is cleared before throwing, so only one fetch fails. The marker
			// goes into handled under its lock, so the test's count of eight includes it.
			if (failNextFetch) {
				failNextFetch = false;
				synchronized (handled) {
					handled.add("fetch failed");
					handled.notifyAll();
				}
				throw new RequestProcessException("the queue table is unavailable");
			}
			Connection c = connection();
			try {
				// Selects only NOT_STARTED rows, highest PRTY first and, among equal priorities,
				// the lowest id, which is the earliest inserted; here that gives j-crit, j-fail,
				// j-low.
				PreparedStatement s = c.prepareStatement("SELECT REQ_ID, PAYLOAD, PRTY FROM WQ_JDBC WHERE STAT = ? ORDER BY PRTY DESC, REQ_ID");
				s.setInt(1, WorkStatus.NOT_STARTED.getValue());
				ResultSet rs = s.executeQuery();
				JdbcRequest result = null;
				// Only the first row is used; an empty result returns null.
				if (rs.next()) {
					result = new JdbcRequest();
					result.id = rs.getLong(1);
					result.setRequest(rs.getString(2));
					result.setPriority(WorkPriority.valueOf(rs.getInt(3)));
				}
				c.close();
				return result;
			} catch (SQLException e) {
				throw new RequestProcessException(e, "fetch");
			}
		}
	}

	private static PersistedRequest persisted(String payload, WorkPriority priority) {
		PersistedRequest request = new PersistedRequest();
		request.setRequest(payload);
		request.setPriority(priority);
		return request;
	}

	private static JdbcRequest jdbc(String payload, WorkPriority priority) {
		JdbcRequest request = new JdbcRequest();
		request.setRequest(payload);
		request.setPriority(priority);
		return request;
	}

	/**
	 * Waits in 500 ms slices for up to 20 s in total, then returns whatever has arrived, even if
	 * that is fewer than count. The copy lets assertions run while workers may still append.
	 */
	private static List awaitHandled(int count) throws InterruptedException {
		synchronized (handled) {
			long end = System.currentTimeMillis() + 20000;
			while (handled.size() < count && System.currentTimeMillis() < end) {
				handled.wait(500);
			}
			return new ArrayList(handled);
		}
	}

	/**
	 * Renders rows as "payload=code" pairs in id order, separated by spaces, e.g. "low=2 high=2";
	 * trim drops the trailing space.
	 */
	private static String statuses(String table, String idColumn, String statusColumn) throws Exception {
		Connection c = DBConnectionFactory.getConnection(DB);
		ResultSet rs = c.createStatement().executeQuery("SELECT PAYLOAD, " + statusColumn + " FROM " + table + " ORDER BY " + idColumn);
		StringBuffer result = new StringBuffer();
		while (rs.next()) {
			result.append(rs.getString(1)).append('=').append(rs.getInt(2)).append(' ');
		}
		c.close();
		return result.toString().trim();
	}

	@Test
	public void workersRunThePendingRequestsInOrderThroughBothAdapters() throws Exception {
		StandIns.bootServer();
		Connection c = DBConnectionFactory.getConnection(DB);
		Statement s = c.createStatement();
		// Besides id and payload, which the translator writes, the table has status, priority,
		// creator and update columns that the translator never names.
		s.execute("CREATE TABLE WQ_REQ (REQ_ID NUMBER(10) PRIMARY KEY, PAYLOAD VARCHAR2(20), PRCG_STAT_CDE NUMBER(2), PRCG_PRTY_CDE NUMBER(2),"
				+ " CRE_BY_USR_ID VARCHAR2(8), CRE_TMST DATE, LAST_UPD_BY_USR_ID VARCHAR2(8), LAST_UPD_TMST TIMESTAMP)");
		s.execute("CREATE TABLE WQ_JDBC (REQ_ID NUMBER(10) PRIMARY KEY, PAYLOAD VARCHAR2(20), STAT NUMBER(2), PRTY NUMBER(2))");
		s.execute("CREATE SEQUENCE WQ_REQ_SEQ");
		c.close();

		PersistedRequest cancelled = persisted("cancelled", WorkPriority.CRITICAL);
		// Insertion order sets the ids, so the status string at the end lists payloads in this
		// order, not in the order they were run.
		PersistedRequest[] requests = {persisted("low", WorkPriority.LOW), persisted("high", WorkPriority.HIGH),
				persisted("fail", WorkPriority.BATCH), cancelled, persisted("normal", WorkPriority.NORMAL)};
		for (int i = 0; i < requests.length; i++) {
			RequestQueueFactory.createRequestQueue(requests[i]).addRequest(requests[i]);
		}
		// This CRITICAL request would otherwise run first; it is cancelled before the workers
		// start, and the test expects it never to reach the handler and to end with code 4.
		RequestQueueFactory.createRequestQueue(cancelled).cancelRequest(cancelled);
		JdbcRequest[] jdbcRequests = {jdbc("j-low", WorkPriority.LOW), jdbc("j-fail", WorkPriority.HIGH), jdbc("j-crit", WorkPriority.CRITICAL)};
		for (int i = 0; i < jdbcRequests.length; i++) {
			// These go to the default queue, which the test expects to store them through
			// RequestJDBCFactory in WQ_JDBC.
			RequestQueueFactory.createDefaultRequestQueue().addRequest(jdbcRequests[i]);
		}

		assertEquals("is.co.workqueue has started successfully", new RequestQueueInitializer().startup("workqueue", new Hashtable()));
		// Eight events: four persisted payloads, three JDBC payloads and the fetch-failure marker.
		List order = awaitHandled(8);
		// the fetch that failed right after j-low left j-low as it was (COMPLETED)
		assertTrue(order.remove("fetch failed"));
		// Keeps the persisted payloads in handled order. "cancelled" is in the list, so its
		// absence from the result shows it never ran; the expected order follows HIGH, NORMAL,
		// LOW, BATCH.
		List persistedOrder = new ArrayList(order);
		persistedOrder.retainAll(java.util.Arrays.asList(new String[] {"high", "normal", "low", "fail", "cancelled"}));
		assertEquals("[high, normal, low, fail]", persistedOrder.toString());
		// Removing the persisted payloads, after the marker has already been removed, leaves the
		// JDBC order.
		List jdbcOrder = new ArrayList(order);
		jdbcOrder.removeAll(persistedOrder);
		assertEquals("[j-crit, j-fail, j-low]", jdbcOrder.toString());
		// The handler records a payload before its final status is written, so this pause lets the
		// last status writes land before the tables are read.
		Thread.sleep(300);
		// Code 2 for completed, 3 for failed and 4 for cancelled, listed in id order.
		assertEquals("low=2 high=2 fail=3 cancelled=4 normal=2", statuses("WQ_REQ", "REQ_ID", "PRCG_STAT_CDE"));
		assertEquals("j-low=2 j-fail=3 j-crit=2", statuses("WQ_JDBC", "REQ_ID", "STAT"));
	}
}
