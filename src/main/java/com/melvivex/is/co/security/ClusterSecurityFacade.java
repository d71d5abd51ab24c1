package com.melvivex.is.co.security;

import com.melvivex.is.co.util.Logging;
import com.melvivex.is.persist.MelvivexPersistenceException;
import com.melvivex.is.persist.rdb.DBConnectionFactory;
import com.melvivex.is.persist.rdb.DBIdentifier;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

class ClusterSecurityFacade implements Serializable
{
    private String userId;
    private TreeMap clusterPermissionMap;

    private static final char HIGH_VALUE_CHAR = '\u00FF';
    private static final char LOW_VALUE_CHAR = '\u0000';

    private static final String HIGH_VALUE = new Character( HIGH_VALUE_CHAR ).toString( );
    private static final String LOW_VALUE = new Character( LOW_VALUE_CHAR ).toString( );

    private static final String ORACLE_MSG = "Unable to communicate with Oracle Database.";
    private static final String LINE_BREAK = System.getProperty( "line.separator" );

    ClusterSecurityFacade( String userId ) throws MelvivexSecurityException
    {
        Connection connection = null;
        this.userId = userId;
        try
        {
            DBConnectionFactory factory = new DBConnectionFactory( );
            DBIdentifier dbi = new DBIdentifier("IS_DBI1");
            connection = factory.getConnection(dbi);
            loadClusterPermissions( connection );
        }
        catch ( MelvivexPersistenceException kpe )
        {
            throw new MelvivexSecurityException( kpe );
        }
        finally
        {
            if ( connection != null )
            {
                try
                {
                    connection.close( );
                }
                catch ( SQLException sqle )
                {
                    Logging.put( this.userId + "-" + ORACLE_MSG + LINE_BREAK + sqle.getMessage( ), 5,
                                 getClass( ).getName( ) + " (Constructor)");
                    throw new MelvivexSecurityException( sqle, ORACLE_MSG );
                }
            }
        }
    }

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String escapeSqlLiteral( String value )
    {
        return( value == null ? null : value.replace( "'", "''" ) );
    }

    private void loadClusterPermissions( Connection aConnection ) throws MelvivexSecurityException
    {
        clusterPermissionMap = new TreeMap( new ClusterIdentifier( ) );

        StringBuffer sql = new StringBuffer( "SELECT DISTINCT" );
        sql.append( " titmclt.HIER_CDE" );
        sql.append( ", titmclt.ITEM_CLUSTR_NAME" );
        sql.append( ", tclsusr.ACCS_TYP_CDE" );
        sql.append( " FROM TCLSUSR tclsusr" );
        sql.append( ", TITMCLT titmclt" );
        sql.append( " WHERE tclsusr.USER_ID = '" ).append( escapeSqlLiteral( userId ) ).append( "'" );
        sql.append( " AND tclsusr.CLUSTR_ID = titmclt.OWNER_ID" );
        sql.append( " AND SYSDATE BETWEEN titmclt.EFF_BEG_TMST AND NVL(titmclt.EFF_END_TMST, SYSDATE+1)" );
        sql.append( " AND titmclt.HIER_CDE = 'DPT'" );

        String hierCde = "";
        try
        {
            Statement statement = aConnection.createStatement( );
            ResultSet resultSet = statement.executeQuery( sql.toString( ) );
            while ( resultSet.next( ) )
            {
                hierCde = resultSet.getString( "HIER_CDE" );
                String clustrName = resultSet.getString( "ITEM_CLUSTR_NAME" ).trim( );
                char accsTypCde = resultSet.getString( "ACCS_TYP_CDE" ).charAt( 0 );
                if ( hierCde == null )
                {
                    hierCde = "ITM";
                }
                clusterPermissionMap.put( new ClusterIdentifier( hierCde, clustrName ), new Character( accsTypCde ) );
            }
        }
        catch ( SQLException sqle )
        {
            Logging.put( userId + "-" + ORACLE_MSG + LINE_BREAK + sqle.getMessage( ), 5,
                         getClass( ).getName( ) + ".loadClusterPermissions()");
            throw new MelvivexSecurityException( sqle, ORACLE_MSG );
        }
    }


    ClusterPermission[] getClusterPermissionsByClusterLevel( String aClusterLevel )
         throws MelvivexSecurityException
    {
        int i = 0;
        aClusterLevel = aClusterLevel.trim( ).toUpperCase( );
        if ( aClusterLevel.equals( "ITM" ) )
        {
            throw new MelvivexSecurityException( aClusterLevel + " level cluster security has not been implemented for this function." );
        }
        SortedMap subMap = clusterPermissionMap.subMap( new ClusterIdentifier( aClusterLevel, LOW_VALUE ),
                                                        new ClusterIdentifier( aClusterLevel, HIGH_VALUE ) );
        ClusterPermission[] clusterPermissionArray = new ClusterPermission[subMap.size( )];
        Set subSet = subMap.keySet( );
        Iterator iteratorSet = subSet.iterator( );
        while ( iteratorSet.hasNext( ) )
        {
            ClusterIdentifier nextKey = ( ClusterIdentifier )iteratorSet.next( );
            char accsTypCde = ( ( Character )clusterPermissionMap.get( nextKey ) ).charValue( );
            clusterPermissionArray[i++] = new ClusterPermission( nextKey, accsTypCde );
        }
        return( clusterPermissionArray );
    }

    ClusterPermission getClusterPermission( ClusterIdentifier aClusterIdentifier ) throws MelvivexSecurityException
    {
        char accsTypCde = ' ';
        Connection connection = null;
        if ( ! aClusterIdentifier.getClusterLevel( ).equals( "DPT" ) )
        {
            try
            {
                DBConnectionFactory factory = new DBConnectionFactory( );
                DBIdentifier dbi = new DBIdentifier("IS_DBI1");
                connection = factory.getConnection(dbi);
                String sql = "SELECT DISTINCT";
                sql += " tclsusr.ACCS_TYP_CDE";
                sql += " FROM TCLSUSR tclsusr";
                sql += ( ", TITMCLT titmclt" );
                sql += ( " WHERE tclsusr.USER_ID = '" ) + escapeSqlLiteral( userId ) + ( "'" );
                sql += ( " AND tclsusr.CLUSTR_ID = titmclt.OWNER_ID" );
                sql += ( " AND SYSDATE BETWEEN titmclt.EFF_BEG_TMST AND NVL(titmclt.EFF_END_TMST, SYSDATE+1)" );
                sql += ( " AND titmclt.ITEM_CLUSTR_NAME = '" )
                       + escapeSqlLiteral( aClusterIdentifier.getClusterLevelKey( ) ) + ( "'" );
                // Clusters of other levels may share the name. A row without a level is ITM, as
                // in loadClusterPermissions.
                sql += ( " AND NVL(TRIM(titmclt.HIER_CDE), 'ITM') = ?" );
                PreparedStatement statement = connection.prepareStatement( sql );
                statement.setString( 1, aClusterIdentifier.getClusterLevel( ) );
                ResultSet resultSet = statement.executeQuery( );
                if ( resultSet.next( ) )
                {
                    accsTypCde = resultSet.getString( "ACCS_TYP_CDE" ).charAt( 0 );
                }
            }
            catch ( SQLException sqle )
            {
                Logging.put( userId + "-" + ORACLE_MSG + LINE_BREAK + sqle.getMessage( ), 5,
                             getClass( ).getName( ) + ".getClusterPermission()");
                throw new MelvivexSecurityException( sqle, ORACLE_MSG );
            }
            catch ( MelvivexPersistenceException kpe )
            {
                throw new MelvivexSecurityException( kpe );
            }
            finally
            {
                if ( connection != null )
                {
                    try
                    {
                        connection.close( );
                    }
                    catch ( SQLException sqle )
                    {
                        Logging.put( userId + "-" + ORACLE_MSG + LINE_BREAK + sqle.getMessage( ), 5,
                                     getClass( ).getName( ) + ".getClusterPermission()");
                        throw new MelvivexSecurityException( sqle, ORACLE_MSG );
                    }
                }
            }
        }
        else
        {
            try
            {
                accsTypCde = ( ( Character )clusterPermissionMap.get( aClusterIdentifier ) ).charValue( );
            }
            catch ( NullPointerException npe )
            {
                accsTypCde = ' ';
            }
        }
        return( new ClusterPermission( aClusterIdentifier, accsTypCde ) );
    }
}
