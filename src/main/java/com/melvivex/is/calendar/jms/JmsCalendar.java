package com.melvivex.is.calendar.jms;

import com.melvivex.is.calendar.CalendarType;
import com.melvivex.is.calendar.FiscalPeriod;
import com.melvivex.is.calendar.FiscalWeek;
import com.melvivex.is.calendar.MelvivexCalendarException;
import com.melvivex.is.calendar.MelvivexCalendarInterface;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
* Contains the implementation for each of the calendar methods, 
* integrating with JMS calendar data.
*/
public class JmsCalendar implements MelvivexCalendarInterface {

private static final String DATE_FORMAT = "CCYYMMDD";
private static final String DATE_FORMAT_WEEKS = "CCYYWW";
private static final String DATE_FORMAT_PERIODS = "CCYYPP";
private static final String DATE_FORMAT_JAVA = "yyyyMMdd";
private static final String INCREMENT_FLAG = "+";
private static final String DECREMENT_FLAG = "-";
Dpkut500 m_dpkut500;

/**
* JMS version of Calendar Adapter.
* @param aCalendarType A CalendarType instance
* @exception MelvivexCalendarException The operation failed.
*/
public JmsCalendar( CalendarType aCalendarType ) throws MelvivexCalendarException {
	m_calendarType = aCalendarType;
	m_dpkut500 = new Dpkut500();
}
/**
* Increments a date by the number of days provided.
* @return GregorianCalendar The new date.
* @param aCalendar A starting date.
* @param aDays The number of days to increment.
* @exception MelvivexCalendarException The operation failed.
*/
public GregorianCalendar getIncrementedByDays( GregorianCalendar aCalendar, int aDays ) throws MelvivexCalendarException {
	// Both counts are zeroed first so that only the one set below reaches the routine. Without
	// this, a business-day count left from an earlier call would be sent with a day count, or the
	// other way round.
	initIncDec();
	// Setting the flag forces callCalendarRoutine to rerun even when the date matches the cached
	// one. It must be set after initIncDec and before the call, which clears it.
	m_incrDecrFlag = INCREMENT_FLAG;
	m_days = aDays;
	callCalendarRoutine(aCalendar);
	// The routine returns the new date as MMDDCCYY text, which anotherCalendar applies to a copy
	// of the input.
	return anotherCalendar(aCalendar, m_dpkut500.getGregCcDate());
}
/**
* Decrements a date by the number of days provided.
* @return GregorianCalendar The new date.
* @param aCalendar A starting date.
* @param aDays The number of days to decrement
* @exception MelvivexCalendarException The operation failed.
*/
public GregorianCalendar getDecrementedByDays( GregorianCalendar aCalendar, int aDays ) throws MelvivexCalendarException {
	initIncDec();
	m_incrDecrFlag = DECREMENT_FLAG;
	m_days = aDays;
	callCalendarRoutine(aCalendar);
	return anotherCalendar(aCalendar, m_dpkut500.getGregCcDate());
}
/**
* Increments a date by the number of business days provided.
* @return GregorianCalendar The new date.
* @param aCalendar A starting date.
* @param aDays The number of business days to increment.
* @exception MelvivexCalendarException The operation failed.
*/
public GregorianCalendar getIncrementedByBusinessDays( GregorianCalendar aCalendar, int aDays ) throws MelvivexCalendarException {
	initIncDec();
	m_incrDecrFlag = INCREMENT_FLAG;
	// Only the business-day count is non-zero here, so the routine moves by business days. The
	// count is positive for both directions; m_incrDecrFlag gives the direction.
	m_busDays = aDays;
	callCalendarRoutine( aCalendar );
	return anotherCalendar(aCalendar, m_dpkut500.getGregCcDate());
}
/**
* Decrements a date by the number of business days provided.
* @return GregorianCalendar The new date.
* @param aCalendar A GregorianCalendar instance.
* @param aDays The number of business days to decrement.
* @exception MelvivexCalendarException The operation failed.
*/
public GregorianCalendar getDecrementedByBusinessDays( GregorianCalendar aCalendar, int aDays ) throws MelvivexCalendarException {
	initIncDec();
	m_incrDecrFlag = DECREMENT_FLAG;
	m_busDays = aDays;
	callCalendarRoutine( aCalendar );
	return anotherCalendar(aCalendar, m_dpkut500.getGregCcDate());
}
/**
* Increments a fiscal year/week by the number of weeks provided.
* @return FiscalWeek The new fiscal week.
* @param aFiscalWeek FiscaWeek instance (starting date)
* @param aWeeks - number of weeks to increment
* @exception MelvivexCalendarException The operation failed.
*/
public FiscalWeek getIncrementedByWeeks( FiscalWeek aFiscalWeek, int aWeeks ) throws MelvivexCalendarException {
	// Only calendar types "F2" and "F4" are accepted for fiscal operations. Any other type throws
	// before m_dpkut500 is touched, so the cached result stays as it was.
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	// The week routine always calls calcDate and does not use the date cache. It reads
	// m_incrDecrFlag and clears it itself.
	m_incrDecrFlag = INCREMENT_FLAG;
	FiscalWeek fiscalWeek = callWeekRoutine( aFiscalWeek, aWeeks );
	return fiscalWeek;
}
/**
* Decrements a fiscal year/week by the number of weeks provided.
* @return FiscalWeek The new fiscal week.
* @param aFiscalWeek FiscalWeek instance (starting date)
* @param aWeeks The number of weeks to decrement.
* @exception MelvivexCalendarException The operation failed.
*/
public FiscalWeek getDecrementedByWeeks( FiscalWeek aFiscalWeek, int aWeeks ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	m_incrDecrFlag = DECREMENT_FLAG;
	FiscalWeek fiscalWeek = callWeekRoutine( aFiscalWeek, aWeeks );
	return fiscalWeek;
}
/**
* Increments a fiscal year/period by the number of periods provided.
* @return FiscalPeriod The new fiscal period.
* @param aFiscalPeriod FiscalPeriod instance (starting date)
* @param aPeriods The number of periods to increment.
* @exception MelvivexCalendarException The operation failed.
*/
public FiscalPeriod getIncrementedByPeriods( FiscalPeriod aFiscalPeriod, int aPeriods ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	// As with weeks, the period routine always calls the routine and clears the flag.
	m_incrDecrFlag = INCREMENT_FLAG;
	FiscalPeriod fiscalPeriod = callPeriodRoutine( aFiscalPeriod, aPeriods );
	return fiscalPeriod;
}
/**
* Decrements a fiscal year/period by the number of periods provided.
* @return FiscalPeriod The new fiscal period.
* @param aFiscalPeriod FiscalPeriod instance (starting date)
* @param aPeriods The number of periods to decrement.
* @exception MelvivexCalendarException The operation failed.
*/
public FiscalPeriod getDecrementedByPeriods( FiscalPeriod aFiscalPeriod, int aPeriods ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	m_incrDecrFlag = DECREMENT_FLAG;
	FiscalPeriod fiscalPeriod = callPeriodRoutine( aFiscalPeriod, aPeriods );
	return fiscalPeriod;
}
/**
* Retrieves the name of the month for the given date.
* @return String The name of the month (full length).
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public String getNameOfMonth( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	callCalendarRoutine( aCalendar );
	return m_dpkut500.getAlphaMonth();
}
/**
* Retrieves the abbreviated name of the month for the given date.
* @return String The 3-letter name of the month.
* @param aCalendar Any date
* @exception MelvivexCalendarException The operation failed.
*/
public String getNameOfMonthAbbr( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	callCalendarRoutine( aCalendar );
	return m_dpkut500.getAlphaMonthAbbr3();
}
/**
* Retrieves the number of days in the month for the given date.
* @return int The number of days in the month.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public int getDaysInMonth( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	callCalendarRoutine( aCalendar );
	// Numeric results come back as text and are trimmed before parsing. A blank or non-numeric
	// field throws NumberFormatException, not MelvivexCalendarException.
	return Integer.parseInt(m_dpkut500.getDaysInMonth().trim());
}
/**
* Retrieves the full name of the day for the given date.
* @return String The day name.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public String getDayOfWeekName( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	callCalendarRoutine( aCalendar );
	return m_dpkut500.getAlphaWeekDay();
}
/**
* Retrieves the 3-letter name of the day for the given date.
* @return String The 3-letter name of the day.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public String getDayOfWeekNameAbbr3( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	callCalendarRoutine( aCalendar );
	return m_dpkut500.getAlphaWeekDayAbbr3();
}
/**
* Retrieves the 2-letter name of the day for the given date.
* @return String The 2-letter name of the day.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public String getDayOfWeekNameAbbr2( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	callCalendarRoutine( aCalendar );
	return m_dpkut500.getAlphaWeekDayAbbr2();
}
/**
* Retrieves the day number for the given date (based on a seven day week.)
* @return int The day of the week.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public int getDayOfWeek( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	callCalendarRoutine( aCalendar );
	return Integer.parseInt(m_dpkut500.getNumericWeekDay().trim());
}
/**
* Retrieves the first day of the week in which the provided date falls.
* @return GregorianCalendar The date representing the first day of the week.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public GregorianCalendar getFirstDayOfWeek( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	callCalendarRoutine(aCalendar);
	return anotherCalendar(aCalendar, m_dpkut500.getFstWkdyGregCc());
}
/**
* Retrieves the last day of the week in which the provided date falls.
* @return GregorianCalendar The date representing the last day of the week.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public GregorianCalendar getLastDayOfWeek( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	callCalendarRoutine(aCalendar);
	return anotherCalendar(aCalendar, m_dpkut500.getLastWkdyGregCc());
}
/**
* Determines whether or not the given date is a corporate business day.
* @return boolean True if the date is a corp business day, false if not.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public boolean isCorporateBusinessDay( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	callCalendarRoutine(aCalendar);
	// Only an exact "Y" counts as true. Blank, "N", lowercase or any other value gives false.
	return m_dpkut500.getCorpBusDayInd().equals("Y");
}
/**
* Determines if the given date is a corporate holiday.
* @return boolean True if the date is a corporate holiday, false if not.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public boolean isCorporateHoliday( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	callCalendarRoutine(aCalendar);
	return m_dpkut500.getCorpHolidayInd().equals("Y");
}
/**
* Determines whether or not the given date is a store holiday.
* @return boolean True if the date is a store holiday, false if not.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public boolean isStoreHoliday( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	callCalendarRoutine(aCalendar);
	return m_dpkut500.getStoreHolidayInd().equals("Y");
}
/**
* Counts the number of days difference between the 2 given dates.
* @return int The number of days difference between the two dates.
* @param aCalendar A starting date.
* @param bCalendar The ending date.
* @exception MelvivexCalendarException The operation failed.
*/
public int getDaysDifference( 
	GregorianCalendar aCalendar, GregorianCalendar bCalendar ) throws MelvivexCalendarException {
	// Both dates form the cache key and are passed as from-date and to-date, so swapping the
	// arguments makes a separate routine call.
	callCalendarRoutine(aCalendar, bCalendar);
	return Integer.parseInt(m_dpkut500.getDaysDifference().trim());
}
/**
* Counts the number of business days between the 2 given dates.
* @return int The number of business days between the 2 given dates.
* @param aCalendar A starting date.
* @param bCalendar The ending date.
* @exception MelvivexCalendarException The operation failed.
*/
public int getBusinessDaysDifference( GregorianCalendar aCalendar, GregorianCalendar bCalendar ) throws MelvivexCalendarException {
	callCalendarRoutine(aCalendar, bCalendar);
	return Integer.parseInt(m_dpkut500.getBusDaysDifference().trim());
}
/**
* Determines whether or not the given date is an "actual" holiday.
* @return boolean True if the date is an actual holiday, false if not.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public boolean isActualHoliday( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	callCalendarRoutine( aCalendar );
	return m_dpkut500.getActualHolidayInd().equals("Y");
}
/**
* Retrieves the name of the holiday for the given date.
* @return String The name of the holiday or Empty if the given date is not
* considered an "actual" holiday (see isActualHoliday).
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public String getHolidayName( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	callCalendarRoutine( aCalendar );
	return m_dpkut500.getHolidayName();
}
/**
* Retrieves the fiscal year for the given date.
* @return int The fiscal year.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public int getFiscalYearNbr( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	// Same fiscal-type rule as getIncrementedByWeeks. The check runs before the date is looked up.
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	callCalendarRoutine( aCalendar );
	return Integer.parseInt(m_dpkut500.getFiscalYearNbr().trim());
}
/**
* Retrieves the first day of the fiscal year in which the given date falls.
* @return GregorianCalendar The first day of the fiscal year.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public GregorianCalendar getFirstDayOfFiscalYear( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	callCalendarRoutine(aCalendar);
	return anotherCalendar(aCalendar, m_dpkut500.getFirstFdGregCc());
}
/**
* Retrieves the last day of the fiscal year in which the given date falls.
* @return GregorianCalendar The last day of the fiscal year.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public GregorianCalendar getLastDayOfFiscalYear( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	callCalendarRoutine(aCalendar);
	return anotherCalendar(aCalendar, m_dpkut500.getLastFdGregCc());
}
/**
* Retrieves the number of weeks in the fiscal year in which the given date falls.
* @return int The number of weeks in the fiscal year in which the given date falls.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public int getNbrOfWeeksInFiscalYear( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	callCalendarRoutine( aCalendar );
	return Integer.parseInt(m_dpkut500.getNbrFiscalWeeks().trim());
}
/**
* Retrieves the week number of the given date.
* @return int The week of the fiscal year in which the given date falls.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public int getWeekOfFiscalYear( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	callCalendarRoutine( aCalendar );
	return Integer.parseInt(m_dpkut500.getFiscalWeekNbr().trim());
}
/**
* Retrieves the total number of days in the fiscal year in which the given date falls.
* @return int The total number of days in the fiscal year.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public int getNbrOfDaysInFiscalYear( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	callCalendarRoutine( aCalendar );
	return Integer.parseInt(m_dpkut500.getNbrFiscalDays().trim());
}
/**
* Retrieves the name of the fiscal season in which the given date falls.
* @return String The current fiscal season for the given date.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public String getCurrentFiscalSeason( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	callCalendarRoutine( aCalendar );
	return m_dpkut500.getCurrFiscalSeason();
}
/**
* Retrieves the fiscal quarter number for the given date.
* @return int The fiscal quarter number (1-4) for the given date.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public int getFiscalQuarterNbr( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	callCalendarRoutine( aCalendar );
	return Integer.parseInt(m_dpkut500.getFiscalQtrNbr().trim());
}
/**
* Retrieves the first day of the fiscal quarter for the given date.
* @return GregorianCalendar The date representing the first day of the fiscal quarter.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public GregorianCalendar getFirstDayInFiscalQuarter( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	callCalendarRoutine(aCalendar);
	return anotherCalendar(aCalendar, m_dpkut500.getFirstFqGregCc());
}
/**
* Retrieves the last day of the fiscal quarter for the given date.
* @return GregorianCalendar The date representing the last day of the fiscal quarter.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public GregorianCalendar getLastDayInFiscalQuarter( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	callCalendarRoutine(aCalendar);
	return anotherCalendar(aCalendar, m_dpkut500.getLastFqGregCc());
}
/**	 
* Retrieves the number of weeks in the fiscal quarter in which the given date falls.
* @return int The number of weeks in the fiscal quarter.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public int getNbrOfWeeksInFiscalQuarter( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	callCalendarRoutine( aCalendar );
	return Integer.parseInt(m_dpkut500.getNbrFiscalQtrWeeks().trim());
}
/**
* Retrieves the week number of the fiscal quarter for the given date.
* @return int The week number.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public int getWeekOfFiscalQuarter( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	callCalendarRoutine( aCalendar );
	return Integer.parseInt(m_dpkut500.getFiscalQtrWeek().trim());
}
/**
* Retrieves the period number in the fiscal year for the given date.
* @return int The period number for the fiscal year.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public int getPeriodInFiscalYear( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	callCalendarRoutine( aCalendar );
	return Integer.parseInt(m_dpkut500.getFiscalPeriodNbr().trim());
}
/**
* Retrieves the first day of the fiscal period for the given date.
* @return GregorianCalendar The date representing the first day of the period.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public GregorianCalendar getFirstDayInFiscalPeriod( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	callCalendarRoutine(aCalendar);
	return anotherCalendar(aCalendar, m_dpkut500.getFirstFpGregCc());
}
/**
* Retrieves the last day of the fiscal period for the given date.
* @return GregorianCalendar the date representing the last day of the fiscal period.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public GregorianCalendar getLastDayInFiscalPeriod( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	callCalendarRoutine(aCalendar);
	return anotherCalendar(aCalendar, m_dpkut500.getLastFpGregCc());
}
/**
* Retrieves the number of weeks in the fiscal period for the given date.
* @return int The number of weeks in the fiscal period.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public int getNbrOfWeeksInFiscalPeriod ( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	callCalendarRoutine( aCalendar );
	return Integer.parseInt(m_dpkut500.getNbrFiscalPeriodWeeks().trim());
}
/**
* Retrieves the fiscal week number in a fiscal period for the given date.
* @return int the week number of the fiscal period.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public int getWeekOfFiscalPeriod ( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	callCalendarRoutine( aCalendar );
	return Integer.parseInt(m_dpkut500.getFiscalPeriodWeek().trim());
}
/**
* Retrieves the fiscal year for the given date in the CCYY format.
* @return int The fiscal year.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public int getFiscalYearCCYY( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ))
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	callCalendarRoutine( aCalendar );
	return Integer.parseInt(m_dpkut500.getFiscalYearCcyy().trim());
}
/**
* Retrieves the first day in the provided fiscal season and year.
* @return GregorianCalendar The date representing the first day in the fiscal season.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public GregorianCalendar getFirstDayInFiscalSeason( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	callCalendarRoutine(aCalendar);
	// The season bound comes back as CCYY-MM-DD and is rearranged into MMDDCCYY.
	String iso = m_dpkut500.getFirstFsDb2IsoFmt();
	return anotherCalendar(aCalendar, iso.substring(5, 7) + iso.substring(8, 10) + iso.substring(0, 4));
}
/**
* Retrieves the last day in the provided fiscal season and year.
* @return GregorianCalendar The date representing the last day of the fiscal season.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public GregorianCalendar getLastDayInFiscalSeason( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	callCalendarRoutine(aCalendar);
	// The season bound comes back as CCYY-MM-DD and is rearranged into MMDDCCYY.
	String iso = m_dpkut500.getLastFsDb2IsoFmt();
	return anotherCalendar(aCalendar, iso.substring(5, 7) + iso.substring(8, 10) + iso.substring(0, 4));
}
/**
* Counts the number of weeks difference between the 2 given dates.
* @return int The number of weeks.
* @param aCalendar A starting date.
* @param bCalendar The ending date.
* @exception MelvivexCalendarException The operation failed.
*/
public int getWeeksDifference( GregorianCalendar aCalendar, GregorianCalendar bCalendar ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	callCalendarRoutine(aCalendar, bCalendar);
	return Integer.parseInt(m_dpkut500.getWeeksDifference().trim());
}
/**
* Counts the number of periods difference between the 2 given dates.
* @return int The number of periods difference between the 2 given dates.
* @param aCalendar A starting date.
* @param bCalendar The ending date.
* @exception MelvivexCalendarException The operation failed.
*/
public int getPeriodsDifference( GregorianCalendar aCalendar, GregorianCalendar bCalendar ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	callCalendarRoutine(aCalendar, bCalendar);
	return Integer.parseInt(m_dpkut500.getPeriodsDifference().trim());
}
/**
* Retrieves the name of the fiscal period for the given date.
* @return String The name (full length) of the fiscal period.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public String getFiscalPeriodName( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	callCalendarRoutine( aCalendar );
	return m_dpkut500.getFiscalPeriodName();
}
/**
* Retrieves the name (abbreviated) of the fiscal period for the given date.
* @return String The abbreviated fiscal period name.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The operation failed.
*/
public String getFiscalPeriodNameAbbr( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	if( !m_calendarType.equals( "F2" )
		& !m_calendarType.equals( "F4" ) )
		throw new MelvivexCalendarException( "A Fiscal GregorianCalendar Type is required for this operation." );
	callCalendarRoutine( aCalendar );
	return m_dpkut500.getFiscalPeriodNameAbbr3();
}
/**
* This method creates a new calendar by deriving another one.  The JMS routine
* returns date strings, while the data types used throughout the interface are
* of the Java-provided GregorianCalendar type.
* @param aCalendar Any date.
* @param aDate String expression of new date in format: 'MMDDCCYY'
* @return GregorianCalendar A new calendar based on the given date.
*/
private GregorianCalendar anotherCalendar( GregorianCalendar aCalendar, String aDate ) {
	// Cloning leaves the caller's calendar unchanged and keeps its time of day, time zone and
	// other fields. Only year, month and day are replaced.
	GregorianCalendar calendar = (GregorianCalendar)aCalendar.clone();
	// aDate is read as MMDDCCYY: characters 0-1 are the month, 2-3 the day and 4-7 the year.
	// Calendar months are zero-based, so "07" becomes 6. Short or non-numeric input throws an
	// unchecked exception, not MelvivexCalendarException.
	calendar.set(Calendar.MONTH, Integer.parseInt(aDate.substring(0, 2)) - 1);
	calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(aDate.substring(2, 4)));
	// set() defers recomputation until the next get, so all three fields are applied together and
	// their order here does not matter.
	calendar.set(Calendar.YEAR, Integer.parseInt(aDate.substring(4, 8)));
	return calendar;
}
/**
* Supports get-incremented/decremented-days methods.
*/
private void initIncDec() {
	m_days = 0;
	m_busDays = 0;
}
/**
* Used to call the Calendar routine Dpkut500 with common code.
* @param aCalendar Any date.
* @exception MelvivexCalendarException The Calendar operation failed (JMS calendar)
*/
private void callCalendarRoutine( GregorianCalendar aCalendar ) throws MelvivexCalendarException {
	callCalendarRoutine( aCalendar, null );
}
/**
* Used to call the Calendar routine Dpkut500 with common code.
* @param aCalendar Any date (from-date for comparison-type operations).
* @param bCalendar null, or to-date.
* @exception MelvivexCalendarException The Calendar operation failed (JMS calendar)
*/
private void callCalendarRoutine(GregorianCalendar aCalendar, GregorianCalendar bCalendar)
	throws MelvivexCalendarException {
	String currACalendar = "";
	String currBCalendar = "";
	// The date is formatted in aCalendar's own time zone, so the day sent to the routine is the
	// day the calendar shows. A null aCalendar fails here with a NullPointerException.
	m_sdf.setTimeZone(aCalendar.getTimeZone());
	currACalendar = m_sdf.format(aCalendar.getTime());
	// A single-date call keys on an empty second date. A two-date call with the same first date
	// still differs in the second key, so switching between the two kinds always reruns the
	// routine.
	if(bCalendar == null) {
		currBCalendar = "";
	} else {
		m_sdf.setTimeZone(bCalendar.getTimeZone());
		currBCalendar = m_sdf.format(bCalendar.getTime());
	}
	// The routine runs only when a date string differs from the last one sent or an
	// increment/decrement is pending. Otherwise the getters read the result still held in
	// m_dpkut500 from the previous call. The key is the yyyyMMdd text, so two calendars on the
	// same day but at different times share one result.
	if(!currACalendar.equals(m_prevACalendar)
		| !currBCalendar.equals(m_prevBCalendar)
		| !m_incrDecrFlag.equals("")) {
		m_prevACalendar = "";
		m_dpkut500.initialize();
		m_dpkut500.setCalendarType(m_calendarType.getType());
		m_dpkut500.setLkDateFormatCode(DATE_FORMAT);
		m_dpkut500.setLkDateInput(currACalendar);
		// The comparison date is sent only for two-date operations. initialize() above leaves it
		// unset otherwise.
		if(bCalendar != null) {
			m_dpkut500.setLkCmprDateFormatCode(DATE_FORMAT);
			m_dpkut500.setLkCmprDateInput(currBCalendar);
		}
		if(!m_incrDecrFlag.equals("")) {
			m_dpkut500.setIncrementDecrementFlag(m_incrDecrFlag);
			m_dpkut500.setIncrDecrDays(m_days);
			m_dpkut500.setIncrDecrBusDays(m_busDays);
			// The flag is cleared before calcDate. A pending increment is therefore consumed by
			// exactly one routine call, and later plain lookups on the same date can use the cache
			// again.
			m_incrDecrFlag = "";
			/*
			 * The cached result now holds the incremented or decremented
			 * date, so forget the starting date; the next call for that
			 * date is then recalculated.
			 */
			currACalendar = "";
		}
		m_dpkut500.calcDate();
		// After an increment or decrement, currACalendar is "" here. A formatted date is never
		// empty, so the next call always misses the cache and recalculates.
		m_prevACalendar = currACalendar;
		m_prevBCalendar = currBCalendar;
	}
}
/**
 * Calls the 'Dpkut500' JMS operation for week calculations.
 * 
 * @return FiscalWeek
 * 
 * @param aFiscalWeek
 *            week-date to be processed
 * @param aWeeks
 *            increment/decrement amount
 * 
 * @exception MelvivexCalendarException
 *                When the calendar operation fails.
 */
private FiscalWeek callWeekRoutine(FiscalWeek aFiscalWeek, int aWeeks)
        throws MelvivexCalendarException {
    // The week routine starts from a fresh initialize(), so m_days and m_busDays are never sent
    // here. Only the fiscal-week count travels with the flag.
    /*
     * The cached result will no longer match the previous date, so forget it;
     * the next date call is then recalculated. Only the first-date key is cleared. That alone
     * makes the next date lookup miss, because a formatted date never equals "".
     */
    m_prevACalendar = "";
    m_dpkut500.initialize();
    m_dpkut500.setCalendarType(m_calendarType.getType());
    // The input is read in the CCYYWW layout, so aFiscalWeek.toString() must produce a four-digit
    // year followed by a two-digit week.
    m_dpkut500.setLkDateFormatCode(DATE_FORMAT_WEEKS);
    m_dpkut500.setLkDateInput(aFiscalWeek.toString());
    m_dpkut500.setIncrementDecrementFlag(m_incrDecrFlag);
    m_dpkut500.setIncrDecrFiscalWeek(aWeeks);
    m_incrDecrFlag = "";
    m_dpkut500.calcDate();
    // Year and week are parsed without trimming, unlike the single-date getters.
    int year = Integer.parseInt(m_dpkut500.getFiscalYearNbr());
    int week = Integer.parseInt(m_dpkut500.getFiscalWeekNbr());
    FiscalWeek fiscalWeek = new FiscalWeek(year, week);
    return fiscalWeek;
}
/**
 * Calls the 'Dpkut500' JMS operation for period calculations.
 * 
 * @return FiscalPeriod
 * 
 * @param aFiscalPeriod -
 *            period-date to be processed
 * @param aPeriods -
 *            increment/decrement amount
 * 
 * @exception MelvivexCalendarException -
 *                When the JMS calendar operation fails.
 */
private FiscalPeriod callPeriodRoutine(FiscalPeriod aFiscalPeriod, int aPeriods)
        throws MelvivexCalendarException {
    /*
     * The cached result will no longer match the previous date, so forget it;
     * the next date call is then recalculated. As in callWeekRoutine, clearing the first-date
     * key alone forces the next date lookup to recalculate.
     */
    m_prevACalendar = "";
    m_dpkut500.initialize();
    m_dpkut500.setCalendarType(m_calendarType.getType());
    // The input is read in the CCYYPP layout: a four-digit year followed by a two-digit period.
    m_dpkut500.setLkDateFormatCode(DATE_FORMAT_PERIODS);
    m_dpkut500.setLkDateInput(aFiscalPeriod.toString());
    m_dpkut500.setIncrementDecrementFlag(m_incrDecrFlag);
    m_dpkut500.setIncrDecrFiscalPrd(aPeriods);
    m_incrDecrFlag = "";
    m_dpkut500.calcDate();
    int year = Integer.parseInt(m_dpkut500.getFiscalYearNbr());
    int period = Integer.parseInt(m_dpkut500.getFiscalPeriodNbr());
    FiscalPeriod fiscalPeriod = new FiscalPeriod(year, period);
    return fiscalPeriod;
}
/**
 * Passes the close through to m_dpkut500, which this instance creates and owns.
 */
public void close() throws MelvivexCalendarException {
    m_dpkut500.close();
}
/**
 * Shared by every call on this instance. SimpleDateFormat is not synchronized, and the cache and
 * flag fields are plain instance state, so one instance should serve one thread at a time.
 */
SimpleDateFormat m_sdf = new SimpleDateFormat(DATE_FORMAT_JAVA);
private static DecimalFormat df2 = new DecimalFormat("00");
private static DecimalFormat df4 = new DecimalFormat("0000");
/**
 * Cache keys holding the last yyyyMMdd strings sent to the routine. "" means no date is cached.
 */
String m_prevACalendar = "";
String m_prevBCalendar = "";
CalendarType m_calendarType;
/**
 * "" means no increment or decrement is pending. Any other value forces the next
 * callCalendarRoutine to run and is cleared by it.
 */
String m_incrDecrFlag = "";
/**
 * Day and business-day counts for the next increment or decrement. Both are reset by initIncDec
 * before each day-based move.
 */
int m_days = 0;
int m_busDays = 0;
private int attribute1;
}
