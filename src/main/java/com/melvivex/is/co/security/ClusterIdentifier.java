/*
 * Identifies a cluster by a level code and a key string, and checks the level code when the object
 * is built. An instance also works as a Comparator: it orders identifiers by level text and then
 * by key. equals and hashCode use the same two fields, so identifiers work in both hashed and
 * sorted collections. A static lookup turns a level code into a numeric ordinal, and that numeric
 * order differs from the alphabetical order compare uses.
 */
package com.melvivex.is.co.security;

import java.io.Serializable;
import java.util.Comparator;

public class ClusterIdentifier implements Comparator, Serializable
{
    private String clusterLevel;
    private String clusterLevelKey;

    /**
     * Leaves both fields null, so this instance is meant only for comparing other identifiers, not
     * for holding a level or key of its own.
     */
    ClusterIdentifier( ) {} // comparator signature

    public ClusterIdentifier( String clusterLevel, String clusterLevelKey )
    {
        setClusterLevel( clusterLevel );
        setClusterLevelKey( clusterLevelKey );
    }

    public String getClusterLevel( ) { return clusterLevel; }
    private void setClusterLevel( String clusterLevel )
    {
        // Trims and uppercases before the check, so " dpt" is stored as "DPT". A null level throws
        // NullPointerException here.
        clusterLevel = clusterLevel.trim( ).toUpperCase( );
        if ( clusterLevel.equals( "CO" )
             || clusterLevel.equals( "GMA" )
             || clusterLevel.equals( "DMA" )
             || clusterLevel.equals( "DPT" )
             || clusterLevel.equals( "MCL" )
             || clusterLevel.equals( "SCL" )
             || clusterLevel.equals( "GRP" )
            || clusterLevel.equals( "VND" )
            || clusterLevel.equals( "VST" )
             || clusterLevel.equals( "ITM" ) )
        {
            this.clusterLevel = clusterLevel;
        }
        else
        {
            // Unknown levels fail at construction with an unchecked exception. The static ordinal
            // lookup throws MelvivexSecurityException instead.
            throw new IllegalArgumentException( "Invalid Cluster Code: [" + clusterLevel + "]" );
        }
    }
    public int getClusterLevelOrd( ) throws MelvivexSecurityException
    {
        return( getClusterLevelOrd( clusterLevel ) );
    }
    public static int getClusterLevelOrd( String aClusterLevel )
         throws MelvivexSecurityException
    {
        // Uses the same normalization as the setter, so "vnd" gives 51. The values do not follow
        // the order of the level list: VND (51) sits between MCL (50) and SCL (60), and VST (71)
        // sits between GRP (70) and ITM (80).
        aClusterLevel = aClusterLevel.trim( ).toUpperCase( );
        if ( aClusterLevel.equals( "CO" ) )
        {
            return( 10 );
        }
        else if ( aClusterLevel.equals( "GMA" ) )
        {
            return( 20 );
        }
        else if (aClusterLevel.equals( "DMA" ) )
        {
            return( 30 );
        }
        else if ( aClusterLevel.equals( "DPT" ) )
        {
            return( 40 );
        }
        else if ( aClusterLevel.equals( "MCL" ) )
        {
            return( 50 );
        }
        else if ( aClusterLevel.equals( "SCL" ) )
        {
            return( 60 );
        }
        else if ( aClusterLevel.equals( "GRP" ) )
        {
            return( 70 );
        }
        else if ( aClusterLevel.equals( "VND" ) )
        {
            return( 51 );
        }
        else if ( aClusterLevel.equals( "VST" ) )
        {
            return( 71 );
        }
        else if ( aClusterLevel.equals( "ITM" ) )
        {
            return( 80 );
        }
        else
        {
            throw new MelvivexSecurityException( "Unknown ordinal for cluster level: " + aClusterLevel );
        }
    }

    public String getClusterLevelKey( ) { return clusterLevelKey; }
    private void setClusterLevelKey( String clusterLevelKey )
    {
        this.clusterLevelKey = clusterLevelKey;
    }

    public int compare( Object object1, Object object2 )
    {
        ClusterIdentifier clusterIdentifier1 = ( ClusterIdentifier )object1;
        ClusterIdentifier clusterIdentifier2 = ( ClusterIdentifier )object2;
        int check1 = -1;
        int check2 = -1;

        // Both comparisons run before either result is used, so both keys must be non-null even
        // when the levels differ. Levels compare as text, not by ordinal: "CO" < "DMA" < "DPT" <
        // "GMA". So (CO, "Z") sorts before (DPT, "A").
        check1 = clusterIdentifier1.getClusterLevel( ).compareTo( clusterIdentifier2.getClusterLevel( ) );
        check2 = clusterIdentifier1.getClusterLevelKey( ).compareTo( clusterIdentifier2.getClusterLevelKey( ) );

        if ( check1 != 0 )
        {
            return( check1 );
        }
        else
        {
            return( check2 );
        }
    }

    // hashCode( ) / equals( ) contract implementation
    public int hashCode( )
    {
        // Equal identifiers get equal hashes because the hash uses the same two fields as equals.
        // For example, ("DPT", "A1") hashes as the string "DPTA1".
        StringBuffer sb = new StringBuffer( clusterLevel );
        sb.append( clusterLevelKey );
        return( sb.toString( ).hashCode( ) );
    }

    public boolean equals( Object aObject )
    {
        if ( aObject instanceof ClusterIdentifier )
        {
            ClusterIdentifier clusterIdentifier = ( ClusterIdentifier )aObject;
            // The key is compared exactly, with no trim or case change, so ("DPT", "a") and
            // ("DPT", "A") are not equal.
            if ( clusterIdentifier.getClusterLevelKey( ).equals( getClusterLevelKey( ) ) &&
                 clusterIdentifier.getClusterLevel( ).equals( getClusterLevel( ) ) )
            {
                return( true );
            }
            else
            {
                return( false );
            }
        }
        else
        {
            return( false );
        }
    }

    public String toString( )
    {
        return( "ClusterIdentifier={Level=[" + getClusterLevel( ) + "] Key=[" + getClusterLevelKey( ) + "]}" );
    }
}
