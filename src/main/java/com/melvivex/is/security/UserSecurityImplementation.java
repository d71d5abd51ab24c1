/*
 * Authenticates a user against the mainframe and builds that user's security state. The
 * constructor uppercases the id and password, rejects blanks, and asks RACFQuery for the user's
 * status, keeping the RACFResponse; only return code 0000 counts as authentic. It then loads
 * database settings from security.properties, reads the name fields from TUSERID, and creates
 * function and cluster facades with the same settings. The permission methods delegate to those
 * facades, so construction must complete before any of them is usable.
 */
package com.melvivex.is.security;

import com.melvivex.is.security.ejb.UserSecurityBusiness;
import com.melvivex.is.util.ApplicationID;
import com.melvivex.is.util.MelvivexProperties;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Any instance a caller receives has passed authentication and the TUSERID lookup, because each
 * failure throws from the constructor.
 */
public class UserSecurityImplementation implements UserSecurityBusiness {
    
    public UserSecurityImplementation(String userId, String password)
            throws MelvivexSecurityException {
        
        // Null is kept as null so the blank check below rejects it; the stored id is uppercase for
        // every later lookup.
        this.userId = userId == null ? null : userId.toUpperCase();
        this.password = password == null ? null : password.toUpperCase();
       
        // Both null and empty values are rejected before any mainframe call is made.
        if (this.userId == null || this.userId.length() == 0 || this.password == null
                || this.password.length() == 0) {
            throw new MelvivexSecurityException(
                    "UserId and Password cannot be blank.");
        }
        
        // isAuthentic stores the response before returning, so the exception here carries the
        // mainframe's return code and message.
        if (!isAuthentic(this.userId, this.password)) {
            throw new MelvivexSecurityException(
                    "Authentication of UserId (" + this.userId
                            + ") and Password failed",
                    getRACFResponse());
        }
                  
        // Must run before the driver load and the facades, which all read the DB_ fields; its
        // failure surfaces as a RuntimeException.
        loadProperties();
        try {
            Class.forName(DB_DRIVER);

            Connection connection = DriverManager.getConnection(DB_URL,
                    DB_USER, DB_PASSWORD);

            // Nested finally blocks close the statement, then the connection, even when the
            // not-found exception is thrown.
            try {
            String sql = "SELECT USER_FIRST_NM";
            sql += ", USER_MID_INIT";
            sql += ", USER_LAST_NM";

            sql += " FROM TUSERID";
            sql += " WHERE USER_USERGP_ID = ?";

            PreparedStatement statement = connection.prepareStatement(sql);
            try {
            statement.setString(1, this.userId.toUpperCase());

            ResultSet resultSet = statement.executeQuery();

            // Only the first matching row is read; further rows for the same id are ignored.
            if (!resultSet.next()) {
                throw new MelvivexSecurityException("User " + this.userId
                        + " not found on TUSERID table");
            }

            setFirstName(resultSet.getString("USER_FIRST_NM"));
            String temp = resultSet.getString("USER_MID_INIT");
            // A null middle initial becomes a space; otherwise only the first character of the
            // column is kept.
            if (temp == null) {
                setMiddleInitial(' ');            	
            } else {
                setMiddleInitial(temp.charAt(0));                
            }
            setLastName(resultSet.getString("USER_LAST_NM"));
            
            resultSet.close();
            } finally {
                statement.close();
            }
            } finally {
                connection.close();
            }
        } catch (SQLException e) {
            throw new MelvivexSecurityException(e);
        } catch (ClassNotFoundException e) {
            throw new MelvivexSecurityException(e);
        }
        
        // Built only after the user is found, with the same uppercased id and connection settings
        // used above.
        functionState = new FunctionSecurityFacade(this.userId, DB_DRIVER,
                DB_URL, DB_USER, DB_PASSWORD);

        clusterState = new ClusterSecurityFacade(this.userId, DB_DRIVER, DB_URL,
                DB_USER, DB_PASSWORD);
    }

    /**
     * True only for return code 0000; any other code yields false, and the response stays
     * available through getRACFResponse.
     */
    private boolean isAuthentic(String userID, String password)
            throws MelvivexSecurityException {

        RACFQuery rq = new RACFQuery();
        RACFResponse rr = rq.getUserStatus(userID, password);
        setRACFResponse(rr);
        return rr.getReturnCode().equals("0000");
    }

    /**
     * Reads the four connection settings for application IS/CO; any exception is rethrown as a
     * RuntimeException carrying only its message.
     */
    private void loadProperties() {
        try {
            MelvivexProperties kp = new MelvivexProperties("security.properties",
                    new ApplicationID("IS", "CO"));

            DB_DRIVER = kp.getProperty("DB_DRIVER");
            DB_URL = kp.getProperty("DB_URL");
            DB_USER = kp.getProperty("DB_USER");
            DB_PASSWORD = kp.getProperty("DB_PASSWORD");
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Delegates to the function facade created at the end of construction.
     */
    public FunctionPermission[] getFunctionPermissionsByFunctionGroup(
            String aFunctionGroup) {

        return functionState.getFunctionPermissionsByFunctionGroup(aFunctionGroup);
    }

    public PermissionState getFunctionPermissionState(
            FunctionIdentifier aFunctionIdentifier) {

        return functionState.getFunctionPermissionState(aFunctionIdentifier);
    }

    /**
     * Delegates to the cluster facade; its security exceptions pass straight through.
     */
    public ClusterPermission[] getClusterPermissionsByClusterLevel(
            String aClusterLevel) throws MelvivexSecurityException {

        return clusterState.getClusterPermissionsByClusterLevel(aClusterLevel);
    }

    public ClusterPermission getClusterPermission(
            ClusterIdentifier aClusterIdentifier) throws MelvivexSecurityException {

        return clusterState.getClusterPermission(aClusterIdentifier);
    }

    public String getUserId() {

        return this.userId;
    }

    private void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstName() {
        return this.firstName;
    }

    private void setMiddleInitial(char middleInitial) {
        this.middleInitial = middleInitial;
    }

    public char getMiddleInitial() {
        return this.middleInitial;
    }

   
    private void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public Object getUserProperty(String aKey) {
        return this.userProperties.get(aKey);
    }

    public RACFResponse getRACFResponse() {
        return this.racfResponse;
    }

    public void setRACFResponse(RACFResponse racfResponse) {
        this.racfResponse = racfResponse;
    }
    
    //Database variables (used for Id => Information resolution)
    private String DB_DRIVER;
    private String DB_URL;
    private String DB_USER;
    private String DB_PASSWORD;

    //UserSecurityBean state
    private String userId;
    private String password;
    private String firstName;
    private char middleInitial;
    private Hashtable userProperties; 
    private String lastName;
    private FunctionSecurityFacade functionState;
    private ClusterSecurityFacade clusterState;
    /**
     * Response from the authentication call; on a constructed instance its return code is 0000.
     */
    private RACFResponse racfResponse;
}
