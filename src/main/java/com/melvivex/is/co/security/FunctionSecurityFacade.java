package com.melvivex.is.co.security;

import com.melvivex.is.co.util.Logging;
import com.melvivex.is.persist.MelvivexPersistenceException;
import com.melvivex.is.persist.rdb.DBConnectionFactory;
import com.melvivex.is.persist.rdb.DBIdentifier;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

class FunctionSecurityFacade implements Serializable
{
    private String userId;
    private TreeMap functionPermissionMap;

    private static final char HIGH_VALUE_CHAR = '\u00FF';
    private static final char LOW_VALUE_CHAR = '\u0000';

    private static final String HIGH_VALUE = new Character( HIGH_VALUE_CHAR ).toString( );
    private static final String LOW_VALUE = new Character( LOW_VALUE_CHAR ).toString( );

    private static final String ORACLE_MSG = "Unable to communicate with Oracle Database.";
    private static final String LINE_BREAK = System.getProperty( "line.separator" );

    FunctionSecurityFacade( String userId ) throws MelvivexSecurityException
    {
        Connection connection = null;
        Statement statement = null;
        try
        {
            this.userId = userId;
            DBConnectionFactory factory = new DBConnectionFactory( );
            DBIdentifier dbi = new DBIdentifier("IS_DBI1");
            connection = factory.getConnection(dbi);
            statement = connection.createStatement( );
            loadFunctionPermissions( statement );
        }
        catch ( SQLException sqle )
        {
            Logging.put( this.userId + "-" + ORACLE_MSG + LINE_BREAK + sqle.getMessage( ), 5,
                         getClass( ).getName( ) + " (Constructor)");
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

    private void loadFunctionPermissions( Statement aStatement ) throws MelvivexSecurityException
    {
        functionPermissionMap = new TreeMap( new FunctionIdentifier( ) );
        String sql = "SELECT FUNCGP_ID";
        sql += ( ", FUNC_ID");
        sql += ( ", ACCS_TYP_CDE" );
        sql += ( " FROM TFNCUSR" );
        sql += ( " WHERE USER_ID = '" ) + escapeSqlLiteral( userId ) + ( "'" );
        try
        {
            ResultSet resultSet = aStatement.executeQuery( sql );
            while ( resultSet.next( ) )
            {
                String funcgpId = resultSet.getString( "FUNCGP_ID" ).trim( );
                String funcId = resultSet.getString( "FUNC_ID" ).trim( );
                char accsTypCde = resultSet.getString( "ACCS_TYP_CDE" ).charAt( 0 );
                functionPermissionMap.put( new FunctionIdentifier( funcgpId, funcId ),
                                           new Character( accsTypCde ) );
            }
        }
        catch ( SQLException sqle )
        {
            Logging.put( userId + "-" + ORACLE_MSG + LINE_BREAK + sqle.getMessage( ), 5,
                         getClass( ).getName( ) + ".loadFunctionPermissions()");
            throw new MelvivexSecurityException( sqle, ORACLE_MSG );
        }
    }

    FunctionPermission[] getFunctionPermissionsByFunctionGroup( String aFunctionGroup )
    {
        int i = 0;
        aFunctionGroup = aFunctionGroup.trim( );
        SortedMap subMap = functionPermissionMap.subMap( new FunctionIdentifier( aFunctionGroup, LOW_VALUE ),
                                                         new FunctionIdentifier( aFunctionGroup, HIGH_VALUE ) );
        FunctionPermission[] functionPermissionArray = new FunctionPermission[subMap.size( )];
        Set subSet = subMap.keySet( );
        Iterator iteratorSet = subSet.iterator( );
        while ( iteratorSet.hasNext( ) )
        {
            FunctionIdentifier nextKey = ( FunctionIdentifier )iteratorSet.next( );
            char accsTypCde = ( ( Character )functionPermissionMap.get( nextKey ) ).charValue( );
            functionPermissionArray[i++] = new FunctionPermission( nextKey, accsTypCde );
        }
        return( functionPermissionArray );
    }

    PermissionState getFunctionPermissionState( FunctionIdentifier aFunctionIdentifier )
    {
        char accsTypCde;
        try
        {
            accsTypCde = ( ( Character )functionPermissionMap.get( aFunctionIdentifier ) ).charValue( );
        }
        catch ( NullPointerException npe )
        {
            accsTypCde = ' ';
        }
        return( new FunctionPermission( aFunctionIdentifier, accsTypCde ) );
    }
}
