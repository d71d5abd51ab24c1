package com.melvivex.is.calendar.ejb;

import com.melvivex.is.calendar.MelvivexCalendarInterface;

/**
* Remote interface for an Enterprise Bean
*/
public interface MelvivexCalendar extends javax.ejb.EJBObject, MelvivexCalendarInterface
{
}
