/*
 * Drives the relational persistence framework against three entity shapes defined here: a plain
 * one-table Part, an audited Invoice, and a Vehicle/Truck hierarchy stored across two tables. Each
 * translator maps its entity's fields to tables, columns, a key criterion and a sequence.
 * createTables builds the matching schema once, through the same DB identifier every translator
 * returns. The tests obtain a PersistableObjectFactory from PersistenceFactoryGenerator or from a
 * remote bean and then add, retrieve, update, refresh and delete objects. They also check an
 * optimistic stale-update failure and a configuration rule of DBIdentifier.
 */
package com.melvivex.is.persist.rdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

import com.melvivex.is.StandIns;
import com.melvivex.is.jndi.RemoteInterfaceFactory;
import com.melvivex.is.persist.AuditedEntity;
import com.melvivex.is.persist.Entity;
import com.melvivex.is.persist.MelvivexPersistenceException;
import com.melvivex.is.persist.MelvivexStaleObjectException;
import com.melvivex.is.persist.Persistable;
import com.melvivex.is.persist.PersistableList;
import com.melvivex.is.persist.PersistableObjectFactory;
import com.melvivex.is.persist.PersistenceCommand;
import com.melvivex.is.persist.PersistenceFactoryGenerator;
import com.melvivex.is.persist.rdb.ejb.RDBObjectFactoryHome;

/**
 * The persistence framework on H2 in Oracle mode: a plain class and a generalization hierarchy
 * found through translatorMap.properties, and an audited class found through getTranslatorName().
 */
public class PersistenceTest {
	/**
	 * Sharing one identifier means the schema made in createTables and the framework's statements
	 * use the same database.
	 */
	static final DBIdentifier DB = new DBIdentifier("IS_DBI1");

	public static class Part extends Entity {
		public String name;
		public int quantity;
	}

	public static class PartTranslator extends DefaultRDBTranslator {
		static final DBTable PART = new DBTable("PART");
		/**
		 * A Column renders as table.column in SQL text, so ID + "=?" becomes "PART.PART_ID=?".
		 */
		static final Column ID = new Column("PART_ID", "PART"), NAME = new Column("NAME", "PART"), QTY = new Column("QTY", "PART");

		protected DBTable[] getRetrieveTables() { return new DBTable[] {PART}; }
		protected DBTable[] getInsertTables() { return getRetrieveTables(); }
		protected DBTable[] getUpdateTables() { return getRetrieveTables(); }
		protected DBTable[] getDeleteTables() { return getRetrieveTables(); }
		protected Column[] getRetrieveColumns() { return new Column[] {ID, NAME, QTY}; }
		protected SQLCriteria getRetrieveCriteria() { return null; }
		protected String getNextSeqColName() { return "PART_SEQ"; }
		public DBIdentifier getDBIdentifier() { return DB; }
		public boolean canUpdate(Persistable p, Connection c) { return true; }

		/**
		 * The key criterion binds the part's id to the single placeholder and names PART as its
		 * table.
		 */
		public SQLCriteria getPrimaryKeyCriteria(Persistable p) {
			SQLCriteria result = new SQLCriteria(ID + "=?");
			result.addStmtValue(Long.valueOf(((Part) p).getId()));
			result.addTable(PART);
			return result;
		}

		protected ColumnValuePair[] getUpdateColumnValuePairs(Persistable p, DBTable t) {
			Part part = (Part) p;
			return new ColumnValuePair[] {new ColumnValuePair(NAME, part.name), new ColumnValuePair(QTY, Integer.valueOf(part.quantity))};
		}

		/**
		 * The key is prepended to the update pairs. This depends on that array holding NAME at
		 * index 0 and QTY at index 1.
		 */
		protected ColumnValuePair[] getInsertColumnValuePairs(Persistable p, DBTable t) {
			ColumnValuePair[] values = getUpdateColumnValuePairs(p, t);
			return new ColumnValuePair[] {new ColumnValuePair(ID, Long.valueOf(((Part) p).getId())), values[0], values[1]};
		}

		/**
		 * Values are read by column label, which works because PART's column names are unique in
		 * the row.
		 */
		public Persistable extractObjectFromResultSetRow(ResultSet rs, PersistenceCommand c) throws MelvivexPersistenceException {
			try {
				Part part = new Part();
				part.setId(rs.getLong("PART_ID"));
				part.name = rs.getString("NAME");
				part.quantity = rs.getInt("QTY");
				return part;
			} catch (SQLException e) {
				throw new MelvivexPersistenceException(e);
			}
		}
	}

	/** Found through getTranslatorName(), as no translatorMap.properties names it. */
	public static class Invoice extends AuditedEntity {
		public int amount;

		/**
		 * The method returns the translator's class name as a string.
		 */
		public static String getTranslatorName() {
			return InvoiceTranslator.class.getName();
		}
	}

	public static class InvoiceTranslator extends DefaultAuditedRDBTranslator {
		static final DBTable INVOICE = new DBTable("INVOICE");
		static final Column ID = new Column("INV_ID", "INVOICE"), AMOUNT = new Column("AMOUNT", "INVOICE");

		/**
		 * INVOICE is the table that also carries the creator, updater and timestamp columns built
		 * in createTables.
		 */
		protected DBTable getAuditRetrieveTable() { return INVOICE; }
		protected DBTable[] getRetrieveTables() { return new DBTable[] {INVOICE}; }
		protected DBTable[] getInsertTables() { return getRetrieveTables(); }
		protected DBTable[] getUpdateTables() { return getRetrieveTables(); }
		protected DBTable[] getDeleteTables() { return getRetrieveTables(); }
		protected Column[] getRetrieveColumns() { return new Column[] {ID, AMOUNT}; }
		protected SQLCriteria getRetrieveCriteria() { return null; }
		protected String getNextSeqColName() { return "INVOICE_SEQ"; }
		public DBIdentifier getDBIdentifier() { return DB; }

		public SQLCriteria getPrimaryKeyCriteria(Persistable p) {
			SQLCriteria result = new SQLCriteria(ID + "=?");
			result.addStmtValue(Long.valueOf(((Invoice) p).getId()));
			result.addTable(INVOICE);
			return result;
		}

		protected ColumnValuePair[] getUpdateColumnValuePairs(Persistable p, DBTable t) {
			return new ColumnValuePair[] {new ColumnValuePair(AMOUNT, Integer.valueOf(((Invoice) p).amount))};
		}

		protected ColumnValuePair[] getInsertColumnValuePairs(Persistable p, DBTable t) {
			return new ColumnValuePair[] {new ColumnValuePair(ID, Long.valueOf(((Invoice) p).getId())),
					new ColumnValuePair(AMOUNT, Integer.valueOf(((Invoice) p).amount))};
		}

		public Persistable extractObjectFromResultSetRow(ResultSet rs, PersistenceCommand c) throws MelvivexPersistenceException {
			try {
				Invoice invoice = new Invoice();
				invoice.setId(rs.getLong("INV_ID"));
				invoice.amount = rs.getInt("AMOUNT");
				return invoice;
			} catch (SQLException e) {
				throw new MelvivexPersistenceException(e);
			}
		}
	}

	public static class Vehicle extends Entity {
		public String make;
	}

	public static class Truck extends Vehicle {
		public int payload;
	}

	/** The top of the hierarchy: table VEHICLE. */
	public static class VehicleTranslator extends DefaultGeneralizationHierarchyTranslator {
		static final DBTable VEHICLE = new DBTable("VEHICLE");
		static final Column ID = new Column("VEH_ID", "VEHICLE"), MAKE = new Column("MAKE", "VEHICLE");

		public DBTable getTable() { return VEHICLE; }
		protected Column[] getSelectColumns() { return new Column[] {ID, MAKE}; }
		protected Class getEntityClass() { return Vehicle.class; }
		protected String getNextSeqColName() { return "VEHICLE_SEQ"; }
		public DBIdentifier getDBIdentifier() { return DB; }
		public boolean canUpdate(Persistable p, Connection c) { return true; }

		protected ColumnValuePair[] getPrimaryKeyColumnValuePairs(Persistable p) {
			// The key is the first select column. On a TruckTranslator that column is TRUCK.VEH_ID
			// rather than VEHICLE.VEH_ID.
			return new ColumnValuePair[] {new ColumnValuePair(getSelectColumns()[0], Long.valueOf(((Entity) p).getId()))};
		}

		protected ColumnValuePair[] getUpdateColumnValuePairs(Persistable p) {
			return new ColumnValuePair[] {new ColumnValuePair(MAKE, ((Vehicle) p).make)};
		}

		protected ColumnValuePair[] getInsertColumnValuePairs(Persistable p) {
			return new ColumnValuePair[] {getPrimaryKeyColumnValuePairs(p)[0], new ColumnValuePair(MAKE, ((Vehicle) p).make)};
		}

		/**
		 * This factory method is overridden in TruckTranslator, so the shared extraction below
		 * builds a Truck.
		 */
		protected Vehicle newVehicle() { return new Vehicle(); }

		public Persistable extractObjectFromResultSetRow(ResultSet rs, PersistenceCommand c) throws MelvivexPersistenceException {
			try {
				Vehicle vehicle = newVehicle();
				SQLCommand command = (SQLCommand) c;
				// Positions are looked up through the command because VEH_ID is a column of both
				// VEHICLE and TRUCK.
				vehicle.setId(rs.getLong(command.getColumnIndex(ID)));
				vehicle.make = rs.getString(command.getColumnIndex(MAKE));
				if (vehicle instanceof Truck) {
					((Truck) vehicle).payload = rs.getInt(command.getColumnIndex(TruckTranslator.PAYLOAD));
				}
				return vehicle;
			} catch (SQLException e) {
				throw new MelvivexPersistenceException(e);
			}
		}
	}

	/** A truck is a vehicle with a row in TRUCK too. */
	public static class TruckTranslator extends VehicleTranslator {
		static final DBTable TRUCK = new DBTable("TRUCK");
		static final Column ID = new Column("VEH_ID", "TRUCK"), PAYLOAD = new Column("PAYLOAD", "TRUCK");

		public DBTable getTable() { return TRUCK; }
		protected Column[] getSelectColumns() { return new Column[] {ID, PAYLOAD}; }
		protected Class getEntityClass() { return Truck.class; }
		protected Vehicle newVehicle() { return new Truck(); }

		/**
		 * This renders as "TRUCK.VEH_ID=VEHICLE.VEH_ID" and ties each truck row to its vehicle
		 * row.
		 */
		protected SQLCriteria getJoiningCriteria(boolean outerJoin) {
			return new SQLCriteria(ID + "=" + VehicleTranslator.ID);
		}

		protected ColumnValuePair[] getUpdateColumnValuePairs(Persistable p) {
			return new ColumnValuePair[] {new ColumnValuePair(PAYLOAD, Integer.valueOf(((Truck) p).payload))};
		}

		protected ColumnValuePair[] getInsertColumnValuePairs(Persistable p) {
			// The pairs are the TRUCK key followed by the payload, which is the only update pair.
			return new ColumnValuePair[] {getPrimaryKeyColumnValuePairs(p)[0], getUpdateColumnValuePairs(p)[0]};
		}
	}

	@BeforeClass
	public static void createTables() throws Exception {
		StandIns.bootServer();
		Connection c = DBConnectionFactory.getConnection(DB);
		Statement s = c.createStatement();
		// IF NOT EXISTS lets the tables and sequences survive repeated setup in the same database.
		// The sequences start at 100, 500 and 900.
		s.execute("CREATE TABLE IF NOT EXISTS PART (PART_ID NUMBER(10) PRIMARY KEY, NAME VARCHAR2(30), QTY NUMBER(5))");
		s.execute("CREATE TABLE IF NOT EXISTS INVOICE (INV_ID NUMBER(10) PRIMARY KEY, AMOUNT NUMBER(9), CRE_BY_USR_ID VARCHAR2(8),"
				+ " CRE_TMST TIMESTAMP, LAST_UPD_BY_USR_ID VARCHAR2(8), LAST_UPD_TMST TIMESTAMP)");
		s.execute("CREATE TABLE IF NOT EXISTS VEHICLE (VEH_ID NUMBER(10) PRIMARY KEY, MAKE VARCHAR2(20))");
		s.execute("CREATE TABLE IF NOT EXISTS TRUCK (VEH_ID NUMBER(10) PRIMARY KEY, PAYLOAD NUMBER(6))");
		s.execute("CREATE SEQUENCE IF NOT EXISTS PART_SEQ START WITH 100");
		s.execute("CREATE SEQUENCE IF NOT EXISTS INVOICE_SEQ START WITH 500");
		s.execute("CREATE SEQUENCE IF NOT EXISTS VEHICLE_SEQ START WITH 900");
		c.close();
	}

	private static Part part(String name, int quantity) {
		Part part = new Part();
		part.name = name;
		part.quantity = quantity;
		return part;
	}

	/** Add, retrieve all, by criteria and by command, update, refresh and delete plain parts. */
	private static void assertPartLifecycle(PersistableObjectFactory factory, String prefix) throws Exception {
		// The prefix separates the direct run's rows from the bean run's rows, which share the
		// PART table, and the LIKE criterion below selects only this run's rows.
		Part bolt = part(prefix + "bolt", 10), nut = part(prefix + "nut", 20);
		factory.add(new Persistable[] {bolt, nut});
		// add is expected to assign consecutive sequence values and write them back into the
		// passed objects.
		assertTrue(bolt.getId() >= 100 && nut.getId() == bolt.getId() + 1);

		SQLCriteria mine = new SQLCriteria(PartTranslator.NAME + " LIKE ?");
		mine.addStmtValue(prefix + "%");
		assertEquals(2, factory.retrieveByCriteria(Part.class, mine).size());
		assertTrue(factory.retrieveAll(Part.class).contains(nut));

		// The translator's own retrieve command is reused with new constraints. Names with this
		// run's prefix AND QTY>15 leave only the nut, whose quantity is 20.
		SelectCommand byQuantity = (SelectCommand) new PartTranslator().getRetrieveCommand(null);
		SQLCriteria over = new SQLCriteria(PartTranslator.QTY + ">?");
		over.addStmtValue(Integer.valueOf(15));
		byQuantity.setConstraints(SQLCriteria.and(new SQLCriteria[] {mine, over}));
		PersistableList big = factory.retrieveByCommand(Part.class, byQuantity);
		assertEquals(1, big.size());
		assertEquals(prefix + "nut", ((Part) big.get(0)).name);

		bolt.quantity = 11;
		factory.update(new Persistable[] {bolt});
		// A part holding only the id is enough for refresh to return the stored row, where the
		// quantity is now 11.
		Part stale = part("", 0);
		stale.setId(bolt.getId());
		assertEquals(11, ((Part) factory.refresh(stale)).quantity);

		factory.delete(new Persistable[] {bolt, nut});
		assertEquals(0, factory.retrieveByCriteria(Part.class, mine).size());
		// Refreshing a deleted row yields null.
		assertNull(factory.refresh(stale));
	}

	@Test
	public void aPlainClassThroughTheFactoryAndThroughTheBean() throws Exception {
		assertPartLifecycle(PersistenceFactoryGenerator.getFactory(Part.class), "direct ");
		// The bean is looked up by its home interface and must behave like the direct factory.
		PersistableObjectFactory bean = (PersistableObjectFactory) RemoteInterfaceFactory.getRemoteInterface(RDBObjectFactoryHome.class);
		assertPartLifecycle(bean, "bean ");
	}

	@Test
	public void anAuditedClassIsStampedAndAStaleUpdateFails() throws Exception {
		PersistableObjectFactory factory = PersistenceFactoryGenerator.getFactory(Invoice.class);
		Invoice invoice = new Invoice();
		invoice.amount = 100;
		invoice.setCreator("CLERK1");
		factory.add(new Persistable[] {invoice});

		// Both copies carry the same update stamp from the same read.
		Invoice first = (Invoice) factory.refresh(invoice);
		Invoice second = (Invoice) factory.refresh(invoice);
		assertEquals("CLERK1", first.getCreator());
		// Right after the add, the last updater equals the creator.
		assertEquals("CLERK1", first.getLastUpdater());
		assertEquals(100, second.amount);
		// The pause keeps the next update's timestamp from equalling the one both copies were read
		// with.
		Thread.sleep(20);
		first.amount = 150;
		first.setLastUpdater("CLERK2");
		factory.update(new Persistable[] {first});
		assertEquals("CLERK2", ((Invoice) factory.refresh(invoice)).getLastUpdater());
		second.amount = 175;
		try {
			// second still carries the stamp from before first was saved, so the update must fail
			// and leave the stored amount at 150.
			factory.update(new Persistable[] {second});
			fail("the second copy was read before the first was saved");
		} catch (MelvivexStaleObjectException expected) {
		}
		assertEquals(150, ((Invoice) factory.refresh(invoice)).amount);
		Thread.sleep(20);
		first.amount = 160;
		// This update succeeds, so the earlier update is expected to have refreshed first's stamp.
		factory.update(new Persistable[] {first});
		assertEquals(160, ((Invoice) factory.refresh(invoice)).amount);
		factory.delete(new Persistable[] {invoice});
	}

	@Test
	public void aGeneralizationHierarchyWritesAndReadsBothTables() throws Exception {
		PersistableObjectFactory factory = PersistenceFactoryGenerator.getFactory(Truck.class);
		Truck truck = new Truck();
		truck.make = "Mack";
		truck.payload = 9000;
		factory.add(new Persistable[] {truck});
		Vehicle car = new Vehicle();
		car.make = "Ford";
		// The factory can also be obtained from an instance rather than from a class.
		PersistenceFactoryGenerator.getFactory(car).add(new Persistable[] {car});

		Truck read = (Truck) factory.refresh(truck);
		assertEquals("Mack", read.make);
		assertEquals(9000, read.payload);
		read.payload = 12000;
		read.make = "Volvo";
		factory.update(new Persistable[] {read});
		PersistableList trucks = factory.retrieveAll(Truck.class);
		assertEquals(1, trucks.size());
		assertEquals("Volvo", ((Truck) trucks.get(0)).make);
		assertEquals(12000, ((Truck) trucks.get(0)).payload);
		// The truck counts as a vehicle too, so two vehicles are found against one truck.
		assertEquals(2, factory.retrieveAll(Vehicle.class).size());

		factory.delete(new Persistable[] {read});
		PersistenceFactoryGenerator.getFactory(car).delete(new Persistable[] {car});
		// No vehicles remain, so deleting the truck also removed its VEHICLE row.
		assertEquals(0, factory.retrieveAll(Vehicle.class).size());
	}

	@Test
	public void aDataSourceIdentifierWithoutADataSourceIsRefused() throws Exception {
		// The test loads the identifier properties for application IS/CO and adds a data-source
		// flag with no DATASOURCE entry. It expects the constructor to see that entry.
		java.util.Properties ids = new com.melvivex.is.util.MelvivexProperties("DBIdentifiers.properties",
				new com.melvivex.is.util.ApplicationID("IS", "CO")).getProperties();
		ids.setProperty("NO_DS.USEDATASOURCE", "true");
		try {
			new DBIdentifier("NO_DS");
			fail("USEDATASOURCE without DATASOURCE must be refused");
		} catch (IllegalArgumentException expected) {
		}
	}
}
