/*
 * Identifies a function by group and ID, and also works as its own Comparator, ordering by group
 * text and then by ID. The group is trimmed and uppercased when the object is built, but the ID is
 * kept exactly as given, so a lookup must supply the ID in its stored form.
 */
package com.melvivex.is.co.security;

import java.io.Serializable;
import java.util.Comparator;

public class FunctionIdentifier implements Comparator, Serializable
{
    private String functionGroup;
    private String functionID;

    /**
     * Leaves both fields null, so this instance is meant only for comparing other identifiers.
     */
    FunctionIdentifier( ) {} // supports Comparator signature

    public FunctionIdentifier( String functionGroup, String functionID )
    {
        setFunctionGroup( functionGroup );
        setFunctionID( functionID );
    }

    public String getFunctionGroup( ) { return functionGroup; }
    private void setFunctionGroup( String functionGroup )
    {
        // A null group throws NullPointerException. " sales" becomes "SALES".
        this.functionGroup = functionGroup.trim( ).toUpperCase( );
    }

    public String getFunctionID( ) { return functionID; }
    private void setFunctionID( String functionID )
    {
        this.functionID = functionID;
    }

    public int compare( Object object1, Object object2 )
    {
        FunctionIdentifier functionIdentifier1 = ( FunctionIdentifier )object1;
        FunctionIdentifier functionIdentifier2 = ( FunctionIdentifier )object2;
        int check1 = -1;
        int check2 = -1;

        check1 = functionIdentifier1.getFunctionGroup( ).compareTo( functionIdentifier2.getFunctionGroup( ) );
        // Both comparisons run before the check, so both IDs must be non-null. The group decides
        // first, so ("A", "9") sorts before ("B", "1").
        check2 = functionIdentifier1.getFunctionID( ).compareTo( functionIdentifier2.getFunctionID( ) );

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
        StringBuffer sb = new StringBuffer( functionGroup );
        sb.append( functionID );
        return( sb.toString( ).hashCode( ) );
    }

    public boolean equals( Object aObject )
    {
        if ( aObject instanceof FunctionIdentifier )
        {
            FunctionIdentifier functionIdentifier = ( FunctionIdentifier )aObject;
            // The ID must match exactly, so "f1" and "F1" are different functions even though the
            // group ignores case.
            if ( functionIdentifier.getFunctionGroup( ).equals( getFunctionGroup( ) ) &&
                 functionIdentifier.getFunctionID( ).equals( getFunctionID( ) ) )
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
        return( "FunctionIdentifier={Group=[" + getFunctionGroup( ) + "] ID=[" + getFunctionID( ) + "]}" );
    }
}
