package com.melvivex.is.security;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * This class encapsulates functionality to evaluate
 * the status of a UserId (and Password) as defined
 * on the MAINFRAME system.
 */
public class RACFQuery {

    public RACFQuery() {
    }

    /**
     * Used to evaluate the status of a UserId (and Password) as defined
     * on the MAINFRAME system.
     *
     * @param userID
     *            The UserId that is to be evaluated by the MAINFRAME system.
     * @param password
     *            The Password that is to be evaluated by the MAINFRAME system.
     * @return RACFResponse This has all the pertinent information that were
     *         passed back by the MAINFRAME system.
     * @exception MelvivexSecurityException
     *                In most cases this exception is thrown whenever a I/O
     *                exception occurs. This is merely a wrapper to the
     *                underlying exception of the system.
     */
    public RACFResponse getUserStatus(String userID, String password)
            throws MelvivexSecurityException {

        String authenticationURL = "";

        try {

            String paddedUserID = (userID.toUpperCase() + "@@@@@@@@")
                    .substring(0, 8);
            String paddedPassword = (password.toUpperCase() + "@@@@@@@@")
                    .substring(0, 8);

            authenticationURL = baseAuthenticationURL
                    + encodeQueryValue(paddedUserID)
                    + encodeQueryValue(paddedPassword);

            URL url = new URL(authenticationURL);

            URLConnection urlConnection = url.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(false);

            BufferedReader br = new BufferedReader(new InputStreamReader(
                    urlConnection.getInputStream()));

            RACFResponse rr = null;
            String s = null;

            try {
            do {
                s = br.readLine();
                if (s != null && s.startsWith("<P>XXPWDCHKXX")) {
                    rr = new RACFResponse(s.substring(13));
                }
            } while (s != null);
            } finally {
                br.close();
            }
            return rr;
        } catch (IOException e) {
            
            throw new MelvivexSecurityException(e);
        }
    }
    
    /**
     * 
     * This method will be used to change the password of MAINFRAME id
     * 
     *
     */
    public String changeUserPassword(String userID, String oldPassword, String newPassword)
    	throws MelvivexSecurityException{
    	
    	String changePasswordURL = "";
    	try{
    		
    		if(newPassword.indexOf("@") != -1){
				throw new MelvivexSecurityException("Password contains invalid characters");    			    		
    		}
    		
	    	String paddedUserID = (userID.toUpperCase() + "@@@@@@@@")
	        .substring(0, 8);
	    	
	    	String paddedOldPassword = (oldPassword.toUpperCase() + "@@@@@@@@")
	        .substring(0, 8);
	    	
	    	String paddedNewPassword = (newPassword.toUpperCase() + "@@@@@@@@")
	        .substring(0, 8);
	    	
	    	changePasswordURL = baseChangePasswordURL + encodeQueryValue(paddedUserID)
	        + encodeQueryValue(paddedOldPassword) + encodeQueryValue(paddedNewPassword);
	    	
	    	URL url = new URL(changePasswordURL);
	    	
	    	URLConnection urlConnection = url.openConnection();
    		urlConnection.setDoInput(true);
    		urlConnection.setDoOutput(false);
    		
    		BufferedReader br = new BufferedReader(new InputStreamReader(
    		        urlConnection.getInputStream()));

    		String code = null;
    		String s = null;
    		
    		try {
    		do {
    		    s = br.readLine();
    		    if (s != null && s.startsWith("<P>XXPWDCHGXX") && s.substring(RETURN_CODE_START, RETURN_CODE_START + RETURN_CODE_LENGTH).equals("0000")) {
    		        code = s.substring(RETURN_CODE_START, RETURN_CODE_START + RETURN_CODE_LENGTH);
    		    }
    		} while (s != null);
    		} finally {
    		    br.close();
    		}
    		return code;
    		
    	}catch(MalformedURLException e){
    		throw new MelvivexSecurityException(e);    		
    	}catch(IOException e){
    		throw new MelvivexSecurityException(e);    		
    	}
    }

    private static String encodeQueryValue(String value)
            throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8").replace("%40", "@");
    }

    private String baseAuthenticationURL = "http://mainframe.example/cics/cwba/sekcs300?cmd=XXPWDCHKXX";
    private String baseChangePasswordURL = "http://mainframe.example/cics/cwba/sekcs300?cmd=XXPWDCHGXX";
    private static int RETURN_CODE_START = 13;
    private static int RETURN_CODE_LENGTH = 4;
}
