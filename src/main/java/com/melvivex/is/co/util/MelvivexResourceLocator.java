package com.melvivex.is.co.util;

import com.melvivex.is.util.ApplicationID;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;

/**
 * This class contains static utility methods that are used to find a resource file such as a specific .properties, .wsdl, 
 * or localized display message file.
 */
public class MelvivexResourceLocator {
    /**
     * This method returns a URL pointing to the resource specified by the application ID and resourcename combination.
     * @param applID is the application ID of the resource to search for.
     * @param aResourceName is the file name of the resource you are looking for. Exclude the class and other system
     *  identifiers. Only the file name should be given. Do not prepend the resource name with any path information.
     * @return a URL pointing to the resource in question or null if the resource wasn't found.
     */
    public static java.net.URL getResourceAsURL(ApplicationID applID, String aResourceName) {
        // Used only to label the not-found message printed below.
        final String methodName = "getResourceAsURL";

        // Both arguments are required. applID is checked first so that the next check can call
        // getFullID in its message without failing on null.
        if(applID == null) throw new IllegalArgumentException("Can not locate resource- applID was null. Name given: " + aResourceName);
        if(aResourceName == null) throw new IllegalArgumentException("Can not locate resource- resourceName was null. ApplicationID given: " + applID.getFullID());

        //Build Names
        String resName = appendNameForClasspath(applID, aResourceName);
        debug(methodName, "looking for: "+resName);

        //See if the file is in the ClassLoader path.
        URL returnUrl = searchClassPathForResource(resName);

        // A miss is reported on standard error and null is returned. Callers must test for null,
        // because no exception is thrown.
        if (returnUrl == null) {
            String message = "Failded to find resource: "+aResourceName+" with applicaion ID: "+applID.getFullID();
            // The Class object is looked up by name once and kept in the static field for later
            // misses. The printed line reads like "class
            // com.melvivex.is.co.util.MelvivexResourceLocator.getResourceAsURL: Failded to find
            // resource: ...".
            System.err.println((melvivexResourceLocatorClass==null?(melvivexResourceLocatorClass=classForName("com.melvivex.is.co.util.MelvivexResourceLocator")):melvivexResourceLocatorClass)+"."+methodName+": "+message);
        }

        return returnUrl;
    }

    /**
     * This method returns a URL pointing to the resource specified by the name given.
     * @param aFullyQualifiedName is the fully qualified name of the resource you are looking for in file system form. 
     *   Do not use java.lang.Class form. 
     *   For Example: if this resource is located in the file named 'WEB-INF\classes\com\kohls\is\test.xml' 
     *   underneath the random directory named 'C:\mydirectory\mywork\', then the name to give this resource is... 
     *   'C:\mydirectory\mywork\WEB-INF\classes\com\kohls\is\test.xml'
     *   or
     *   'com\kohls\is\resouce.properties' if the file is in the ClassLoader's path
     * @return a URL pointing to the resource in question or null if the resource wasn't found.
     */
    public static URL getResourceAsURL(String aFullyQualifiedName) {
        if (aFullyQualifiedName == null) throw new IllegalArgumentException("Error loading resource: " + aFullyQualifiedName);

        // Backslashes become '/', so the Windows-style names in the javadoc also work here, e.g.
        // 'com\kohls\is\test.xml' becomes 'com/melvivex/is/test.xml'.
        String scFullyQualifiedName = slashCorrect(aFullyQualifiedName);
        File file = null;

        // Try to get the file by absolute name
        file = new File(scFullyQualifiedName);

        // Try to get the file relative from the root so that... 
        //    'WEB-INF\classes\com\kohls\is\test.xml' maps to '\WEB-INF\classes\com\kohls\is\test.xml'
        //    'com\kohls\is\test.xml' only if in classpath maps to '\com\kohls\is\test.xml'
        if(!file.exists()) {
            // The second probe treats the name as root relative. Where the separator is '/',
            // 'com/melvivex/is/test.xml' becomes '/com/melvivex/is/test.xml'.
            String rootName = prependFileSeperatorForRoot(scFullyQualifiedName);

            file = new File(rootName);
            if (!file.exists()) {
                // Null means that neither the name as given nor the root-relative form exists.
                file = null;
            }
        }

        URL result = null;

        //If the file exists, create the URL
        if (file != null) {

            try {
                // Any failure to build the URL is swallowed, so null covers both "not found" and
                // "not convertible".
                result = file.toURL();
            }
            catch (Exception e) {} //Ignore, will return null
        }
        return result;
    }

    /**
    * This method searches the classpath for the requested resource file
    * @param fullyQResName is the fully qualified name of the resource you are 
    *   looking for in File form.  Resources within JAR files will use '/' as separator
    * @return the req'd resource as URL in ClassLoader's path else null if not found. 
    */    
    private static URL searchClassPathForResource(String fullyQResName) {
        // The context class loader is searched, so resources visible to the calling thread's
        // loader are found, not only those of this class's loader.
        Thread thread = Thread.currentThread();
        ClassLoader loader = thread.getContextClassLoader();

        // There is no fallback loader; a thread without a context loader gets an unchecked
        // exception.
        if(loader == null) {
            throw new RuntimeException("You can not use MelvivexResourceLocator from a bootstrap classloader");
        }

        //Take the first match that can be opened
        InputStream iStream = null;
        URL url = null;
        try {
            // getResources yields every match in the loader's search order. With no match, url
            // stays null.
            Enumeration resources = loader.getResources(fullyQResName);

            while (resources.hasMoreElements())
            {
                // Each candidate is opened to show it can be read, and the first that opens ends
                // the loop. If openStream throws, the next candidate is tried.
                url = (URL)resources.nextElement();
                if(url != null) {
                    try {
                        iStream = url.openStream();
                    }
                    catch (IOException openError) {
                        debug("searchClassPathForResource", "Error opening resource: " + url);
                    }
                }

                if(iStream != null) {
                     break;
                }
            }
            if (iStream == null) {
                url = null;
            }
        }
        catch (IOException ioe) {
            //Don't rethrow; the url found so far is returned
            debug("searchClassPathForResource", "Error loading resource: " + fullyQResName);
        }
        finally {
            // The stream was opened only as a probe. It is closed on every path, and errors on
            // close are ignored.
            try{if (iStream!=null) iStream.close();}catch (IOException ioe) {}//Ignore;
        }
        return url;
    }


    /**
     * This method returns a File pointing to the resource specified by the application ID and resourcename combination.
     * @param applID is the application ID of the resource to search for.
     * @param aResourceName is the file name of the resource you are looking for. Exclude the class and other system
     *  identifiers. Only the file name should be given. Do not prepend the resource name with any path information.
     * @return a File instance that points to the named resource or null if the resource can not be located.
     */
    public static File getResourceAsFile(ApplicationID applID, String aResourceName) {
        if(applID == null) throw new IllegalArgumentException("Can not locate resource- applID was null. Name given: " + aResourceName);
        if(aResourceName == null) throw new IllegalArgumentException("Can not locate resource- resourceName was null. ApplicationID given: " + applID.getFullID());

        File result = null;

        // This name is only passed to debug. The lookup itself goes through the classpath form.
        String resName = appendNameForFileSystem(applID, aResourceName);

        debug("getResourceAsFile", resName);

        //Get the URL first to search the classpath
        URL url = getResourceAsURL(applID, aResourceName);

        //If the resource was found in the classpath, see if it is a file system url
        if (url != null) {
            // For a resource inside a jar, the URL path names an archive entry rather than a file,
            // so the file probe finds nothing and null is returned.
            String filename = url.getFile();
            try {
                String path = new URI(filename).getPath();
                if (path != null) filename = path;
            }
            catch (URISyntaxException e) {} //Keep the name as given

            //If the resource is in a file system, create the File
            result = getResourceAsFile(filename);
        }
        return result;
    }

    /**
     * This method returns a File pointing to the resource specified by the name given.
     * @param aFullyQualifiedName is the fully qualified name of the resource you are looking for in file system form. Do not use java.lang.Class form. 
     *   For Example: if this resource is located in the file named 'WEB-INF\classes\com\kohls\is\test.xml' underneath the 
     *   random directory named 'C:\mydirectory\mywork\', then the name to give this resource is... 'C:\mydirectory\mywork\WEB-INF\classes\com\kohls\is\test.xml'
     *   Or
     *   'com\kohls\is\resouce.properties' if the file is in the ClassLoader's path
     * @return a File instance that points to the named resource or null if the resource can not be located.
     */
    public static File getResourceAsFile(String aFullyQualifiedName) {
        if (aFullyQualifiedName == null) throw new IllegalArgumentException("Error loading resource: " + aFullyQualifiedName);

        // Same slash handling and two-step probe as getResourceAsURL(String), but the File is
        // returned instead of a URL.
        String scFullyQualifiedName = slashCorrect(aFullyQualifiedName);

        File result = null;
        // Try to get the file by absolute name
        result = new File(scFullyQualifiedName);

        // Try to get the file relative from the root so that... 
        //    'WEB-INF\classes\com\kohls\is\test.xml' maps to '\WEB-INF\classes\com\kohls\is\test.xml'
        //    'com\kohls\is\test.xml' only if in classpath maps to '\com\kohls\is\test.xml'
        if(!result.exists()) {
            String rootName = prependFileSeperatorForRoot(scFullyQualifiedName);

            result = new File(rootName);
            if (!result.exists()) {
                result = null;
            }
        }
        return result;
    }

    private static String slashCorrect(String pString) {
        //Replace every '\' with '/'
        return pString.replace('\\', '/'); 
    }

    /**
     * Classpath names always use '/' whatever the platform. A system ID of IS, a subsystem ID of
     * CO and "X.properties" give "IS/CO/X.properties".
     */
    private static String appendNameForClasspath(ApplicationID applID, String aResourceName) {
        //What goes in the path is...
        // <System ID>/<SubSystem ID>/<Resource Name>

        StringBuffer buf = new StringBuffer(applID.getSystemID());
        buf.append("/");
        buf.append(applID.getSubSystemID());
        buf.append("/");
        buf.append(aResourceName);

        return buf.toString();
    }

    /**
     * Unlike the classpath form, this uses the platform separator.
     */
    private static String appendNameForFileSystem(ApplicationID applID, String aResourceName) {
        String systemSeparator = java.io.File.separator;

        //What goes in the path is...
        // <System ID><SEPARATOR><SubSystem ID><SEPARATOR><Resource Name>
        //Example in Windows form ('/' for Unix or Linux):
        //  IS\CO\KohlsTransformerFactory.properties

        StringBuffer buf = new StringBuffer(applID.getSystemID());
        buf.append(systemSeparator);
        buf.append(applID.getSubSystemID());
        buf.append(systemSeparator);
        buf.append(aResourceName);

        return buf.toString();
    }

    /**
     * A name with no separator character is returned unchanged, so a bare file name is never made
     * root relative.
     */
    private static String prependFileSeperatorForRoot(String resourceName) {

        StringBuffer buf = new StringBuffer(resourceName);

        //Only names containing a separator are made root relative
        if(resourceName.indexOf('/') != -1) {
            buf.insert(0, File.separatorChar);
        }

        return buf.toString();
    }

    /**
     * Returns a URL only if the resource is found and can be opened again. Every failure is logged
     * through debug and turned into null.
     */
    private static URL getClassPathResourceAsURL(String aFullyQualifiedName) {
        final String methodName = "getClassPathResourceAsURL";
        if (aFullyQualifiedName == null) throw new IllegalArgumentException("Can not locate resource. Requires fully qualified resource name. Name given: "+aFullyQualifiedName);

        URL url = null;
        try {
            url = searchClassPathForResource(aFullyQualifiedName);
            if (url == null) {
                throw new IOException("Failed to locate file:" + aFullyQualifiedName);
            }
            //Make sure the URL can be opened
            InputStream inStream = null;
            try {
                inStream = url.openStream();
            }
            catch(IOException ioe) {
                throw ioe;//Notifies caller of error
            }
            finally {
                try {if (inStream!=null)inStream.close();} catch (Exception e) {}//Ignore
            }
        }
        catch (IOException ioe) {
            //Fail quitely
            debug(methodName, ioe+" System Classpath is:"+System.getProperty("java.class.path"));
            // Failure is signalled by null, not by an exception.
            url = null;
        }
        return url;
    }

    private static void debug(String pMethodName, String pMessage) {
    }



    /**
     * Filled on the first failed lookup in getResourceAsURL and reused afterwards.
     */
    static Class melvivexResourceLocatorClass;

    /**
     * ClassNotFoundException is rethrown as an Error so this call can be used inside an expression
     * without a try block.
     */
    static Class classForName(String className) {
        try {return Class.forName(className);}
        catch (ClassNotFoundException ex) {throw new NoClassDefFoundError(ex.getMessage());}
    }
}
