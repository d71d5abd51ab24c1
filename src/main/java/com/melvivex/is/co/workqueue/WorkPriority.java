/*
 * Fixed set of five work priorities, BATCH through CRITICAL, with values 1 to 5, each a shared
 * constant compared by value. valueOf maps an int back to its constant by scanning ALL_VALUES.
 * Deserialization swaps incoming objects for these constants through readResolve, so identity
 * comparison still holds after a round trip. The hash code is computed once, at construction, from
 * the class name and value.
 */
package com.melvivex.is.co.workqueue;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
* <P>Safe enumeration class that specifies the priority of a request
* that is to be put into the work queue.</P>
*/
public class WorkPriority implements Serializable {
// =========================================================================
// = Constructors
// =========================================================================
private WorkPriority(int aValue) {
	// The hash is the String hash of the class name followed by the value. For example, NORMAL
	// hashes "com.melvivex.is.co.workqueue.WorkPriority3", so equal values share a hash.
	value = aValue;
	hashCode = new StringBuffer().append(getClass().getName())
		.append(getValue()).toString().hashCode();
}

/**
 * Leaves value and hashCode at 0, so an instance built this way matches no constant in valueOf.
 */
protected WorkPriority() {
	
}

// =========================================================================
// = Public methods
// =========================================================================
public static WorkPriority valueOf(int aValue) {
	// -------------------------------------------------------------------------
	WorkPriority result = null;
	// Linear scan over the five constants. An int outside 1 to 5, such as 0 or 6, returns null
	// rather than throwing.
	for (int i = 0; i < ALL_VALUES.length; i++) {
		// -------------------------------------------------------------------------
		if (ALL_VALUES[i].getValue() == aValue) {
			result = ALL_VALUES[i];
			break;
		}
		
		// -------------------------------------------------------------------------
	}
	
	// -------------------------------------------------------------------------
	return result;
}

public int getValue() {
	return value;
}

// =========================================================================
// = Overridden methods
// =========================================================================
public boolean equals(Object aCompare) {
	// -------------------------------------------------------------------------
	boolean result = false;
	// Equal by numeric value only. The test runs from the argument's class, so an instance of a
	// WorkPriority subclass never compares equal, and any other object is unequal.
	if ((aCompare instanceof WorkPriority)
		&& aCompare.getClass().isAssignableFrom((workPriorityClass == null)?
		(workPriorityClass = classForName(
			"com.melvivex.is.co.workqueue.WorkPriority")):
		workPriorityClass))
	{
		// -------------------------------------------------------------------------
		result = (value == ((WorkPriority)aCompare).getValue());
	}
	// -------------------------------------------------------------------------
	return result;
}

/**
* <P>Reads a priority from the stream and returns the matching
* predefined instance.</P> 
* 
* @return Object
*/
public final Object readObject(ObjectInputStream in)
                throws IOException, ClassNotFoundException {
	// -------------------------------------------------------------------------
	Object object = in.readObject();
	
	WorkPriority status = (WorkPriority)object;
	
	// Returns the shared constant for the value read, or null when that value has no constant.
	return valueOf(status.getValue());
	
}

/**
 * Java serialization calls this after reading an instance. The constant with the same value
 * replaces the read object, and an unknown value keeps the read object itself.
 */
private Object readResolve() {
	WorkPriority result = valueOf(value);
	return (result != null) ? result : this;
}

public int hashCode() {
	return hashCode;
}

// =========================================================================
// = Class Variables
// =========================================================================
private int value;
private int hashCode;

public static final WorkPriority BATCH = new WorkPriority(1);
public static final WorkPriority LOW = new WorkPriority(2);
public static final WorkPriority NORMAL = new WorkPriority(3);
public static final WorkPriority HIGH = new WorkPriority(4);
public static final WorkPriority CRITICAL = new WorkPriority(5);

/**
 * Static fields initialize in textual order, so the five constants above must already be set when
 * this array is built.
 */
public static final WorkPriority[] ALL_VALUES = new WorkPriority[] {
	BATCH,
	LOW,
	NORMAL,
	HIGH,
	CRITICAL
};

/**
 * Class object for WorkPriority, resolved lazily by equals and then reused.
 */
static Class workPriorityClass;

// -------------------------------------------------------------------------
static Class classForName(String aClassName) {
	try {
		return Class.forName(aClassName);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}
// -------------------------------------------------------------------------
}
