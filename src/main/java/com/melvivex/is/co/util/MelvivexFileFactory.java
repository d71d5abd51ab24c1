package com.melvivex.is.co.util;

import com.melvivex.is.util.ApplicationID;
import com.melvivex.is.util.OSVariable;

import java.io.File;

public class MelvivexFileFactory {

    public static final String FILE_OS_VARIABLE = "K_FILE";

    /**
     * Private so this can't be instantiated.
     */
    private MelvivexFileFactory() {
    }

    /**
     * Returns the file on the classpath using the MelvivexResourceLocator.
     *
     * @param aFileName The name of the file to get - the file must be on the classpath.
     * @param aAppId The application id to get.
     * @return The file with the indicated name.
     */
    public static File getFile(String aFileName, ApplicationID aAppId) {

        return MelvivexResourceLocator.getResourceAsFile(aAppId, aFileName);
    }

    /**
     * Returns the file under the directory named by the OS variable using the MelvivexResourceLocator.
     * The path is built from the OS variable value, aAppId.getSystemID & aAppId.getSubSystemID.
     *  
     * @param aOSVariableName
     *          The name of the OS variable that needs to be used in concatenation
     * @param aFileName
     *          The name of the file to get.
     * @param aAppId
     *          The application id to get.
     * @return 
     *          The file with the indicated name.
     */
    public static File getFile(String aOSVariableName, String aFileName, ApplicationID aAppId) {

        File result = null;

        // An undefined variable raises this exception instead of building a path from null.
        String filePath = OSVariable.getValue(aOSVariableName);
        if (filePath == null) {
            throw new MelvivexConfigurationException(new StringBuffer().append("Operating System Environment Variable ").append(aOSVariableName).append(" is not defined.").toString());
        }

        // Example: a variable value "/data", system "ABC", subsystem "Def" and file "x.cfg" give
        // "/data/abc/def/x.cfg" with '/' separators. The IDs are lowercased but the file name is
        // not. A null file name leaves a path ending in the separator.
        StringBuffer path = new StringBuffer();
        path.append(filePath);
        path.append(File.separator);
        path.append(aAppId.getSystemID().toLowerCase());
        path.append(File.separator);
        // since sub system id is optional, only append it if it exists
        if (aAppId.getSubSystemID() != null) {
            path.append(aAppId.getSubSystemID().toLowerCase());
            path.append(File.separator);
        }
        
        if (aFileName != null) {
            path.append(aFileName);
        }

        // Uses the path-only lookup, unlike the classpath variant above, which takes the
        // application id.
        result = MelvivexResourceLocator.getResourceAsFile(path.toString());

        return result;
    }

}
