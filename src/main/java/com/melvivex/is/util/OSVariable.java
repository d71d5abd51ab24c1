package com.melvivex.is.util;

import com.melvivex.is.co.util.Logging;

import java.io.IOException;

/**
 * <p> Helper class used to retrieve machine specific values from
 * the OSVariable.properties file. It exposes the static method "getValue()" which
 * is used to retrieve the local values. </p>
 */

public class OSVariable {

    /**
     * Static variable holding the OSVariable properties. This
     * retrieval is only accomplished once to improve performance.
     */
    private static MelvivexProperties s_kp = null;

    /**
     * <p> Loads the OSVariable properties on first use and returns them. </p>
     * @return MelvivexProperties
     */
    private static MelvivexProperties getProperties() {

        // Loaded lazily on first use. A failed load leaves s_kp null, so the next call tries
        // again.
        if (s_kp == null) {
            try {
                // Uses the same application ID as EmailTransport, so both share one cache entry
                // for this file.
                s_kp = new MelvivexProperties("OSVariable.properties",
                                           new ApplicationID("IS", "CO"));
            }
            catch(IOException ioe) {
                // Converts the checked IOException to an unchecked one so that getValue needs no
                // throws clause.
                throw new RuntimeException("is/co/OSVariable.properties file not found");
            }
        }

        return s_kp;
    }

    /**
     * <p> Returns the value of the given variable, or null if it is not defined. </p>
     * @param environmentVariable The name of a Local Variable
     * @return String Environment Value
     */
    public static String getValue(String environmentVariable) {

        // Null when the variable is not defined.
        String property = getProperties().getProperty(environmentVariable);

        return property;
    }

    /**
     * <p> Returns the value of the given variable. If it is not defined, a
     * message is logged and the default value is returned. </p>
     * @param environmentVariable
     * @param defaultValue
     * @return Value of the property variable
     */
    public static String getValue(String environmentVariable, String defaultValue) {

        String returnValue = getValue(environmentVariable);

        if (returnValue == null) {
            // Logged on every call that misses, not only the first. The class is looked up by name
            // once and kept in osVariableClass.
            Logging.put("Environment Variable " + "\""
                             + environmentVariable + "\""
                             + " is not defined on this box." + "  Defaulting to"
                             + " \"" + defaultValue + "\"",
                        3,
                        (osVariableClass == null?(osVariableClass=loadClass("com.melvivex.is.util.OSVariable")):osVariableClass).getName()
                            );

            // A null defaultValue makes this return null as well.
            return defaultValue;
        }

        return returnValue;
    }

    static Class osVariableClass;

    /**
     * <p> Helper method used to load Class</p>
     * @param className
     * @return Class
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an Error, so callers need no checked exception handling.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

} // End Class
