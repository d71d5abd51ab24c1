/*
 * Holds one normalized access code and reports which of three states it represents. Subclasses
 * attach an identifier to it. For any instance exactly one of the three predicates is true,
 * because the constructor maps every input to R, U or a space.
 */
package com.melvivex.is.co.security;

import java.io.Serializable;

public class PermissionState implements Serializable
{
    private char accessTypeCode;

    public static final char READ_ONLY = 'R';
    public static final char UPDATEABLE = 'U';
    public static final char NO_ACCESS = ' ';

    public PermissionState( char accessTypeCode )
    {
        // Lowercase input is accepted, so 'r' is stored as 'R'. Any other input, such as 'X' or
        // '\0', becomes NO_ACCESS.
        accessTypeCode = Character.toUpperCase( accessTypeCode );
        if ( accessTypeCode == READ_ONLY || accessTypeCode == UPDATEABLE )
        {
            this.accessTypeCode = accessTypeCode;
        }
        else
        {
            this.accessTypeCode = NO_ACCESS;
        }
    }

    public boolean isReadOnly( ) { return( accessTypeCode == READ_ONLY ); }
    public boolean isUpdateable( ) { return( accessTypeCode == UPDATEABLE ); }
    public boolean isNoAccess( ) { return( accessTypeCode == NO_ACCESS ); }

    public String toString( )
    {
        String access = "NO_ACCESS";
        if ( isReadOnly( ) )
        {
            access = "READ_ONLY";
        }
        else if ( isUpdateable( ) )
        {
            access = "UPDATEABLE";
        }
        return( "PermissionState=[" + access + "]" );
    }
}
