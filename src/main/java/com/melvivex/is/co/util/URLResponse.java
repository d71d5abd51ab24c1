/*
 * Holds the response body and the Set-Cookie header value from URLInvoker; isSession is true only
 * when the server sent that header.
 */
package com.melvivex.is.co.util;

public class URLResponse {
    private String response;
    private String sessionCookie;
    
    URLResponse(String aResponse) {
        response = aResponse;
    }
    
    URLResponse(String aResponse, String aSessionCookie) {
        this(aResponse);
        sessionCookie = aSessionCookie;
    }
    
    public String getResponse() { return response; }
    public String getSessionCookie() { return sessionCookie; }
    
    public boolean isSession() { return sessionCookie != null; }
}
