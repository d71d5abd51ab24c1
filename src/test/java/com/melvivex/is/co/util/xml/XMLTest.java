/*
 * Covers the XMLUtil helpers: parsing from a file or a string, child lookup by name, attributes,
 * text, serializing and escaping markup. It also covers XMLDocument for building, saving,
 * reloading, XPath selection and XSLT, and XMLTransform printing its result. ORDERS and STYLESHEET
 * are shared, and the stylesheet turns each order's id attribute into an id element.
 */
package com.melvivex.is.co.util.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.melvivex.is.co.util.XMLRetrievalException;
import com.melvivex.is.co.util.XMLUtil;

public class XMLTest {
	/**
	 * TemporaryFolder gives each test a fresh directory and deletes it afterward.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	static final String ORDERS = "<orders><order id=\"7\"><item>pen</item></order><order id=\"9\"><item>ink</item></order></orders>";
	static final String STYLESHEET = "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
			+ "<xsl:template match=\"/\"><ids><xsl:for-each select=\"orders/order\"><id><xsl:value-of select=\"@id\"/></id></xsl:for-each></ids></xsl:template>"
			+ "</xsl:stylesheet>";

	@Test
	public void xmlUtilParsesLooksUpPrintsAndEscapes() throws Exception {
		File file = dir.newFile("orders.xml");
		Files.write(file.toPath(), ORDERS.getBytes("UTF-8"));
		Document fromFile = XMLUtil.getXMLFile(file);
		Document fromString = XMLUtil.getXmlStringToDocment(ORDERS);
		// The first order, id 7, is the one returned by the single-node lookup.
		Element order = (Element) XMLUtil.getImmediateChildNodeByName(fromFile.getDocumentElement(), "order");
		assertEquals("7", XMLUtil.getNodeAttributeValue(order, "id"));
		// An absent attribute gives null, not an empty string.
		assertNull(XMLUtil.getNodeAttributeValue(order, "missing"));
		assertEquals(2, XMLUtil.getImmediateChildNodeListByName(fromString.getDocumentElement(), "order").length);
		Node item = XMLUtil.getImmediateChildNodeByName(order, "item");
		assertEquals("pen", XMLUtil.getElementCharacterData(item));
		// The text is changed inside the parsed document, so serializing the parent order shows
		// the new value.
		XMLUtil.setElementCharacterData(item, "pencil");
		assertTrue(XMLUtil.nodeToString(order).contains("<item>pencil</item>"));
		// Given a whole document string, stringToNode returns a Document.
		assertEquals("x", ((Document) XMLUtil.stringToNode("<x/>")).getDocumentElement().getTagName());

		// All five markup characters are escaped, the apostrophe and quote included.
		assertEquals("a&lt;b &amp; &apos;c&apos; &quot;d&quot; &gt;", XMLUtil.replaceMarkupTags("a<b & 'c' \"d\" >"));
		// With start and end tags, only text between <d> and </d> is escaped, so x&y inside e
		// stays raw.
		assertEquals("<d>a&amp;b</d><e>x&y</e><d>&lt;</d>", XMLUtil.replaceMarkupTags("<d>a&b</d><e>x&y</e><d><</d>", "<d>", "</d>"));
		try {
			XMLUtil.getXMLFile(new File(dir.getRoot(), "absent.xml"));
			throw new AssertionError("a missing file must fail");
		} catch (XMLRetrievalException expected) {
		}
	}

	@Test
	public void xmlDocumentBuildsSavesParsesSelectsAndTransforms() throws Exception {
		File file = new File(dir.getRoot(), "built.xml");
		// The path names the file that save writes; it does not exist yet.
		XMLDocument built = new XMLDocument(file.getPath());
		Element root = built.setRootElement("orders");
		// The one-argument addElement must put order where /orders/order finds it, directly under
		// the root.
		Element order = built.addElement("order");
		order.setAttribute("id", "7");
		built.addElement(order, "item", "pen");
		// As CDATA, "a < b" is stored unescaped and read back verbatim as the first child's value.
		built.addCDATA(order, "note", "a < b");
		built.save();

		XMLDocument read = new XMLDocument(file);
		assertEquals("orders", read.getRootElement().getTagName());
		assertEquals("pen", XMLDocument.getText(read.getRootElement(), "item"));
		assertEquals("7", ((Element) read.selectSingleNode("/orders/order[item='pen']")).getAttribute("id"));
		assertEquals("a < b", read.selectSingleNode("//note").getFirstChild().getNodeValue());

		XMLDocument orders = new XMLDocument("orders.xml", new StringReader(ORDERS));
		assertEquals(2, orders.selectNodeList("//order").getLength());
		XMLDocument ids = orders.transform(new XMLDocument("ids.xsl", new StringReader(STYLESHEET)));
		// The XML declaration is stripped first, so only the generated elements are compared.
		assertEquals("<ids><id>7</id><id>9</id></ids>", ids.toString().replaceAll("<\\?xml[^>]*>", "").trim());
	}

	@Test
	public void xmlTransformWritesTheResultToStandardOutput() throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			// XMLTransform takes the stylesheet first and the source second, and prints the result
			// to System.out, which is captured here and restored in the finally.
			XMLTransform.XMLTransform(new XMLDocument("ids.xsl", new StringReader(STYLESHEET)),
					new XMLDocument("orders.xml", new StringReader(ORDERS)));
		} finally {
			System.setOut(old);
		}
		assertTrue(out.toString(), out.toString().contains("<ids><id>7</id><id>9</id></ids>"));
	}
}
