/*
 * Builds each SQL command type against one STOCK table, compares the SQL text each renders with
 * toString against an exact string, and then runs it on a connection from DBConnectionFactory. The
 * rows that come back, or the update counts, are checked against the data just inserted. setUp
 * creates the table if needed and empties it before each test, so row counts start at zero.
 * tearDown closes the connection.
 */
package com.melvivex.is.persist.rdb;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.melvivex.is.StandIns;

/** The SQL commands and criteria build their SQL and run it (H2 in Oracle mode). */
public class SQLCommandTest {
	static final DBTable STOCK = new DBTable("STOCK");
	/**
	 * In SQL text these columns render qualified, as STOCK.ITEM. Insert column lists and SET
	 * clauses use the bare names instead.
	 */
	static final Column ITEM = new Column("ITEM", "STOCK"), STORE = new Column("STORE", "STOCK"), QTY = new Column("QTY", "STOCK");
	private Connection connection;

	@Before
	public void setUp() throws Exception {
		StandIns.bootServer();
		connection = DBConnectionFactory.getConnection(new DBIdentifier("IS_DBI1"));
		Statement s = connection.createStatement();
		s.execute("CREATE TABLE IF NOT EXISTS STOCK (ITEM VARCHAR2(10), STORE NUMBER(4), QTY NUMBER(6))");
		s.execute("DELETE FROM STOCK");
	}

	@After
	public void tearDown() throws Exception {
		connection.close();
	}

	/**
	 * The command renders one placeholder per pair, in the order the pairs were added, and exactly
	 * one row must be written.
	 */
	private void insert(String item, int store, int qty) throws Exception {
		InsertCommand insert = new InsertCommand();
		insert.addTable(STOCK);
		insert.addColumnValuePairs(new ColumnValuePair[] {new ColumnValuePair(ITEM, item),
				new ColumnValuePair(STORE, Integer.valueOf(store)), new ColumnValuePair(QTY, Integer.valueOf(qty))});
		assertEquals("INSERT INTO STOCK (ITEM, STORE, QTY) VALUES(?,?,?)", insert.toString());
		assertEquals(1, insert.getPreparedStatement(connection).executeUpdate());
	}

	/**
	 * Each criterion carries one bound value and names STOCK. That is how a select with no added
	 * table still renders FROM STOCK.
	 */
	private static SQLCriteria criteria(String sql, Object value) {
		SQLCriteria criteria = new SQLCriteria(sql);
		criteria.addStmtValue(value);
		criteria.addTable(STOCK);
		return criteria;
	}

	/**
	 * Rows are formatted as column1:column2 joined by spaces. trim drops the trailing space, and
	 * an empty result gives "".
	 */
	private String rows(SelectCommand select) throws Exception {
		StringBuffer rows = new StringBuffer();
		ResultSet rs = select.execute(connection);
		while (rs.next()) {
			rows.append(rs.getString(1)).append(':').append(rs.getInt(2)).append(' ');
		}
		return rows.toString().trim();
	}

	@Test
	public void buildsAndRunsInsertsSelectsUpdatesAndDeletes() throws Exception {
		insert("PEN", 1, 10);
		insert("PEN", 2, 5);
		insert("INK", 1, 7);
		insert("PAD", 3, 1);

		SelectCommand select = new SelectCommand();
		select.addColumns(new Column[] {ITEM, QTY});
		SQLCriteria storeOne = criteria(STORE + "=?", Integer.valueOf(1));
		SQLCriteria pads = criteria(ITEM + "=?", "PAD");
		// or wraps each criterion in parentheses. Store 1 gives PEN 10 and INK 7, and the item
		// criterion adds PAD 1, ordered by QTY descending.
		select.setConstraints(SQLCriteria.or(new SQLCriteria[] {storeOne, pads}));
		select.addOrderByParam(new OrderByParameter(QTY, OrderByParameter.DESCENDING));
		assertEquals(" SELECT STOCK.ITEM, STOCK.QTY FROM STOCK WHERE (STOCK.STORE=?) OR (STOCK.ITEM=?) ORDER BY STOCK.QTY DESC", select.toString());
		assertEquals("PEN:10 INK:7 PAD:1", rows(select));

		// Rows outside store 1 are PEN 5 and PAD 1. QTY>2 drops the pad, leaving PEN:5.
		select.setConstraints(SQLCriteria.and(new SQLCriteria[] {SQLCriteria.not(storeOne), criteria(QTY + ">?", Integer.valueOf(2))}));
		assertEquals("PEN:5", rows(select));

		SelectCommand totals = new SelectCommand();
		// SumColumn renders as SUM(STOCK.QTY). No criterion names the table here, so addTable is
		// needed; PEN totals 10+5=15.
		totals.addColumns(new Column[] {ITEM, new SumColumn("QTY", "STOCK")});
		totals.addTable(STOCK);
		totals.addGroupByColumn(ITEM);
		totals.addOrderByParam(new OrderByParameter(ITEM, OrderByParameter.ASCENDING));
		assertEquals(" SELECT STOCK.ITEM, SUM(STOCK.QTY) FROM STOCK GROUP BY STOCK.ITEM ORDER BY STOCK.ITEM ASC", totals.toString());
		assertEquals("INK:7 PAD:1 PEN:15", rows(totals));

		UpdateCommand update = new UpdateCommand();
		update.addTable(STOCK);
		update.addColumnValuePair(new ColumnValuePair(QTY, Integer.valueOf(0)));
		update.setConstraints(criteria(ITEM + "=?", "PEN"));
		assertEquals("UPDATE STOCK SET QTY=? WHERE STOCK.ITEM=?", update.toString());
		// Both PEN rows, in stores 1 and 2, are set to 0.
		assertEquals(2, update.getPreparedStatement(connection).executeUpdate());

		DeleteCommand delete = new DeleteCommand(STOCK, criteria(QTY + "=?", Integer.valueOf(0)));
		assertEquals("DELETE FROM STOCK WHERE STOCK.QTY=?", delete.toString());
		// Only the two PEN rows now have QTY 0, so the totals afterwards show just INK and PAD.
		assertEquals(2, delete.getPreparedStatement(connection).executeUpdate());
		assertEquals("INK:7 PAD:1", rows(totals));
	}
}
