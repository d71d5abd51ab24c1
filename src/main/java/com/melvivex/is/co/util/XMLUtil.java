package com.melvivex.is.co.util;

import com.melvivex.is.util.Strings;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Contains utility methods that are useful when working with XML.
 */
public class XMLUtil {
    private XMLUtil() {}
    /**
     * This method converts the input file into a dom Document object.
     * @param aFileName is the full file system path and file name of the location of the file to convert to XML.
     * @return a Document that represents the input file in XML form.
     * @throws XMLRetrievalException
     */
    public static Document getXMLFile(String aFileName) throws XMLRetrievalException {
        // A relative name is resolved against the working directory.
        return getXMLFile(new File(aFileName));
    }

    /**
     * This method converts the input file into a dom Document object.
     * @param aFile is the full file system path and file name of the location of the file to convert to XML.
     * @return a Document that represents the input file in XML form.
     * @throws XMLRetrievalException
     */
    public static Document getXMLFile(File aFile) throws XMLRetrievalException {
        Document result = null;
        
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(aFile));
            result = getXML(bis);
        }
        catch (FileNotFoundException fnfe) {throw new XMLRetrievalException(fnfe, "Unable to read file: "+aFile.getAbsolutePath());}
        catch (IOException ioe) {throw new XMLRetrievalException(ioe);}
        finally {
            // A close failure is only printed, so it never replaces the parse result or an
            // exception raised in the try block.
            try {
                if (bis != null)
                    bis.close();
            }
            catch(IOException ignore) {ignore.printStackTrace(); } //Resource leak, unlikely, but should not go unnoticed.
        }
        
        return result;
    }

    /**
     * This method converts the input stream of XML into a DOM Document object.
     * @param aXMLStream is the InputStream of XML to convert into a Document object.
     * @return a Document that represents the input Stream of XML.
     * @throws XMLRetrievalException is raised when errors occur parsing or reading the input stream of XML
     */
    public static Document getXML(InputStream aXMLStream) throws XMLRetrievalException {
    
        Document result = null;
        
        try {
            DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
            // Do not resolve external entities
            fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
            fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // This factory keeps the JAXP default of not being namespace aware, unlike the parser
            // used by xmlStringSource.
            DocumentBuilder build = fact.newDocumentBuilder();
            // A null stream makes parse throw IllegalArgumentException, which is not wrapped.
            result = build.parse(aXMLStream);
        }
        catch (ParserConfigurationException pce) {throw new XMLRetrievalException(pce);}
        catch (SAXException se) {throw new XMLRetrievalException(se);}
        catch (IOException ioe) {throw new XMLRetrievalException(ioe);}
        
        return result;
    }

    /**
     * This method converts a String of XML into a DOM Document object.
     * @param aString is String of XML to convert into a Document object.
     * @return a Document that represents the input String of XML.
     * @throws XMLRetrievalException is raised when errors occur transforming the String of XML
     */
    public static Document getXmlStringToDocment(String aString) throws XMLRetrievalException {
    	
    	// A transformer without a stylesheet copies the parsed source into the DOM result
    	// unchanged.
    	TransformerFactory factory = TransformerFactory.newInstance();
    	Transformer trans;
        try {
            trans = factory.newTransformer();
        } catch (TransformerConfigurationException tce) {throw new XMLRetrievalException(tce);}
    	
        Source source;
        try {
            source = xmlStringSource(aString);
        }
        catch (ParserConfigurationException pce) {throw new XMLRetrievalException(pce);}
        catch (SAXException se) {throw new XMLRetrievalException(se);}
        DOMResult result = new DOMResult();
        
        try {
            trans.transform(source, result);
        } catch (TransformerException te) {throw new XMLRetrievalException(te);}
        
        // The cast holds because a DOMResult with no node set receives a newly created Document.
        return (Document) result.getNode();
    }

    /**
     * This method is used to retrieve an attribute value from a node.
     * If the attribute does not exist, you get null back.
     * @param aNode is the node to get the attribute value from.
     * @param aAttributeName is the name of the attribute whose value is wanted.
     * @return is the node value of the named attribute, or null if it didn't exist.
     */
    public static String getNodeAttributeValue(Node aNode, String aAttributeName) {
        String result = null;
        
        // getAttributes returns null for nodes that are not elements, so such a node fails here.
        NamedNodeMap requestNodeMap = aNode.getAttributes();
        Node attributeNode = requestNodeMap.getNamedItem(aAttributeName);
        
        if(attributeNode != null) {
            result = attributeNode.getNodeValue();
        }
        
        return result;
    }
    
    /**
     * This method is used to get the string inside the given element.
     * @param aElement is the element to get the text value from.
     * @return a string that contains all text and cdata that is located in the given element. Or null if nothing was found.
     */
    public static String getElementCharacterData(Node aElement) {
        StringBuffer result = new StringBuffer();
        
        // Only direct text and CDATA children are joined, in order. "<a>x<b>y</b>z</a>" gives
        // "xz", and no text at all gives null.
        NodeList list = aElement.getChildNodes();
        
        for(int i = 0; i < list.getLength(); i++) {
            Node child = list.item(i);
            
            if(child.getNodeType() == Node.CDATA_SECTION_NODE ||
                child.getNodeType() == Node.TEXT_NODE) 
            {
                result.append(child.getNodeValue());
            }
        }
        
        String finalResult = result.toString();
        if(finalResult.length() == 0) finalResult = null;
        
        return finalResult;
    }
    
    /**
     * This method sets the value of the first text or CDATA child of the given element.
     * @param aElement is the element to set the text value for.
     * @param aCharacterData is the text to set as the character data.
     * @see Node#CDATA_SECTION_NODE
     * @see Node#TEXT_NODE
     */
    public static void setElementCharacterData(Node aElement, String aCharacterData) {
        NodeList list = aElement.getChildNodes();
        
        boolean done = false;
        // Only the first text or CDATA child is changed and any later ones keep their value. With
        // no such child, nothing is changed and no node is added.
        for(int i = 0; i < list.getLength() && !done; i++) {
            Node child = list.item(i);
            
            if(child.getNodeType() == Node.CDATA_SECTION_NODE ||
                    child.getNodeType() == Node.TEXT_NODE) 
            {
                child.setNodeValue(aCharacterData);
                done = true;
            }
        }
    }
    
    /**
     * This method converts a node into a String of XML it
     * represents.
     * @param aNode is the node to convert to a XML String.
     * @return a String that represents the given node in XML form.
     * @throws XMLTransformationException is raised when the following exceptions are thrown:
     * <code>javax.xml.transform.TransformerConfigurationException</code> or 
     * <code>javax.xml.transform.TransformerException</code>. 
     * @see javax.xml.transform.TransformerConfigurationException
     * @see javax.xml.transform.TransformerException
     */
    public static String nodeToString(Node aNode) throws XMLTransformationException {
        // Default output properties are used, so the result may begin with an XML declaration.
        TransformerFactory transFact = TransformerFactory.newInstance();
        
        DOMSource source = new DOMSource(aNode);
        StringWriter out = new StringWriter();
        StreamResult result = new StreamResult(out);
        
        try {
            Transformer trans = transFact.newTransformer();
            trans.transform(source, result);
        }
        catch (TransformerConfigurationException tce) {throw new XMLTransformationException(tce);}
        catch (TransformerException te) {throw new XMLTransformationException(te);}
        
        return result.getWriter().toString();
    }
    
    /**
     * This method retrieves the first child element of the given element in 
     * the document that matches the given tag name.
     * 
     * @param aElement is the element that contains the desired child element.
     * @param aTagName is the name of the tag to look for.
     * @return the first immediate child element of <code>aElement</code> that 
     * matches the tag name given, or null if there is no matching element.
     */
    public static Node getImmediateChildNodeByName(Element aElement, String aTagName) {
        Node result = null;
        
        // getElementsByTagName returns all descendants in document order. The parent test keeps
        // only direct children, and the first one in document order wins.
        NodeList list = aElement.getElementsByTagName(aTagName);
        
        for (int i = 0; i < list.getLength(); i++) {
            Node item = list.item(i);
            
            // Is this element a descendent, or an immediate child?
            if(item.getParentNode() == aElement) {
                result = item;
                break;
            }
        }   
        
        return result;
    }
    /**
     * This method retrieves all immediate child element of the given element in
     * the document that matches the given tag name.
     * 
     * @param aElement is the element that contains the desired child elements.
     * @param aTagName is the name of the tag to look for.
     * @return an array of all immediate child elements of <code>aElement</code> that
     * match the tag name given, or a zero length array if there are no matching elements.
     */
    public static Node[] getImmediateChildNodeListByName(Element aElement, String aTagName) {
        Node[] result = null;
        Vector list = new Vector();
        
        // Same descendant search as above. Direct children are kept in document order.
        NodeList nodes = aElement.getElementsByTagName(aTagName);
        int length = nodes.getLength();
        for(int i = 0; i < length; i++) {
            Node potentialChild = nodes.item(i);
            if(potentialChild.getParentNode() == aElement) {
                list.add(potentialChild);
            }    
        }
        // No match yields a zero-length array, never null.
        result = new Node[list.size()];
        list.toArray(result);
        
        return result;
    }
    
    /**
     * This method replace the ">" ,"<" ,"&" and quotes that have been incorrectly used in xml.
     * @param aString is the XML  to search.
     * @return a String that contains replaced ">" ,"<" ,"&" and quotes.
     */
    public static String replaceMarkupTags(String aString) {
    
    	String result = null;
    	// '&' is escaped first; doing it later would escape the entities already added, turning
    	// "<" into "&amp;lt;". "a<b & 'c'" gives "a&lt;b &amp; &apos;c&apos;".
    	result = Strings.replaceToken(Strings.validString(aString),"&","&amp;");
    	result = Strings.replaceToken(result,"<","&lt;");
    	result = Strings.replaceToken(result,">","&gt;");
    	result = Strings.replaceToken(result,"\"","&quot;");
    	result = Strings.replaceToken(result,"'","&apos;");
    	return result;
    }
    

    /**
     * This method replace the ">" ,"<" ,"&" and quotes that have been incorrectly used in xml
     * between beginTag and endTag.
     * 
     * @param aXml is the XML  to search.
     * @param aBeginSearchTag is the name of the begin tag to look for.
     * @param aEndSearchTag is the name of the end tag to look for.
     * @return a String that contains replaced  ">" ,"<" ,"&" and quotes in third parameter.
     */
    public static String replaceMarkupTags(String aXml, String aBeginSearchTag, String aEndSearchTag) {
    
    	String result = null;
    	// One tag pair is handled per pass. The original length only caps the number of passes.
    	int length = aXml.length();
    	StringBuffer buff = new StringBuffer(aXml);
    	int beginLength = aBeginSearchTag.length();
    	int endLength = aEndSearchTag.length();
    	
    	int firstNeededChar = 0;
    	int lastNeededChar = 0;
    	int searchPosition = 0;
    	
    	for (int i = 0; i < length; i++) {
    		firstNeededChar = buff.toString().indexOf(aBeginSearchTag, searchPosition);
	    	lastNeededChar = buff.toString().indexOf(aEndSearchTag, firstNeededChar);
	
	    	// Processing stops at the first begin tag that has no end tag after it.
	    	if (firstNeededChar == -1 || lastNeededChar == -1) {
	    		break;
	    	}
			// Only the text between the tags is escaped; the tags themselves are left as they are.
			String stringInQuestion = buff.toString().substring(firstNeededChar + beginLength, lastNeededChar);
			String markupReplacedString = replaceMarkupTags(stringInQuestion);
			buff.replace(firstNeededChar + beginLength, lastNeededChar, markupReplacedString);
			// Continue after the end tag, which moved by the replacement
			searchPosition = firstNeededChar + beginLength + markupReplacedString.length() + endLength;
			// With begin "<d>", end "</d>" and "<d>a&b</d>", the content becomes "a&amp;b" and
			// searchPosition is 0+3+7+4 = 14, equal to the new length. The next search then finds
			// nothing.
			if (searchPosition > buff.length()) {
				break;
			}
    	}
        result = buff.toString();
    	return result;
    }

    /**
     * This method converts a String of XML into a DOM document node.
     * @param aXML is the string of xml to parse into a node.
     * @return a Node that represents the given string of XML.
     * @throws XMLTransformationException is raised when the following exceptions are thrown:
     * <code>javax.xml.transform.TransformerConfigurationException</code> or 
     * <code>javax.xml.transform.TransformerException</code>. 
     * @see javax.xml.transform.TransformerConfigurationException
     * @see javax.xml.transform.TransformerException
     */
    public static Node stringToNode(String aXML) throws XMLTransformationException {
        // Same parse as getXmlStringToDocment, but errors are wrapped as
        // XMLTransformationException.
        TransformerFactory transFact = TransformerFactory.newInstance();

        Source source;
        try {
            source = xmlStringSource(aXML);
        }
        catch (ParserConfigurationException pce) {throw new XMLTransformationException(pce);}
        catch (SAXException se) {throw new XMLTransformationException(se);}
        DOMResult result = new DOMResult();
        
        try {
            Transformer trans = transFact.newTransformer();
            trans.transform(source, result);
        }
        catch (TransformerConfigurationException tce) {throw new XMLTransformationException(tce);}
        catch (TransformerException te) {throw new XMLTransformationException(te);}

        // The node is the Document created by the DOMResult.
        return result.getNode();
    }

    private static Source xmlStringSource(String aXML) throws ParserConfigurationException, SAXException {
        // A new namespace-aware parser is built per call, and the features set on the factory
        // apply to it.
        SAXParserFactory parserFact = SAXParserFactory.newInstance();
        parserFact.setNamespaceAware(true);
        // Do not resolve external entities
        parserFact.setFeature("http://xml.org/sax/features/external-general-entities", false);
        parserFact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        XMLReader reader = parserFact.newSAXParser().getXMLReader();
        // The string is read only when the transform runs. Malformed XML therefore surfaces as
        // TransformerException, and the SAXException catches in callers cover only parser setup.
        return new SAXSource(reader, new InputSource(new StringReader(aXML)));
    }
}
