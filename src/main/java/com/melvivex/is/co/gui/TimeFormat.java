/*
 * Holds one of four integer time-format codes and turns it into the strings a time field needs.
 * The constructor accepts only the four declared constants and rejects anything else by logging
 * and throwing a MelvivexCalendarException. The getters then switch on the stored code to produce
 * a SimpleDateFormat pattern, an underscore mask of the same layout, and a long or short display
 * name.
 */
package com.melvivex.is.co.gui;

import com.melvivex.is.co.calendar.MelvivexCalendarException;
import com.melvivex.is.co.util.Logging;

public class TimeFormat

{
    /**
     * Standard (12 hour) time including seconds.
     */
    public final static int STANDARD_TIME_WITH_SECONDS = 1;
    
    /**
     * Standard (12 hour) time without seconds.
     */
    public final static int STANDARD_TIME_WITHOUT_SECONDS = 2;
    
    /**
     * Military (24 hour) time including seconds.
     */
    public final static int MILITARY_TIME_WITH_SECONDS = 3;
    
    /**
     * Military (24 hour) time without seconds.
     */
    public final static int MILITARY_TIME_WITHOUT_SECONDS = 4;
    
    /**
     * Set only through setFormat from the constructor in this class, so a TimeFormat built
     * normally holds one of the four constants.
     */
    int format;

    public TimeFormat(int format) throws MelvivexCalendarException

    {
        setFormat(format);
    }
    
    /**
     * Rejects any code other than the four constants, so 0, 5 or a negative number fails before
     * the field is assigned.
     */
    private void setFormat(int format) throws MelvivexCalendarException

    {
        if (format != STANDARD_TIME_WITH_SECONDS
				&& format != STANDARD_TIME_WITHOUT_SECONDS
				&& format != MILITARY_TIME_WITH_SECONDS
				&& format != MILITARY_TIME_WITHOUT_SECONDS
        	)
				{
			Logging.put("Invalid Time Format (" + format + ")", 3, getClass().getName());
			throw new MelvivexCalendarException("Invalid Time Format (" + format + ")");
        	}

        this.format = format;
    }
    
    public int getFormat()

    {
        return format;
    }
    
    
    /**
     * Gives the SimpleDateFormat pattern, where hh is the 1 to 12 hour, HH is the 0 to 23 hour and
     * aa is the AM/PM marker; for example, 13:05:09 formats as "01:05:09 PM" under
     * STANDARD_TIME_WITH_SECONDS and as "13:05:09" under MILITARY_TIME_WITH_SECONDS.
     */
    public String getPattern()

    {
        switch (format)
        	{
	        case STANDARD_TIME_WITH_SECONDS:
	            return "hh:mm:ss aa";
            
	        case STANDARD_TIME_WITHOUT_SECONDS:
	            return "hh:mm aa";
            
	        case MILITARY_TIME_WITH_SECONDS:
	            return "HH:mm:ss";
            
	        case MILITARY_TIME_WITHOUT_SECONDS:
	            return "HH:mm";
            
	        // Reached only for a code outside the four constants, which the constructor's check
	        // rejects.
	        default:
	            return "";
            
        	}
    }
    
    /**
     * Produces a blank mask with the same length and separator positions as text formatted with
     * getPattern; for example, "01:05:09 PM" and "__:__:__ _M" are both 11 characters, with the M
     * of AM/PM kept fixed.
     */
    public String getEmptyPattern()
	
	{
        switch (format)
        	{
	        case STANDARD_TIME_WITH_SECONDS:
	            return "__:__:__ _M";
	        
	        case STANDARD_TIME_WITHOUT_SECONDS:
	            return "__:__ _M";
        
	        case MILITARY_TIME_WITH_SECONDS:
	            return "__:__:__";
        
	        case MILITARY_TIME_WITHOUT_SECONDS:
	            return "__:__";
        
	        default:
	            return "";
        
        	}
	}
 
    /**
     * Two formats are equal exactly when their integer codes match.
     */
    public boolean equals(Object obj)

    {
        if (obj instanceof TimeFormat)
            return (format == ((TimeFormat)obj).getFormat());
        else
            return false;
    }
    
    /**
     * Gives a long name that tells all four formats apart, while toStringShort drops the seconds
     * distinction.
     */
    public String toString()

    {
        String format_string;
        
        switch (format)
        	{
	        case STANDARD_TIME_WITH_SECONDS:
	            format_string = "Time with Seconds";
	            break;
	            
	            case STANDARD_TIME_WITHOUT_SECONDS:
	                format_string = "Time";
	                break;
            
	            case MILITARY_TIME_WITH_SECONDS:
	                format_string = "Military Time with Seconds";
	                break;
	            
	            case MILITARY_TIME_WITHOUT_SECONDS:
	                format_string = "Military Time";
	                break;
	            
	            default:
	                format_string = "Unknown Time Format (" + format + ")";
        	}
        
        return format_string;
    }
    
    /**
     * Maps both standard formats to "Time" and both military formats to "Military Time", ignoring
     * seconds; updateTime uses this as the time panel's border title.
     */
    public String toStringShort()
	
	{
        String format_string;
        
        switch (format)
        	{
	        case STANDARD_TIME_WITH_SECONDS:
	            format_string = "Time";
	            break;
	            
	            case STANDARD_TIME_WITHOUT_SECONDS:
	                format_string = "Time";
	                break;
            
	            case MILITARY_TIME_WITH_SECONDS:
	                format_string = "Military Time";
	                break;
	            
	            case MILITARY_TIME_WITHOUT_SECONDS:
	                format_string = "Military Time";
	                break;
	            
	            default:
	                format_string = "Unknown Time Format (" + format + ")";
        	}
        
        return format_string;
	}
   
}
