package com.melvivex.is.co.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;

/**
 * Sends one form-encoded request per call and returns the body together with any Set-Cookie value.
 */
public class URLInvoker {
    private URLInvoker() {}
    
    public static URLResponse invoke(URLRequest aRequest) throws IOException {
        String session = null;
        StringBuffer response = new StringBuffer();

        try {
            // Make a URL to the data
            URL dataURL = new URL(aRequest.getURL());
    
            // Get a connection to the data
            URLConnection connection = dataURL.openConnection();
    
            // Set some session parameters
            connection.setUseCaches(false);
            // Enables a request body; for an HTTP connection this makes the request a POST.
            connection.setDoOutput(true);
            
            // Write the query string: a NAME=VALUE&NAME=VALUE&NAME=VALUE pairing to the output stream
            // We need to know the length of the query stream (content length) to 
            // help the server interpret the request.
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream(512);
            // The body is buffered first so its length is known before the headers are set.
            // Headers must be set before getOutputStream is called.
            PrintWriter out = new PrintWriter(byteStream, true);
            String postData = aRequest.getQueryString();
            out.print(postData);
            out.flush();
    
            // Send the request headers
            String lengthString = String.valueOf(byteStream.size());
            connection.setRequestProperty("Content-Length", lengthString);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if(aRequest.isSession()) connection.setRequestProperty("Cookie", aRequest.getSessionCookie());
    
            // Write the query string itself
            byteStream.writeTo(connection.getOutputStream());
    
            // Read the response from the server
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            try {
            String s;
            // Every line is re-ended with '\n', so CRLF endings come back as LF and the last line
            // always ends with '\n'.
            String linefeed = "\n";
            while((s = in.readLine()) != null) {
                response.append(s);
                response.append(linefeed);
            }
            } finally {
                in.close();
            }
            
            // Process response headers
            session = connection.getHeaderField("Set-Cookie");
 
            
        } catch(IOException ioe) { System.out.println("IOException: "+ioe); throw ioe; }
        // A server that can't be reached or answers with an error status reaches the caller as
        // the IOException, not as an empty or partial body.
        return new URLResponse(response.toString(), session);
    }
}
