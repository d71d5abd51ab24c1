/*
 * Wraps one DOM document with helpers to build it node by node, parse it from a file, URI, stream
 * or reader, write it out as indented UTF-8 XML, query it by tag name or XPath, apply an XSLT
 * stylesheet to it and validate it again. Every constructor calls init(), so all instances share
 * one static Xerces DOMParser that is set not to fetch external entities. Each parse locks that
 * parser and takes its finished document as the new m_document. Successful parses and saves stamp
 * m_loaded with the current time. The node builders need m_document, and addElement(String) also
 * needs a root element, set by setRootElement or by parsing.
 */
package com.melvivex.is.co.util.xml;

import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.AbstractDOMParser;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.BaseMarkupSerializer;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.traversal.NodeIterator;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class XMLDocument {
	/***************************************************************************
	 * Module level declarations
	 **************************************************************************/
	protected Document m_document;

	/**
	 * Time of the last successful parse or save, set through setLoadTime; it stays null until one
	 * of those runs.
	 */
	protected Date m_loaded;

	/**
	 * Path used by load() and save(). The file-name constructors set it, and it is absolute when
	 * built from a File. It stays null for the no-argument and Document constructors.
	 */
	protected String m_filename;

	/**
	 * One parser shared by all instances. getDocument on it returns the result of its latest
	 * parse, so each parse method holds its monitor across both calls.
	 */
	protected static DOMParser m_parser = null;

	/**
	 * A plain DefaultHandler whose warning and error methods do nothing, so only fatal errors,
	 * which it rethrows, reach the parse methods as exceptions.
	 */
	protected static DefaultHandler m_errorHandler = null;

	// Statics
	protected static final String NAMESPACES_FEATURE_ID = "http://xml.org/sax/features/namespaces";

	/**
	 * These SAX feature and property IDs are switched on only in reValidate. A parser that refuses
	 * one adds a message to the returned list and does not fail.
	 */
	protected static final String VALIDATION_FEATURE_ID = "http://xml.org/sax/features/validation";

	protected static final String SCHEMA_VALIDATION_FEATURE_ID = "http://apache.org/xml/features/validation/schema";

	protected static final String SCHEMA_FULL_CHECKING_FEATURE_ID =
		"http://apache.org/xml/features/validation/schema-full-checking";

	protected static final String LEXICAL_HANDLER_PROPERTY_ID =
		"http://xml.org/sax/properties/lexical-handler";

	/***************************************************************************
	 * Creates the shared parser on first use
	 **************************************************************************/
	protected void init() throws XMLException {
		// Instantiate the parser. Use static single object.
		synchronized (XMLDocument.class) {
		// The check runs inside the class-wide lock, so several first constructions in parallel
		// still create a single parser.
		if (m_parser == null) {
			try
			{
				m_parser = new DOMParser();
				// Do not resolve external entities while parsing
				m_parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
				m_parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				m_errorHandler = new DefaultHandler();
				m_parser.setErrorHandler(m_errorHandler);
			} catch (Exception e) {
				// Setup failures are wrapped, so the constructors throw only XMLException.
				throw new XMLException(e);
			}
		}
		}
	}

	/**
	 * Starts with an empty document that has no root; call setRootElement before
	 * addElement(String).
	 */
	public XMLDocument() throws XMLException {
		init();
		m_document = new DocumentImpl();
	}

	/**
	 * Takes the given DOM as it is, without parsing. No file name is set, so load() and save()
	 * have no path to work with.
	 */
	public XMLDocument(Document pDocument) throws XMLException {
		//Initialize instance variables
		init();
		//Assign input parameter value to member variable
		m_document = pDocument;
	}

	/**
	 * Only records the name; nothing is read until load() is called, and until then the document
	 * is empty.
	 */
	public XMLDocument(String pFileName) throws XMLException {
		//Initialize instance variables
		init();
		//Assign input parameter value to member variable
		m_filename = pFileName;

		//Initialize an empty document object so we can add elements to it
		m_document = new DocumentImpl();
	}

	/**
	 * Parses from the reader at once; the file name is kept only for later load() or save() and is
	 * not read here.
	 */
	public XMLDocument(String pFileName, Reader pReader) throws XMLException {
		//Initialize instance variables
		init();
		//Assign input parameter value to member variable
		m_filename = pFileName;

		parse(pReader);
	}

	/**
	 * Parses from the stream at once; as with the reader form, the file name is only kept for
	 * later use.
	 */
	public XMLDocument(String pFileName, InputStream pInput) throws XMLException {
		//Initialize member variables
		init();
		//Assign input parameter value to member variable
		m_filename = pFileName;
		//Load the document
		parse(pInput);
	}

	public XMLDocument(File pFile) throws XMLException {
		//Initialize instance variables
		init();

		// canRead is false for a file that does not exist, so a missing file also fails here,
		// before any parsing.
		if (pFile == null || (!pFile.canRead())) {
			throw new XMLException("Unable to read xml file");
		}

		// The path is stored absolute so later load() and save() reach the same file even if the
		// working directory changes.
		m_filename = pFile.getAbsolutePath();

		parse(pFile);
	}

	/***************************************************************************
	 * Parses the document from the file named by the member file name
	 **************************************************************************/
	public synchronized void load() throws XMLException {
		// Prefixes 'file:' so the shared parser reads the name as a file URI. Any failure,
		// including the XMLException from parse(String), is wrapped again with the file name.
		try {
			//Parse file
			parse("file:" + m_filename);
		} catch (Exception e) {
			throw new XMLException("Failed loading file: " + m_filename, e);
		}
	}

	/***************************************************************************
	 * Writes the document back to its file, keeping a numbered copy of the
	 * old file until the write has finished
	 **************************************************************************/
	public synchronized void save() throws XMLException {
		try {
			//Rename current file
			File source = new File(m_filename);
			// Finds the first unused backup name. With config.xml and config.xml.1 present, the
			// loop tries .1, then .2, which is free, so the current file is moved to config.xml.2.
			int count = 0;
			File rename = null;
			do {
				count++;
				rename = new File(m_filename + "." + count);
			} while (rename != null && rename.exists());
			source.renameTo(rename);
			// Opening the original path creates a fresh file, since the old content now sits under
			// the backup name, and the serializer fills it.
			FileOutputStream file = new FileOutputStream(source);
			try {
				// Indented UTF-8 output. save(File), write and toIndentedString use the same
				// settings.
				OutputFormat of = new OutputFormat("XML", "UTF-8", true);
				XMLSerializer xmlWriter = new XMLSerializer(of);
				xmlWriter.setOutputByteStream(file);
				xmlWriter.serialize(m_document);
				file.flush();
			} finally {
				// Closed in finally so the handle is released even when serializing fails. In that
				// case the delete below is skipped and the backup copy remains.
				file.close();
			}
			//delete previous version of file
			rename.delete();
			//Reset the 'loaded' time
			setLoadTime();
		} catch (Exception e) {
			throw new XMLException("Failed saving file: " + m_filename, e);
		}
	}

	public String getFilename() {
		return m_filename;
	}

	/**
	 * Appends the element directly under the document node. A DOM document allows only one element
	 * child, so a second call fails and the DOMException is wrapped as XMLException.
	 */
	public Element setRootElement(String pName) throws XMLException {
		Element root = null;
		try {
			root = (Element) m_document.appendChild(m_document.createElement(pName));
		} catch (DOMException e) {
			throw new XMLException(e);
		}
		return root;
	}

	/**
	 * Null until setRootElement runs or a document with a root element is parsed.
	 */
	public Element getRootElement() {
		return m_document.getDocumentElement();
	}

	/**
	 * Adds the element under the root. A null name is a caller error and raises
	 * IllegalArgumentException, while a missing root raises XMLException.
	 */
	public Element addElement(String pName) throws XMLException {
		if (pName == null) {
			throw new IllegalArgumentException("Input parameter can not be null");
		}

		if (m_document != null && m_document.getDocumentElement() != null) {

			try {
				return addElement(m_document.getDocumentElement(), pName);
			} catch (DOMException e) {
				throw new XMLException(e);
			}
		} else {
			//The root has not been initialized just yet.
			throw new XMLException("Must inialize document root before adding elements");
		}
	}

	/**
	 * Add from a document
	 * @param pParent
	 * @param pDocument
	 * @throws XMLException
	 */
	public void addElementsFromDocument(Element pParent, Document pDocument) throws XMLException {
		XMLDocument xmld = null;
		xmld = new XMLDocument(pDocument);
		// The copy is imported into pParent's owner document, not into m_document, because a node
		// can only be appended within the document that owns it. The deep import copies the whole
		// tree under pDocument's root.
		Document doc = pParent.getOwnerDocument();
		Node node = doc.importNode(pDocument.getDocumentElement(), true);
		pParent.appendChild(node);
	}

	/**
	 * The element is created in m_document, so pParent must belong to m_document as well. A parent
	 * from another document makes appendChild throw a DOMException, which is wrapped as
	 * XMLException.
	 */
	public Element addElement(Element pParent, String pName) throws XMLException {
		if (pParent == null || pName == null) {
			throw new IllegalArgumentException("Input parameters can not be null");
		}

		if (m_document == null) {
			//The root has not been initialized just yet.
			throw new XMLException("Must inialize document root before adding elements");
		}

		try {
			return (Element) pParent.appendChild(m_document.createElement(pName));
		} catch (DOMException e) {
			throw new XMLException(e);
		}
	}

	/**
	 * Builds an element holding one text node; for example, addElement(root, "name", "Ann") adds
	 * <name>Ann</name> under root.
	 */
	public Element addElement(Element pParent, String pName, String pValue) throws XMLException {
		Element element = addElement(pParent, pName);
		try {
			element.appendChild(m_document.createTextNode(pValue));
		} catch (DOMException e) {
			throw new XMLException(e);
		}

		return element;
	}

	/**
	 * Uses the same null checks and document-ownership rule as addElement(Element, String), but
	 * appends a comment node.
	 */
	public Comment addComment(Element pParent, String pComment) throws XMLException {
		if (pParent == null || pComment == null) {
			throw new IllegalArgumentException("Input parameters can not be null");
		}

		if (m_document == null) {
			//The root has not been initialized just yet.
			throw new XMLException("Must inialize document root before adding elements");
		}

		try {
			return (Comment) pParent.appendChild(m_document.createComment(pComment));
		} catch (DOMException e) {
			throw new XMLException(e);
		}
	}

	/**
	 * The value goes into a CDATA section inside a new child element, so characters such as < and
	 * & are written without entity escaping.
	 */
	public Element addCDATA(Element pParent, String pName, String pValue) throws XMLException {
		Element element = addElement(pParent, pName);
		try {
			element.appendChild(m_document.createCDATASection(pValue));
		} catch (DOMException e) {
			throw new XMLException(e);
		}

		return element;
	}

	/**
	 * Puts the CDATA section straight into pParent and returns pParent itself, not a new element.
	 */
	public Element addCDATA(Element pParent, String pValue) throws XMLException {
		Element element = pParent;
		try {
			element.appendChild(m_document.createCDATASection(pValue));
		} catch (DOMException e) {
			throw new XMLException(e);
		}

		return element;
	}

	/**
	 * Replaces the leading text node of pParent, or appends one if there is none
	 */
	public Text setText(Element pParent, String pText) throws XMLException {
		try {
			Text textNode = m_document.createTextNode(pText);
			// Only a text node in first position is replaced. For <a>old<b/></a> the result is
			// <a>new<b/></a>. For <a><b/>old</a> the new text is appended after the old text,
			// giving <a><b/>oldnew</a>.
			if ((pParent.getFirstChild() != null)
				&& (pParent.getFirstChild().getNodeType() == Node.TEXT_NODE)) {
				pParent.replaceChild(textNode, pParent.getFirstChild());
			} else {
				pParent.appendChild(textNode);
			}

			return textNode;
		} catch (DOMException e) {
			throw new XMLException(e);
		}
	}

	/**
	 * Writes straight to pFile with no backup and leaves m_filename unchanged, so a later save()
	 * still targets the original file.
	 */
	public synchronized void save(File pFile) throws XMLException {
		try {
			File source = pFile;
			FileOutputStream file = new FileOutputStream(source);
			try {
				OutputFormat of = new OutputFormat("XML", "UTF-8", true);

				XMLSerializer xmlWriter = new XMLSerializer(of);
				xmlWriter.setOutputByteStream(file);
				xmlWriter.serialize(m_document);
				file.flush();
			} finally {
				file.close();
			}

			//Reset the 'loaded' time
			setLoadTime();
		} catch (Exception e) {
			throw new XMLException("Failed saving file: " + pFile.getAbsoluteFile(), e);
		}
	}

	/**
	 * Flushes but does not close pOutputStream; closing it is left to the caller.
	 */
	public synchronized void write(OutputStream pOutputStream) throws XMLException {
		try {
			OutputFormat of = new OutputFormat("XML", "UTF-8", true);
			XMLSerializer xmlWriter = new XMLSerializer(of);
			xmlWriter.setOutputByteStream(pOutputStream);
			xmlWriter.serialize(m_document);
			pOutputStream.flush();
		} catch (Exception e) {
			throw new XMLException("Writing to OutputStream: " + pOutputStream, e);
		}
	}

	public static String toIndentedString(Element pElement) {
		OutputFormat of = new OutputFormat("XML", "UTF-8", true);
		return toString(pElement, of);
	}

	/**
	 * Passes no format, so the serializer's own defaults apply instead of the indented UTF-8
	 * settings.
	 */
	public static String toString(Element pElement) {
		return toString(pElement, null);
	}

	/**
	 * Serializes into an in-memory character buffer. An IOException is returned as the exception's
	 * text, not thrown.
	 */
	private static String toString(Element pElement, OutputFormat pOf) {
		try {
			CharArrayWriter string = new CharArrayWriter();
			XMLSerializer xmlWriter = new XMLSerializer();
			if (pOf != null) {
				xmlWriter.setOutputFormat(pOf);
			}
			xmlWriter.setOutputCharStream(string);
			xmlWriter.serialize(pElement);
			return string.toString();
		} catch (IOException e) {
			return e.toString();
		}
	}
	
	/**
	 * Only the root element is serialized; nodes placed beside it under the document node are not
	 * included.
	 */
	public String toString(OutputFormat pOf)
	{
		return toString(m_document.getDocumentElement(), pOf);
	}

	public String toIndentedString() {
		return toIndentedString(m_document.getDocumentElement());
	}

	protected Date setLoadTime() {
		m_loaded = new Date();
		return m_loaded;
	}

	public String toString() {
		return toString(m_document.getDocumentElement());
	}

	/**
	 * Builds a 'file:' URI from the absolute path and delegates to parse(String). A failure there
	 * is wrapped a second time, with the file in the message.
	 */
	public void parse(File pFile) throws XMLException {
		try {
			//Parse file
			parse("file:" + pFile.getAbsolutePath());
		} catch (Exception e) {
			throw new XMLException("Failed parsing file: " + pFile, e);
		}
	}

	public void parse(InputStream pInput) throws XMLException {
		try {
			// The lock spans both the parse and getDocument, so another thread's parse cannot run
			// in between and hand this instance the wrong document.
			synchronized (m_parser) {
				m_parser.parse(new InputSource(pInput));
				m_document = ((AbstractDOMParser) m_parser).getDocument();
			}
			// The load time is stamped outside the lock because it touches only this instance.
			setLoadTime();
		} catch (Exception e) {
			throw new XMLException("Failed parsing file: " + pInput, e);
		}
	}

	public void parse(Reader pReader) throws XMLException {
		try {
			synchronized (m_parser) {
				m_parser.parse(new InputSource(pReader));
				m_document = ((AbstractDOMParser) m_parser).getDocument();
			}
			setLoadTime();
		} catch (Exception e) {
			throw new XMLException("Failed parsing file: " + pReader, e);
		}
	}

	public void parse(String pUri) throws XMLException {
		try {
			// This URI form lets the parser open the source itself. load() and parse(File) reach
			// it with a 'file:' URI.
			synchronized (m_parser) {
				m_parser.parse(pUri);
				m_document = ((AbstractDOMParser) m_parser).getDocument();
			}
			setLoadTime();
		} catch (Exception e) {
			throw new XMLException("Failed parsing file: " + pUri, e);
		}
	}

	/**
	 * Returns the live DOM, not a copy; changes made through it show in later saves and queries.
	 */
	public Document getDocument() {
		return m_document;
	}

	/**
	 * Concatenates the text nodes of the first element named pElementName,
	 * or of pElement itself when no name is given
	 */
	public static String getText(Element pElement, String pElementName) {
		// Get a list of all nodes with this name
		NodeList list = null;
		// With a name, descendants at any depth are searched in document order, and only the
		// direct text children of the first match count. For example, <a><b>x<i>y</i>z</b></a>
		// with name b gives "xz", because y sits inside a child element.
		if (pElementName != null) {
			list = pElement.getElementsByTagName(pElementName);

			// Sanity check
			if (list.getLength() <= 0) {
				// When nothing matches, the result is an empty string, not null.
				return "";
			}

			// Just retrieve the first node.
			list = list.item(0).getChildNodes();

		} else {
			list = pElement.getChildNodes();
		}
		// Only TEXT_NODE children are joined; CDATA sections, such as those written by addCDATA,
		// have a different node type and are skipped.
		String text = "";
		for (int i = 0; i < list.getLength(); i++) {
			if (list.item(i).getNodeType() == Node.TEXT_NODE) {
				text += list.item(i).getNodeValue();
			}
		}

		return text;
	}

	/**
	 * Searches all descendants, not only direct children, and returns the first match in document
	 * order, or null when none match.
	 */
	public static Element getElementByName(Element pInput, String pName) {
		NodeList list = pInput.getElementsByTagName(pName);
		// Sanity check
		if (list.getLength() <= 0) {
			return null;
		} else {
			return (Element) list.item(0);
		}
	}

	public static Element getElementByName(Document pInput, String pName) {
		NodeList list = pInput.getElementsByTagName(pName);
		// Sanity check
		if (list.getLength() <= 0) {
			return null;
		} else {
			return (Element) list.item(0);
		}
	}

	/**
	 * Returns null when there is no document, instead of throwing.
	 */
	public Element getElementByName(String pName) {
		if (getDocument() == null) {
			return null;
		}

		NodeList list = getDocument().getElementsByTagName(pName);
		// Sanity check
		if (list.getLength() <= 0) {
			return null;
		} else {
			return (Element) list.item(0);
		}
	}

	/**
	 * This will use the Xalan XPathProcessor APIs
	 * 
	 * @param pXPath
	 * @return
	 * @throws XMLException
	 */
	public Node selectSingleNode(String pXPath) throws XMLException {
		try {
			// The XPath is evaluated from the document node, so relative paths start above the
			// root element: write root/child or /root/child.
			return XPathAPI.selectSingleNode(getDocument(), pXPath);
		} catch (TransformerException e) {
			throw new XMLException(e);
		}
	}

	/**
	 * This will use the Xalan XPathProcessor APIs
	 * 
	 * @param pXPath
	 * @return
	 * @throws XMLException
	 */
	public NodeIterator selectNodeIterator(String pXPath) throws XMLException {
		try {
			// Uses the same document-node context as selectSingleNode.
			return XPathAPI.selectNodeIterator(getDocument(), pXPath);
		} catch (TransformerException e) {
			throw new XMLException(e);
		}
	}

	/**
	 * This will use the Xalan XPathProcessor APIs
	 * 
	 * @param pXPath
	 * @return
	 * @throws XMLException
	 */
	public NodeList selectNodeList(String pXPath) throws XMLException {
		try {
			return XPathAPI.selectNodeList(getDocument(), pXPath);
		} catch (TransformerException e) {
			throw new XMLException(e);
		}
	}

	/**
	 * Applies the stylesheet pXslDoc to this document and returns the result
	 * as a new document
	 */
	public XMLDocument transform(XMLDocument pXslDoc) throws XMLException {
		TransformerFactory tFactory = TransformerFactory.newInstance();
		try {
			// Check for DOM source and result support:
			if (!(tFactory.getFeature(DOMSource.FEATURE)
				&& tFactory.getFeature(DOMResult.FEATURE))) {
				throw new SAXNotSupportedException("DOM node processing not supported!");
			}

			DocumentBuilderFactory dFactory = DocumentBuilderFactory.newInstance();
			dFactory.setNamespaceAware(true);

			// Get the stylesheet:
			DOMSource xslDomSource = new DOMSource(pXslDoc.getDocument());

			// Create a transformer for the stylesheet.
			Transformer transformer = tFactory.newTransformer(xslDomSource);

			// Get the document being transformed:
			Document xmlDoc = getDocument();

			// Use the DOM Document as the Source for the Transformer.
			DOMSource xmlDomSource = new DOMSource(xmlDoc
			);
			DOMResult domResult = new DOMResult();

			// The output goes into a fresh Xerces document given through setNode, which is then
			// wrapped without being parsed again.
			Document resultDoc = new DocumentImpl();

			domResult.setNode(resultDoc);
			transformer.transform(xmlDomSource, domResult);

			XMLDocument returnSupport = new XMLDocument(resultDoc);
			return returnSupport;
		} catch (Exception e) {
			throw new XMLException(e);
		}

	}

	/**
	 * Re-parses the serialized document with a validating SAX parser and
	 * returns the collected warnings and errors.
	 */
	public String[] reValidate() throws XMLException {
		// Messages are kept in the order they arise: parser setup problems first, then validation
		// warnings and errors from the parse.
		final ArrayList errors = new ArrayList();

		XMLReader parser = null;
		String saxParserName = "org.apache.xerces.parsers.SAXParser";
		// Only warning and error are overridden. fatalError keeps DefaultHandler's behaviour of
		// throwing, which ends the parse and lands in the catch blocks below.
		DefaultHandler handler = new DefaultHandler() {
			public void warning(SAXParseException e) {
				errors.add("warning: " + e.getMessage());
			}

			public void error(SAXParseException e) {
				errors.add("error: " + e.getMessage());
			}
		};

		///////////////////////////////////////////////////////////////////////
		// instantiate an XML parser.
		///////////////////////////////////////////////////////////////////////

		if (parser == null) {
			try {
				parser = XMLReaderFactory.createXMLReader(saxParserName);
			} catch (Exception e) {
				errors.add(
					"error: Unable to instantiate parser (" + saxParserName + ")");
			}
		}
		try {
			parser.setFeature(NAMESPACES_FEATURE_ID, true);
		} catch (SAXException e) {
			errors.add(
				"warning: Parser does not support feature ("
					+ NAMESPACES_FEATURE_ID
					+ ")");
		}

		try {
			parser.setFeature(VALIDATION_FEATURE_ID, true);
		} catch (SAXException e) {
			errors.add(
				"warning: Parser does not support feature ("
					+ VALIDATION_FEATURE_ID
					+ ")");
		}
		try {
			// An unrecognised feature adds the parser's own message, while an unsupported one adds
			// a warning line naming the feature.
			parser.setFeature(SCHEMA_VALIDATION_FEATURE_ID, true);
		} catch (SAXNotRecognizedException e) {
			errors.add(e.getMessage());
		} catch (SAXNotSupportedException e) {
			errors.add(
				"warning: Parser does not support feature ("
					+ SCHEMA_VALIDATION_FEATURE_ID
					+ ")");
		}

		try {
			parser.setFeature(SCHEMA_FULL_CHECKING_FEATURE_ID, true);
		} catch (SAXNotRecognizedException e) {
			errors.add(e.getMessage());
		} catch (SAXNotSupportedException e) {
			errors.add(
				"warning: Parser does not support feature ("
					+ SCHEMA_FULL_CHECKING_FEATURE_ID
					+ ")");
		}

		///////////////////////////////////////////////////////////////////////
		// set the error, dtd, and content handler
		// for the parser.
		///////////////////////////////////////////////////////////////////////

		parser.setDTDHandler(handler);
		parser.setErrorHandler(handler);

		if (parser instanceof XMLReader) {
			XMLReader reader = (XMLReader) parser;
			reader.setContentHandler(handler);
			try {
				reader.setProperty(
					"http://xml.org/sax/properties/declaration-handler",
					handler);
			} catch (SAXException e) {
				errors.add(e.getMessage());
			}
			try {
				reader.setProperty(LEXICAL_HANDLER_PROPERTY_ID, handler);
			} catch (SAXException e) {
				errors.add(e.getMessage());
			}

		}

		///////////////////////////////////////////////////////////////////////
		// Have the parser parse the document
		///////////////////////////////////////////////////////////////////////

		try {
			// The document is checked in its serialized, indented form rather than as the live
			// DOM, matching the layout save() writes.
			String xmlDocAsString = toIndentedString();
			CharArrayReader characterStream = new CharArrayReader(xmlDocAsString.toCharArray());
			InputSource is = new InputSource();
			is.setCharacterStream(characterStream);
			parser.parse(is);
		} catch (SAXParseException ParseE) {
			// A fatal parse error adds its message without the "error:" prefix.
			errors.add(ParseE.getMessage());

		} catch (Exception e) {
			errors.add(
				"error: Parse error occurred - " + e.getMessage());
			if (e instanceof SAXException) {
				Exception x = ((SAXException) e).getException();
				errors.add(x.getMessage());
			} else {
				errors.add(e.getMessage());
			}
		}

		///////////////////////////////////////////////////////////////////////
		// Return the array of errors
		///////////////////////////////////////////////////////////////////////
		String[] returnArray = new String[errors.size()];
		Iterator iter = errors.iterator();
		int i = 0;
		while (iter.hasNext()) {
			returnArray[i] = (String) iter.next();
			i++;
		}

		return returnArray;
	}

	/**
	 * Replaces every occurrence, rescanning from the start after each change. For example, "a-b-c"
	 * with "-" and "+" becomes "a+b-c", then "a+b+c", and the loop stops when indexOf returns -1.
	 */
	private static String replaceString(
		String pSplitString,
		String pReplace,
		String pWith) {

		int i = 0;
		while ((i = pSplitString.indexOf(pReplace)) != -1) {

			pSplitString = pSplitString.substring(0, i) + pWith + pSplitString.substring(i + pReplace.length());
		}

		return pSplitString;
	}
}
