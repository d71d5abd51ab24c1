/*
 * Builds DataRecord objects from XML descriptions through RecordFactory.getRecord and checks
 * parsing, formatting, replacing field values, cloning and typed constructor parameters. The field
 * and record helpers assemble that XML as strings. A record's format pattern holds its field and
 * sub-record elements, and any extra text, such as a parameter_list, follows the format. Each test
 * builds a record, feeds it setRawValue or setFieldValues, and compares getFieldValues or
 * getFormattedValue.
 */
package com.melvivex.is.co.transform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.GregorianCalendar;

import org.junit.Test;

import com.melvivex.is.co.util.XMLUtil;

public class RecordFactoryTest {
	/** A record class of the test's own, built with a typed parameter. */
	public static class TaggedRecord extends DelimitedDataRecord {
		/**
		 * Receives the constructor's fourth argument; the typed-parameter test expects it to be an
		 * empty ArrayList.
		 */
		public final ArrayList tags;

		/**
		 * RecordFactory must find this four-argument constructor, with the parameter_list
		 * supplying the value after format, name and delimiter.
		 */
		public TaggedRecord(Format aFormat, String aName, String aDelimiter, ArrayList aTags) {
			super(aFormat, aName, aDelimiter);
			tags = aTags;
		}
	}

	/**
	 * A null length leaves out the length element; every field is padded on the right with a
	 * space.
	 */
	private static String field(String type, String name, String pattern, String length) {
		return "<field><class>com.melvivex.is.co.transform." + type + "</class><name>" + name + "</name><format><pattern>" + pattern
				+ "</pattern>" + (length == null ? "" : "<length>" + length + "</length>") + "<padding> </padding><padstyle>RIGHT_PADDING</padstyle></format></field>";
	}

	/**
	 * A null delimiter leaves out the delimiter element; the record's own format has length 0 and
	 * no padding.
	 */
	private static String record(String type, String name, String delimiter, String fields, String extra) {
		return "<record><class>com.melvivex.is.co.transform." + type + "</class><name>" + name + "</name>"
				+ (delimiter == null ? "" : "<delimiter>" + delimiter + "</delimiter>")
				+ "<format><pattern>" + fields + "</pattern><length>0</length><padding> </padding><padstyle>NO_PADDING</padstyle></format>" + extra + "</record>";
	}

	private static DataRecord build(String xml) throws Exception {
		return RecordFactory.getRecord(XMLUtil.getXmlStringToDocment(xml));
	}

	/**
	 * Length worked out: 4 + 5 + 5 + 8 + 2 gives 24, plus the 3-digit dimension record repeated
	 * twice through duplicates="2" gives 30. The replace touches only the inner record's tag,
	 * because it runs on that string before it is joined into the outer one.
	 */
	private static final String ORDER_LINE = record("FixedLengthDataRecord", "order", null,
			field("StringField", "code", "AAAA", "4") + field("NumericField", "qty", "00000", "5")
					+ field("ImpliedDecimalField", "price", "000.00", "5") + field("DateField", "shipped", "yyyyMMdd", "8")
					+ field("FixedValueField", "kind", "X1", "2")
					+ record("FixedLengthDataRecord", "dimension", null, field("NumericField", "cm", "000", "3"), "").replace("<record>", "<record duplicates=\"2\">"),
			"");

	@Test
	public void aFixedLengthRecordParsesRendersAndCopies() throws Exception {
		DataRecord order = build(ORDER_LINE);
		assertEquals(30, order.getLength());
		// Split by lengths: abcd, 00042, 01250 (12.50 with two implied places), an 8-digit date,
		// X1, then 120 and 045 for the two dimension copies.
		String line = "abcd000420125020030704X1120045";
		order.setRawValue(line);
		// The raw value comes back exactly as set, lower-case code included, while the formatted
		// value below shows the code upper-cased.
		assertEquals(line, order.getRawValue());
		Object[] values = order.getFieldValues();
		assertEquals("ABCD", values[0]);
		assertEquals(42L, ((Number) values[1]).longValue());
		assertEquals(new BigDecimal("12.5"), new BigDecimal(values[2].toString()));
		assertEquals(new GregorianCalendar(2003, 6, 4), values[3]);
		assertEquals("X1", values[4]);
		// Each copy of the duplicated record is its own Object[] entry, at index 5 and index 6.
		assertEquals(120L, ((Number) ((Object[]) values[5])[0]).longValue());
		assertEquals(45L, ((Number) ((Object[]) values[6])[0]).longValue());
		assertEquals("ABCD000420125020030704X1120045", order.getFormattedValue());

		DataRecord copy = (DataRecord) order.clone();
		// Only three values are given, so the first three fields change and the rest keep the
		// parsed values. Integer 7 is formatted as 00007, and Double 1.5 as 00150 with two implied
		// places. The original must stay unchanged, which shows the clone holds its own fields.
		copy.setFieldValues(new Object[] {"WXYZ", Integer.valueOf(7), Double.valueOf(1.5)});
		assertEquals("WXYZ000070015020030704X1120045", copy.getFormattedValue());
		assertEquals("ABCD000420125020030704X1120045", order.getFormattedValue());

		try {
			// The input is too short and the quantity is not numeric; either way setRawValue must
			// throw InvalidDataException.
			order.setRawValue("abcdNOPE!");
			fail("a quantity must be a number");
		} catch (InvalidDataException expected) {
		}
	}

	@Test
	public void delimitedAndLabeledRecordsRoundTrip() throws Exception {
		// fields without a length element have length 0
		DataRecord csv = build(record("DelimitedDataRecord", "csv", ",",
				field("StringField", "item", "*x", null) + field("NumericField", "qty", "#0", null) + field("DateField", "due", "MM/dd/yyyy", null), ""));
		csv.setRawValue("pen,12,07/04/2003");
		assertEquals("pen,12,07/04/2003", csv.getRawValue());
		assertEquals(12L, ((Number) csv.getFieldValues()[1]).longValue());
		// Two values for three fields leave the date as parsed; with pattern #0, 3 is written
		// without padding.
		csv.setFieldValues(new Object[] {"ink", Integer.valueOf(3)});
		assertEquals("ink,3,07/04/2003", csv.getFormattedValue());
		try {
			csv.setRawValue("pen,12,someday");
			fail("the date does not parse");
		} catch (InvalidDataException expected) {
		}

		// With the parameters true then false, the fields are written as name=value and the
		// top-level record carries no label.
		String labeled = record("DelimitedLabeledDataRecord", "labeled", "|", field("StringField", "item", "*x", null) + field("NumericField", "qty", "#0", null),
				"<parameter_list><parameter><class>java.lang.Boolean</class><value>true</value></parameter>"
						+ "<parameter><class>java.lang.Boolean</class><value>false</value></parameter></parameter_list>");
		DataRecord record = build(labeled);
		record.setRawValue("item=pad|qty=8");
		assertEquals("pad", record.getFieldValues()[0]);
		assertEquals("item=pad|qty=8", record.getFormattedValue());

		// a nested record with the same delimiter, and labels on both records and fields
		String labels = "<parameter_list><parameter><class>java.lang.Boolean</class><value>true</value></parameter>"
				+ "<parameter><class>java.lang.Boolean</class><value>true</value></parameter></parameter_list>";
		DataRecord nested = build(record("DelimitedLabeledDataRecord", "box", "|", field("StringField", "item", "*x", null)
				+ record("DelimitedLabeledDataRecord", "dim", "|", field("NumericField", "w", "#0", null) + field("NumericField", "h", "#0", null), labels), labels));
		// The nested record uses the same delimiter, so h=4 after dim's first field still belongs
		// to dim, whose values come back as an Object[] at index 1.
		nested.setRawValue("item=pad|dim=w=3|h=4");
		assertEquals(3L, ((Number) ((Object[]) nested.getFieldValues()[1])[0]).longValue());
		assertEquals("item=pad|dim=w=3|h=4", nested.getFormattedValue());
	}

	@Test
	public void aBlankMiddleFieldKeepsItsPlace() throws Exception {
		String xml = record("DelimitedDataRecord", "csv", ",", field("StringField", "item", "*x", null) + field("StringField", "note", "*x", null)
				+ field("NumericField", "qty", "#0", null), "");
		DataRecord written = build(xml);
		written.setFieldValues(new Object[] {"pen", "", Integer.valueOf(12)});
		// The empty note leaves two adjacent commas, and reading that line back must keep qty at
		// index 2 rather than shifting it left.
		assertEquals("pen,,12", written.getFormattedValue());
		DataRecord read = build(xml);
		read.setRawValue(written.getFormattedValue());
		assertEquals("pen", read.getFieldValues()[0]);
		assertEquals(12L, ((Number) read.getFieldValues()[2]).longValue());
	}

	@Test
	public void anImpliedDecimalShorterThanItsPlacesIsAFraction() throws Exception {
		DataRecord prices = build(record("DelimitedDataRecord", "prices", ",",
				field("ImpliedDecimalField", "price", "0.00", null) + field("ImpliedDecimalField", "fee", "0.00", null), ""));
		// Pattern 0.00 means two implied places: 1250 becomes 12.50, and the one-digit 5 becomes
		// 0.05 rather than 5.
		prices.setRawValue("1250,5");
		assertEquals(new BigDecimal("12.5"), new BigDecimal(prices.getFieldValues()[0].toString()));
		assertEquals(new BigDecimal("0.05"), new BigDecimal(prices.getFieldValues()[1].toString()));
	}

	@Test
	public void aTypedParameterBuildsTheRecordsArgument() throws Exception {
		// The $ in the class name reaches the nested TaggedRecord class. With type="class", the
		// parameter yields an empty ArrayList, and its value text does not end up in the list.
		DataRecord record = build(record("RecordFactoryTest$TaggedRecord", "tagged", ";", field("StringField", "item", "*x", null),
				"<parameter_list><parameter type=\"class\"><class>java.util.ArrayList</class><value>unused</value></parameter></parameter_list>"));
		assertTrue(record instanceof TaggedRecord);
		assertTrue(((TaggedRecord) record).tags.isEmpty());

		// The same two Booleans as before, marked as primitive, must still build the labeled
		// record and give the same name=value output.
		DataRecord labeled = build(record("DelimitedLabeledDataRecord", "labeled", "|", field("StringField", "item", "*x", null),
				"<parameter_list><parameter type=\"primitive\"><class>java.lang.Boolean</class><value>true</value></parameter>"
						+ "<parameter type=\"primitive\"><class>java.lang.Boolean</class><value>false</value></parameter></parameter_list>"));
		labeled.setRawValue("item=pad");
		assertEquals("item=pad", labeled.getFormattedValue());
	}
}
