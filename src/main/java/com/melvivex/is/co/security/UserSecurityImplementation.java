package com.melvivex.is.co.security;

import com.melvivex.is.co.security.ejb.UserSecurityBusiness;
import com.melvivex.is.co.security.racf.RACFQuery;
import com.melvivex.is.co.security.racf.RACFStatusResponse;
import com.melvivex.is.co.util.Logging;

import java.io.Serializable;

/**
 * Provides the facilities for implementing user security on
 * the corporate system.
 */
public class UserSecurityImplementation implements UserSecurityBusiness, Serializable {

	/**
	 * These fields are populated only after RACF accepts the credentials. A failed check throws
	 * from the constructor, so no instance exists.
	 */
	private UserInformation          userInfo;
	private FunctionSecurityFacade   functionState;
	private ClusterSecurityFacade    clusterState;
	private RACFStatusResponse       racfStatusResponse;

	public UserSecurityImplementation( String userId, String password ) throws MelvivexSecurityException {

		String uid = userId == null ? null : userId.toUpperCase();
		// The password is upper-cased here, and checkUserStatus upper-cases and pads it to eight
		// characters again.
		String pswd = password == null ? null : password.toUpperCase();

		if ( uid == null || uid.length() == 0 || pswd == null || pswd.length() == 0 ) {
			throw new MelvivexSecurityException("UserId and Password cannot be blank.");
		}

		// Authentication comes first, so rejected credentials cause no database or permission
		// lookups.
		if ( !isAuthentic( uid, pswd ) ) {
			Logging.put(uid + "-Authentication of UserId and Password failed", 1, this.getClass().getName());
			throw new MelvivexSecurityException( "Authentication of UserId (" + uid + ") and Password failed");
		}

		// Each of these may throw MelvivexSecurityException, which aborts construction.
		userInfo = new UserInformation(uid);
		functionState = new FunctionSecurityFacade(uid);
		clusterState = new ClusterSecurityFacade(uid);
	}

	/**
	 * checkUserStatus returns only for RACF return code 0; other codes arrive as exceptions, which
	 * are rethrown after the query is closed. The response is stored before closing so that
	 * getRACFStatusResponse can report it.
	 */
	private boolean isAuthentic(String userID, String password) throws MelvivexSecurityException {

		RACFQuery rq = new RACFQuery();
		
		try {
			RACFStatusResponse rsr = rq.checkUserStatus(userID, password);
			setRACFStatusResponse(rsr);
			rq.close();
			if (rsr.getReturnCode() == 0) { return true; }
			else { return false; }
		}
		
		catch (MelvivexSecurityException e) {
			rq.close();
			throw e;
		}
	}

	/**
	 * Retrieves a set of FunctionPermission objects representing
	 * the Functional Security status of a user.
	 *
	 * @param aFunctionGroup Function group of the user.
	 * @return Set of user permissions for individual functions.
	 */
	public FunctionPermission[] getFunctionPermissionsByFunctionGroup( String aFunctionGroup ){
		return functionState.getFunctionPermissionsByFunctionGroup( aFunctionGroup );
	}

	/**
	 * Retrieves the permission state of a specified function
	 * for a specified user.
	 *
	 * @param aFunctionIdentifier Function to be tested for User permission.
	 * @return Permission state of the function for the specified user.
	 */
	public PermissionState getFunctionPermissionState( FunctionIdentifier aFunctionIdentifier ) {
		return functionState.getFunctionPermissionState( aFunctionIdentifier );
	}

	/**
	 * Retrieves a set of ClusterPermission objects representing
	 * the Cluster status of a user.
	 *
	 * @param aClusterLevel Cluster level of the user.
	 * @return Set of user permissions for individual clusters.
	 */
	public ClusterPermission[] getClusterPermissionsByClusterLevel( String aClusterLevel ) throws MelvivexSecurityException {
		return clusterState.getClusterPermissionsByClusterLevel( aClusterLevel );
	}

	/**
	 * Retrieves the permission state of a specified ClusterIdentifier
	 * for a specified user.
	 *
	 * @param aClusterIdentifier Cluster to be tested for User permission.
	 * @return ClusterPermission of the cluster for the specified user.
	 */
	public ClusterPermission getClusterPermission( ClusterIdentifier aClusterIdentifier ) throws MelvivexSecurityException {
		return clusterState.getClusterPermission( aClusterIdentifier );
	}

	/**
	 * Returns the userID
	 * @return String
	 */
	public String getUserId() {
		return userInfo.getUserId();
	}

	public String getFirstName() {
		return userInfo.getFirstName();
	}

	public char getMiddleInitial() {
		return userInfo.getMiddleInitial();
	}

	public String getLastName() {
		return userInfo.getLastName();
	}

	/**
		 * getRACFStatusResponse
	 * @return RACFStatusResponse 
	 */
	public RACFStatusResponse getRACFStatusResponse() {
		// Set by isAuthentic during construction, so it is non-null on any constructed instance.
		return racfStatusResponse;
	}
	/**
	 * setRACFStatusResponse
	 * @param racfStatusResponse 
	 */
	private void setRACFStatusResponse(RACFStatusResponse racfStatusResponse) {
		this.racfStatusResponse = racfStatusResponse;
	}

}
