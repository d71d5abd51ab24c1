package com.melvivex.is.calendar.ejb;

import com.melvivex.is.calendar.CalendarType;
import com.melvivex.is.calendar.MelvivexCalendarException;

/**
* Home interface for Enterprise Bean
*/
public interface MelvivexCalendarHome extends javax.ejb.EJBHome
{
/**
 * Arguments go to MelvivexCalendarBean.ejbCreate; the calendar type stays fixed for the bean's life.
 */
MelvivexCalendar create(CalendarType aCalenderType)
	throws javax.ejb.CreateException, java.rmi.RemoteException, MelvivexCalendarException;
}
