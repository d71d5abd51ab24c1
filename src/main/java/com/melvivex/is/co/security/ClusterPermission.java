/*
 * Pairs a ClusterIdentifier with an access state. The parent constructor runs first and turns any
 * code other than R or U (in either case) into no access.
 */
package com.melvivex.is.co.security;

public class ClusterPermission extends PermissionState
{
    private ClusterIdentifier clusterIdentifier;

    public ClusterPermission( ClusterIdentifier clusterIdentifier, char accessTypeCode )
    {
        super( accessTypeCode ); // called before other code
        setClusterIdentifier( clusterIdentifier );
    }

    private void setClusterIdentifier( ClusterIdentifier clusterIdentifier )
    {
        this.clusterIdentifier = clusterIdentifier;
    }
    public ClusterIdentifier getClusterIdentifier( ) { return clusterIdentifier; }

    public String toString( )
    {
        return( "ClusterPermission={" + getClusterIdentifier( ) + " " + super.toString( ) + "}" );
    }
}
