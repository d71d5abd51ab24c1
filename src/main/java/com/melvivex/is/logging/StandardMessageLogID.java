/*
 * Pairs an application ID with a label to name a log, and derives the log's directory from the
 * application ID.
 */
package com.melvivex.is.logging;

import com.melvivex.is.util.ApplicationID;

import java.io.File;
import java.io.Serializable;

public class StandardMessageLogID implements Serializable {

    public StandardMessageLogID(ApplicationID applID, String label) {
        setApplID(applID);
        setLabel(label);
    } // constructor
   
    /**
     * The path starts and ends with the separator and is lowercased, so on Unix system "IS" with
     * subsystem "CO" gives "/is/co/", and a null subsystem gives "/is/". The logs prefix it with
     * K_LOG and then append the file name.
     */
    String getRelativePath() {
        
        if (getApplID().getSubSystemID() == null) {
            return new StringBuffer()
                   .append(File.separator)
                   .append(getApplID().getSystemID().toLowerCase())
                   .append(File.separator)
                   .toString();
        }         
        
        return new StringBuffer()
               .append(File.separator)
               .append(getApplID().getSystemID().toLowerCase())               
               .append(File.separator)
               .append(getApplID().getSubSystemID().toLowerCase())
               .append(File.separator)
               .toString();         
               
    } // getRelativePath

    public ApplicationID getApplID() {
        return applID;
    } // getApplID
    public void setApplID(ApplicationID applID) {
        this.applID = applID;
    } // setApplID

    public String getLabel() {
        return label;
    } // getLabel
    public void setLabel(String label) {
        this.label = label;
    } // setLabel

    private ApplicationID applID;
    private String label = null;

} // StandardMessageLogID
