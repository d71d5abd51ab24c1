/*
 * Pairs a FunctionIdentifier with an access state. PermissionState normalizes the code: 'r' or 'R'
 * means read-only, 'u' or 'U' means updateable, and anything else means no access. toString wraps
 * the identifier's text and the state's text.
 */
package com.melvivex.is.security;

public class FunctionPermission extends PermissionState
{
  private FunctionIdentifier functionIdentifier;

  public FunctionPermission(FunctionIdentifier functionIdentifier,
                            char accessTypeCode)
  {
    super(accessTypeCode);
    this.setFunctionIdentifier(functionIdentifier);
  }

  private void setFunctionIdentifier(FunctionIdentifier functionIdentifier)
  {
    this.functionIdentifier = functionIdentifier;
  }

  public FunctionIdentifier getFunctionIdentifier()
  {
    return (this.functionIdentifier);
  }

  public String toString()
  {
    StringBuffer temp = new StringBuffer();
    temp.append("FunctionPermission={");
    temp.append(this.getFunctionIdentifier());
    temp.append(" ");
    temp.append(super.toString());
    temp.append("}");
    return (temp.toString());
  }
}
