package com.melvivex.is.co.util.xml;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXNotSupportedException;

/**
 * Applies a stylesheet to a document and streams the result to standard output.
 */
public class XMLTransform {

	/**
	 * Transforms a DOM document with a DOM stylesheet and writes the result
	 * to standard output.
	 * 
	 * @param pXSL
	 *            Reference to the xsl DOM model
	 * @param pXML
	 *            The xml document to transform
	 * @throws XMLException
	 * 
	 */
	public static void XMLTransform(XMLDocument pXSL, XMLDocument pXML)
		throws XMLException {
		try {
			TransformerFactory tFactory = TransformerFactory.newInstance();
			// Check for DOM source and result support:
			if (!(tFactory.getFeature(DOMSource.FEATURE)
				&& tFactory.getFeature(DOMResult.FEATURE))) {
				throw new SAXNotSupportedException("DOM node processing not supported!");
			}

			DocumentBuilderFactory dFactory = DocumentBuilderFactory.newInstance();
			dFactory.setNamespaceAware(true);

			DOMSource xslDomSource = new DOMSource(pXSL.getDocument());
			// The file name becomes the system id, so relative references in the stylesheet
			// resolve against its location. It is null when the document was built without a name.
			xslDomSource.setSystemId(pXSL.getFilename());

			// Create a transformer for the stylesheet.
			Transformer transformer = tFactory.newTransformer(xslDomSource);

			// Get the document being transformed:
			DOMSource xmlDomSource = new DOMSource(pXML.getDocument());
			xmlDomSource.setSystemId(pXML.getFilename());

			DOMResult domResult = new DOMResult();
			// The result is written to standard output. Nothing is returned.
			transformer.transform(
				xmlDomSource,
				new StreamResult(System.out));

		} catch (Exception e) {
			// Every failure, including missing DOM support, reaches callers as XMLException.
			throw new XMLException(e);
		}
	}

}
