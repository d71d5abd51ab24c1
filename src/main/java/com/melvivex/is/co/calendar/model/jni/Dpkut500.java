/*
 * Sends a fixed-width date request to the native DPKUT500 library and unpacks its fixed-width
 * reply into string fields. Callers set most request fields through public setters, which
 * space-fill or zero-fill each value to its column width, and then call calcDate. calcDate joins
 * the request fields into three strings (dpg51, dpg52 and dpg53) and passes them to the native
 * dp500. parseResponse then walks the returned string by offset and stores each piece in an output
 * field that callers read through public getters. All request and reply values live in instance
 * fields, so one object carries state from its setters through calcDate to its getters, and
 * initialize resets every field to spaces or zeros.
 */
package com.melvivex.is.co.calendar.model.jni;

import com.melvivex.is.co.calendar.MelvivexCalendarException;
import com.melvivex.is.co.util.Logging;

import java.text.DecimalFormat;

/** 
 * The Dpkut500 class wraps the native DPKUT500 date utility.
 * Input fields are padded to fixed widths, passed to the native
 * routine, and the fixed-width response is split back into fields.
 *
 *<br>Methods: 
 *<li> Constructor
 *<li> close()
 *<li> initialize() 
 *<li> calcDate() <b>runs the native date calculation</b>
 */ 
public class Dpkut500
{
     /**
      * Run of spaces used for right-filling: each string setter appends it to its argument and
      * keeps the first N characters. It must be at least as long as the widest field, the
      * 40-character error message, and dpg51 also cuts its 12-character filler from it.
      */
     private static final String pad = "                                                                                                    ";
     /**
      * Reset value for the four numeric request fields; df5 formats it as "00000" and df3 formats
      * it as "000".
      */
     private static final int zero = 0;

     // Accessor
     private String getSystemDate() { return systemDate; }
     /**
      * Private, so the only caller is initialize, which always passes spaces; dpg51 still sends
      * the resulting six spaces as the first six request characters.
      */
     private void setSystemDate(String systemDate) { this.systemDate = systemDate.concat(pad).substring(0,6); }
     private String getCalendarType() { return calendarType; }
     /**
      * Right-fills with spaces and then cuts to two characters: "R" becomes "R " and "ABC" becomes
      * "AB". An empty string yields two spaces, and a null argument throws NullPointerException
      * from concat. Every string setter in this class follows the same pad-and-cut rule, each with
      * its own width.
      */
     public void setCalendarType(String calendarType) { this.calendarType = calendarType.concat(pad).substring(0,2); }
     private String getIncrementDecrementFlag() { return incrementDecrementFlag; }
     /**
      * Keeps one character, so only the first character of the argument reaches the request: "+X"
      * is sent as "+".
      */
     public void setIncrementDecrementFlag(String incrementDecrementFlag) { this.incrementDecrementFlag = incrementDecrementFlag.concat(pad).substring(0,1); }
     private String getIncrDecrBusDays() { return this.incrDecrBusDays; }
     /**
      * Formats with df5, so 7 becomes "00007" and 12345 stays "12345". Unlike the string setters
      * nothing is cut: 123456 gives six characters and -7 gives "-00007". Either result shifts
      * every later column of the dpg51 request by one.
      */
     public void setIncrDecrBusDays(int incrDecrNumBusDays) { this.incrDecrBusDays = df5.format(incrDecrNumBusDays); }
     private String getIncrDecrDays() { return this.incrDecrDays; }
     /**
      * Same five-digit zero fill as the business-day count; the value is sent as the next five
      * characters of dpg51.
      */
     public void setIncrDecrDays(int incrDecrDays) { this.incrDecrDays = df5.format(incrDecrDays); }
     private String getIncrDecrFiscalWeek() { return this.incrDecrFiscalWeek; }
     /**
      * Formats with df3 to three digits, so 4 becomes "004". Values above 999 or below zero come
      * out longer than three characters.
      */
     public void setIncrDecrFiscalWeek(int incrDecrFiscalWeek) { this.incrDecrFiscalWeek = df3.format(incrDecrFiscalWeek); }
     private String getIncrDecrFiscalPrd() { return this.incrDecrFiscalPrd; }
     /**
      * Three-digit zero fill like the fiscal week increment; this is the last numeric field in
      * dpg51.
      */
     public void setIncrDecrFiscalPrd(int incrDecrFiscalPrd) { this.incrDecrFiscalPrd = df3.format(incrDecrFiscalPrd); }
     private String getCenturyPivotYear() { return centuryPivotYear; }
     /**
      * Two characters, sent just before the twelve filler spaces that end dpg51.
      */
     public void setCenturyPivotYear(String centuryPivotYear) { this.centuryPivotYear = centuryPivotYear.concat(pad).substring(0,2); }
     private String getLkDateFormatCode() { return lkDateFormatCode; }
     /**
      * Ten characters; together with the date input it makes up the twenty-character argument
      * built by dpg52.
      */
     public void setLkDateFormatCode(String lkDateFormatCode) { this.lkDateFormatCode = lkDateFormatCode.concat(pad).substring(0,10); }
     private String getLkDateInput() { return lkDateInput; }
     /**
      * A value longer than ten characters loses its tail; for example, an eleven-character input
      * drops its last character before it is sent.
      */
     public void setLkDateInput(String lkDateInput) { this.lkDateInput = lkDateInput.concat(pad).substring(0,10); }
     private String getLkCmprDateFormatCode() { return lkCmprDateFormatCode; }
     /**
      * Ten characters; this field opens the twenty-character comparison argument built by dpg53.
      */
     public void setLkCmprDateFormatCode(String lkCmprDateFormatCode) { this.lkCmprDateFormatCode = lkCmprDateFormatCode.concat(pad).substring(0,10); }
     private String getLkCmprDateInput() { return lkCmprDateInput; }
     /**
      * Ten characters that follow the comparison format code in dpg53.
      */
     public void setLkCmprDateInput(String lkCmprDateInput) { this.lkCmprDateInput = lkCmprDateInput.concat(pad).substring(0,10); }
     /**
      * Reply fields like this one have public getters and private setters. They change only
      * through initialize and parseResponse, and each getter returns the padded value, so callers
      * trim it if they need bare text.
      */
     public String getCalendarTypeInd() { return calendarTypeInd; }
     private void setCalendarTypeInd(String calendarTypeInd) { this.calendarTypeInd = calendarTypeInd.concat(pad).substring(0,1); }
     public String getDateValidInd() { return this.dateValidInd; }
     private void setDateValidInd(String dateValidInd) { this.dateValidInd = dateValidInd.concat(pad).substring(0,1); }
     public String getCmprDateValidInd() { return this.cmprDateValidInd; }
     /**
      * One character, taken from reply offset 2, just after the date-valid indicator at offset 1.
      */
     private void setCmprDateValidInd(String cmprDateValidInd) { this.cmprDateValidInd = cmprDateValidInd.concat(pad).substring(0,1); }
     public String getIncrDecrInd() { return this.incrDecrInd; }
     private void setIncrDecrInd(String incrDecrInd) { this.incrDecrInd = incrDecrInd.concat(pad).substring(0,1); }
     public String getErrorInd() { return this.errorInd; }
     /**
      * calcDate treats any value other than a single space here as a failure.
      */
     private void setErrorInd(String errorInd) { this.errorInd = errorInd.concat(pad).substring(0,1); }
     public String getErrorMessage() { return this.errorMessage; }
     /**
      * The widest field at forty characters; it holds reply offsets 5 to 44 and is trimmed before
      * it is logged or placed in the exception.
      */
     private void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage.concat(pad).substring(0,40); }
     public String getDb2IsoDateFmt() { return this.db2IsoDateFmt; }
     private void setDb2IsoDateFmt(String db2IsoDateFmt) { this.db2IsoDateFmt = db2IsoDateFmt.concat(pad).substring(0,10); }
     public String getDb2IsoDate() { return this.db2IsoDate; }
     private void setDb2IsoDate(String db2IsoDate) { this.db2IsoDate = db2IsoDate.concat(pad).substring(0,8); }
     public String getGregCcDateFmt() { return this.gregCcDateFmt; }
     private void setGregCcDateFmt(String gregCcDateFmt) { this.gregCcDateFmt = gregCcDateFmt.concat(pad).substring(0,10); }
     public String getGregCcDate() { return this.gregCcDate; }
     private void setGregCcDate(String gregCcDate) { this.gregCcDate = gregCcDate.concat(pad).substring(0,8); }
     public String getGregDateFmt() { return this.gregDateFmt; }
     private void setGregDateFmt(String gregDateFmt) { this.gregDateFmt = gregDateFmt.concat(pad).substring(0,8); }
     public String getGregDate() { return this.gregDate; }
     private void setGregDate(String gregDate) { this.gregDate = gregDate.concat(pad).substring(0,6); }
     public String getJulianDateCcyyddd() { return this.julianDateCcyyddd; }
     /**
      * Seven characters, unlike the five-character Julian field below; all of these reply fields
      * are kept as raw text and never parsed.
      */
     private void setJulianDateCcyyddd(String julianDateCcyyddd) { this.julianDateCcyyddd = julianDateCcyyddd.concat(pad).substring(0,7); }
     public String getJulianDateFmt() { return this.julianDateFmt; }
     private void setJulianDateFmt(String julianDateFmt) { this.julianDateFmt = julianDateFmt.concat(pad).substring(0,6); }
     public String getJulianDate() { return this.julianDate; }
     private void setJulianDate(String julianDate) { this.julianDate = julianDate.concat(pad).substring(0,5); }
     public String getAlphaMonth() { return this.alphaMonth; }
     private void setAlphaMonth(String alphaMonth) { this.alphaMonth = alphaMonth.concat(pad).substring(0,9); }
     public String getAlphaMonthAbbr3() { return this.alphaMonthAbbr3; }
     private void setAlphaMonthAbbr3(String alphaMonthAbbr3) { this.alphaMonthAbbr3 = alphaMonthAbbr3.concat(pad).substring(0,3); }
     public String getDaysInMonth() { return this.daysInMonth; }
     private void setDaysInMonth(String daysInMonth) { this.daysInMonth = daysInMonth.concat(pad).substring(0,2); }
     public String getAlphaWeekDay() { return this.alphaWeekDay; }
     private void setAlphaWeekDay(String alphaWeekDay) { this.alphaWeekDay = alphaWeekDay.concat(pad).substring(0,9); }
     public String getAlphaWeekDayAbbr3() { return this.alphaWeekDayAbbr3; }
     private void setAlphaWeekDayAbbr3(String alphaWeekDayAbbr3) { this.alphaWeekDayAbbr3 = alphaWeekDayAbbr3.concat(pad).substring(0,3); }
     public String getAlphaWeekDayAbbr2() { return this.alphaWeekDayAbbr2; }
     private void setAlphaWeekDayAbbr2(String alphaWeekDayAbbr2) { this.alphaWeekDayAbbr2 = alphaWeekDayAbbr2.concat(pad).substring(0,2); }
     public String getNumericWeekDay() { return this.numericWeekDay; }
     private void setNumericWeekDay(String numericWeekDay) { this.numericWeekDay = numericWeekDay.concat(pad).substring(0,1); }
     public String getFstWkdyDb2isoFmt() { return this.fstWkdyDb2isoFmt; }
     private void setFstWkdyDb2isoFmt(String fstWkdyDb2isoFmt) { this.fstWkdyDb2isoFmt =fstWkdyDb2isoFmt.concat(pad).substring(0,10); }
     public String getFstWkdyGregCc() { return this.fstWkdyGregCc; }
     private void setFstWkdyGregCc(String fstWkdyGregCc) { this.fstWkdyGregCc =fstWkdyGregCc.concat(pad).substring(0,8); }
     public String getFstWkdyGregFmt() { return this.fstWkdyGregFmt; }
     private void setFstWkdyGregFmt(String fstWkdyGregFmt) { this.fstWkdyGregFmt = fstWkdyGregFmt.concat(pad).substring(0,8); }
     public String getFstWkdyGreg() { return this.fstWkdyGreg; }
     private void setFstWkdyGreg(String fstWkdyGreg) { this.fstWkdyGreg = fstWkdyGreg.concat(pad).substring(0,6); }
     public String getFstWkdyJulian() { return this.fstWkdyJulian; }
     private void setFstWkdyJulian(String fstWkdyJulian) { this.fstWkdyJulian = fstWkdyJulian.concat(pad).substring(0,5); }
     public String getLastWkdyDb2isoFmt() { return this.lastWkdyDb2isoFmt; }
     private void setLastWkdyDb2isoFmt(String lastWkdyDb2isoFmt) { this.lastWkdyDb2isoFmt = lastWkdyDb2isoFmt.concat(pad).substring(0,10); }
     public String getLastWkdyGregCc() { return this.lastWkdyGregCc; }
     private void setLastWkdyGregCc(String lastWkdyGregCc) { this.lastWkdyGregCc = lastWkdyGregCc.concat(pad).substring(0,8); }
     public String getLastWkdyGregFmt() { return this.lastWkdyGregFmt; }
     private void setLastWkdyGregFmt(String lastWkdyGregFmt) { this.lastWkdyGregFmt =lastWkdyGregFmt.concat(pad).substring(0,8); }
     public String getLastWkdyGreg() { return this.lastWkdyGreg; }
     private void setLastWkdyGreg(String lastWkdyGreg) { this.lastWkdyGreg = lastWkdyGreg.concat(pad).substring(0,6); }
     public String getLastWkdyJulian() { return this.lastWkdyJulian; }
     private void setLastWkdyJulian(String lastWkdyJulian) { this.lastWkdyJulian = lastWkdyJulian.concat(pad).substring(0,5); }
     public String getCorpBusDayInd() { return this.corpBusDayInd; }
     private void setCorpBusDayInd(String corpBusDayInd) { this.corpBusDayInd = corpBusDayInd.concat(pad).substring(0,1); }
     public String getCorpHolidayInd() { return this.corpHolidayInd; }
     private void setCorpHolidayInd(String corpHolidayInd) { this.corpHolidayInd = corpHolidayInd.concat(pad).substring(0,1); }
     public String getStoreHolidayInd() { return this.storeHolidayInd; }
     private void setStoreHolidayInd(String storeHolidayInd) { this.storeHolidayInd = storeHolidayInd.concat(pad).substring(0,1); }
     public String getCmprGregCcFmt() { return this.cmprGregCcFmt; }
     private void setCmprGregCcFmt(String cmprGregCcFmt) { this.cmprGregCcFmt = cmprGregCcFmt.concat(pad).substring(0,10); }
     public String getDaysDifference() { return this.daysDifference; }
     /**
      * Holds the five raw characters at reply offsets 313 to 317; nothing in this class converts
      * them to a number.
      */
     private void setDaysDifference(String daysDifference) { this.daysDifference = daysDifference.concat(pad).substring(0,5); }
     public String getBusDaysDifference() { return this.busDaysDifference; }
     private void setBusDaysDifference(String busDaysDifference) { this.busDaysDifference = busDaysDifference.concat(pad).substring(0,5); }
     public String getActualHolidayInd() { return this.actualHolidayInd; }
     private void setActualHolidayInd(String actualHolidayInd) { this.actualHolidayInd = actualHolidayInd.concat(pad).substring(0,1); }
     public String getHolidayName() { return this.holidayName; }
     /**
      * Fifteen characters at reply offsets 324 to 338; parseResponse skips the 34 characters that
      * follow.
      */
     private void setHolidayName(String holidayName) { this.holidayName = holidayName.concat(pad).substring(0,15); }
     public String getFiscalYearNbr() { return this.fiscalYearNbr; }
     /**
      * Two characters at reply offset 373, the first field after the 34-character gap.
      */
     private void setFiscalYearNbr(String fiscalYearNbr) { this.fiscalYearNbr = fiscalYearNbr.concat(pad).substring(0,2); }
     public String getFirstFdDb2IsoFmt() { return this.firstFdDb2IsoFmt; }
     private void setFirstFdDb2IsoFmt(String firstFdDb2IsoFmt) { this.firstFdDb2IsoFmt = firstFdDb2IsoFmt.concat(pad).substring(0,10); }
     public String getFirstFdGregCc() { return this.firstFdGregCc; }
     private void setFirstFdGregCc(String firstFdGregCc) { this.firstFdGregCc = firstFdGregCc.concat(pad).substring(0,8); }
     public String getFirstFdGregFmt() { return this.firstFdGregFmt; }
     private void setFirstFdGregFmt(String firstFdGregFmt) { this.firstFdGregFmt = firstFdGregFmt.concat(pad).substring(0,8); }
     public String getFirstFdGreg() { return this.firstFdGreg; }
     private void setFirstFdGreg(String firstFdGreg) { this.firstFdGreg = firstFdGreg.concat(pad).substring(0,6); }
     public String getFirstFdJulian() { return this.firstFdJulian; }
     private void setFirstFdJulian(String firstFdJulian) { this.firstFdJulian = firstFdJulian.concat(pad).substring(0,5); }
     public String getLastFdDb2IsoFmt() { return this.lastFdDb2IsoFmt; }
     private void setLastFdDb2IsoFmt(String lastFdDb2IsoFmt) { this.lastFdDb2IsoFmt = lastFdDb2IsoFmt.concat(pad).substring(0,10); }
     public String getLastFdGregCc() { return this.lastFdGregCc; }
     private void setLastFdGregCc(String lastFdGregCc) { this.lastFdGregCc = lastFdGregCc.concat(pad).substring(0,8); }
     public String getLastFdGregFmt() { return this.lastFdGregFmt; }
     private void setLastFdGregFmt(String lastFdGregFmt) { this.lastFdGregFmt = lastFdGregFmt.concat(pad).substring(0,8); }
     public String getLastFdGreg() { return this.lastFdGreg; }
     private void setLastFdGreg(String lastFdGreg) { this.lastFdGreg = lastFdGreg.concat(pad).substring(0,6); }
     public String getLastFdJulian() { return this.lastFdJulian; }
     private void setLastFdJulian(String lastFdJulian) { this.lastFdJulian = lastFdJulian.concat(pad).substring(0,5); }
     public String getNbrFiscalWeeks() { return this.nbrFiscalWeeks; }
     /**
      * Two characters at reply offsets 449 and 450, just after the last fiscal-day date group.
      */
     private void setNbrFiscalWeeks(String nbrFiscalWeeks) { this.nbrFiscalWeeks = nbrFiscalWeeks.concat(pad).substring(0,2); }
     public String getFiscalWeekNbr() { return this.fiscalWeekNbr; }
     private void setFiscalWeekNbr(String fiscalWeekNbr) { this.fiscalWeekNbr = fiscalWeekNbr.concat(pad).substring(0,2); }
     public String getNbrFiscalDays() { return this.nbrFiscalDays; }
     private void setNbrFiscalDays(String nbrFiscalDays) { this.nbrFiscalDays = nbrFiscalDays.concat(pad).substring(0,3); }
     public String getCurrFiscalSeason() { return this.currFiscalSeason; }
     /**
      * Six characters at reply offsets 456 to 461.
      */
     private void setCurrFiscalSeason(String currFiscalSeason) { this.currFiscalSeason = currFiscalSeason.concat(pad).substring(0,6); }
     public String getFiscalQtrNbr() { return this.fiscalQtrNbr; }
     private void setFiscalQtrNbr(String fiscalQtrNbr) { this.fiscalQtrNbr = fiscalQtrNbr.concat(pad).substring(0,1); }
     public String getFirstFqDb2IsoFmt() { return this.firstFqDb2IsoFmt; }
     private void setFirstFqDb2IsoFmt(String firstFqDb2IsoFmt) { this.firstFqDb2IsoFmt = firstFqDb2IsoFmt.concat(pad).substring(0,10); }
     public String getFirstFqGregCc() { return this.firstFqGregCc; }
     private void setFirstFqGregCc(String firstFqGregCc) { this.firstFqGregCc = firstFqGregCc.concat(pad).substring(0,8); }
     public String getFirstFqGregFmt() { return this.firstFqGregFmt; }
     private void setFirstFqGregFmt(String firstFqGregFmt) { this.firstFqGregFmt = firstFqGregFmt.concat(pad).substring(0,8); }
     public String getFirstFqGreg() { return this.firstFqGreg; }
     private void setFirstFqGreg(String firstFqGreg) { this.firstFqGreg = firstFqGreg.concat(pad).substring(0,6); }
     public String getFirstFqJulian() { return this.firstFqJulian; }
     private void setFirstFqJulian(String firstFqJulian) { this.firstFqJulian = firstFqJulian.concat(pad).substring(0,5); }
     public String getLastFqDb2IsoFmt() { return this.lastFqDb2IsoFmt; }
     private void setLastFqDb2IsoFmt(String lastFqDb2IsoFmt) { this.lastFqDb2IsoFmt = lastFqDb2IsoFmt.concat(pad).substring(0,10); }
     public String getLastFqGregCc() { return this.lastFqGregCc; }
     private void setLastFqGregCc(String lastFqGregCc) { this.lastFqGregCc = lastFqGregCc.concat(pad).substring(0,8); }
     public String getLastFqGregFmt() { return this.lastFqGregFmt; }
     private void setLastFqGregFmt(String lastFqGregFmt) { this.lastFqGregFmt = lastFqGregFmt.concat(pad).substring(0,8); }
     public String getLastFqGreg() { return this.lastFqGreg; }
     private void setLastFqGreg(String lastFqGreg) { this.lastFqGreg = lastFqGreg.concat(pad).substring(0,6); }
     public String getLastFqJulian() { return this.lastFqJulian; }
     private void setLastFqJulian(String lastFqJulian) { this.lastFqJulian = lastFqJulian.concat(pad).substring(0,5); }
     public String getNbrFiscalQtrWeeks() { return this.nbrFiscalQtrWeeks; }
     private void setNbrFiscalQtrWeeks(String nbrFiscalQtrWeeks) { this.nbrFiscalQtrWeeks = nbrFiscalQtrWeeks.concat(pad).substring(0,2); }
     public String getFiscalQtrWeek() { return this.fiscalQtrWeek; }
     private void setFiscalQtrWeek(String fiscalQtrWeek) { this.fiscalQtrWeek = fiscalQtrWeek.concat(pad).substring(0,2); }
     public String getFiscalPeriodNbr() { return this.fiscalPeriodNbr; }
     private void setFiscalPeriodNbr(String fiscalPeriodNbr) { this.fiscalPeriodNbr = fiscalPeriodNbr.concat(pad).substring(0,2); }
     public String getFirstFpDb2IsoFmt() { return this.firstFpDb2IsoFmt; }
     private void setFirstFpDb2IsoFmt(String firstFpDb2IsoFmt) { this.firstFpDb2IsoFmt = firstFpDb2IsoFmt.concat(pad).substring(0,10); }
     public String getFirstFpGregCc() { return this.firstFpGregCc; }
     private void setFirstFpGregCc(String firstFpGregCc) { this.firstFpGregCc = firstFpGregCc.concat(pad).substring(0,8); }
     public String getFirstFpGregFmt() { return this.firstFpGregFmt; }
     private void setFirstFpGregFmt(String firstFpGregFmt) { this.firstFpGregFmt = firstFpGregFmt.concat(pad).substring(0,8); }
     public String getFirstFpGreg() { return this.firstFpGreg; }
     private void setFirstFpGreg(String firstFpGreg) { this.firstFpGreg = firstFpGreg.concat(pad).substring(0,6); }
     public String getFirstFpJulian() { return this.firstFpJulian; }
     private void setFirstFpJulian(String firstFpJulian) { this.firstFpJulian = firstFpJulian.concat(pad).substring(0,5); }
     public String getLastFpDb2IsoFmt() { return this.lastFpDb2IsoFmt; }
     private void setLastFpDb2IsoFmt(String lastFpDb2IsoFmt) { this.lastFpDb2IsoFmt = lastFpDb2IsoFmt.concat(pad).substring(0,10); }
     public String getLastFpGregCc() { return this.lastFpGregCc; }
     private void setLastFpGregCc(String lastFpGregCc) { this.lastFpGregCc = lastFpGregCc.concat(pad).substring(0,8); }
     public String getLastFpGregFmt() { return this.lastFpGregFmt; }
     private void setLastFpGregFmt(String lastFpGregFmt) { this.lastFpGregFmt = lastFpGregFmt.concat(pad).substring(0,8); }
     public String getLastFpGreg() { return this.lastFpGreg; }
     private void setLastFpGreg(String lastFpGreg) { this.lastFpGreg = lastFpGreg.concat(pad).substring(0,6); }
     public String getLastFpJulian() { return this.lastFpJulian; }
     private void setLastFpJulian(String lastFpJulian) { this.lastFpJulian = lastFpJulian.concat(pad).substring(0,5); }
     public String getNbrFiscalPeriodWeeks() { return this.nbrFiscalPeriodWeeks; }
     private void setNbrFiscalPeriodWeeks(String nbrFiscalPeriodWeeks) { this.nbrFiscalPeriodWeeks = nbrFiscalPeriodWeeks.concat(pad).substring(0,2); }
     public String getFiscalPeriodWeek() { return this.fiscalPeriodWeek; }
     private void setFiscalPeriodWeek(String fiscalPeriodWeek) { this.fiscalPeriodWeek = fiscalPeriodWeek.concat(pad).substring(0,2); }
     public String getFiscalYearCcyy() { return this.fiscalYearCcyy; }
     private void setFiscalYearCcyy(String fiscalYearCcyy) { this.fiscalYearCcyy = fiscalYearCcyy.concat(pad).substring(0,4); }
     public String getFirstFsDb2IsoFmt() { return this.firstFsDb2IsoFmt; }
     private void setFirstFsDb2IsoFmt(String firstFsDb2IsoFmt) { this.firstFsDb2IsoFmt = firstFsDb2IsoFmt.concat(pad).substring(0,10); }
     public String getLastFsDb2IsoFmt() { return this.lastFsDb2IsoFmt; }
     private void setLastFsDb2IsoFmt(String lastFsDb2IsoFmt) { this.lastFsDb2IsoFmt = lastFsDb2IsoFmt.concat(pad).substring(0,10); }
     public String getWeeksDifference() { return this.weeksDifference; }
     /**
      * Four characters at reply offsets 645 to 648.
      */
     private void setWeeksDifference(String weeksDifference) { this.weeksDifference = weeksDifference.concat(pad).substring(0,4); }
     public String getPeriodsDifference() { return this.periodsDifference; }
     private void setPeriodsDifference(String periodsDifference) { this.periodsDifference = periodsDifference.concat(pad).substring(0,4); }
     public String getFiscalPeriodName() { return this.fiscalPeriodName; }
     private void setFiscalPeriodName(String fiscalPeriodName) { this.fiscalPeriodName = fiscalPeriodName.concat(pad).substring(0,9); }
     public String getFiscalPeriodNameAbbr3() { return this.fiscalPeriodNameAbbr3; }
     /**
      * Last reply field, three characters at offsets 662 to 664.
      */
     private void setFiscalPeriodNameAbbr3(String fiscalPeriodNameAbbr3) { this.fiscalPeriodNameAbbr3 = fiscalPeriodNameAbbr3.concat(pad).substring(0,3);}

     // Constructors
     public Dpkut500()
     {
          // The name is mapped to the platform's library file name and searched for on
          // java.library.path. If it is not found, the constructor throws UnsatisfiedLinkError.
          // Loading a library again from the same class loader has no effect. It is loaded before
          // initrts, which is bound to it on its first call.
          System.loadLibrary("DPKUT500");
          // initrts is called only when the os.name system property is exactly "AIX". The
          // comparison is case-sensitive, and on every other system the constructor goes straight
          // to initialize.
          if(System.getProperty("os.name").equals("AIX"))
          {
               // Runs once for each object constructed on AIX, so creating several instances calls
               // it several times.
               initrts();
          }
          // initialize itself makes no native call.
          initialize();
     }
     /**
      * Has an empty body: it throws nothing, changes no field and makes no native call, so the
      * object remains usable afterwards.
      */
     public void close() throws MelvivexCalendarException
     {
     }

     // Methods
     public void initialize()
     {
          // Resets every request field to spaces or zeros and every reply field to spaces. Before
          // the first calcDate, getters therefore return blank strings instead of null, and values
          // left by an earlier call are cleared. Callers must set their inputs again after calling
          // this.
          setSystemDate(pad);                         //   6
          setCalendarType(pad);                       //   2
          setIncrementDecrementFlag(pad);             //   1
          // The numeric fields are reset through their formatters to "00000" and "000", not to
          // spaces.
          setIncrDecrBusDays(zero);                   //   5
          setIncrDecrDays(zero);                      //   5
          setIncrDecrFiscalWeek(zero);                //   3
          setIncrDecrFiscalPrd(zero);                 //   3
          setCenturyPivotYear(pad);                   //   2
          // The four date-input fields are cleared here too, each to ten spaces.
          setLkDateFormatCode(pad);
          setLkDateInput(pad);
          setLkCmprDateFormatCode(pad);
          setLkCmprDateInput(pad);
          // Reply fields are cleared from here down; they are never sent to the native routine and
          // are only overwritten by parseResponse.
          setCalendarTypeInd(pad);
          setDateValidInd(pad);
          setCmprDateValidInd(pad);
          setIncrDecrInd(pad);
          setErrorInd(pad);
          setErrorMessage(pad);
          setDb2IsoDateFmt(pad);
          setDb2IsoDate(pad);
          setGregCcDateFmt(pad);
          setGregCcDate(pad);
          setGregDateFmt(pad);
          setGregDate(pad);
          setJulianDateCcyyddd(pad);
          setJulianDateFmt(pad);
          setJulianDate(pad);
          setAlphaMonth(pad);
          setAlphaMonthAbbr3(pad);
          setDaysInMonth(pad);
          setAlphaWeekDay(pad);
          setAlphaWeekDayAbbr3(pad);
          setAlphaWeekDayAbbr2(pad);
          setNumericWeekDay(pad);
          setFstWkdyDb2isoFmt(pad);
          setFstWkdyGregCc(pad);
          setFstWkdyGregFmt(pad);
          setFstWkdyGreg(pad);
          setFstWkdyJulian(pad);   
          setLastWkdyDb2isoFmt(pad);
          setLastWkdyGregCc(pad);
          setLastWkdyGregFmt(pad);
          setLastWkdyGreg(pad);
          setLastWkdyJulian(pad);   
          setCorpBusDayInd(pad);
          setCorpHolidayInd(pad);
          setStoreHolidayInd(pad);
          setCmprGregCcFmt(pad);
          setDaysDifference(pad);  
          setBusDaysDifference(pad);
          setActualHolidayInd(pad);
          setHolidayName(pad);
          setFiscalYearNbr(pad);
          setFirstFdDb2IsoFmt(pad);
          setFirstFdGregCc(pad);
          setFirstFdGregFmt(pad);
          setFirstFdGreg(pad);
          setFirstFdJulian(pad);
          setLastFdDb2IsoFmt(pad);
          setLastFdGregCc(pad);
          setLastFdGregFmt(pad);
          setLastFdGreg(pad);
          setLastFdJulian(pad);
          setNbrFiscalWeeks(pad);
          setFiscalWeekNbr(pad);
          setNbrFiscalDays(pad);
          setCurrFiscalSeason(pad);
          setFiscalQtrNbr(pad);
          setFirstFqDb2IsoFmt(pad);
          setFirstFqGregCc(pad);
          setFirstFqGregFmt(pad);
          setFirstFqGreg(pad);
          setFirstFqJulian(pad);
          setLastFqDb2IsoFmt(pad);
          setLastFqGregCc(pad);
          setLastFqGregFmt(pad);
          setLastFqGreg(pad);
          setLastFqJulian(pad);
          setNbrFiscalQtrWeeks(pad);
          setFiscalQtrWeek(pad);
          setFiscalPeriodNbr(pad);
          setFirstFpDb2IsoFmt(pad);
          setFirstFpGregCc(pad);
          setFirstFpGregFmt(pad);
          setFirstFpGreg(pad);
          setFirstFpJulian(pad);
          setLastFpDb2IsoFmt(pad);
          setLastFpGregCc(pad);
          setLastFpGregFmt(pad);
          setLastFpGreg(pad);
          setLastFpJulian(pad);
          setNbrFiscalPeriodWeeks(pad);
          setFiscalPeriodWeek(pad);
          setFiscalYearCcyy(pad);
          setFirstFsDb2IsoFmt(pad);
          setLastFsDb2IsoFmt(pad);
          setWeeksDifference(pad);
          setPeriodsDifference(pad);
          setFiscalPeriodName(pad);
          setFiscalPeriodNameAbbr3(pad);
     }
     /**
      * Builds the first native argument, 39 characters long: 6 system date, 2 calendar type, 1
      * flag, 5 + 5 for the business-day and day counts, 3 + 3 for the fiscal week and period
      * counts, 2 pivot year, then 12 spaces. The string has no separators, so moving or resizing
      * any field shifts the columns of every field after it.
      */
     private String dpg51()
     {
          return 
          new StringBuffer().append(getSystemDate()).
          append(getCalendarType()).
          append(getIncrementDecrementFlag()).
          append(getIncrDecrBusDays()).
          append(getIncrDecrDays()).
          append(getIncrDecrFiscalWeek()).
          append(getIncrDecrFiscalPrd()).
          append(getCenturyPivotYear()).
          append(pad.substring(0,12)).
          toString(); 
     }
     /**
      * Builds the second native argument, 20 characters: the ten-character format code followed by
      * the ten-character date input.
      */
     private String dpg52()
     {
          return 
          new StringBuffer().append(getLkDateFormatCode()).
          append(getLkDateInput()).
          toString();
     }
     /**
      * Builds the third native argument the same way from the comparison format code and
      * comparison date input, also 20 characters.
      */
     private String dpg53()
     {
          return 
          new StringBuffer().append(getLkCmprDateFormatCode()).
          append(getLkCmprDateInput()).
          toString();
     }
     /**
      * Cuts the reply into fields by position. Each setter receives the rest of the string from
      * idx and keeps only its own width, and idx then advances by that field's length, which the
      * setter has fixed to the width. The setter widths therefore define the reply layout, and
      * changing one moves every later field. A null reply throws NullPointerException at the first
      * substring.
      */
     private void parseResponse(String rf)
     {
          // Fields are read in fixed-width order; unused gaps are skipped via idx.
          int idx = 0;
  
          // The five one-character indicators occupy offsets 0 to 4, so the error message is read
          // starting at offset 5.
          setCalendarTypeInd(rf.substring(idx)); idx+=calendarTypeInd.length();
          setDateValidInd(rf.substring(idx)); idx+=dateValidInd.length();
          setCmprDateValidInd(rf.substring(idx)); idx+=cmprDateValidInd.length();
          setIncrDecrInd(rf.substring(idx)); idx+=incrDecrInd.length();
          setErrorInd(rf.substring(idx)); idx+=errorInd.length();
          // The error message spans offsets 5 to 44, leaving idx at 45.
          setErrorMessage(rf.substring(idx)); idx+=errorMessage.length();
          // Skips 80 reply characters that no field reads, so the next field starts at offset 125.
          idx+=80;
          setDb2IsoDateFmt(rf.substring(idx)); idx+=db2IsoDateFmt.length();
          setDb2IsoDate(rf.substring(idx)); idx+=db2IsoDate.length();
          setGregCcDateFmt(rf.substring(idx)); idx+=gregCcDateFmt.length();
          setGregCcDate(rf.substring(idx)); idx+=gregCcDate.length();
          setGregDateFmt(rf.substring(idx)); idx+=gregDateFmt.length();
          setGregDate(rf.substring(idx)); idx+=gregDate.length();
          setJulianDateCcyyddd(rf.substring(idx)); idx+=julianDateCcyyddd.length();
          setJulianDateFmt(rf.substring(idx)); idx+=julianDateFmt.length();
          setJulianDate(rf.substring(idx)); idx+=julianDate.length();
          // After the Julian date idx is 193; skipping 4 unread characters puts the month name at
          // offset 197.
          idx+=4;
          setAlphaMonth(rf.substring(idx)); idx+=alphaMonth.length();
          setAlphaMonthAbbr3(rf.substring(idx)); idx+=alphaMonthAbbr3.length();
          setDaysInMonth(rf.substring(idx)); idx+=daysInMonth.length();
          setAlphaWeekDay(rf.substring(idx)); idx+=alphaWeekDay.length();
          setAlphaWeekDayAbbr3(rf.substring(idx)); idx+=alphaWeekDayAbbr3.length();
          setAlphaWeekDayAbbr2(rf.substring(idx)); idx+=alphaWeekDayAbbr2.length();
          setNumericWeekDay(rf.substring(idx)); idx+=numericWeekDay.length();
          // Each group of five date fields takes 10 + 8 + 8 + 6 + 5 = 37 characters. This group
          // runs from 226 to 262, and the next one from 263 to 299.
          setFstWkdyDb2isoFmt(rf.substring(idx)); idx+=fstWkdyDb2isoFmt.length();
          setFstWkdyGregCc(rf.substring(idx)); idx+=fstWkdyGregCc.length();
          setFstWkdyGregFmt(rf.substring(idx)); idx+=fstWkdyGregFmt.length();
          setFstWkdyGreg(rf.substring(idx)); idx+=fstWkdyGreg.length();
          setFstWkdyJulian(rf.substring(idx)); idx+=fstWkdyJulian.length();
          setLastWkdyDb2isoFmt(rf.substring(idx)); idx+=lastWkdyDb2isoFmt.length();
          setLastWkdyGregCc(rf.substring(idx)); idx+=lastWkdyGregCc.length();
          setLastWkdyGregFmt(rf.substring(idx)); idx+=lastWkdyGregFmt.length();
          setLastWkdyGreg(rf.substring(idx)); idx+=lastWkdyGreg.length();
          setLastWkdyJulian(rf.substring(idx)); idx+=lastWkdyJulian.length();
          // Three one-character indicators at offsets 300, 301 and 302 come next.
          setCorpBusDayInd(rf.substring(idx)); idx+=corpBusDayInd.length();
          setCorpHolidayInd(rf.substring(idx)); idx+=corpHolidayInd.length();
          setStoreHolidayInd(rf.substring(idx)); idx+=storeHolidayInd.length();
          setCmprGregCcFmt(rf.substring(idx)); idx+=cmprGregCcFmt.length();
          setDaysDifference(rf.substring(idx)); idx+=daysDifference.length();
          setBusDaysDifference(rf.substring(idx)); idx+=busDaysDifference.length();
          setActualHolidayInd(rf.substring(idx)); idx+=actualHolidayInd.length();
          setHolidayName(rf.substring(idx)); idx+=holidayName.length();
          // The holiday name ends at 338, so idx is 339; skipping 34 characters puts the fiscal
          // year number at offset 373.
          idx+=34;
          setFiscalYearNbr(rf.substring(idx)); idx+=fiscalYearNbr.length();
          // Another 37-character date group, running from 375 to 411. The same width sum holds for
          // the groups that start at 412, 463, 500, 543 and 580.
          setFirstFdDb2IsoFmt(rf.substring(idx)); idx+=firstFdDb2IsoFmt.length();
          setFirstFdGregCc(rf.substring(idx)); idx+=firstFdGregCc.length();
          setFirstFdGregFmt(rf.substring(idx)); idx+=firstFdGregFmt.length();
          setFirstFdGreg(rf.substring(idx)); idx+=firstFdGreg.length();
          setFirstFdJulian(rf.substring(idx)); idx+=firstFdJulian.length();
          setLastFdDb2IsoFmt(rf.substring(idx)); idx+=lastFdDb2IsoFmt.length();
          setLastFdGregCc(rf.substring(idx)); idx+=lastFdGregCc.length();
          setLastFdGregFmt(rf.substring(idx)); idx+=lastFdGregFmt.length();
          setLastFdGreg(rf.substring(idx)); idx+=lastFdGreg.length();
          setLastFdJulian(rf.substring(idx)); idx+=lastFdJulian.length();
          setNbrFiscalWeeks(rf.substring(idx)); idx+=nbrFiscalWeeks.length();
          setFiscalWeekNbr(rf.substring(idx)); idx+=fiscalWeekNbr.length();
          setNbrFiscalDays(rf.substring(idx)); idx+=nbrFiscalDays.length();
          setCurrFiscalSeason(rf.substring(idx)); idx+=currFiscalSeason.length();
          // One character at offset 462, immediately before the fiscal-quarter date group that
          // starts at 463.
          setFiscalQtrNbr(rf.substring(idx)); idx+=fiscalQtrNbr.length();
          setFirstFqDb2IsoFmt(rf.substring(idx)); idx+=firstFqDb2IsoFmt.length();
          setFirstFqGregCc(rf.substring(idx)); idx+=firstFqGregCc.length();
          setFirstFqGregFmt(rf.substring(idx)); idx+=firstFqGregFmt.length();
          setFirstFqGreg(rf.substring(idx)); idx+=firstFqGreg.length();
          setFirstFqJulian(rf.substring(idx)); idx+=firstFqJulian.length();
          setLastFqDb2IsoFmt(rf.substring(idx)); idx+=lastFqDb2IsoFmt.length();
          setLastFqGregCc(rf.substring(idx)); idx+=lastFqGregCc.length();
          setLastFqGregFmt(rf.substring(idx)); idx+=lastFqGregFmt.length();
          setLastFqGreg(rf.substring(idx)); idx+=lastFqGreg.length();
          setLastFqJulian(rf.substring(idx)); idx+=lastFqJulian.length();
          setNbrFiscalQtrWeeks(rf.substring(idx)); idx+=nbrFiscalQtrWeeks.length();
          setFiscalQtrWeek(rf.substring(idx)); idx+=fiscalQtrWeek.length();
          setFiscalPeriodNbr(rf.substring(idx)); idx+=fiscalPeriodNbr.length();
          setFirstFpDb2IsoFmt(rf.substring(idx)); idx+=firstFpDb2IsoFmt.length();
          setFirstFpGregCc(rf.substring(idx)); idx+=firstFpGregCc.length();
          setFirstFpGregFmt(rf.substring(idx)); idx+=firstFpGregFmt.length();
          setFirstFpGreg(rf.substring(idx)); idx+=firstFpGreg.length();
          setFirstFpJulian(rf.substring(idx)); idx+=firstFpJulian.length();
          setLastFpDb2IsoFmt(rf.substring(idx)); idx+=lastFpDb2IsoFmt.length();
          setLastFpGregCc(rf.substring(idx)); idx+=lastFpGregCc.length();
          setLastFpGregFmt(rf.substring(idx)); idx+=lastFpGregFmt.length();
          setLastFpGreg(rf.substring(idx)); idx+=lastFpGreg.length();
          setLastFpJulian(rf.substring(idx)); idx+=lastFpJulian.length();
          setNbrFiscalPeriodWeeks(rf.substring(idx)); idx+=nbrFiscalPeriodWeeks.length();
          setFiscalPeriodWeek(rf.substring(idx)); idx+=fiscalPeriodWeek.length();
          // Four characters at offsets 621 to 624, kept as text like the two-character fiscal year
          // number read at 373.
          setFiscalYearCcyy(rf.substring(idx)); idx+=fiscalYearCcyy.length();
          setFirstFsDb2IsoFmt(rf.substring(idx)); idx+=firstFsDb2IsoFmt.length();
          setLastFsDb2IsoFmt(rf.substring(idx)); idx+=lastFsDb2IsoFmt.length();
          setWeeksDifference(rf.substring(idx)); idx+=weeksDifference.length();
          setPeriodsDifference(rf.substring(idx)); idx+=periodsDifference.length();
          setFiscalPeriodName(rf.substring(idx)); idx+=fiscalPeriodName.length();
          // The last read starts at 662, so the reply must be at least 662 characters long or
          // substring throws StringIndexOutOfBoundsException. A reply that ends partway through a
          // field is space-filled by the setters.
          setFiscalPeriodNameAbbr3(rf.substring(idx)); idx+=fiscalPeriodNameAbbr3.length();
          idx+=6;
     }
     /**
      * Runs one request. It builds the three argument strings from the current request fields,
      * calls dp500, and parses the reply into the reply fields. The request fields stay as set, so
      * calling again repeats the same request.
      */
     public void calcDate() throws MelvivexCalendarException
     {
          // The three builders run left to right before the native call; they only read fields, so
          // their order does not change the result.
          String response = dp500(dpg51(),dpg52(),dpg53());
          // Reply fields are overwritten before the error check, so after a failure the getters
          // still show the failed reply, including its error message.
          parseResponse(response);
          // errorInd is always one character after parsing, so this compares it with a single
          // space; any other character counts as an error.
          if(!errorInd.equals(" "))
          {
               // Logs the trimmed message with the class name and the level argument 2 before
               // throwing; the log entry and the exception carry the same text.
               Logging.put(errorMessage.trim(), 2, this.getClass().getName());
               throw new MelvivexCalendarException(errorMessage.trim());
          }
     }
     // JNI (Java Native Interface)
     private native void initrts();
     /**
      * Takes the 39-, 20- and 20-character strings built by dpg51, dpg52 and dpg53 and returns the
      * reply that parseResponse reads. It relies on the library loaded in the constructor.
      */
     private native String dp500(String request,String lkDate, String lkCmprDate);

     // Instance Variables
     private DecimalFormat df3 = new DecimalFormat("000");
     /**
      * The formatters are created per instance. DecimalFormat is not synchronized, and all request
      * and reply state lives in fields, so one object should not be used by several threads at
      * once without locking.
      */
     private DecimalFormat df5 = new DecimalFormat("00000");
     /**
      * Request fields start here and run through the comparison date input; each holds a value
      * already space-filled or zero-filled to its width by its setter.
      */
     private String systemDate;
     private String calendarType;
     private String incrementDecrementFlag;
     private String incrDecrBusDays;
     private String incrDecrDays;
     private String incrDecrFiscalWeek;
     private String incrDecrFiscalPrd;
     private String centuryPivotYear;
     private String lkDateFormatCode;
     private String lkDateInput;
     private String lkCmprDateFormatCode;
     private String lkCmprDateInput;
     /**
      * Reply fields run from here to the end, in the same order that parseResponse reads them, and
      * each is exactly its column width once set.
      */
     private String calendarTypeInd;
     private String dateValidInd;
     private String cmprDateValidInd;
     private String incrDecrInd;
     /**
      * A single character; calcDate returns normally only when this is a space.
      */
     private String errorInd;
     /**
      * Forty characters, copied from reply offsets 5 to 44.
      */
     private String errorMessage;
     private String db2IsoDateFmt;
     private String db2IsoDate;
     private String gregCcDateFmt;
     private String gregCcDate;
     private String gregDateFmt;
     private String gregDate;
     private String julianDateCcyyddd;
     private String julianDateFmt;
     private String julianDate;
     private String alphaMonth;
     private String alphaMonthAbbr3;
     private String daysInMonth;
     private String alphaWeekDay;
     private String alphaWeekDayAbbr3;
     private String alphaWeekDayAbbr2;
     private String numericWeekDay;
     private String fstWkdyDb2isoFmt;
     private String fstWkdyGregCc;
     private String fstWkdyGregFmt;
     private String fstWkdyGreg;
     private String fstWkdyJulian;
     private String lastWkdyDb2isoFmt;
     private String lastWkdyGregCc;
     private String lastWkdyGregFmt;
     private String lastWkdyGreg;
     private String lastWkdyJulian;
     private String corpBusDayInd;
     private String corpHolidayInd;
     private String storeHolidayInd;
     private String cmprGregCcFmt;
     private String daysDifference;
     private String busDaysDifference;
     private String actualHolidayInd;
     private String holidayName;
     private String fiscalYearNbr;
     private String firstFdDb2IsoFmt;
     private String firstFdGregCc;
     private String firstFdGregFmt;
     private String firstFdGreg;
     private String firstFdJulian;
     private String lastFdDb2IsoFmt;
     private String lastFdGregCc;
     private String lastFdGregFmt;
     private String lastFdGreg;
     private String lastFdJulian;
     private String nbrFiscalWeeks;
     private String fiscalWeekNbr;
     private String nbrFiscalDays;
     private String currFiscalSeason;
     private String fiscalQtrNbr;
     private String firstFqDb2IsoFmt;
     private String firstFqGregCc;
     private String firstFqGregFmt;
     private String firstFqGreg;
     private String firstFqJulian;
     private String lastFqDb2IsoFmt;
     private String lastFqGregCc;
     private String lastFqGregFmt;
     private String lastFqGreg;
     private String lastFqJulian;
     private String nbrFiscalQtrWeeks;
     private String fiscalQtrWeek;
     private String fiscalPeriodNbr;
     private String firstFpDb2IsoFmt;
     private String firstFpGregCc;
     private String firstFpGregFmt;
     private String firstFpGreg;
     private String firstFpJulian;
     private String lastFpDb2IsoFmt;
     private String lastFpGregCc;
     private String lastFpGregFmt;
     private String lastFpGreg;
     private String lastFpJulian;
     private String nbrFiscalPeriodWeeks;
     private String fiscalPeriodWeek;
     private String fiscalYearCcyy;
     private String firstFsDb2IsoFmt;
     private String lastFsDb2IsoFmt;
     private String weeksDifference;
     private String periodsDifference;
     private String fiscalPeriodName;
     /**
      * Three characters, read from reply offsets 662 to 664.
      */
     private String fiscalPeriodNameAbbr3;
}
