package com.melvivex.is.co.transform;

import com.melvivex.is.co.util.XMLUtil;
import com.melvivex.is.util.Reflections;
import com.melvivex.is.util.ReflectiveConstructionException;
import com.melvivex.is.util.Strings;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is responsible for creating records.
 */
public class RecordFactory {
	/**
	 * The XML name of a record.
	 */
	public static final String RECORD_TAG               = "record";
	/**
	 * The XML name of a record's class
	 */
	public static final String CLASS_TAG                = "class";
	/**
	 * The XML name of a record's name
	 */
	public static final String NAME_TAG                 = "name";
	/**
	 * The XML name of a record's delimiter
	 */
	public static final String DELIMITER_TAG            = "delimiter";
	/**
	 * The XML element representing the number of times this element
	 * should be replicated
	 */
	public static final String DUPLICATE_ATTRIBUTE_TAG  = "duplicates";
/**
 * Reconstructs a record that is represented by <code>aRecordSpec</code>
 *
 * @param aRecordSpec      The XML to parse
 *
 * @return A new <code>DataRecord</code> as specified by
 * <code>aRecordSpec</code>
 *
 * @exception RecordConstructionException Thrown if we cannot contruct
 * 										  a <code>DataRecord</code> from the specified XML
 */
public static DataRecord getRecord ( Document aRecordSpec )
	throws RecordConstructionException {
	DataRecord result = null;
	Node record = null;
	//let's do some error checking - one top level record specification please
	NodeList list = aRecordSpec.getElementsByTagName( RECORD_TAG );
	for ( int i = 0; i < list.getLength(); i++ ) {
		Node item = list.item( i );
		if ( item.getParentNode() == aRecordSpec ) {
			if ( record != null ) {
				throw new IllegalArgumentException( "Cannot have more than one top-level record in a record specification.");
			} else {
				record = item;
			}
		}
	}
	if ( record == null ) {
		// This is also thrown when the root element is not a record, even if records appear deeper
		// in the document.
		throw new IllegalArgumentException( "No record specifications were found." );
	}
	//record better not be null now
	result = getRecord( (Element) record );
	return result;
}
/**
 * Recursively creates a <code>DataRecord</code> and any child records
 * that it may contain. If a child record is found <code>getRecord</code>
 * will be called recursively on that child record.
 *
 * @param aContainedRecord The containing record's XML specification
 *
 * @return A new <code>DataRecord</code> as specified by
 * <code>aContainedRecord</code>
 *
 * @exception RecordConstructionException Thrown if we cannot contruct
 * 										  a <code>DataRecord</code> from the specified XML
 */
private static DataRecord getRecord ( Element aContainedRecord )
	throws RecordConstructionException {
	DataRecord result = null;
	//<record>
	//	<class>java.lang.String</class>
	//  <name>blah</name>
	//  <delimiter>aspace</delimiter>
	//	<format>
	//		<pattern>
	//			<field></field>
	//		</pattern>
	//	</format>
	//	<parameter_list>
	//		<parameter>
	//			<value>parameter_list>
	//		</parameter>
	//	</parameter_list>
	//</record>
	Node childNode = XMLUtil.getImmediateChildNodeByName ( aContainedRecord, CLASS_TAG );
	// className must name a DataRecord whose constructor takes (Format, String, String), followed
	// by any listed parameters.
	String className = XMLUtil.getElementCharacterData ( childNode );
	childNode = XMLUtil.getImmediateChildNodeByName ( aContainedRecord, NAME_TAG );
	String recordName = XMLUtil.getElementCharacterData ( childNode );
	childNode = XMLUtil.getImmediateChildNodeByName ( aContainedRecord, DELIMITER_TAG );
	String delimiter = childNode == null ? null : XMLUtil.getElementCharacterData ( childNode );
	// Only the immediate format child is read. Formats of nested records are read when the
	// recursion reaches them.
	Node formatNode = XMLUtil.getImmediateChildNodeByName ( aContainedRecord, FormatFactory.FORMAT_TAG );
	Element formatElement = (Element) formatNode;
	Format		format = null;
	ClassObjectList args;
	try {
		// The format is built first because it is the first constructor argument and its pattern
		// drives the child elements below.
		format = FormatFactory.getFormat ( formatElement );
		args = null;
	} catch ( FormatConstructionException fce ) {
		throw new RecordConstructionException ( fce, "Unable to construct format for record: " + recordName );
	}
	try {
		args = getConstructorArguments ( aContainedRecord, format, recordName, delimiter );
	} catch ( ParameterConstructionException pce ) {
		throw new RecordConstructionException ( pce, "Unable to construct arguments for record: " + recordName );
	}
	// args is non-null here because getConstructorArguments either returns a list or throws.
	result = constructRecord ( className, args.getClassList(), args.getObjectList() );
	//now it's time to build the data elements.
	//<format>
	//		<pattern>
	//			<field></field>
	//		</pattern>
	//	</format>
	Node patternNode = XMLUtil.getImmediateChildNodeByName ( formatElement, FormatFactory.PATTERN_TAG );
	// Children are walked in document order, so elements are added to the record in that order.
	// The ELEMENT_NODE check skips text and comment nodes.
	NodeList list = patternNode.getChildNodes();
	for ( int i = 0; i < list.getLength(); i++ ) {
		Node patternChild = list.item ( i );
		if ( patternChild.getNodeType() == Node.ELEMENT_NODE ) {
			// For element names other than field or record this returns null, and that null is
			// passed to add.
			DataElement child = getDataElementForNode( patternChild );
			result.add( child );
			//need to handle <xxx duplicates="5"/> elements
			int duplicates = getNumberOfElementsToCreate( patternChild );
			// The loop starts at 1 because the original is already added. For example,
			// duplicates="3" adds the original plus 2 clones.
			for ( int j = 1; j < duplicates; j++ ) {
				try {
					DataElement duplicate = (DataElement) child.clone();
					result.add( duplicate );
				} catch( CloneableException cnse ) {
					cnse.printStackTrace();
					child = getDataElementForNode ( patternChild );
					result.add( child );
				}
			}
		}
	}
	return result;
}
/**
 * Helper method that determines the number of times to output a
 * specific field.
 *
 * @param aNode The XML field spec
 *
 * @return 1, or the specified duplicates attribute
 */
private static int getNumberOfElementsToCreate ( Node aNode ) {
	// A missing or blank duplicates attribute gives 1. Non-integer text throws
	// NumberFormatException from parseInt, and it is not wrapped.
	int result = 1;
	if ( aNode.hasAttributes() ) {
		Node duplicatesNode = aNode.getAttributes().getNamedItem( DUPLICATE_ATTRIBUTE_TAG );
		String repeatsValue = "1";
		if ( duplicatesNode != null ) {
			repeatsValue = duplicatesNode.getNodeValue();
		}
		if ( ! Strings.isBlankOrNull( repeatsValue ) ) {
			result = Integer.parseInt( repeatsValue );
			//we handle zero or negative numbers by returning 1. Since we are dealing
			//with strings, repeating nothing is the same as repeating once.
			if ( result < 1 ) {
				result = 1;
			}
		}
	}
	return result;
}
/**
 * Helper method that creates the appropriate <code>DataElement</code>
 * for the specified parameter <code>aNode</code>.
 *
 * @param aNode The field node
 *
 * @return The correct <code>DataElement</code>
 *
 * @exception RecordConstructionException Thrown if something goes wrong
 * 										  constructing the specified
 * 										  <code>aNode</code>
 */
private static DataElement getDataElementForNode ( Node aNode )
	throws RecordConstructionException {
	DataElement result = null;
	// The element name must be exactly "field"; the match is case-sensitive.
	if ( aNode.getNodeName().equals( "field" ) ) {
		try {
			result = FieldFactory.getField( (Element) aNode );
		} catch ( FieldConstructionException fce ) {
			throw new RecordConstructionException ( fce, "Unable to construct field for record: " + aNode.toString() );
		}
	} else if ( aNode.getNodeName().equals( RECORD_TAG ) ) {
		// Nested records recurse, so the depth of the built records follows the XML nesting.
		result = getRecord( (Element) aNode );
	}
	return result;
}
/**
 * Creates an <code>aClassName</code> class
 *
 * @param aClassName   The name of the class to create
 * @param aArgsClass   The constructor arguments. Class represents the constructor's
 * 					   parameter type ... Object represents the corresponding
 * 					   value of that constructor parameter
 * @param aArgs		   The constructor arguments
 *
 * @return A new <code>DataRecord</code> instance
 *
 * @exception RecordConstructionException Thrown if something goes wrong constructing
 * 										  the specified <code>aClassName</code> with
 * 										  the specified constructor arguments. (i.e.
 * 										  <code>aArgs</code>
 */
private static DataRecord constructRecord ( String   aClassName,
												  Class[]  aArgsClass,
												  Object[] aArgs )
	throws RecordConstructionException {
	DataRecord result = null;
	try {
		// aArgs and aArgsClass must have equal length and matching order.
		result = (DataRecord) Reflections.createInstance ( aClassName, aArgs, aArgsClass );
	} catch ( ReflectiveConstructionException rce ) {
		throw new RecordConstructionException ( rce, "unable to construct class: " + aClassName );
	}
	return result;
}
/**
 * Helper method that builds up the constructor arguments
 * needed for this record.
 *
 * @param aRecord  	The XML spec to parse
 * @param aFormat   The format for this record
 * @param aRecordName	The name of this record
 * @param aDelimiter The delimiter for this record
 *
 * @return The constructor's arguments
 *
 * @exception ParameterConstructionException Thrown if we had a problem
 * 											 extracting the constructor
 * 											 arguments from <code>aRecord</code>
 */
private static ClassObjectList getConstructorArguments (
											Element  aRecord,
											Format	 aFormat,
											String	 aRecordName,
											String	 aDelimiter
											)
	throws ParameterConstructionException {
	ClassObjectList result = null;
	Object[] objectResult = null;
	Class[]  classResult = null;

	ArrayList arguments = new ArrayList();
	// The first three arguments are always format, name and delimiter, in this order. The class
	// array below hard-codes their types to match.
	arguments.add( aFormat );
	arguments.add( aRecordName );
	// The delimiter is null when there is no delimiter element.
	arguments.add( aDelimiter );
	// Every immediate parameter_list is appended, in document order.
	Node[] xmlArgs = XMLUtil.getImmediateChildNodeListByName ( aRecord, ParameterFactory.PARAMETER_LIST_TAG );
	for ( int i = 0; i < xmlArgs.length; i++ ) {
		Object[] constructedArgs = com.melvivex.is.co.transform.ParameterFactory.getParameters ( (Element) xmlArgs[i] );
		for ( int j = 0; j < constructedArgs.length; j++ ) {
			arguments.add( constructedArgs[j] );
		}
	}
	//finish filling up the object array
	objectResult = new Object[ arguments.size() ];
	arguments.toArray( objectResult );
	//do the reflection bit ... there will be 3 constants + whatever else is set
	classResult = new Class[ arguments.size() ];
	// The declared types of the fixed three are set explicitly, since getClass would fail when
	// name or delimiter is null.
	classResult[0] = Format.class;
	classResult[1] = String.class;
	classResult[2] = String.class;
	for ( int i = 3; i < objectResult.length; i ++ ) {
		// Extra arguments use their runtime class; for example, a String parameter gives
		// String.class. A null parameter value throws NullPointerException here.
		classResult[i] = objectResult[i].getClass();
	}
	result = new ClassObjectList( classResult, objectResult );
	return result;
}
/**
 * Handy method to print out XML nodes
 *
 * No output if an exception occurs
 *
 * @param aLabel The label to print out before the actual XML. You
 * 				 might declare what event is occurring.
 *
 * @param aNode  The node to print out
 */
private static void debugNode ( String aLabel, Node aNode ) {
	try {
		System.out.println();
		System.out.println( aLabel );
		System.out.println( XMLUtil.nodeToString( aNode ) );
		System.out.println();
	} catch ( Exception ignore ) {
		//ignore
	}
}
}
