/*
 * Pairs a FunctionIdentifier with an access state. The parent constructor runs before the
 * identifier is stored, so the access code is already reduced to R, U or no access.
 */
package com.melvivex.is.co.security;

public class FunctionPermission extends PermissionState
{
    private FunctionIdentifier functionIdentifier;

    public FunctionPermission( FunctionIdentifier functionIdentifier, char accessTypeCode )
    {
        super( accessTypeCode ); // called before other code
        setFunctionIdentifier( functionIdentifier );
    }

    private void setFunctionIdentifier( FunctionIdentifier functionIdentifier )
    {
        this.functionIdentifier = functionIdentifier;
    }
    public FunctionIdentifier getFunctionIdentifier( ) { return functionIdentifier; }

    public String toString( )
    {
        return( "FunctionPermission={" + getFunctionIdentifier( ) + " " + super.toString( ) + "}" );
    }
}
