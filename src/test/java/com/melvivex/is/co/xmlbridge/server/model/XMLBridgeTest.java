/*
 * Drives XMLBridgeImplementation.callMethod with XML requests that name the Facade class, one of
 * its methods and its parameters, and compares the rows it renders. Facade.lines covers primitive,
 * date and timestamp parameters and a list result with mixed row types. Facade.echo covers an
 * object built by constructor plus setter, a String array, a list and a constant named by its
 * field. The helpers primitive and request only build the XML text.
 */
package com.melvivex.is.co.xmlbridge.server.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;

import com.melvivex.is.co.xmlbridge.XMLBridgeException;

/** XMLBridgeImplementation.callMethod on a facade class of the test's own. */
public class XMLBridgeTest {
	/** A type-safe constant the requests name by field. */
	public static class Unit {
		/**
		 * Requests refer to this constant by its field name BOX, and its toString "box" appears in
		 * echo's output.
		 */
		public static final Unit BOX = new Unit("box");
		private final String name;

		private Unit(String aName) { name = aName; }
		public String toString() { return name; }
	}

	public static class Line {
		private String item;
		private int quantity;

		/**
		 * Used when a class parameter's construct list is empty, which leaves item null.
		 */
		public Line() {}
		public Line(String anItem) { item = anItem; }
		public void setQuantity(int aQuantity) { quantity = aQuantity; }
		public String getItem() { return item; }
		public Integer getQuantity() { return Integer.valueOf(quantity); }
	}

	public static class Facade {
		/**
		 * Returns count lines named item, with "!" appended when rush is true, and quantities
		 * each, 2×each and so on, followed by one String made of due's year and stamp's hour. With
		 * LINES this gives "pen & ink!" with 5, "pen & ink!" with 10, then "2003/13".
		 */
		public List lines(String item, int count, long each, boolean rush, GregorianCalendar due, Timestamp stamp) {
			List result = new ArrayList();
			for (int i = 1; i <= count; i++) {
				Line line = new Line(item + (rush ? "!" : ""));
				// The cast applies to each before the multiplication, so each is cut to an int
				// first.
				line.setQuantity((int) each * i);
				result.add(line);
			}
			result.add(due.get(GregorianCalendar.YEAR) + "/" + stamp.getHours());
			return result;
		}

		public Line[] echo(Line aLine, String[] notes, List extras, Unit aUnit) {
			// The second line packs the number of notes, the second note, the first extra and the
			// unit into its item, e.g. "2:b:x:box". notes must hold at least two entries, and the
			// quantity stays 0.
			return new Line[] {aLine, new Line(notes.length + ":" + notes[1] + ":" + extras.get(0) + ":" + aUnit)};
		}
	}

	private static String primitive(String type, String value) {
		return "<parameter type=\"primitive\"><class>" + type + "</class><value>" + value + "</value></parameter>";
	}

	/**
	 * Wraps the parameters in the request envelope; resultType selects how the result rows are
	 * rendered.
	 */
	private static String request(String resultType, String method, String parameters) {
		return "<request resultType=\"" + resultType + "\"><class name=\"" + Facade.class.getName() + "\"><method name=\"" + method
				+ "\"><parameter_list>" + parameters + "</parameter_list></method></class></request>";
	}

	/**
	 * Six parameters, in the order of the lines signature.
	 */
	private static final String LINES = primitive("string", "pen & ink") + primitive("int", "2") + primitive("long", "5") + primitive("boolean", "true")
			+ "<parameter type=\"date\"><class>gregorian</class><value>07/04/2003</value></parameter>"
			+ "<parameter type=\"timestamp\"><class>timestamp</class><value>2003-07-04-13:30:00</value></parameter>";

	@Test
	public void callsTheFacadeWithPrimitivesAndDatesAndRendersEachResultType() throws Exception {
		XMLBridgeImplementation bridge = new XMLBridgeImplementation();
		// CS renders each Line as its values, each followed by a comma; the String row renders as
		// itself plus a comma.
		assertArrayEquals(new String[] {"pen & ink!,5,", "pen & ink!,10,", "2003/13,"}, bridge.callMethod(request("CS", "lines", LINES)));
		// TD puts two tabs after each value instead.
		assertArrayEquals(new String[] {"pen & ink!\t\t5\t\t", "pen & ink!\t\t10\t\t", "2003/13\t\t"}, bridge.callMethod(request("TD", "lines", LINES)));
		// Only the first XML row is checked.
		assertEquals("pen & ink!<PROP1>5<PROP1>", bridge.callMethod(request("XML", "lines", LINES))[0]);
	}

	@Test
	public void buildsClassArrayListAndTypeSafeParameters() throws Exception {
		String parameters = "<parameter type=\"class\"><class>" + Line.class.getName() + "</class>"
				+ "<construct><parameter_list>" + primitive("string", "pad") + "</parameter_list></construct>"
				+ "<set_state><method name=\"setQuantity\"><parameter_list>" + primitive("int", "9") + "</parameter_list></method></set_state></parameter>"
				+ "<parameter type=\"array\"><class>java.lang.String</class><construct><parameter_list>" + primitive("string", "a") + primitive("string", "b")
				+ "</parameter_list></construct></parameter>"
				+ "<parameter type=\"list\"><construct><parameter_list>" + primitive("string", "x") + "</parameter_list></construct></parameter>"
				+ "<parameter type=\"type_safe\"><class>" + Unit.class.getName() + "</class><value>BOX</value></parameter>";
		// The first row is "pad", built by the constructor, with 9 set through setQuantity.
		assertArrayEquals(new String[] {"pad,9,", "2:b:x:box,0,"}, new XMLBridgeImplementation().callMethod(request("CS", "echo", parameters)));
		// a getter that answers null keeps its column
		String noItem = parameters.replace(primitive("string", "pad"), "");
		// Removing the constructor argument makes the bridge use the no-argument constructor.
		assertArrayEquals(new String[] {",9,", "2:b:x:box,0,"}, new XMLBridgeImplementation().callMethod(request("CS", "echo", noItem)));
	}

	@Test
	public void anUnknownMethodIsABridgeException() throws Exception {
		try {
			// Facade has no method of this name.
			new XMLBridgeImplementation().callMethod(request("CS", "missing", ""));
			fail("the facade has no such method");
		} catch (XMLBridgeException expected) {
		}
	}
}
