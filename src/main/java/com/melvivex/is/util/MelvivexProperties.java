package com.melvivex.is.util;

import com.melvivex.is.co.util.MelvivexResourceLocator;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.TreeMap;

/**
 * <p>
 * This class is similar to the standard Properties class. However, by providing
 * an Application ID this class will look up the application's properties file.
 * </p>
 */

public class MelvivexProperties {

    /**
     * Name of the OS environment variable used for the properties cross-reference.
     */
    public static final String PROPERTIES_OS_VARIABLE = "K_PROP";

    /**
     * A map from the full Application ID to a cached map of the properties
     * indexed by file name. Used internally for caching performance
     * improvements.
     */
    private static TreeMap applIDTree = new TreeMap();

    /**
     * <p>
     * This class will perform a lookup of the information provided by the
     * Application ID parameters and load properties file to be used.
     * </p>
     * 
     * @param propertyFile
     *            The name of the property file.
     * @param applID
     *            The application ID information used to lookup the file.
     * @throws java.io.FileNotFoundException
     *             If the file can not be accessed..
     * @throws java.io.IOException
     *             If the file can not be accessed.
     * 
     */
    public MelvivexProperties(String propertyFile, ApplicationID applID) throws FileNotFoundException, IOException {
        /*
         * Attempt to retrieve cached properties to improve performance
         */
        properties = cacheMelvivexProperties(applID, propertyFile);
    }

    /**
     * <p>
     * This method searches for the key in this property list. If the key is not
     * found in this property list, the default property list, and its defaults,
     * recursively, are then checked. The method returns <code>null</code> if
     * the property is not found.
     * </p>
     * 
     * @param key
     *            String the property key.
     * @return the value in this property list with the specified key value.
     * @see Properties
     */
    public String getProperty(String key) {
        // Returns null when the key is missing.
        return properties.getProperty(key);
    }

    /**
     * <p>
     * This method searches for the key in this property list. If the key is not
     * found in this property list, the default parameter is used its default
     * value.
     * </p>
     * 
     * @param key
     *            String the property key.
     * @param defaultValue
     *            the default value.
     * @return the value in this property list with the specified key value.
     */
    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    /**
     * <p>
     * This method returns an enumeration of all the keys in this property list,
     * including distinct keys in the default property list if a key of the same
     * name has not already been found from the main properties list.
     * </p>
     * 
     * @return an enumeration of all the keys in this property list, including
     *         the keys in the default property list.
     */
    public Enumeration propertyNames() {
        return properties.propertyNames();
    }

    /**
     * <p>
     * This method returns the properties object that is being used for this
     * task.
     * </p>
     * 
     * @return a properties object.
     */
    public Properties getProperties() {
        return properties;
    }

    // ---------------------------- PRIVATE VARIABLES
    /*
     * The Properties object contained in this class.
     */
    private Properties properties;

    /*
     * A map containing the property object indexed by application.
     */
    private static TreeMap propTree;

    /**
     * Internal helper method used to retrieve the properties file from
     * the cache.
     * 
     * @param applID
     * @param propertyFile
     * @return valid Properties
     * @throws java.io.FileNotFoundException
     * @throws java.io.IOException
     */
    private static Properties cacheMelvivexProperties(ApplicationID applID, String propertyFile)
            throws FileNotFoundException, IOException {
        // See if we have the entry in this first table
        if (!applIDTree.containsKey(applID.getFullID())) {
            // The cache has two levels: full application ID, then file name, then Properties. Each
            // file is read at most once per JVM, so later edits to it are not seen until the cache
            // is replaced.
            TreeMap newPropTree = new TreeMap();
            Properties props = loadMelvivexProperties(applID, propertyFile);
            // Prevent File Not Found by using exception
            if (props == null) {
                throw new FileNotFoundException("Application ID: " + applID.getFullID() + " file: " + propertyFile
                        + " not found.");
            } else {
                newPropTree.put(propertyFile, props);
                // The key is the lower-cased full ID, so "IS"/"CO" and "is"/"co" share an entry.
                applIDTree.put(applID.getFullID(), newPropTree);
            }
        }

        // See if we have the entry in this second table
        TreeMap propTree = (TreeMap) applIDTree.get(applID.getFullID());

        // If nothing is here load it and then return it
        if (!propTree.containsKey(propertyFile)) {
            // If loading throws, nothing is put, so the file is retried on the next request.
            propTree.put(propertyFile, loadMelvivexProperties(applID, propertyFile));
        }

        // Every caller gets the same cached Properties instance. getProperties exposes it, so a
        // change made through one instance is seen by all.
        return (Properties) propTree.get(propertyFile);
    }

    /*
     * Helper method to load the actual file
     */
    private static Properties loadMelvivexProperties(ApplicationID applID, String propertyFile)
            throws FileNotFoundException, IOException {
        InputStream is = null;
        BufferedInputStream in = null;
        Properties properties = null;
        URL url = null;

        // Locate the file for the application ID and load it into the Properties object
        url = MelvivexResourceLocator.getResourceAsURL(applID, propertyFile);
        // A missing resource is reported as FileNotFoundException naming both the file and the
        // full application ID.
        if (url == null) {
            throw new FileNotFoundException("Unable to access file : " + propertyFile + " with application id: "
                    + applID.getFullID());
        } else {
            is = url.openStream();
            try {
                in = new BufferedInputStream(is);

                properties = new Properties();
                // The buffered stream is closed before the stream beneath it.
                properties.load(in);
            } finally {
                if (in != null) {
                    in.close();
                }
                if (is != null) {
                    is.close();
                }
            }
        }

        return properties;
    }

    /**
     * Returns a map containing all cached properties. Intended to be used for
     * unit testing purposes only.
     * 
     * @return a TreeMap containing all cached properties
     */
    public static TreeMap getCachedProperties() {
        // Returns the live cache map, not a copy.
        return applIDTree;
    }

    /**
     * Resets the property cache. Intended to be used for testing purposes
     * only.
     * 
     * @param newCache
     *            a tree map containing all cached properties
     */
    public static void setCachedProperties(TreeMap newCache) {
        // newCache must map full ID strings to TreeMaps of file name to Properties, or
        // cacheMelvivexProperties fails on its casts. A null map fails on the next lookup.
        applIDTree = newCache;
    }

} // END CLASS MelvivexProperties
