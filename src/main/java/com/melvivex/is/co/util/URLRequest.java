/*
 * Carries the target URL, a form-encoded query string and an optional session cookie to
 * URLInvoker, which posts the query and adds a Cookie header only when isSession is true.
 */
package com.melvivex.is.co.util;

import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Properties;

public class URLRequest {
    private String url;
    private String query;
    private String sessionCookie;
    
    public URLRequest(String aURL, String aQueryString) {
        // Fails on a null url before saving
        aURL.length();
        url = aURL;
        query = aQueryString;
    }

    /**
     * Only values are URL-encoded; keys go in as given and follow the Properties enumeration
     * order, so {a=1, b=x y} can give "a=1&b=x+y", and no properties give an empty query.
     */
    public URLRequest(String aURL, Properties aProperties, String aSession) {
        // Create a query string from the given properties. Use the standard
        // URL name/value pairing format to identify each property name/value.
        StringBuffer buffer = new StringBuffer();
        for(Enumeration enumeration = aProperties.keys(); enumeration.hasMoreElements(); ) {
            String key = (String) enumeration.nextElement();
            String value = URLEncoder.encode(aProperties.getProperty(key));

            buffer.append(key + "=" + value);
            if(enumeration.hasMoreElements()) buffer.append("&");
        }
        
        url = aURL;
        query = buffer.toString();
        sessionCookie = aSession;
    }

    public URLRequest(String aURL, String aQueryString, String aSessionCookie) {
        this(aURL, aQueryString);
        sessionCookie = aSessionCookie;
    }

    public String getURL() { return url; }    
    public String getQueryString() { return query; }
    public String getSessionCookie() { return sessionCookie; }

    /**
     * A null cookie, which the two-argument constructor leaves in place, means no session.
     */
    public boolean isSession() { return sessionCookie != null; }
}
