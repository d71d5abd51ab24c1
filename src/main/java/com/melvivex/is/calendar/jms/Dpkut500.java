package com.melvivex.is.calendar.jms;

import com.melvivex.is.calendar.MelvivexCalendarException;
import com.melvivex.is.messaging.MelvivexMessagingTimeoutException;
import com.melvivex.is.messaging.MessagingImplementation;
import com.melvivex.is.util.ApplicationID;
import com.melvivex.is.util.MelvivexProperties;

import javax.jms.JMSException;
import javax.jms.TextMessage;

/**
 * Client for a calendar service reached over request/reply messaging. All inputs and outputs are
 * held as fixed-width strings. The widths in the setters define the wire layout of both the
 * request and the reply, so they are part of the contract with the replier and not just storage
 * limits.
 */
public class Dpkut500 { 
	/**
	 * Fields are reset and properties loaded before the messaging object is built, because its
	 * constructor takes the host, channel, queue manager and queue names that `loadProperties`
	 * assigns. A JMSException while connecting is wrapped in MelvivexCalendarException.
	 */
	public Dpkut500() throws MelvivexCalendarException {
		super();
		initialize();
		loadProperties();
		
    	try {
    		// Arguments are positional, so their order must match the MessagingImplementation
    		// constructor's parameter order.
    		m_msgi = new com.melvivex.is.messaging.MessagingImplementation(
	    					READ_QUEUE_MANAGER
							, HOST_NAME
							, CHANNEL
							, READ_QUEUE_MANAGER
							, READ_QUEUE
							, WRITE_QUEUE_MANAGER
							, WRITE_QUEUE);
    	} catch (JMSException jmse) {
    		throw new MelvivexCalendarException(jmse);
    	}
	}
	
	/**
	 * Gives every field its full width of spaces or zero digits, so no getter returns null and a
	 * request built before any input is set still has its full 79-character length. Calling this
	 * again clears both the inputs and the outputs of the previous reply.
	 */
	public void initialize() {
		// `setSystemDate` is private and is only called here with spaces. The request therefore
		// always carries six spaces in its first field.
		setSystemDate(pad);
		setCalendarType(pad);
		setIncrementDecrementFlag(pad);
		// A zero count becomes "00000", or "000" for the fiscal week and period, not spaces.
		setIncrDecrBusDays(zero);
		setIncrDecrDays(zero);
		setIncrDecrFiscalWeek(zero);
		setIncrDecrFiscalPrd(zero);
		setCenturyPivotYear(pad);
		setLkDateFormatCode(pad);
		setLkDateInput(pad);
		setLkCmprDateFormatCode(pad);
		setLkCmprDateInput(pad);
		setCalendarTypeInd 		(pad); 
		setDateValidInd 		(pad); 
		setCmprDateValidInd 		(pad); 
		setIncrDecrInd 		(pad); 
		setErrorInd 		(pad); 
		setErrorMessage 		(pad); 
		setDb2IsoDateFmt 		(pad); 
		setDb2IsoDate 		(pad); 
		setGregCcDateFmt 		(pad); 
		setGregCcDate 		(pad); 
		setGregDateFmt 		(pad); 
		setGregDate 		(pad); 
		setJulianDateCcyyddd 		(pad); 
		setJulianDateFmt 		(pad); 
		setJulianDate 		(pad); 
		setAlphaMonth 		(pad); 
		setAlphaMonthAbbr3 		(pad); 
		setDaysInMonth 		(pad); 
		setAlphaWeekDay 		(pad); 
		setAlphaWeekDayAbbr3 		(pad); 
		setAlphaWeekDayAbbr2 		(pad); 
		setNumericWeekDay 		(pad); 
		setFstWkdyDb2isoFmt 		(pad); 
		setFstWkdyGregCc 		(pad); 
		setFstWkdyGregFmt		(pad); 
		setFstWkdyGreg 		(pad); 
		setFstWkdyJulian 		(pad); 
		setLastWkdyDb2isoFmt 		(pad); 
		setLastWkdyGregCc 		(pad); 
		setLastWkdyGregFmt 		(pad); 
		setLastWkdyGreg 		(pad); 
		setLastWkdyJulian 		(pad); 
		setCorpBusDayInd 		(pad); 
		setCorpHolidayInd 		(pad); 
		setStoreHolidayInd 		(pad); 
		setCmprGregCcFmt 		(pad); 
		setDaysDifference 		(pad); 
		setBusDaysDifference 		(pad); 
		setActualHolidayInd 		(pad); 
		setHolidayName 		(pad); 
		setFiscalYearNbr 		(pad); 
		setFirstFdDb2IsoFmt 		(pad); 
		setFirstFdGregCc 		(pad); 
		setFirstFdGregFmt		(pad); 
		setFirstFdGreg 		(pad); 
		setFirstFdJulian 		(pad); 
		setLastFdDb2IsoFmt 		(pad); 
		setLastFdGregCc 		(pad); 
		setLastFdGregFmt 		(pad); 
		setLastFdGreg 		(pad); 
		setLastFdJulian 		(pad); 
		setNbrFiscalWeeks 		(pad); 
		setFiscalWeekNbr 		(pad); 
		setNbrFiscalDays 		(pad); 
		setCurrFiscalSeason 		(pad); 
		setFiscalQtrNbr 		(pad); 
		setFirstFqDb2IsoFmt 		(pad); 
		setFirstFqGregCc 		(pad); 
		setFirstFqGregFmt		(pad); 
		setFirstFqGreg 		(pad); 
		setFirstFqJulian 		(pad); 
		setLastFqDb2IsoFmt 		(pad); 
		setLastFqGregCc 		(pad); 
		setLastFqGregFmt 		(pad); 
		setLastFqGreg 		(pad); 
		setLastFqJulian 		(pad); 
		setNbrFiscalQtrWeeks 		(pad); 
		setFiscalQtrWeek 		(pad); 
		setFiscalPeriodNbr 		(pad); 
		setFirstFpDb2IsoFmt 		(pad); 
		setFirstFpGregCc 		(pad); 
		setFirstFpGregFmt		(pad); 
		setFirstFpGreg 		(pad); 
		setFirstFpJulian 		(pad); 
		setLastFpDb2IsoFmt 		(pad); 
		setLastFpGregCc 		(pad); 
		setLastFpGregFmt 		(pad); 
		setLastFpGreg 		(pad); 
		setLastFpJulian 		(pad); 
		setNbrFiscalPeriodWeeks 		(pad); 
		setFiscalPeriodWeek 		(pad); 
		setFiscalYearCcyy 		(pad); 
		setFirstFsDb2IsoFmt 		(pad); 
		setLastFsDb2IsoFmt 		(pad); 
		setWeeksDifference 		(pad); 
		setPeriodsDifference 		(pad); 
		setFiscalPeriodName 		(pad); 
		setFiscalPeriodNameAbbr3 		(pad); 
	}
	
	/**
	 * Reads the six connection settings from calendar.properties under application id IS/CO. Any
	 * failure is rethrown as an unchecked RuntimeException carrying only the original message, so
	 * the constructor does not declare it.
	 */
	public void loadProperties(){
		try {
			// The file name and application id together select which property set is read.
			// Changing either one points the client at different queues.
			MelvivexProperties kp = new MelvivexProperties("calendar.properties", new ApplicationID("IS","CO"));
	    
			HOST_NAME = kp.getProperty("HOST_NAME");
			CHANNEL = kp.getProperty("CHANNEL");
			WRITE_QUEUE_MANAGER = kp.getProperty("WRITE_QUEUE_MANAGER");
			WRITE_QUEUE = kp.getProperty("WRITE_QUEUE");
			READ_QUEUE_MANAGER = kp.getProperty("READ_QUEUE_MANAGER");
			READ_QUEUE = kp.getProperty("READ_QUEUE");
		}catch(Exception e){
			// The original exception is not attached, so only its message text survives to the
			// caller.
			throw new RuntimeException(e.getMessage());
		}
	}


	/**
	 * Releases the messaging connection opened in the constructor. A JMSException while closing is
	 * wrapped in MelvivexCalendarException.
	 */
	public void close() throws MelvivexCalendarException {
		try {
			m_msgi.close();
		} catch (JMSException jmse) {
			throw new MelvivexCalendarException(jmse);
		}
	}
	
	private String getSystemDate() {
		return m_systemDate;
	}
	
	private void setSystemDate(String aSystemDate) {
		// Every text field is stored at a fixed width: the value is right-padded with spaces and
		// then cut. For example, "AB" at width 6 becomes "AB" followed by four spaces, and
		// "ABCDEFGH" becomes "ABCDEF". A null argument throws NullPointerException.
		m_systemDate = aSystemDate.concat(pad).substring(0, 6);
	}
	
	private String getCalendarType() {
		return m_calendarType;
	}
	
	public void setCalendarType(String aCalendarType) {
		// Width 2. Longer input is cut to its first two characters and shorter input is padded
		// with spaces.
		m_calendarType = aCalendarType.concat(pad).substring(0, 2);
	}
	
	private String getIncrementDecrementFlag() {
		return m_incrementDecrementFlag;
	}
	
	public void setIncrementDecrementFlag(String aIncrementDecrementFlag) {
		// Width 1: only the first character of the argument is sent.
		m_incrementDecrementFlag = aIncrementDecrementFlag.concat(pad).substring(0, 1);
	}
	
	private String getIncrDecrBusDays() {
		return m_incrDecrBusDays;
	}
	
	public void setIncrDecrBusDays(int aIncrDecrBusDays) {
		// "00000" zero-fills to at least five digits, for example 42 becomes "00042". It does not
		// truncate: 123456 gives six characters and a negative value gets a leading minus. Either
		// case lengthens the request and shifts every later field, so callers must pass 0 to
		// 99999.
		m_incrDecrBusDays = df5.format(aIncrDecrBusDays);
	}
	
	private String getIncrDecrDays() {
		return m_incrDecrDays;
	}
	
	public void setIncrDecrDays(int aIncrDecrDays) {
		m_incrDecrDays = df5.format(aIncrDecrDays);
	}
	
	private String getIncrDecrFiscalWeek() {
		return m_incrDecrFiscalWeek;
	}
	
	public void setIncrDecrFiscalWeek(int aIncrDecrFiscalWeek) {
		// "000" zero-fills to at least three digits, for example 7 becomes "007". Values above 999
		// or below zero produce a longer string that moves the following request fields, so the
		// usable range is 0 to 999.
		m_incrDecrFiscalWeek = df3.format(aIncrDecrFiscalWeek);
	}
	
	private String getIncrDecrFiscalPrd() {
		return m_incrDecrFiscalPrd;
	}
	
	public void setIncrDecrFiscalPrd(int aIncrDecrFiscalPrd) {
		m_incrDecrFiscalPrd = df3.format(aIncrDecrFiscalPrd);
	}
	
	private String getCenturyPivotYear() {
		return m_centuryPivotYear;
	}
	
	public void setCenturyPivotYear(String aCenturyPivotYear) {
		// Width 2: only the first two characters of the argument are sent.
		m_centuryPivotYear = aCenturyPivotYear.concat(pad).substring(0, 2);
	}
	
	private String getLkDateFormatCode() {
		return m_lkDateFormatCode;
	}
	
	public void setLkDateFormatCode(String aLkDateFormatCode) {
		// Width 10, the same as the lookup date input. Together they form the 20-character lookup
		// part.
		m_lkDateFormatCode = aLkDateFormatCode.concat(pad).substring(0, 10);
	}
	
	private String getLkDateInput() {
		return m_lkDateInput;
	}
	
	public void setLkDateInput(String aLkDateInput) {
		m_lkDateInput = aLkDateInput.concat(pad).substring(0, 10);
	}
	
	private String getLkCmprDateFormatCode() {
		return m_lkCmprDateFormatCode;
	}
	
	public void setLkCmprDateFormatCode(String aLkCmprDateFormatCode) {
		m_lkCmprDateFormatCode = aLkCmprDateFormatCode.concat(pad).substring(0, 10);
	}
	
	private String getLkCmprDateInput() {
		return m_lkCmprDateInput;
	}
	
	public void setLkCmprDateInput(String aLkCmprDateInput) {
		m_lkCmprDateInput = aLkCmprDateInput.concat(pad).substring(0, 10);
	}
	
	/**
	 * @return the m_calendarTypeInd
	 */
	public String getCalendarTypeInd() {
		return m_calendarTypeInd;
	}

	/**
	 * @param aCalendarTypeInd the aCalendarTypeInd to set
	 */
	private void setCalendarTypeInd(String aCalendarTypeInd) {
		m_calendarTypeInd = aCalendarTypeInd.concat(pad).substring(0, 1);
	}

	/**
	 * @return the m_dateValidInd
	 */
	public String getDateValidInd() {
		return m_dateValidInd;
	}

	/**
	 * @param aDateValidInd the aDateValidInd to set
	 */
	private void setDateValidInd(String aDateValidInd) {
		m_dateValidInd = aDateValidInd.concat(pad).substring(0, 1);
	}

	/**
	 * @return the m_cmprDateValidInd
	 */
	public String getCmprDateValidInd() {
		return m_cmprDateValidInd;
	}

	/**
	 * @param aCmprDateValidInd the aCmprDateValidInd to set
	 */
	private void setCmprDateValidInd(String aCmprDateValidInd) {
		m_cmprDateValidInd = aCmprDateValidInd.concat(pad).substring(0, 1);
	}

	/**
	 * @return the m_incrDecrInd
	 */
	public String getIncrDecrInd() {
		return m_incrDecrInd;
	}

	/**
	 * @param aIncrDecrInd the aIncrDecrInd to set
	 */
	private void setIncrDecrInd(String aIncrDecrInd) {
		m_incrDecrInd = aIncrDecrInd.concat(pad).substring(0, 1);
	}

	/**
	 * @return the m_errorInd
	 */
	public String getErrorInd() {
		return m_errorInd;
	}

	/**
	 * @param aErrorInd the aErrorInd to set
	 */
	private void setErrorInd(String aErrorInd) {
		m_errorInd = aErrorInd.concat(pad).substring(0, 1);
	}

	/**
	 * @return the m_errorMessage
	 */
	public String getErrorMessage() {
		return m_errorMessage;
	}

	/**
	 * @param aErrorMessage the aErrorMessage to set
	 */
	private void setErrorMessage(String aErrorMessage) {
		// Width 40, the widest field here. It sets the minimum length of `pad`, since shorter
		// messages are padded from it.
		m_errorMessage = aErrorMessage.concat(pad).substring(0, 40);
	}

	/**
	 * @return the m_db2IsoDateFmt
	 */
	public String getDb2IsoDateFmt() {
		return m_db2IsoDateFmt;
	}

	/**
	 * @param aDb2IsoDateFmt the aDb2IsoDateFmt to set
	 */
	private void setDb2IsoDateFmt(String aDb2IsoDateFmt) {
		m_db2IsoDateFmt = aDb2IsoDateFmt.concat(pad).substring(0, 10);
	}

	/**
	 * @return the m_db2IsoDate
	 */
	public String getDb2IsoDate() {
		return m_db2IsoDate;
	}

	/**
	 * @param aDb2IsoDate the aDb2IsoDate to set
	 */
	private void setDb2IsoDate(String aDb2IsoDate) {
		m_db2IsoDate = aDb2IsoDate.concat(pad).substring(0, 8);
	}

	/**
	 * @return the m_gregCcDateFmt
	 */
	public String getGregCcDateFmt() {
		return m_gregCcDateFmt;
	}

	/**
	 * @param aGregCcDateFmt the aGregCcDateFmt to set
	 */
	private void setGregCcDateFmt(String aGregCcDateFmt) {
		m_gregCcDateFmt = aGregCcDateFmt.concat(pad).substring(0, 10);
	}

	/**
	 * @return the m_gregCcDate
	 */
	public String getGregCcDate() {
		return m_gregCcDate;
	}

	/**
	 * @param aGregCcDate the aGregCcDate to set
	 */
	private void setGregCcDate(String aGregCcDate) {
		m_gregCcDate = aGregCcDate.concat(pad).substring(0, 8);
	}

	/**
	 * @return the m_gregDateFmt
	 */
	public String getGregDateFmt() {
		return m_gregDateFmt;
	}

	/**
	 * @param aGregDateFmt the aGregDateFmt to set
	 */
	private void setGregDateFmt(String aGregDateFmt) {
		m_gregDateFmt = aGregDateFmt.concat(pad).substring(0, 8);
	}

	/**
	 * @return the m_gregDate
	 */
	public String getGregDate() {
		return m_gregDate;
	}

	/**
	 * @param aGregDate the aGregDate to set
	 */
	private void setGregDate(String aGregDate) {
		m_gregDate = aGregDate.concat(pad).substring(0, 6);
	}

	/**
	 * @return the m_julianDateCcyyddd
	 */
	public String getJulianDateCcyyddd() {
		return m_julianDateCcyyddd;
	}

	/**
	 * @param aJulianDateCcyyddd the aJulianDateCcyyddd to set
	 */
	private void setJulianDateCcyyddd(String aJulianDateCcyyddd) {
		m_julianDateCcyyddd = aJulianDateCcyyddd.concat(pad).substring(0, 7);
	}

	/**
	 * @return the m_julianDateFmt
	 */
	public String getJulianDateFmt() {
		return m_julianDateFmt;
	}

	/**
	 * @param aJulianDateFmt the aJulianDateFmt to set
	 */
	private void setJulianDateFmt(String aJulianDateFmt) {
		m_julianDateFmt = aJulianDateFmt.concat(pad).substring(0, 6);
	}

	/**
	 * @return the m_julianDate
	 */
	public String getJulianDate() {
		return m_julianDate;
	}

	/**
	 * @param aJulianDate the aJulianDate to set
	 */
	private void setJulianDate(String aJulianDate) {
		m_julianDate = aJulianDate.concat(pad).substring(0, 5);
	}

	/**
	 * @return the m_alphaMonth
	 */
	public String getAlphaMonth() {
		return m_alphaMonth;
	}

	/**
	 * @param aAlphaMonth the aAlphaMonth to set
	 */
	private void setAlphaMonth(String aAlphaMonth) {
		m_alphaMonth = aAlphaMonth.concat(pad).substring(0, 9);
	}

	/**
	 * @return the m_alphaMonthAbbr3
	 */
	public String getAlphaMonthAbbr3() {
		return m_alphaMonthAbbr3;
	}

	/**
	 * @param aAlphaMonthAbbr3 the aAlphaMonthAbbr3 to set
	 */
	private void setAlphaMonthAbbr3(String aAlphaMonthAbbr3) {
		m_alphaMonthAbbr3 = aAlphaMonthAbbr3.concat(pad).substring(0, 3);
	}

	/**
	 * @return the m_daysInMonth
	 */
	public String getDaysInMonth() {
		return m_daysInMonth;
	}

	/**
	 * @param aDaysInMonth the aDaysInMonth to set
	 */
	private void setDaysInMonth(String aDaysInMonth) {
		m_daysInMonth = aDaysInMonth.concat(pad).substring(0, 2);
	}

	/**
	 * @return the m_alphaWeekDay
	 */
	public String getAlphaWeekDay() {
		return m_alphaWeekDay;
	}

	/**
	 * @param aAlphaWeekDay the aAlphaWeekDay to set
	 */
	private void setAlphaWeekDay(String aAlphaWeekDay) {
		m_alphaWeekDay = aAlphaWeekDay.concat(pad).substring(0, 9);
	}

	/**
	 * @return the m_alphaWeekDayAbbr3
	 */
	
	public String getAlphaWeekDayAbbr3() {
		return m_alphaWeekDayAbbr3;
	}

	/**
	 * @param aAlphaWeekDayAbbr3 the aAlphaWeekDayAbbr3 to set
	 */	private void setAlphaWeekDayAbbr3(String aAlphaWeekDayAbbr3) {
		m_alphaWeekDayAbbr3 = aAlphaWeekDayAbbr3.concat(pad).substring(0, 3);
	}

	/**
	 * @return the m_alphaWeekDayAbbr2
	 */
	public String getAlphaWeekDayAbbr2() {
		return m_alphaWeekDayAbbr2;
	}

	/**
	 * @param aAlphaWeekDayAbbr2 the aAlphaWeekDayAbbr2 to set
	 */
	private void setAlphaWeekDayAbbr2(String aAlphaWeekDayAbbr2) {
		m_alphaWeekDayAbbr2 = aAlphaWeekDayAbbr2.concat(pad).substring(0, 2);
	}

	/**
	 * @return the m_numericWeekDay
	 */
	public String getNumericWeekDay() {
		return m_numericWeekDay;
	}

	/**
	 * @param aNumericWeekDay the aNumericWeekDay to set
	 */
	private void setNumericWeekDay(String aNumericWeekDay) {
		m_numericWeekDay = aNumericWeekDay.concat(pad).substring(0, 1);
	}

	/**
	 * @return the m_fstWkdyDb2isoFmt
	 */
	public String getFstWkdyDb2isoFmt() {
		return m_fstWkdyDb2isoFmt;
	}

	/**
	 * @param aFstWkdyDb2isoFmt the aFstWkdyDb2isoFmt to set
	 */
	private void setFstWkdyDb2isoFmt(String aFstWkdyDb2isoFmt) {
		m_fstWkdyDb2isoFmt = aFstWkdyDb2isoFmt.concat(pad).substring(0, 10);
	}

	/**
	 * @return the m_fstWkdyGregCc
	 */
	public String getFstWkdyGregCc() {
		return m_fstWkdyGregCc;
	}

	/**
	 * @param aFstWkdyGregCc the aFstWkdyGregCc to set
	 */
	private void setFstWkdyGregCc(String aFstWkdyGregCc) {
		m_fstWkdyGregCc = aFstWkdyGregCc.concat(pad).substring(0, 8);
	}

	/**
	 * @return the m_fstWkdyGregFmt
	 */
	public String getFstWkdyGregFmt() {
		return m_fstWkdyGregFmt;
	}

	/**
	 * @param aFstWkdyGregFmt the aFstWkdyGregFmt to set
	 */
	private void setFstWkdyGregFmt(String aFstWkdyGregFmt) {
		m_fstWkdyGregFmt = aFstWkdyGregFmt.concat(pad).substring(0, 8);
	}

	/**
	 * @return the m_fstWkdyGreg
	 */
	public String getFstWkdyGreg() {
		return m_fstWkdyGreg;
	}

	/**
	 * @param aFstWkdyGreg the aFstWkdyGreg to set
	 */
	private void setFstWkdyGreg(String aFstWkdyGreg) {
		m_fstWkdyGreg = aFstWkdyGreg.concat(pad).substring(0, 6);
	}

	/**
	 * @return the m_fstWkdyJulian
	 */
	public String getFstWkdyJulian() {
		return m_fstWkdyJulian;
	}

	/**
	 * @param aFstWkdyJulian the aFstWkdyJulian to set
	 */
	private void setFstWkdyJulian(String aFstWkdyJulian) {
		m_fstWkdyJulian = aFstWkdyJulian.concat(pad).substring(0, 5);
	}

	/**
	 * @return the m_lastWkdyDb2isoFmt
	 */
	public String getLastWkdyDb2isoFmt() {
		return m_lastWkdyDb2isoFmt;
	}

	/**
	 * @param aLastWkdyDb2isoFmt the aLastWkdyDb2isoFmt to set
	 */
	private void setLastWkdyDb2isoFmt(String aLastWkdyDb2isoFmt) {
		m_lastWkdyDb2isoFmt = aLastWkdyDb2isoFmt.concat(pad).substring(0, 10);
	}

	/**
	 * @return the m_lastWkdyGregCc
	 */
	public String getLastWkdyGregCc() {
		return m_lastWkdyGregCc;
	}

	/**
	 * @param aLastWkdyGregCc the aLastWkdyGregCc to set
	 */
	private void setLastWkdyGregCc(String aLastWkdyGregCc) {
		m_lastWkdyGregCc = aLastWkdyGregCc.concat(pad).substring(0, 8);
	}

	/**
	 * @return the m_lastWkdyGregFmt
	 */
	public String getLastWkdyGregFmt() {
		return m_lastWkdyGregFmt;
	}

	/**
	 * @param aLastWkdyGregFmt the aLastWkdyGregFmt to set
	 */
	private void setLastWkdyGregFmt(String aLastWkdyGregFmt) {
		m_lastWkdyGregFmt = aLastWkdyGregFmt.concat(pad).substring(0, 8);
	}

	/**
	 * @return the m_lastWkdyGreg
	 */
	public String getLastWkdyGreg() {
		return m_lastWkdyGreg;
	}

	/**
	 * @param aLastWkdyGreg the aLastWkdyGreg to set
	 */
	private void setLastWkdyGreg(String aLastWkdyGreg) {
		m_lastWkdyGreg = aLastWkdyGreg.concat(pad).substring(0, 6);
	}

	/**
	 * @return the m_lastWkdyJulian
	 */
	public String getLastWkdyJulian() {
		return m_lastWkdyJulian;
	}

	/**
	 * @param aLastWkdyJulian the aLastWkdyJulian to set
	 */
	private void setLastWkdyJulian(String aLastWkdyJulian) {
		m_lastWkdyJulian = aLastWkdyJulian.concat(pad).substring(0, 5);
	}

	/**
	 * @return the m_corpBusDayInd
	 */
	public String getCorpBusDayInd() {
		return m_corpBusDayInd;
	}

	/**
	 * @param aCorpBusDayInd the aCorpBusDayInd to set
	 */
	private void setCorpBusDayInd(String aCorpBusDayInd) {
		m_corpBusDayInd = aCorpBusDayInd.concat(pad).substring(0, 1);
	}

	/**
	 * @return the m_corpHolidayInd
	 */
	public String getCorpHolidayInd() {
		return m_corpHolidayInd;
	}

	/**
	 * @param aCorpHolidayInd the aCorpHolidayInd to set
	 */
	private void setCorpHolidayInd(String aCorpHolidayInd) {
		m_corpHolidayInd = aCorpHolidayInd.concat(pad).substring(0, 1);
	}

	/**
	 * @return the m_storeHolidayInd
	 */
	public String getStoreHolidayInd() {
		return m_storeHolidayInd;
	}

	/**
	 * @param aStoreHolidayInd the aStoreHolidayInd to set
	 */
	private void setStoreHolidayInd(String aStoreHolidayInd) {
		m_storeHolidayInd = aStoreHolidayInd.concat(pad).substring(0, 1);
	}

	/**
	 * @return the m_cmprGregCcFmt
	 */
	public String getCmprGregCcFmt() {
		return m_cmprGregCcFmt;
	}

	/**
	 * @param aCmprGregCcFmt the aCmprGregCcFmt to set
	 */
	private void setCmprGregCcFmt(String aCmprGregCcFmt) {
		m_cmprGregCcFmt = aCmprGregCcFmt.concat(pad).substring(0, 10);
	}

	/**
	 * @return the m_daysDifference
	 */
	public String getDaysDifference() {
		return m_daysDifference;
	}

	/**
	 * @param aDaysDifference the aDaysDifference to set
	 */
	private void setDaysDifference(String aDaysDifference) {
		m_daysDifference = aDaysDifference.concat(pad).substring(0, 5);
	}

	/**
	 * @return the m_busDaysDifference
	 */
	public String getBusDaysDifference() {
		return m_busDaysDifference;
	}

	/**
	 * @param aBusDaysDifference the aBusDaysDifference to set
	 */
	private void setBusDaysDifference(String aBusDaysDifference) {
		m_busDaysDifference = aBusDaysDifference.concat(pad).substring(0, 5);
	}

	/**
	 * @return the m_actualHolidayInd
	 */
	public String getActualHolidayInd() {
		return m_actualHolidayInd;
	}

	/**
	 * @param aActualHolidayInd the aActualHolidayInd to set
	 */
	private void setActualHolidayInd(String aActualHolidayInd) {
		m_actualHolidayInd = aActualHolidayInd.concat(pad).substring(0, 1);
	}

	/**
	 * @return the m_holidayName
	 */
	public String getHolidayName() {
		return m_holidayName;
	}

	/**
	 * @param aHolidayName the aHolidayName to set
	 */
	private void setHolidayName(String aHolidayName) {
		m_holidayName = aHolidayName.concat(pad).substring(0, 15);
	}

	/**
	 * @return the m_fiscalYearNbr
	 */
	public String getFiscalYearNbr() {
		return m_fiscalYearNbr;
	}

	/**
	 * @param aFiscalYearNbr the aFiscalYearNbr to set
	 */
	private void setFiscalYearNbr(String aFiscalYearNbr) {
		m_fiscalYearNbr = aFiscalYearNbr.concat(pad).substring(0, 2);
	}

	/**
	 * @return the m_firstFdDb2IsoFmt
	 */
	public String getFirstFdDb2IsoFmt() {
		return m_firstFdDb2IsoFmt;
	}

	/**
	 * @param aFirstFdDb2IsoFmt the aFirstFdDb2IsoFmt to set
	 */
	private void setFirstFdDb2IsoFmt(String aFirstFdDb2IsoFmt) {
		m_firstFdDb2IsoFmt = aFirstFdDb2IsoFmt.concat(pad).substring(0, 10);
	}

	/**
	 * @return the m_firstFdGregCc
	 */
	public String getFirstFdGregCc() {
		return m_firstFdGregCc;
	}

	/**
	 * @param aFirstFdGregCc the aFirstFdGregCc to set
	 */
	private void setFirstFdGregCc(String aFirstFdGregCc) {
		m_firstFdGregCc = aFirstFdGregCc.concat(pad).substring(0, 8);
	}

	/**
	 * @return the m_firstFdGregFmt
	 */
	public String getFirstFdGregFmt() {
		return m_firstFdGregFmt;
	}

	/**
	 * @param aFirstFdGregFmt the aFirstFdGregFmt to set
	 */
	private void setFirstFdGregFmt(String aFirstFdGregFmt) {
		m_firstFdGregFmt = aFirstFdGregFmt.concat(pad).substring(0, 8);
	}

	/**
	 * @return the m_firstFdGreg
	 */
	public String getFirstFdGreg() {
		return m_firstFdGreg;
	}

	/**
	 * @param aFirstFdGreg the aFirstFdGreg to set
	 */
	private void setFirstFdGreg(String aFirstFdGreg) {
		m_firstFdGreg = aFirstFdGreg.concat(pad).substring(0, 6);
	}

	/**
	 * @return the m_firstFdJulian
	 */
	public String getFirstFdJulian() {
		return m_firstFdJulian;
	}

	/**
	 * @param aFirstFdJulian the aFirstFdJulian to set
	 */
	private void setFirstFdJulian(String aFirstFdJulian) {
		m_firstFdJulian = aFirstFdJulian.concat(pad).substring(0, 5);
	}

	/**
	 * @return the m_lastFdDb2IsoFmt
	 */
	public String getLastFdDb2IsoFmt() {
		return m_lastFdDb2IsoFmt;
	}

	/**
	 * @param aLastFdDb2IsoFmt the aLastFdDb2IsoFmt to set
	 */
	private void setLastFdDb2IsoFmt(String aLastFdDb2IsoFmt) {
		m_lastFdDb2IsoFmt = aLastFdDb2IsoFmt.concat(pad).substring(0, 10);
	}

	/**
	 * @return the m_lastFdGregCc
	 */
	public String getLastFdGregCc() {
		return m_lastFdGregCc;
	}

	/**
	 * @param aLastFdGregCc the aLastFdGregCc to set
	 */
	private void setLastFdGregCc(String aLastFdGregCc) {
		m_lastFdGregCc = aLastFdGregCc.concat(pad).substring(0, 8);
	}

	/**
	 * @return the m_lastFdGregFmt
	 */
	public String getLastFdGregFmt() {
		return m_lastFdGregFmt;
	}

	/**
	 * @param aLastFdGregFmt the aLastFdGregFmt to set
	 */
	private void setLastFdGregFmt(String aLastFdGregFmt) {
		m_lastFdGregFmt = aLastFdGregFmt.concat(pad).substring(0, 8);
	}

	/**
	 * @return the m_lastFdGreg
	 */
	public String getLastFdGreg() {
		return m_lastFdGreg;
	}

	/**
	 * @param aLastFdGreg the aLastFdGreg to set
	 */
	private void setLastFdGreg(String aLastFdGreg) {
		m_lastFdGreg = aLastFdGreg.concat(pad).substring(0, 6);
	}

	/**
	 * @return the m_lastFdJulian
	 */
	public String getLastFdJulian() {
		return m_lastFdJulian;
	}

	/**
	 * @param aLastFdJulian the aLastFdJulian to set
	 */
	private void setLastFdJulian(String aLastFdJulian) {
		m_lastFdJulian = aLastFdJulian.concat(pad).substring(0, 5);
	}

	/**
	 * @return the m_nbrFiscalWeeks
	 */
	public String getNbrFiscalWeeks() {
		return m_nbrFiscalWeeks;
	}

	/**
	 * @param aNbrFiscalWeeks the aNbrFiscalWeeks to set
	 */
	private void setNbrFiscalWeeks(String aNbrFiscalWeeks) {
		m_nbrFiscalWeeks = aNbrFiscalWeeks.concat(pad).substring(0, 2);
	}

	/**
	 * @return the m_fiscalWeekNbr
	 */
	public String getFiscalWeekNbr() {
		return m_fiscalWeekNbr;
	}

	/**
	 * @param aFiscalWeekNbr the aFiscalWeekNbr to set
	 */
	private void setFiscalWeekNbr(String aFiscalWeekNbr) {
		m_fiscalWeekNbr = aFiscalWeekNbr.concat(pad).substring(0, 2);
	}

	/**
	 * @return the m_nbrFiscalDays
	 */
	public String getNbrFiscalDays() {
		return m_nbrFiscalDays;
	}

	/**
	 * @param aNbrFiscalDays the aNbrFiscalDays to set
	 */
	private void setNbrFiscalDays(String aNbrFiscalDays) {
		m_nbrFiscalDays = aNbrFiscalDays.concat(pad).substring(0, 3);
	}

	/**
	 * @return the m_currFiscalSeason
	 */
	public String getCurrFiscalSeason() {
		return m_currFiscalSeason;
	}

	/**
	 * @param aCurrFiscalSeason the aCurrFiscalSeason to set
	 */
	private void setCurrFiscalSeason(String aCurrFiscalSeason) {
		m_currFiscalSeason = aCurrFiscalSeason.concat(pad).substring(0, 6);
	}

	/**
	 * @return the m_fiscalQtrNbr
	 */
	public String getFiscalQtrNbr() {
		return m_fiscalQtrNbr;
	}

	/**
	 * @param aFiscalQtrNbr the aFiscalQtrNbr to set
	 */
	private void setFiscalQtrNbr(String aFiscalQtrNbr) {
		m_fiscalQtrNbr = aFiscalQtrNbr.concat(pad).substring(0, 1);
	}

	/**
	 * @return the m_firstFqDb2IsoFmt
	 */
	public String getFirstFqDb2IsoFmt() {
		return m_firstFqDb2IsoFmt;
	}

	/**
	 * @param aFirstFqDb2IsoFmt the aFirstFqDb2IsoFmt to set
	 */
	private void setFirstFqDb2IsoFmt(String aFirstFqDb2IsoFmt) {
		m_firstFqDb2IsoFmt = aFirstFqDb2IsoFmt.concat(pad).substring(0, 10);
	}

	/**
	 * @return the m_firstFqGregCc
	 */
	public String getFirstFqGregCc() {
		return m_firstFqGregCc;
	}

	/**
	 * @param aFirstFqGregCc the aFirstFqGregCc to set
	 */
	private void setFirstFqGregCc(String aFirstFqGregCc) {
		m_firstFqGregCc = aFirstFqGregCc.concat(pad).substring(0, 8);
	}

	/**
	 * @return the m_firstFqGregFmt
	 */
	public String getFirstFqGregFmt() {
		return m_firstFqGregFmt;
	}

	/**
	 * @param aFirstFqGregFmt the aFirstFqGregFmt to set
	 */
	private void setFirstFqGregFmt(String aFirstFqGregFmt) {
		m_firstFqGregFmt = aFirstFqGregFmt.concat(pad).substring(0, 8);
	}

	/**
	 * @return the m_firstFqGreg
	 */
	public String getFirstFqGreg() {
		return m_firstFqGreg;
	}

	/**
	 * @param aFirstFqGreg the aFirstFqGreg to set
	 */
	private void setFirstFqGreg(String aFirstFqGreg) {
		m_firstFqGreg = aFirstFqGreg.concat(pad).substring(0, 6);
	}

	/**
	 * @return the m_firstFqJulian
	 */
	public String getFirstFqJulian() {
		return m_firstFqJulian;
	}

	/**
	 * @param aFirstFqJulian the aFirstFqJulian to set
	 */
	private void setFirstFqJulian(String aFirstFqJulian) {
		m_firstFqJulian = aFirstFqJulian.concat(pad).substring(0, 5);
	}

	/**
	 * @return the m_lastFqDb2IsoFmt
	 */
	public String getLastFqDb2IsoFmt() {
		return m_lastFqDb2IsoFmt;
	}

	/**
	 * @param aLastFqDb2IsoFmt the aLastFqDb2IsoFmt to set
	 */
	private void setLastFqDb2IsoFmt(String aLastFqDb2IsoFmt) {
		m_lastFqDb2IsoFmt = aLastFqDb2IsoFmt.concat(pad).substring(0, 10);
	}

	/**
	 * @return the m_lastFqGregCc
	 */
	public String getLastFqGregCc() {
		return m_lastFqGregCc;
	}

	/**
	 * @param aLastFqGregCc the aLastFqGregCc to set
	 */
	private void setLastFqGregCc(String aLastFqGregCc) {
		m_lastFqGregCc = aLastFqGregCc.concat(pad).substring(0, 8);
	}

	/**
	 * @return the m_lastFqGregFmt
	 */
	public String getLastFqGregFmt() {
		return m_lastFqGregFmt;
	}

	/**
	 * @param aLastFqGregFmt the aLastFqGregFmt to set
	 */
	private void setLastFqGregFmt(String aLastFqGregFmt) {
		m_lastFqGregFmt = aLastFqGregFmt.concat(pad).substring(0, 8);
	}

	/**
	 * @return the m_lastFqGreg
	 */
	public String getLastFqGreg() {
		return m_lastFqGreg;
	}

	/**
	 * @param aLastFqGreg the aLastFqGreg to set
	 */
	private void setLastFqGreg(String aLastFqGreg) {
		m_lastFqGreg = aLastFqGreg.concat(pad).substring(0, 6);
	}

	/**
	 * @return the m_lastFqJulian
	 */
	public String getLastFqJulian() {
		return m_lastFqJulian;
	}

	/**
	 * @param aLastFqJulian the aLastFqJulian to set
	 */
	private void setLastFqJulian(String aLastFqJulian) {
		m_lastFqJulian = aLastFqJulian.concat(pad).substring(0, 5);
	}

	/**
	 * @return the m_nbrFiscalQtrWeeks
	 */
	public String getNbrFiscalQtrWeeks() {
		return m_nbrFiscalQtrWeeks;
	}

	/**
	 * @param aNbrFiscalQtrWeeks the aNbrFiscalQtrWeeks to set
	 */
	private void setNbrFiscalQtrWeeks(String aNbrFiscalQtrWeeks) {
		m_nbrFiscalQtrWeeks = aNbrFiscalQtrWeeks.concat(pad).substring(0, 2);
	}

	/**
	 * @return the m_fiscalQtrWeek
	 */
	public String getFiscalQtrWeek() {
		return m_fiscalQtrWeek;
	}

	/**
	 * @param aFiscalQtrWeek the aFiscalQtrWeek to set
	 */
	private void setFiscalQtrWeek(String aFiscalQtrWeek) {
		m_fiscalQtrWeek = aFiscalQtrWeek.concat(pad).substring(0, 2);
	}

	/**
	 * @return the m_fiscalPeriodNbr
	 */
	public String getFiscalPeriodNbr() {
		return m_fiscalPeriodNbr;
	}

	/**
	 * @param aFiscalPeriodNbr the aFiscalPeriodNbr to set
	 */
	private void setFiscalPeriodNbr(String aFiscalPeriodNbr) {
		m_fiscalPeriodNbr = aFiscalPeriodNbr.concat(pad).substring(0, 2);
	}

	/**
	 * @return the m_firstFpDb2IsoFmt
	 */
	public String getFirstFpDb2IsoFmt() {
		return m_firstFpDb2IsoFmt;
	}

	/**
	 * @param aFirstFpDb2IsoFmt the aFirstFpDb2IsoFmt to set
	 */
	private void setFirstFpDb2IsoFmt(String aFirstFpDb2IsoFmt) {
		m_firstFpDb2IsoFmt = aFirstFpDb2IsoFmt.concat(pad).substring(0, 10);
	}

	/**
	 * @return the m_firstFpGregCc
	 */
	public String getFirstFpGregCc() {
		return m_firstFpGregCc;
	}

	/**
	 * @param aFirstFpGregCc the aFirstFpGregCc to set
	 */
	private void setFirstFpGregCc(String aFirstFpGregCc) {
		m_firstFpGregCc = aFirstFpGregCc.concat(pad).substring(0, 8);
	}

	/**
	 * @return the m_firstFpGregFmt
	 */
	public String getFirstFpGregFmt() {
		return m_firstFpGregFmt;
	}

	/**
	 * @param aFirstFpGregFmt the aFirstFpGregFmt to set
	 */
	private void setFirstFpGregFmt(String aFirstFpGregFmt) {
		m_firstFpGregFmt = aFirstFpGregFmt.concat(pad).substring(0, 8);
	}

	/**
	 * @return the m_firstFpGreg
	 */
	public String getFirstFpGreg() {
		return m_firstFpGreg;
	}

	/**
	 * @param aFirstFpGreg the aFirstFpGreg to set
	 */
	private void setFirstFpGreg(String aFirstFpGreg) {
		m_firstFpGreg = aFirstFpGreg.concat(pad).substring(0, 6);
	}

	/**
	 * @return the m_firstFpJulian
	 */
	public String getFirstFpJulian() {
		return m_firstFpJulian;
	}

	/**
	 * @param aFirstFpJulian the aFirstFpJulian to set
	 */
	private void setFirstFpJulian(String aFirstFpJulian) {
		m_firstFpJulian = aFirstFpJulian.concat(pad).substring(0, 5);
	}

	/**
	 * @return the m_lastFpDb2IsoFmt
	 */
	public String getLastFpDb2IsoFmt() {
		return m_lastFpDb2IsoFmt;
	}

	/**
	 * @param aLastFpDb2IsoFmt the aLastFpDb2IsoFmt to set
	 */
	private void setLastFpDb2IsoFmt(String aLastFpDb2IsoFmt) {
		m_lastFpDb2IsoFmt = aLastFpDb2IsoFmt.concat(pad).substring(0, 10);
	}

	/**
	 * @return the m_lastFpGregCc
	 */
	public String getLastFpGregCc() {
		return m_lastFpGregCc;
	}

	/**
	 * @param aLastFpGregCc the aLastFpGregCc to set
	 */
	private void setLastFpGregCc(String aLastFpGregCc) {
		m_lastFpGregCc = aLastFpGregCc.concat(pad).substring(0, 8);
	}

	/**
	 * @return the m_lastFpGregFmt
	 */
	public String getLastFpGregFmt() {
		return m_lastFpGregFmt;
	}

	/**
	 * @param aLastFpGregFmt the aLastFpGregFmt to set
	 */
	private void setLastFpGregFmt(String aLastFpGregFmt) {
		m_lastFpGregFmt = aLastFpGregFmt.concat(pad).substring(0, 8);
	}

	/**
	 * @return the m_lastFpGreg
	 */
	public String getLastFpGreg() {
		return m_lastFpGreg;
	}

	/**
	 * @param aLastFpGreg the aLastFpGreg to set
	 */
	private void setLastFpGreg(String aLastFpGreg) {
		m_lastFpGreg = aLastFpGreg.concat(pad).substring(0, 6);
	}

	/**
	 * @return the m_lastFpJulian
	 */
	public String getLastFpJulian() {
		return m_lastFpJulian;
	}

	/**
	 * @param aLastFpJulian the aLastFpJulian to set
	 */
	private void setLastFpJulian(String aLastFpJulian) {
		m_lastFpJulian = aLastFpJulian.concat(pad).substring(0, 5);
	}

	/**
	 * @return the m_nbrFiscalPeriodWeeks
	 */
	public String getNbrFiscalPeriodWeeks() {
		return m_nbrFiscalPeriodWeeks;
	}

	/**
	 * @param aNbrFiscalPeriodWeeks the aNbrFiscalPeriodWeeks to set
	 */
	private void setNbrFiscalPeriodWeeks(String aNbrFiscalPeriodWeeks) {
		m_nbrFiscalPeriodWeeks = aNbrFiscalPeriodWeeks.concat(pad).substring(0, 2);
	}

	/**
	 * @return the m_fiscalPeriodWeek
	 */
	public String getFiscalPeriodWeek() {
		return m_fiscalPeriodWeek;
	}

	/**
	 * @param aFiscalPeriodWeek the aFiscalPeriodWeek to set
	 */
	private void setFiscalPeriodWeek(String aFiscalPeriodWeek) {
		m_fiscalPeriodWeek = aFiscalPeriodWeek.concat(pad).substring(0, 2);
	}

	/**
	 * @return the m_fiscalYearCcyy
	 */
	public String getFiscalYearCcyy() {
		return m_fiscalYearCcyy;
	}

	/**
	 * @param aFiscalYearCcyy the aFiscalYearCcyy to set
	 */
	private void setFiscalYearCcyy(String aFiscalYearCcyy) {
		m_fiscalYearCcyy = aFiscalYearCcyy.concat(pad).substring(0, 4);
	}

	/**
	 * @return the m_firstFsDb2IsoFmt
	 */
	public String getFirstFsDb2IsoFmt() {
		return m_firstFsDb2IsoFmt;
	}

	/**
	 * @param aFirstFsDb2IsoFmt the aFirstFsDb2IsoFmt to set
	 */
	private void setFirstFsDb2IsoFmt(String aFirstFsDb2IsoFmt) {
		m_firstFsDb2IsoFmt = aFirstFsDb2IsoFmt.concat(pad).substring(0, 10);
	}

	/**
	 * @return the m_lastFsDb2IsoFmt
	 */
	public String getLastFsDb2IsoFmt() {
		return m_lastFsDb2IsoFmt;
	}

	/**
	 * @param aLastFsDb2IsoFmt the aLastFsDb2IsoFmt to set
	 */
	private void setLastFsDb2IsoFmt(String aLastFsDb2IsoFmt) {
		m_lastFsDb2IsoFmt = aLastFsDb2IsoFmt.concat(pad).substring(0, 10);
	}

	/**
	 * @return the m_weeksDifference
	 */
	public String getWeeksDifference() {
		return m_weeksDifference;
	}

	/**
	 * @param aWeeksDifference the aWeeksDifference to set
	 */
	private void setWeeksDifference(String aWeeksDifference) {
		m_weeksDifference = aWeeksDifference.concat(pad).substring(0, 4);
	}

	/**
	 * @return the m_periodsDifference
	 */
	public String getPeriodsDifference() {
		return m_periodsDifference;
	}

	/**
	 * @param aPeriodsDifference the aPeriodsDifference to set
	 */
	private void setPeriodsDifference(String aPeriodsDifference) {
		m_periodsDifference = aPeriodsDifference.concat(pad).substring(0, 4);
	}

	/**
	 * @return the m_fiscalPeriodName
	 */
	public String getFiscalPeriodName() {
		return m_fiscalPeriodName;
	}

	/**
	 * @param aFiscalPeriodName the aFiscalPeriodName to set
	 */
	private void setFiscalPeriodName(String aFiscalPeriodName) {
		m_fiscalPeriodName = aFiscalPeriodName.concat(pad).substring(0, 9);
	}

	/**
	 * @return the m_fiscalPeriodNameAbbr3
	 */
	public String getFiscalPeriodNameAbbr3() {
		return m_fiscalPeriodNameAbbr3;
	}

	/**
	 * @param aFiscalPeriodNameAbbr3 the aFiscalPeriodNameAbbr3 to set
	 */
	private void setFiscalPeriodNameAbbr3(String aFiscalPeriodNameAbbr3) {
		m_fiscalPeriodNameAbbr3 = aFiscalPeriodNameAbbr3.concat(pad).substring(0, 3);
	}

	private String buildCalendarRequest() {
		// Builds the 39-character calendar part of the request: system date 6, calendar type 2,
		// flag 1, two 5-digit counts, two 3-digit counts, pivot year 2, then 12 spaces. The
		// numeric fields keep this layout only while their values fit their digit counts.
		return new StringBuffer()
				.append(getSystemDate())
				.append(getCalendarType())
				.append(getIncrementDecrementFlag())
				.append(getIncrDecrBusDays())
				.append(getIncrDecrDays())
				.append(getIncrDecrFiscalWeek())
				.append(getIncrDecrFiscalPrd()) 
				.append(getCenturyPivotYear())
				.append(pad.substring(0, 12))
			.toString();
	}
	
	/**
	 * Builds the 20-character lookup part: a 10-character format code followed by a 10-character
	 * date input.
	 */
	private String buildLookupDateRequest() {
		return new StringBuffer()
			.append(getLkDateFormatCode())
			.append(getLkDateInput())
		.toString();
	}
	
	/**
	 * Builds the 20-character compare part, with the same 10-plus-10 layout as the lookup part.
	 */
	private String buildCompareDateRequest() {
		return new StringBuffer()
			.append(getLkCmprDateFormatCode())
			.append(getLkCmprDateInput())
		.toString();
	}
	
	/**
	 * Walks the reply as one fixed-width record. Each setter pads or truncates its slice to the
	 * field width, so the following `length()` always equals that width and `idx` lands on the
	 * next field's offset. If any setter's width changes, every later field shifts with it, so
	 * widths here must match the layout the replier produces.
	 */
	private void parseResponse(String aResponse) {
		int idx = 0;
		// Each setter is given the whole rest of the reply and keeps only its own width. A short
		// remainder is padded with spaces instead of failing, provided `idx` has not passed the
		// end.
		setCalendarTypeInd 		(aResponse.substring(idx)); 
		// The advance must follow the setter, because it reads the width of the value just stored.
		// It does not use the raw remainder of the reply.
		idx += m_calendarTypeInd.length();
		setDateValidInd 		(aResponse.substring(idx)); 
		idx += m_dateValidInd.length();
		setCmprDateValidInd 		(aResponse.substring(idx)); 
		idx += m_cmprDateValidInd.length();
		setIncrDecrInd 		(aResponse.substring(idx)); 
		idx += m_incrDecrInd.length();
		setErrorInd 		(aResponse.substring(idx)); 
		idx += m_errorInd.length();
		setErrorMessage 		(aResponse.substring(idx)); 
		idx += m_errorMessage.length();
		// Skips 80 characters that are not kept. Five one-character indicators plus the
		// 40-character message bring `idx` to 45, so the next field starts at 125.
		idx += 80;
		setDb2IsoDateFmt 		(aResponse.substring(idx)); 
		idx += m_db2IsoDateFmt.length();
		setDb2IsoDate 		(aResponse.substring(idx)); 
		idx += m_db2IsoDate.length();
		setGregCcDateFmt 		(aResponse.substring(idx)); 
		idx += m_gregCcDateFmt.length();
		setGregCcDate 		(aResponse.substring(idx)); 
		idx += m_gregCcDate.length();
		setGregDateFmt 		(aResponse.substring(idx)); 
		idx += m_gregDateFmt.length();
		setGregDate 		(aResponse.substring(idx)); 
		idx += m_gregDate.length();
		setJulianDateCcyyddd 		(aResponse.substring(idx)); 
		idx += m_julianDateCcyyddd.length();
		setJulianDateFmt 		(aResponse.substring(idx)); 
		idx += m_julianDateFmt.length();
		setJulianDate 		(aResponse.substring(idx)); 
		idx += m_julianDate.length();
		// Skips 4 characters between the Julian fields and the month name. The Julian date ends at
		// offset 193, so the month name is read from 197.
		idx += 4;
		setAlphaMonth 		(aResponse.substring(idx)); 
		idx += m_alphaMonth.length();
		setAlphaMonthAbbr3 		(aResponse.substring(idx)); 
		idx += m_alphaMonthAbbr3.length();
		setDaysInMonth 		(aResponse.substring(idx)); 
		idx += m_daysInMonth.length();
		setAlphaWeekDay 		(aResponse.substring(idx)); 
		idx += m_alphaWeekDay.length();
		setAlphaWeekDayAbbr3 		(aResponse.substring(idx)); 
		idx += m_alphaWeekDayAbbr3.length();
		setAlphaWeekDayAbbr2 		(aResponse.substring(idx)); 
		idx += m_alphaWeekDayAbbr2.length();
		setNumericWeekDay 		(aResponse.substring(idx)); 
		idx += m_numericWeekDay.length();
		setFstWkdyDb2isoFmt 		(aResponse.substring(idx)); 
		idx += m_fstWkdyDb2isoFmt.length();
		setFstWkdyGregCc 		(aResponse.substring(idx)); 
		idx += m_fstWkdyGregCc.length();
		setFstWkdyGregFmt		(aResponse.substring(idx)); 
		idx += m_fstWkdyGregFmt.length();
		setFstWkdyGreg 		(aResponse.substring(idx)); 
		idx += m_fstWkdyGreg.length();
		setFstWkdyJulian 		(aResponse.substring(idx)); 
		idx += m_fstWkdyJulian.length();
		setLastWkdyDb2isoFmt 		(aResponse.substring(idx)); 
		idx += m_lastWkdyDb2isoFmt.length();
		setLastWkdyGregCc 		(aResponse.substring(idx)); 
		idx += m_lastWkdyGregCc.length();
		setLastWkdyGregFmt 		(aResponse.substring(idx)); 
		idx += m_lastWkdyGregFmt.length();
		setLastWkdyGreg 		(aResponse.substring(idx)); 
		idx += m_lastWkdyGreg.length();
		setLastWkdyJulian 		(aResponse.substring(idx)); 
		idx += m_lastWkdyJulian.length();
		setCorpBusDayInd 		(aResponse.substring(idx)); 
		idx += m_corpBusDayInd.length();
		setCorpHolidayInd 		(aResponse.substring(idx)); 
		idx += m_corpHolidayInd.length();
		setStoreHolidayInd 		(aResponse.substring(idx)); 
		idx += m_storeHolidayInd.length();
		setCmprGregCcFmt 		(aResponse.substring(idx)); 
		idx += m_cmprGregCcFmt.length();
		setDaysDifference 		(aResponse.substring(idx)); 
		idx += m_daysDifference.length();
		setBusDaysDifference 		(aResponse.substring(idx)); 
		idx += m_busDaysDifference.length();
		setActualHolidayInd 		(aResponse.substring(idx)); 
		idx += m_actualHolidayInd.length();
		setHolidayName 		(aResponse.substring(idx)); 
		idx += m_holidayName.length();
		// Skips 34 characters after the 15-character holiday name. The name ends at 339, so the
		// fiscal year number starts at 373.
		idx += 34;
		setFiscalYearNbr 		(aResponse.substring(idx)); 
		idx += m_fiscalYearNbr.length();
		setFirstFdDb2IsoFmt 		(aResponse.substring(idx)); 
		idx += m_firstFdDb2IsoFmt.length();
		setFirstFdGregCc 		(aResponse.substring(idx)); 
		idx += m_firstFdGregCc.length();
		setFirstFdGregFmt		(aResponse.substring(idx)); 
		idx += m_firstFdGregFmt.length();
		setFirstFdGreg 		(aResponse.substring(idx)); 
		idx += m_firstFdGreg.length();
		setFirstFdJulian 		(aResponse.substring(idx)); 
		idx += m_firstFdJulian.length();
		setLastFdDb2IsoFmt 		(aResponse.substring(idx)); 
		idx += m_lastFdDb2IsoFmt.length();
		setLastFdGregCc 		(aResponse.substring(idx)); 
		idx += m_lastFdGregCc.length();
		setLastFdGregFmt 		(aResponse.substring(idx)); 
		idx += m_lastFdGregFmt.length();
		setLastFdGreg 		(aResponse.substring(idx)); 
		idx += m_lastFdGreg.length();
		setLastFdJulian 		(aResponse.substring(idx)); 
		idx += m_lastFdJulian.length();
		setNbrFiscalWeeks 		(aResponse.substring(idx)); 
		idx += m_nbrFiscalWeeks.length();
		setFiscalWeekNbr 		(aResponse.substring(idx)); 
		idx += m_fiscalWeekNbr.length();
		setNbrFiscalDays 		(aResponse.substring(idx)); 
		idx += m_nbrFiscalDays.length();
		setCurrFiscalSeason 		(aResponse.substring(idx)); 
		idx += m_currFiscalSeason.length();
		setFiscalQtrNbr 		(aResponse.substring(idx)); 
		idx += m_fiscalQtrNbr.length();
		setFirstFqDb2IsoFmt 		(aResponse.substring(idx)); 
		idx += m_firstFqDb2IsoFmt.length();
		setFirstFqGregCc 		(aResponse.substring(idx)); 
		idx += m_firstFqGregCc.length();
		setFirstFqGregFmt		(aResponse.substring(idx)); 
		idx += m_firstFqGregFmt.length();
		setFirstFqGreg 		(aResponse.substring(idx)); 
		idx += m_firstFqGreg.length();
		setFirstFqJulian 		(aResponse.substring(idx)); 
		idx += m_firstFqJulian.length();
		setLastFqDb2IsoFmt 		(aResponse.substring(idx)); 
		idx += m_lastFqDb2IsoFmt.length();
		setLastFqGregCc 		(aResponse.substring(idx)); 
		idx += m_lastFqGregCc.length();
		setLastFqGregFmt 		(aResponse.substring(idx)); 
		idx += m_lastFqGregFmt.length();
		setLastFqGreg 		(aResponse.substring(idx)); 
		idx += m_lastFqGreg.length();
		setLastFqJulian 		(aResponse.substring(idx)); 
		idx += m_lastFqJulian.length();
		setNbrFiscalQtrWeeks 		(aResponse.substring(idx)); 
		idx += m_nbrFiscalQtrWeeks.length();
		setFiscalQtrWeek 		(aResponse.substring(idx)); 
		idx += m_fiscalQtrWeek.length();
		setFiscalPeriodNbr 		(aResponse.substring(idx)); 
		idx += m_fiscalPeriodNbr.length();
		setFirstFpDb2IsoFmt 		(aResponse.substring(idx)); 
		idx += m_firstFpDb2IsoFmt.length();
		setFirstFpGregCc 		(aResponse.substring(idx)); 
		idx += m_firstFpGregCc.length();
		setFirstFpGregFmt		(aResponse.substring(idx)); 
		idx += m_firstFpGregFmt.length();
		setFirstFpGreg 		(aResponse.substring(idx)); 
		idx += m_firstFpGreg.length();
		setFirstFpJulian 		(aResponse.substring(idx)); 
		idx += m_firstFpJulian.length();
		setLastFpDb2IsoFmt 		(aResponse.substring(idx)); 
		idx += m_lastFpDb2IsoFmt.length();
		setLastFpGregCc 		(aResponse.substring(idx)); 
		idx += m_lastFpGregCc.length();
		setLastFpGregFmt 		(aResponse.substring(idx)); 
		idx += m_lastFpGregFmt.length();
		setLastFpGreg 		(aResponse.substring(idx)); 
		idx += m_lastFpGreg.length();
		setLastFpJulian 		(aResponse.substring(idx)); 
		idx += m_lastFpJulian.length();
		setNbrFiscalPeriodWeeks 		(aResponse.substring(idx)); 
		idx += m_nbrFiscalPeriodWeeks.length();
		setFiscalPeriodWeek 		(aResponse.substring(idx)); 
		idx += m_fiscalPeriodWeek.length();
		setFiscalYearCcyy 		(aResponse.substring(idx)); 
		idx += m_fiscalYearCcyy.length();
		setFirstFsDb2IsoFmt 		(aResponse.substring(idx)); 
		idx += m_firstFsDb2IsoFmt.length();
		setLastFsDb2IsoFmt 		(aResponse.substring(idx)); 
		idx += m_lastFsDb2IsoFmt.length();
		setWeeksDifference 		(aResponse.substring(idx)); 
		idx += m_weeksDifference.length();
		setPeriodsDifference 		(aResponse.substring(idx)); 
		idx += m_periodsDifference.length();
		setFiscalPeriodName 		(aResponse.substring(idx)); 
		idx += m_fiscalPeriodName.length();
		// This is the last field read and it starts at offset 662. The reply must be at least 662
		// characters long. A shorter reply makes `substring` throw
		// StringIndexOutOfBoundsException, which is not one of the exceptions `calcDate` wraps. A
		// reply between 662 and 665 characters leaves this field partly or wholly blank instead.
		setFiscalPeriodNameAbbr3 		(aResponse.substring(idx)); 
		idx += m_fiscalPeriodNameAbbr3.length();
		idx += 6;
	}

	/**
	 * Sends one request and returns the raw reply text unparsed. Messaging failures propagate to
	 * the caller as checked exceptions.
	 */
	private String dateRoutine(String aCalendarPart, String aLookupPart, String aComparePart) 
		throws JMSException
			, MelvivexMessagingTimeoutException
	{
		// The message body is the calendar part, then the lookup part, then the compare part, 79
		// characters in all. This order sets every offset the replier sees, so it must stay fixed.
		TextMessage textMsg = m_msgi.createTextMessage(new StringBuffer()
			.append(aCalendarPart)
			.append(aLookupPart)
			.append(aComparePart)
		.toString());
		// The id returned by the send is the key used to fetch the matching reply, so the two
		// calls must use the same id.
		String msgId = m_msgi.sendTextMessageForReply(textMsg);
		// Blocks for the reply with a wait limit of 10000. Running out of time surfaces as
		// MelvivexMessagingTimeoutException, which `calcDate` turns into MelvivexCalendarException.
		String replyText = m_msgi.retrieveTextMessageReply(msgId, 10000L).getText();

		return replyText;
	}

	/**
	 * Runs one request/reply exchange using the input fields as currently set. Set the inputs
	 * first, call this, then read the getters. Messaging and reported calendar errors arrive as
	 * MelvivexCalendarException; a reply too short to parse arrives as a runtime exception.
	 */
	public void calcDate()
		throws MelvivexCalendarException
	{
		// Only the two messaging exceptions are wrapped here. The MelvivexCalendarException thrown
		// for a non-blank error indicator passes straight through.
		try {
			String response = dateRoutine(buildCalendarRequest(), buildLookupDateRequest(), buildCompareDateRequest());
			// Parsing overwrites every output field, so values read through the getters always
			// come from the most recent reply.
			parseResponse(response);

			// A single space in the error indicator means success; any other character raises the
			// 40-character message, trailing spaces included. The check runs after parsing, so the
			// other reply fields are already stored on this object when the exception is thrown.
			if (!m_errorInd.equals(" "))
				throw new MelvivexCalendarException(m_errorMessage);
		} catch (MelvivexMessagingTimeoutException jmse) {
			throw new MelvivexCalendarException(jmse);
		} catch (JMSException jmse) {
			throw new MelvivexCalendarException(jmse);
		}
	}
	
	/**
	 * These formatters belong to each instance and are used only by the numeric input setters.
	 * They set the digit counts of the 5- and 3-digit request fields.
	 */
	private java.text.DecimalFormat df3 = new java.text.DecimalFormat("000");
	private java.text.DecimalFormat df5 = new java.text.DecimalFormat("00000");

	private String m_systemDate;
	private String m_calendarType;
	private String m_incrementDecrementFlag;
	private String m_incrDecrBusDays;
	private String m_incrDecrDays;
	private String m_incrDecrFiscalWeek;
	private String m_incrDecrFiscalPrd;
	private String m_centuryPivotYear;
	private String m_lkDateFormatCode;
	private String m_lkDateInput;
	private String m_lkCmprDateFormatCode;
	private String m_lkCmprDateInput;
	private String m_calendarTypeInd;
	private String m_dateValidInd;
	private String m_cmprDateValidInd;
	private String m_incrDecrInd;
	private String m_errorInd;
	private String m_errorMessage;
	private String m_db2IsoDateFmt;
	private String m_db2IsoDate;
	private String m_gregCcDateFmt;
	private String m_gregCcDate;
	private String m_gregDateFmt;
	private String m_gregDate;
	private String m_julianDateCcyyddd;
	private String m_julianDateFmt;
	private String m_julianDate;
	private String m_alphaMonth;
	private String m_alphaMonthAbbr3;
	private String m_daysInMonth;
	private String m_alphaWeekDay;
	private String m_alphaWeekDayAbbr3;
	private String m_alphaWeekDayAbbr2;
	private String m_numericWeekDay;
	private String m_fstWkdyDb2isoFmt;
	private String m_fstWkdyGregCc;
	private String m_fstWkdyGregFmt;
	private String m_fstWkdyGreg;
	private String m_fstWkdyJulian;
	private String m_lastWkdyDb2isoFmt;
	private String m_lastWkdyGregCc;
	private String m_lastWkdyGregFmt;
	private String m_lastWkdyGreg;
	private String m_lastWkdyJulian;
	private String m_corpBusDayInd;
	private String m_corpHolidayInd;
	private String m_storeHolidayInd;
	private String m_cmprGregCcFmt;
	private String m_daysDifference;
	private String m_busDaysDifference;
	private String m_actualHolidayInd;
	private String m_holidayName;
	private String m_fiscalYearNbr;
	private String m_firstFdDb2IsoFmt;
	private String m_firstFdGregCc;
	private String m_firstFdGregFmt;
	private String m_firstFdGreg;
	private String m_firstFdJulian;
	private String m_lastFdDb2IsoFmt;
	private String m_lastFdGregCc;
	private String m_lastFdGregFmt;
	private String m_lastFdGreg;
	private String m_lastFdJulian;
	private String m_nbrFiscalWeeks;
	private String m_fiscalWeekNbr;
	private String m_nbrFiscalDays;
	private String m_currFiscalSeason;
	private String m_fiscalQtrNbr;
	private String m_firstFqDb2IsoFmt;
	private String m_firstFqGregCc;
	private String m_firstFqGregFmt;
	private String m_firstFqGreg;
	private String m_firstFqJulian;
	private String m_lastFqDb2IsoFmt;
	private String m_lastFqGregCc;
	private String m_lastFqGregFmt;
	private String m_lastFqGreg;
	private String m_lastFqJulian;
	private String m_nbrFiscalQtrWeeks;
	private String m_fiscalQtrWeek;
	private String m_fiscalPeriodNbr;
	private String m_firstFpDb2IsoFmt;
	private String m_firstFpGregCc;
	private String m_firstFpGregFmt;
	private String m_firstFpGreg;
	private String m_firstFpJulian;
	private String m_lastFpDb2IsoFmt;
	private String m_lastFpGregCc;
	private String m_lastFpGregFmt;
	private String m_lastFpGreg;
	private String m_lastFpJulian;
	private String m_nbrFiscalPeriodWeeks;
	private String m_fiscalPeriodWeek;
	private String m_fiscalYearCcyy;
	private String m_firstFsDb2IsoFmt;
	private String m_lastFsDb2IsoFmt;
	private String m_weeksDifference;
	private String m_periodsDifference;
	private String m_fiscalPeriodName;
	private String m_fiscalPeriodNameAbbr3;

	
	/**
	 * Created once in the constructor and used for every `calcDate` call until `close`.
	 */
	private MessagingImplementation m_msgi;

	/**
	 * A run of spaces used as the padding source for every fixed-width field. It must be at least
	 * as long as the widest field (40) and the 12-character filler in the calendar part; otherwise
	 * padding a short value would throw from `substring`.
	 */
	private static final String pad 	= "                                                                                                    ";
	/**
	 * Used only to reset the numeric inputs in `initialize`.
	 */
	private static final int zero 		= 0;
	
	
	// Created by loadProperties
	private String HOST_NAME;
	private String CHANNEL;
	private String WRITE_QUEUE_MANAGER;
	private String WRITE_QUEUE;
	private String READ_QUEUE_MANAGER;
	private String READ_QUEUE;
}
