/*
 * Pairs a ClusterIdentifier with an access state. PermissionState normalizes the code, so anything
 * other than R or U in either case becomes no access. toString nests the identifier's text and the
 * state's text.
 */
package com.melvivex.is.security;

public class ClusterPermission extends PermissionState
{
	private ClusterIdentifier clusterIdentifier;
	
	public ClusterPermission(ClusterIdentifier clusterIdentifier, char accessTypeCode)
	{
		super(accessTypeCode);
		this.setClusterIdentifier(clusterIdentifier);
	}
	
	private void setClusterIdentifier(ClusterIdentifier clusterIdentifier)
	{
		this.clusterIdentifier = clusterIdentifier;
	}

	public ClusterIdentifier getClusterIdentifier()
	{
		return(this.clusterIdentifier);
	}

	public String toString()
	{
		StringBuffer temp = new StringBuffer();
		temp.append("ClusterPermission={");
		temp.append(this.getClusterIdentifier());
		temp.append(" ");
		temp.append(super.toString());
		temp.append("}");
		return(temp.toString());
	}
}
