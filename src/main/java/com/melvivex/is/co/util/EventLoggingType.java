/*
 * Defines a fixed set of four shared instances, each holding a one-letter code. valueOf and
 * readResolve map a code back to the shared instance by scanning ALL_VALUES. Equality and hashing
 * depend only on the code, so equal codes compare equal and hash alike.
 */
package com.melvivex.is.co.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class EventLoggingType implements Serializable {

    private String value;

    public static final EventLoggingType SUCCESS = new EventLoggingType("S");
    public static final EventLoggingType ERROR = new EventLoggingType("E");
    public static final EventLoggingType WARNING = new EventLoggingType("W");
    public static final EventLoggingType INFORMATION = new EventLoggingType("I");

    /**
     * valueOf and readResolve search only this array, so any new constant must be added here to be
     * found by code.
     */
    public static final EventLoggingType[] ALL_VALUES = {SUCCESS, ERROR, WARNING, INFORMATION};


    private EventLoggingType(String aValue) {
        this.value = aValue;
    }

    /**
     * Linear search in array order. It returns null for an unknown code, and also for null,
     * because equals(null) is false.
     */
    public static EventLoggingType valueOf(String aValue) {
        EventLoggingType result = null;
        EventLoggingType compare;

        for (int i = 0; i < ALL_VALUES.length; i++) {
            compare = ALL_VALUES[i];
            if (compare.getValue().equals(aValue)) {
                result = compare;
                break;
            }
        }
        return result;
    }

    public String getValue() {
        return this.value;
    }

    public boolean equals(Object aCompare) {
        boolean result = false;

        // The Class object is looked up by name on the first call and cached in
        // eventLoggingTypeClass. The check passes for an EventLoggingType argument, and only then
        // are the codes compared.
        if (aCompare != null && aCompare.getClass().isAssignableFrom(eventLoggingTypeClass == null ? (eventLoggingTypeClass = classForName("com.melvivex.is.co.util.EventLoggingType")) : eventLoggingTypeClass)) {
            result = this.value.equals(((EventLoggingType) aCompare).getValue());
        }

        return result;
    }

    /**
     * Reads the next object from the given stream and casts it, so any other type raises
     * ClassCastException. It returns the shared constant for that object's code, or null if the
     * code is unknown.
     */
    public final Object readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        Object object = in.readObject();
        EventLoggingType status = (EventLoggingType) object;
        return EventLoggingType.valueOf(status.getValue());
    }

    /**
     * Replaces a deserialized instance with the shared constant with the same code, if there is one.
     */
    private Object readResolve() {
        EventLoggingType result = EventLoggingType.valueOf(this.value);
        // A deserialized instance with an unknown code is kept as it is, not replaced with null.
        return (result != null) ? result : this;
    }

    public int hashCode() {
        // The class name is mixed in with the code, and equal codes always give equal hashes,
        // which matches equals.
        return new StringBuffer().append(this.getClass().getName()).append(this.getValue()).toString().hashCode();
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as an Error, so callers do not have to handle a checked
            // exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * This stays null until the first equals call fills it through classForName.
     */
    static Class eventLoggingTypeClass;
}
