/*
 * Connects Java callers to a native date routine. Callers fill input fields through public
 * setters. calcDate packs those inputs into three fixed-width text records, passes them to the
 * native dp500, and slices the single returned string into many fixed-width output fields that are
 * read back through public getters. Every stored field is a String cut or blank-padded to a set
 * width, so each value's length is also its width in the native record. The constructor loads the
 * DPKUT500 library and blanks every field. Inputs then persist across calcDate calls until
 * initialize or a setter changes them. A non-blank error indicator makes calcDate throw after all
 * outputs are stored.
 */
package com.melvivex.is.calendar.jni;

import com.melvivex.is.calendar.MelvivexCalendarException;

import java.text.DecimalFormat;

public class Dpkut500 {

    // Local Constants
    private static final String pad = "                                                                                                    ";
    /**
     * Reset value for the four numeric increment inputs. Once formatted by df5 or df3 it becomes
     * 00000 or 000 in the request.
     */
    private static final int zero = 0;

    // Native Methods
    private native void initrts();

    /**
     * Implemented in the DPKUT500 library. It receives the 39-character record from dpg51, then
     * the 20-character records from dpg52 and dpg53, and returns one string that parseResponse
     * reads from offset 0. The layout of that string must match the offsets parseResponse walks,
     * or every output after the first mismatch lands in the wrong field.
     */
    private native String dp500(String sndb, String gregdt5, String gregdt6);

    // Constructor
    public Dpkut500() {
        // DPKUT500 is loaded first, so that initrts can be bound to it on its first call.
        System.loadLibrary("DPKUT500");
        // The os.name comparison is exact and case-sensitive, so initrts is called only when the
        // property is exactly AIX. On every other system the constructor only loads the library
        // and then blanks the fields.
        if (System.getProperty("os.name").equals("AIX"))
            initrts();
        // Blanking runs last, so every field is non-null before any getter, dpg51 or calcDate
        // reads it. An instance whose setters are never called still sends a request made entirely
        // of blanks and zero digits.
        initialize();
    }

    /**
     * Resets every input and output field to blanks at its own width, and the four numeric inputs
     * to zero digits. It is public, so a caller reusing one instance can clear inputs left from an
     * earlier calcDate. Without that call, any input not set again is sent unchanged on the next
     * request.
     */
    public void initialize() {
        // This is the only call to the private setSystemDate, so the first six characters of every
        // dpg51 record are blanks in this class.
        setSystemDate(pad);
        setCalendarType(pad);
        setIncrementDecrementFlag(pad);
        // Numeric inputs go through their int setters. Zero is stored as 00000 for the two
        // five-digit counts and as 000 for the two three-digit counts.
        setIncrDecrBusDays(zero);
        setIncrDecrDays(zero);
        setIncrDecrFiscalWeek(zero);
        setIncrDecrFiscalPrd(zero);
        setCenturyPivotYear(pad);
        setLkDateFormatCode(pad);
        setLkDateInput(pad);
        setLkCmprDateFormatCode(pad);
        setLkCmprDateInput(pad);
        // Outputs are blanked too, so getters called before the first calcDate return blank
        // strings of the right width rather than null.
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

    // Get and Set Methods
    private String getSystemDate() {
        return m_systemDate;
    }

    /**
     * Stores the value at width 6. Shorter input is right-padded with blanks and longer input is
     * cut: ABC becomes ABC followed by three blanks, and ABCDEFGH becomes ABCDEF. A null argument
     * throws NullPointerException at concat. Every setter below follows the same pad-then-cut rule
     * with its own width.
     */
    private void setSystemDate(String aSystemDate) {
        m_systemDate = aSystemDate.concat(pad).substring(0, 6);
    }

    private String getCalendarType() {
        return m_calendarType;
    }

    /**
     * Width 2 at offset 6 of the dpg51 record, right after the system date. A becomes A followed
     * by a blank, and ABC is cut to AB.
     */
    public void setCalendarType(String aCalendarType) {
        m_calendarType = aCalendarType.concat(pad).substring(0, 2);
    }

    private String getIncrementDecrementFlag() {
        return m_incrementDecrementFlag;
    }

    /**
     * One character at dpg51 offset 8. A longer value keeps only its first character, so IN is
     * sent as I.
     */
    public void setIncrementDecrementFlag(String aIncrementDecrementFlag) {
        m_incrementDecrementFlag = aIncrementDecrementFlag.concat(pad).substring(0, 1);
    }

    /**
     * Private, like the other input getters: the formatted digits are read only when dpg51
     * assembles the request.
     */
    private String getIncrDecrBusDays() {
        return m_incrDecrBusDays;
    }

    /**
     * Formatted by df5 as five zero-filled digits at dpg51 offset 9, so 7 becomes 00007. The field
     * keeps its five-character width only for values from 0 to 99999.
     */
    public void setIncrDecrBusDays(int aIncrDecrBusDays) {
        m_incrDecrBusDays = df5.format(aIncrDecrBusDays);
    }

    private String getIncrDecrDays() {
        return m_incrDecrDays;
    }

    /**
     * Five digits at dpg51 offset 14 via df5, so 365 is sent as 00365. The same 0 to 99999 range
     * keeps the width fixed.
     */
    public void setIncrDecrDays(int aIncrDecrDays) {
        m_incrDecrDays = df5.format(aIncrDecrDays);
    }

    private String getIncrDecrFiscalWeek() {
        return m_incrDecrFiscalWeek;
    }

    /**
     * Three digits at dpg51 offset 19 via df3, so 4 becomes 004. Only values from 0 to 999 keep
     * the three-character width.
     */
    public void setIncrDecrFiscalWeek(int aIncrDecrFiscalWeek) {
        m_incrDecrFiscalWeek = df3.format(aIncrDecrFiscalWeek);
    }

    private String getIncrDecrFiscalPrd() {
        return m_incrDecrFiscalPrd;
    }

    /**
     * Three digits at dpg51 offset 22 via df3, so 12 becomes 012. It is the last numeric input
     * before the pivot year.
     */
    public void setIncrDecrFiscalPrd(int aIncrDecrFiscalPrd) {
        m_incrDecrFiscalPrd = df3.format(aIncrDecrFiscalPrd);
    }

    private String getCenturyPivotYear() {
        return m_centuryPivotYear;
    }

    /**
     * Two characters at dpg51 offset 25. It is the last real field of that record before the
     * twelve trailing blanks that end it at 39 characters.
     */
    public void setCenturyPivotYear(String aCenturyPivotYear) {
        m_centuryPivotYear = aCenturyPivotYear.concat(pad).substring(0, 2);
    }

    private String getLkDateFormatCode() {
        return m_lkDateFormatCode;
    }

    /**
     * The first 10 characters of the dpg52 record. An eight-character code is sent with two
     * trailing blanks.
     */
    public void setLkDateFormatCode(String aLkDateFormatCode) {
        m_lkDateFormatCode = aLkDateFormatCode.concat(pad).substring(0, 10);
    }

    private String getLkDateInput() {
        return m_lkDateInput;
    }

    /**
     * Offset 10 of the dpg52 record, 10 characters wide. The value is sent as text exactly as
     * given, with no format check on the Java side.
     */
    public void setLkDateInput(String aLkDateInput) {
        m_lkDateInput = aLkDateInput.concat(pad).substring(0, 10);
    }

    private String getLkCmprDateFormatCode() {
        return m_lkCmprDateFormatCode;
    }

    /**
     * The first 10 characters of the dpg53 record, which mirrors dpg52 for the comparison date.
     */
    public void setLkCmprDateFormatCode(String aLkCmprDateFormatCode) {
        m_lkCmprDateFormatCode = aLkCmprDateFormatCode.concat(pad).substring(0, 10);
    }

    private String getLkCmprDateInput() {
        return m_lkCmprDateInput;
    }

    /**
     * Offset 10 of the dpg53 record, 10 characters wide.
     */
    public void setLkCmprDateInput(String aLkCmprDateInput) {
        m_lkCmprDateInput = aLkCmprDateInput.concat(pad).substring(0, 10);
    }

    /**
     * Output getters return the fixed-width text from the last parseResponse, blank-padded and not
     * trimmed. Callers comparing values must allow for trailing blanks; a one-digit result in a
     * two-character field still has a trailing blank.
     */
    public String getCalendarTypeInd() {
        return m_calendarTypeInd;
    }

    /**
     * Output setters are private and are called only by initialize and parseResponse. Each one
     * receives the whole remainder of the response from its offset and relies on the cut to its
     * width to keep just its own slice. This field sits at response offset 0.
     */
    private void setCalendarTypeInd(String aCalendarTypeInd) {
        m_calendarTypeInd = aCalendarTypeInd.concat(pad).substring(0, 1);
    }

    public String getDateValidInd() {
        return m_dateValidInd;
    }

    /**
     * Response offset 1, one character.
     */
    private void setDateValidInd(String aDateValidInd) {
        m_dateValidInd = aDateValidInd.concat(pad).substring(0, 1);
    }

    public String getCmprDateValidInd() {
        return m_cmprDateValidInd;
    }

    /**
     * Response offset 2, one character.
     */
    private void setCmprDateValidInd(String aCmprDateValidInd) {
        m_cmprDateValidInd = aCmprDateValidInd.concat(pad).substring(0, 1);
    }

    public String getIncrDecrInd() {
        return m_incrDecrInd;
    }

    /**
     * Response offset 3, one character.
     */
    private void setIncrDecrInd(String aIncrDecrInd) {
        m_incrDecrInd = aIncrDecrInd.concat(pad).substring(0, 1);
    }

    public String getErrorInd() {
        return m_errorInd;
    }

    /**
     * Response offset 4, one character. calcDate treats anything other than a single blank here as
     * a failure.
     */
    private void setErrorInd(String aErrorInd) {
        m_errorInd = aErrorInd.concat(pad).substring(0, 1);
    }

    public String getErrorMessage() {
        return m_errorMessage;
    }

    /**
     * Response offsets 5 to 44. parseResponse skips the 80 characters after it.
     */
    private void setErrorMessage(String aErrorMessage) {
        // 40 characters wide. This padded text becomes the MelvivexCalendarException message in
        // calcDate.
        m_errorMessage = aErrorMessage.concat(pad).substring(0, 40);
    }

    public String getDb2IsoDateFmt() {
        return m_db2IsoDateFmt;
    }

    /**
     * Response offset 125, the first field after the 80-character gap, 10 characters wide.
     */
    private void setDb2IsoDateFmt(String aDb2IsoDateFmt) {
        m_db2IsoDateFmt = aDb2IsoDateFmt.concat(pad).substring(0, 10);
    }

    public String getDb2IsoDate() {
        return m_db2IsoDate;
    }

    /**
     * Response offset 135, width 8.
     */
    private void setDb2IsoDate(String aDb2IsoDate) {
        m_db2IsoDate = aDb2IsoDate.concat(pad).substring(0, 8);
    }

    public String getGregCcDateFmt() {
        return m_gregCcDateFmt;
    }

    /**
     * Response offset 143, width 10.
     */
    private void setGregCcDateFmt(String aGregCcDateFmt) {
        m_gregCcDateFmt = aGregCcDateFmt.concat(pad).substring(0, 10);
    }

    public String getGregCcDate() {
        return m_gregCcDate;
    }

    /**
     * Response offset 153, width 8.
     */
    private void setGregCcDate(String aGregCcDate) {
        m_gregCcDate = aGregCcDate.concat(pad).substring(0, 8);
    }

    public String getGregDateFmt() {
        return m_gregDateFmt;
    }

    /**
     * Response offset 161, width 8.
     */
    private void setGregDateFmt(String aGregDateFmt) {
        m_gregDateFmt = aGregDateFmt.concat(pad).substring(0, 8);
    }

    public String getGregDate() {
        return m_gregDate;
    }

    /**
     * Response offset 169, width 6.
     */
    private void setGregDate(String aGregDate) {
        m_gregDate = aGregDate.concat(pad).substring(0, 6);
    }

    public String getJulianDateCcyyddd() {
        return m_julianDateCcyyddd;
    }

    /**
     * Response offset 175, width 7.
     */
    private void setJulianDateCcyyddd(String aJulianDateCcyyddd) {
        m_julianDateCcyyddd = aJulianDateCcyyddd.concat(pad).substring(0, 7);
    }

    public String getJulianDateFmt() {
        return m_julianDateFmt;
    }

    /**
     * Response offset 182, width 6.
     */
    private void setJulianDateFmt(String aJulianDateFmt) {
        m_julianDateFmt = aJulianDateFmt.concat(pad).substring(0, 6);
    }

    public String getJulianDate() {
        return m_julianDate;
    }

    /**
     * Response offset 188, width 5. Four skipped characters follow it.
     */
    private void setJulianDate(String aJulianDate) {
        m_julianDate = aJulianDate.concat(pad).substring(0, 5);
    }

    public String getAlphaMonth() {
        return m_alphaMonth;
    }

    /**
     * Response offset 197, width 9. Shorter names come back blank-padded to nine characters.
     */
    private void setAlphaMonth(String aAlphaMonth) {
        m_alphaMonth = aAlphaMonth.concat(pad).substring(0, 9);
    }

    public String getAlphaMonthAbbr3() {
        return m_alphaMonthAbbr3;
    }

    /**
     * Response offset 206, width 3.
     */
    private void setAlphaMonthAbbr3(String aAlphaMonthAbbr3) {
        m_alphaMonthAbbr3 = aAlphaMonthAbbr3.concat(pad).substring(0, 3);
    }

    public String getDaysInMonth() {
        return m_daysInMonth;
    }

    /**
     * Response offset 209, width 2.
     */
    private void setDaysInMonth(String aDaysInMonth) {
        m_daysInMonth = aDaysInMonth.concat(pad).substring(0, 2);
    }

    public String getAlphaWeekDay() {
        return m_alphaWeekDay;
    }

    /**
     * Response offset 211, width 9.
     */
    private void setAlphaWeekDay(String aAlphaWeekDay) {
        m_alphaWeekDay = aAlphaWeekDay.concat(pad).substring(0, 9);
    }

    public String getAlphaWeekDayAbbr3() {
        return m_alphaWeekDayAbbr3;
    }

    private void setAlphaWeekDayAbbr3(String aAlphaWeekDayAbbr3) {
        m_alphaWeekDayAbbr3 = aAlphaWeekDayAbbr3.concat(pad).substring(0, 3);
    }

    public String getAlphaWeekDayAbbr2() {
        return m_alphaWeekDayAbbr2;
    }

    private void setAlphaWeekDayAbbr2(String aAlphaWeekDayAbbr2) {
        m_alphaWeekDayAbbr2 = aAlphaWeekDayAbbr2.concat(pad).substring(0, 2);
    }

    public String getNumericWeekDay() {
        return m_numericWeekDay;
    }

    /**
     * Response offset 225, one character, closing the block of month and weekday texts.
     */
    private void setNumericWeekDay(String aNumericWeekDay) {
        m_numericWeekDay = aNumericWeekDay.concat(pad).substring(0, 1);
    }

    public String getFstWkdyDb2isoFmt() {
        return m_fstWkdyDb2isoFmt;
    }

    /**
     * Response offset 226. It starts a group of five fields with widths 10, 8, 8, 6 and 5 that
     * together span 37 characters, to offset 263.
     */
    private void setFstWkdyDb2isoFmt(String aFstWkdyDb2isoFmt) {
        m_fstWkdyDb2isoFmt = aFstWkdyDb2isoFmt.concat(pad).substring(0, 10);
    }

    public String getFstWkdyGregCc() {
        return m_fstWkdyGregCc;
    }

    private void setFstWkdyGregCc(String aFstWkdyGregCc) {
        m_fstWkdyGregCc = aFstWkdyGregCc.concat(pad).substring(0, 8);
    }

    public String getFstWkdyGregFmt() {
        return m_fstWkdyGregFmt;
    }

    private void setFstWkdyGregFmt(String aFstWkdyGregFmt) {
        m_fstWkdyGregFmt = aFstWkdyGregFmt.concat(pad).substring(0, 8);
    }

    public String getFstWkdyGreg() {
        return m_fstWkdyGreg;
    }

    private void setFstWkdyGreg(String aFstWkdyGreg) {
        m_fstWkdyGreg = aFstWkdyGreg.concat(pad).substring(0, 6);
    }

    public String getFstWkdyJulian() {
        return m_fstWkdyJulian;
    }

    private void setFstWkdyJulian(String aFstWkdyJulian) {
        m_fstWkdyJulian = aFstWkdyJulian.concat(pad).substring(0, 5);
    }

    public String getLastWkdyDb2isoFmt() {
        return m_lastWkdyDb2isoFmt;
    }

    /**
     * Response offset 263. The second 37-character group of the same five widths ends at offset
     * 300.
     */
    private void setLastWkdyDb2isoFmt(String aLastWkdyDb2isoFmt) {
        m_lastWkdyDb2isoFmt = aLastWkdyDb2isoFmt.concat(pad).substring(0, 10);
    }

    public String getLastWkdyGregCc() {
        return m_lastWkdyGregCc;
    }

    private void setLastWkdyGregCc(String aLastWkdyGregCc) {
        m_lastWkdyGregCc = aLastWkdyGregCc.concat(pad).substring(0, 8);
    }

    public String getLastWkdyGregFmt() {
        return m_lastWkdyGregFmt;
    }

    private void setLastWkdyGregFmt(String aLastWkdyGregFmt) {
        m_lastWkdyGregFmt = aLastWkdyGregFmt.concat(pad).substring(0, 8);
    }

    public String getLastWkdyGreg() {
        return m_lastWkdyGreg;
    }

    private void setLastWkdyGreg(String aLastWkdyGreg) {
        m_lastWkdyGreg = aLastWkdyGreg.concat(pad).substring(0, 6);
    }

    public String getLastWkdyJulian() {
        return m_lastWkdyJulian;
    }

    private void setLastWkdyJulian(String aLastWkdyJulian) {
        m_lastWkdyJulian = aLastWkdyJulian.concat(pad).substring(0, 5);
    }

    public String getCorpBusDayInd() {
        return m_corpBusDayInd;
    }

    /**
     * Response offset 300. The three one-character indicators fill offsets 300 to 302.
     */
    private void setCorpBusDayInd(String aCorpBusDayInd) {
        m_corpBusDayInd = aCorpBusDayInd.concat(pad).substring(0, 1);
    }

    public String getCorpHolidayInd() {
        return m_corpHolidayInd;
    }

    private void setCorpHolidayInd(String aCorpHolidayInd) {
        m_corpHolidayInd = aCorpHolidayInd.concat(pad).substring(0, 1);
    }

    public String getStoreHolidayInd() {
        return m_storeHolidayInd;
    }

    private void setStoreHolidayInd(String aStoreHolidayInd) {
        m_storeHolidayInd = aStoreHolidayInd.concat(pad).substring(0, 1);
    }

    public String getCmprGregCcFmt() {
        return m_cmprGregCcFmt;
    }

    /**
     * Response offset 303, width 10.
     */
    private void setCmprGregCcFmt(String aCmprGregCcFmt) {
        m_cmprGregCcFmt = aCmprGregCcFmt.concat(pad).substring(0, 10);
    }

    public String getDaysDifference() {
        return m_daysDifference;
    }

    /**
     * Response offset 313, width 5, returned as text without conversion to a number.
     */
    private void setDaysDifference(String aDaysDifference) {
        m_daysDifference = aDaysDifference.concat(pad).substring(0, 5);
    }

    public String getBusDaysDifference() {
        return m_busDaysDifference;
    }

    /**
     * Response offset 318, width 5, also returned as text.
     */
    private void setBusDaysDifference(String aBusDaysDifference) {
        m_busDaysDifference = aBusDaysDifference.concat(pad).substring(0, 5);
    }

    public String getActualHolidayInd() {
        return m_actualHolidayInd;
    }

    /**
     * Response offset 323, one character.
     */
    private void setActualHolidayInd(String aActualHolidayInd) {
        m_actualHolidayInd = aActualHolidayInd.concat(pad).substring(0, 1);
    }

    public String getHolidayName() {
        return m_holidayName;
    }

    /**
     * Response offset 324, width 15. parseResponse then skips 34 characters.
     */
    private void setHolidayName(String aHolidayName) {
        m_holidayName = aHolidayName.concat(pad).substring(0, 15);
    }

    public String getFiscalYearNbr() {
        return m_fiscalYearNbr;
    }

    /**
     * Response offset 373, width 2, the first field after the 34-character gap.
     */
    private void setFiscalYearNbr(String aFiscalYearNbr) {
        m_fiscalYearNbr = aFiscalYearNbr.concat(pad).substring(0, 2);
    }

    public String getFirstFdDb2IsoFmt() {
        return m_firstFdDb2IsoFmt;
    }

    /**
     * Response offset 375. It starts the first 37-character Fd group; the matching last Fd group
     * begins at 412.
     */
    private void setFirstFdDb2IsoFmt(String aFirstFdDb2IsoFmt) {
        m_firstFdDb2IsoFmt = aFirstFdDb2IsoFmt.concat(pad).substring(0, 10);
    }

    public String getFirstFdGregCc() {
        return m_firstFdGregCc;
    }

    private void setFirstFdGregCc(String aFirstFdGregCc) {
        m_firstFdGregCc = aFirstFdGregCc.concat(pad).substring(0, 8);
    }

    public String getFirstFdGregFmt() {
        return m_firstFdGregFmt;
    }

    private void setFirstFdGregFmt(String aFirstFdGregFmt) {
        m_firstFdGregFmt = aFirstFdGregFmt.concat(pad).substring(0, 8);
    }

    public String getFirstFdGreg() {
        return m_firstFdGreg;
    }

    private void setFirstFdGreg(String aFirstFdGreg) {
        m_firstFdGreg = aFirstFdGreg.concat(pad).substring(0, 6);
    }

    public String getFirstFdJulian() {
        return m_firstFdJulian;
    }

    private void setFirstFdJulian(String aFirstFdJulian) {
        m_firstFdJulian = aFirstFdJulian.concat(pad).substring(0, 5);
    }

    public String getLastFdDb2IsoFmt() {
        return m_lastFdDb2IsoFmt;
    }

    /**
     * Response offset 412. This 37-character group ends at offset 449.
     */
    private void setLastFdDb2IsoFmt(String aLastFdDb2IsoFmt) {
        m_lastFdDb2IsoFmt = aLastFdDb2IsoFmt.concat(pad).substring(0, 10);
    }

    public String getLastFdGregCc() {
        return m_lastFdGregCc;
    }

    private void setLastFdGregCc(String aLastFdGregCc) {
        m_lastFdGregCc = aLastFdGregCc.concat(pad).substring(0, 8);
    }

    public String getLastFdGregFmt() {
        return m_lastFdGregFmt;
    }

    private void setLastFdGregFmt(String aLastFdGregFmt) {
        m_lastFdGregFmt = aLastFdGregFmt.concat(pad).substring(0, 8);
    }

    public String getLastFdGreg() {
        return m_lastFdGreg;
    }

    private void setLastFdGreg(String aLastFdGreg) {
        m_lastFdGreg = aLastFdGreg.concat(pad).substring(0, 6);
    }

    public String getLastFdJulian() {
        return m_lastFdJulian;
    }

    private void setLastFdJulian(String aLastFdJulian) {
        m_lastFdJulian = aLastFdJulian.concat(pad).substring(0, 5);
    }

    public String getNbrFiscalWeeks() {
        return m_nbrFiscalWeeks;
    }

    /**
     * Response offset 449, width 2.
     */
    private void setNbrFiscalWeeks(String aNbrFiscalWeeks) {
        m_nbrFiscalWeeks = aNbrFiscalWeeks.concat(pad).substring(0, 2);
    }

    public String getFiscalWeekNbr() {
        return m_fiscalWeekNbr;
    }

    private void setFiscalWeekNbr(String aFiscalWeekNbr) {
        m_fiscalWeekNbr = aFiscalWeekNbr.concat(pad).substring(0, 2);
    }

    public String getNbrFiscalDays() {
        return m_nbrFiscalDays;
    }

    /**
     * Response offset 453, width 3.
     */
    private void setNbrFiscalDays(String aNbrFiscalDays) {
        m_nbrFiscalDays = aNbrFiscalDays.concat(pad).substring(0, 3);
    }

    public String getCurrFiscalSeason() {
        return m_currFiscalSeason;
    }

    /**
     * Response offset 456, width 6.
     */
    private void setCurrFiscalSeason(String aCurrFiscalSeason) {
        m_currFiscalSeason = aCurrFiscalSeason.concat(pad).substring(0, 6);
    }

    public String getFiscalQtrNbr() {
        return m_fiscalQtrNbr;
    }

    /**
     * Response offset 462, one character.
     */
    private void setFiscalQtrNbr(String aFiscalQtrNbr) {
        m_fiscalQtrNbr = aFiscalQtrNbr.concat(pad).substring(0, 1);
    }

    public String getFirstFqDb2IsoFmt() {
        return m_firstFqDb2IsoFmt;
    }

    /**
     * Response offset 463. It starts two Fq groups of 37 characters each, ending at offset 537.
     */
    private void setFirstFqDb2IsoFmt(String aFirstFqDb2IsoFmt) {
        m_firstFqDb2IsoFmt = aFirstFqDb2IsoFmt.concat(pad).substring(0, 10);
    }

    public String getFirstFqGregCc() {
        return m_firstFqGregCc;
    }

    private void setFirstFqGregCc(String aFirstFqGregCc) {
        m_firstFqGregCc = aFirstFqGregCc.concat(pad).substring(0, 8);
    }

    public String getFirstFqGregFmt() {
        return m_firstFqGregFmt;
    }

    private void setFirstFqGregFmt(String aFirstFqGregFmt) {
        m_firstFqGregFmt = aFirstFqGregFmt.concat(pad).substring(0, 8);
    }

    public String getFirstFqGreg() {
        return m_firstFqGreg;
    }

    private void setFirstFqGreg(String aFirstFqGreg) {
        m_firstFqGreg = aFirstFqGreg.concat(pad).substring(0, 6);
    }

    public String getFirstFqJulian() {
        return m_firstFqJulian;
    }

    private void setFirstFqJulian(String aFirstFqJulian) {
        m_firstFqJulian = aFirstFqJulian.concat(pad).substring(0, 5);
    }

    public String getLastFqDb2IsoFmt() {
        return m_lastFqDb2IsoFmt;
    }

    private void setLastFqDb2IsoFmt(String aLastFqDb2IsoFmt) {
        m_lastFqDb2IsoFmt = aLastFqDb2IsoFmt.concat(pad).substring(0, 10);
    }

    public String getLastFqGregCc() {
        return m_lastFqGregCc;
    }

    private void setLastFqGregCc(String aLastFqGregCc) {
        m_lastFqGregCc = aLastFqGregCc.concat(pad).substring(0, 8);
    }

    public String getLastFqGregFmt() {
        return m_lastFqGregFmt;
    }

    private void setLastFqGregFmt(String aLastFqGregFmt) {
        m_lastFqGregFmt = aLastFqGregFmt.concat(pad).substring(0, 8);
    }

    public String getLastFqGreg() {
        return m_lastFqGreg;
    }

    private void setLastFqGreg(String aLastFqGreg) {
        m_lastFqGreg = aLastFqGreg.concat(pad).substring(0, 6);
    }

    public String getLastFqJulian() {
        return m_lastFqJulian;
    }

    private void setLastFqJulian(String aLastFqJulian) {
        m_lastFqJulian = aLastFqJulian.concat(pad).substring(0, 5);
    }

    public String getNbrFiscalQtrWeeks() {
        return m_nbrFiscalQtrWeeks;
    }

    /**
     * Response offset 537, width 2.
     */
    private void setNbrFiscalQtrWeeks(String aNbrFiscalQtrWeeks) {
        m_nbrFiscalQtrWeeks = aNbrFiscalQtrWeeks.concat(pad).substring(0, 2);
    }

    public String getFiscalQtrWeek() {
        return m_fiscalQtrWeek;
    }

    private void setFiscalQtrWeek(String aFiscalQtrWeek) {
        m_fiscalQtrWeek = aFiscalQtrWeek.concat(pad).substring(0, 2);
    }

    public String getFiscalPeriodNbr() {
        return m_fiscalPeriodNbr;
    }

    /**
     * Response offset 541, width 2.
     */
    private void setFiscalPeriodNbr(String aFiscalPeriodNbr) {
        m_fiscalPeriodNbr = aFiscalPeriodNbr.concat(pad).substring(0, 2);
    }

    public String getFirstFpDb2IsoFmt() {
        return m_firstFpDb2IsoFmt;
    }

    /**
     * Response offset 543. It starts two Fp groups of 37 characters each, ending at offset 617.
     */
    private void setFirstFpDb2IsoFmt(String aFirstFpDb2IsoFmt) {
        m_firstFpDb2IsoFmt = aFirstFpDb2IsoFmt.concat(pad).substring(0, 10);
    }

    public String getFirstFpGregCc() {
        return m_firstFpGregCc;
    }

    private void setFirstFpGregCc(String aFirstFpGregCc) {
        m_firstFpGregCc = aFirstFpGregCc.concat(pad).substring(0, 8);
    }

    public String getFirstFpGregFmt() {
        return m_firstFpGregFmt;
    }

    private void setFirstFpGregFmt(String aFirstFpGregFmt) {
        m_firstFpGregFmt = aFirstFpGregFmt.concat(pad).substring(0, 8);
    }

    public String getFirstFpGreg() {
        return m_firstFpGreg;
    }

    private void setFirstFpGreg(String aFirstFpGreg) {
        m_firstFpGreg = aFirstFpGreg.concat(pad).substring(0, 6);
    }

    public String getFirstFpJulian() {
        return m_firstFpJulian;
    }

    private void setFirstFpJulian(String aFirstFpJulian) {
        m_firstFpJulian = aFirstFpJulian.concat(pad).substring(0, 5);
    }

    public String getLastFpDb2IsoFmt() {
        return m_lastFpDb2IsoFmt;
    }

    private void setLastFpDb2IsoFmt(String aLastFpDb2IsoFmt) {
        m_lastFpDb2IsoFmt = aLastFpDb2IsoFmt.concat(pad).substring(0, 10);
    }

    public String getLastFpGregCc() {
        return m_lastFpGregCc;
    }

    private void setLastFpGregCc(String aLastFpGregCc) {
        m_lastFpGregCc = aLastFpGregCc.concat(pad).substring(0, 8);
    }

    public String getLastFpGregFmt() {
        return m_lastFpGregFmt;
    }

    private void setLastFpGregFmt(String aLastFpGregFmt) {
        m_lastFpGregFmt = aLastFpGregFmt.concat(pad).substring(0, 8);
    }

    public String getLastFpGreg() {
        return m_lastFpGreg;
    }

    private void setLastFpGreg(String aLastFpGreg) {
        m_lastFpGreg = aLastFpGreg.concat(pad).substring(0, 6);
    }

    public String getLastFpJulian() {
        return m_lastFpJulian;
    }

    private void setLastFpJulian(String aLastFpJulian) {
        m_lastFpJulian = aLastFpJulian.concat(pad).substring(0, 5);
    }

    public String getNbrFiscalPeriodWeeks() {
        return m_nbrFiscalPeriodWeeks;
    }

    /**
     * Response offset 617, width 2.
     */
    private void setNbrFiscalPeriodWeeks(String aNbrFiscalPeriodWeeks) {
        m_nbrFiscalPeriodWeeks = aNbrFiscalPeriodWeeks.concat(pad).substring(0, 2);
    }

    public String getFiscalPeriodWeek() {
        return m_fiscalPeriodWeek;
    }

    private void setFiscalPeriodWeek(String aFiscalPeriodWeek) {
        m_fiscalPeriodWeek = aFiscalPeriodWeek.concat(pad).substring(0, 2);
    }

    public String getFiscalYearCcyy() {
        return m_fiscalYearCcyy;
    }

    /**
     * Response offset 621, width 4.
     */
    private void setFiscalYearCcyy(String aFiscalYearCcyy) {
        m_fiscalYearCcyy = aFiscalYearCcyy.concat(pad).substring(0, 4);
    }

    public String getFirstFsDb2IsoFmt() {
        return m_firstFsDb2IsoFmt;
    }

    /**
     * Response offset 625, width 10. The last Fs field follows at 635.
     */
    private void setFirstFsDb2IsoFmt(String aFirstFsDb2IsoFmt) {
        m_firstFsDb2IsoFmt = aFirstFsDb2IsoFmt.concat(pad).substring(0, 10);
    }

    public String getLastFsDb2IsoFmt() {
        return m_lastFsDb2IsoFmt;
    }

    private void setLastFsDb2IsoFmt(String aLastFsDb2IsoFmt) {
        m_lastFsDb2IsoFmt = aLastFsDb2IsoFmt.concat(pad).substring(0, 10);
    }

    public String getWeeksDifference() {
        return m_weeksDifference;
    }

    /**
     * Response offset 645, width 4, returned as text.
     */
    private void setWeeksDifference(String aWeeksDifference) {
        m_weeksDifference = aWeeksDifference.concat(pad).substring(0, 4);
    }

    public String getPeriodsDifference() {
        return m_periodsDifference;
    }

    /**
     * Response offset 649, width 4, returned as text.
     */
    private void setPeriodsDifference(String aPeriodsDifference) {
        m_periodsDifference = aPeriodsDifference.concat(pad).substring(0, 4);
    }

    public String getFiscalPeriodName() {
        return m_fiscalPeriodName;
    }

    /**
     * Response offset 653, width 9.
     */
    private void setFiscalPeriodName(String aFiscalPeriodName) {
        m_fiscalPeriodName = aFiscalPeriodName.concat(pad).substring(0, 9);
    }

    public String getFiscalPeriodNameAbbr3() {
        return m_fiscalPeriodNameAbbr3;
    }

    /**
     * Response offset 662, width 3. It is the last stored field; parseResponse then skips six
     * characters.
     */
    private void setFiscalPeriodNameAbbr3(String aFiscalPeriodNameAbbr3) {
        m_fiscalPeriodNameAbbr3 = aFiscalPeriodNameAbbr3.concat(pad).substring(0, 3);
    }

    // Private Methods
    private String dpg51() {
        // Builds the first request record of 39 characters. It holds system date 6, calendar type
        // 2, flag 1, the two five-digit counts, the two three-digit counts and pivot year 2, then
        // 12 blanks. The append order is the layout the native routine reads, and the offsets hold
        // only while each getter returns text of its fixed width.
        return new StringBuffer().append(getSystemDate())
                .append(getCalendarType()).append(getIncrementDecrementFlag())
                .append(getIncrDecrBusDays()).append(getIncrDecrDays())
                .append(getIncrDecrFiscalWeek()).append(getIncrDecrFiscalPrd())
                .append(getCenturyPivotYear()).append(pad.substring(0, 12))
                .toString();
    }

    private String dpg52() {
        // Second request record of 20 characters: the format code at offsets 0 to 9 and the date
        // input at 10 to 19.
        return new StringBuffer().append(getLkDateFormatCode()).append(
                getLkDateInput()).toString();
    }

    private String dpg53() {
        // Third request record with the same 20-character layout as dpg52, built from the
        // comparison inputs.
        return new StringBuffer().append(getLkCmprDateFormatCode()).append(
                getLkCmprDateInput()).toString();
    }

    /**
     * Walks the response left to right and advances idx by each stored field's length. Because
     * every setter yields exactly its width, idx always equals the sum of the widths and gaps
     * passed so far. The call order is the layout, so moving, adding or resizing one setter shifts
     * every later field. rf.substring(idx) throws StringIndexOutOfBoundsException once idx passes
     * rf's length, while a response that ends inside a field is completed with blanks by the
     * setter.
     */
    private void parseResponse(String rf) {
        int idx = 0;
        setCalendarTypeInd(rf.substring(idx));
        // The length is read back from the stored field rather than written as a literal, so idx
        // stays in step with whatever width the setter uses.
        idx += m_calendarTypeInd.length();
        setDateValidInd(rf.substring(idx));
        idx += m_dateValidInd.length();
        setCmprDateValidInd(rf.substring(idx));
        idx += m_cmprDateValidInd.length();
        setIncrDecrInd(rf.substring(idx));
        idx += m_incrDecrInd.length();
        setErrorInd(rf.substring(idx));
        idx += m_errorInd.length();
        setErrorMessage(rf.substring(idx));
        idx += m_errorMessage.length();
        // Offsets 45 to 124 are not stored, so the next field starts at 125.
        idx += 80; //Skip filler
        setDb2IsoDateFmt(rf.substring(idx));
        idx += m_db2IsoDateFmt.length();
        setDb2IsoDate(rf.substring(idx));
        idx += m_db2IsoDate.length();
        setGregCcDateFmt(rf.substring(idx));
        idx += m_gregCcDateFmt.length();
        setGregCcDate(rf.substring(idx));
        idx += m_gregCcDate.length();
        setGregDateFmt(rf.substring(idx));
        idx += m_gregDateFmt.length();
        setGregDate(rf.substring(idx));
        idx += m_gregDate.length();
        setJulianDateCcyyddd(rf.substring(idx));
        idx += m_julianDateCcyyddd.length();
        setJulianDateFmt(rf.substring(idx));
        idx += m_julianDateFmt.length();
        setJulianDate(rf.substring(idx));
        idx += m_julianDate.length();
        // idx is 193 here. After the four skipped characters the month name starts at 197.
        idx += 4; //Skip filler
        setAlphaMonth(rf.substring(idx));
        idx += m_alphaMonth.length();
        setAlphaMonthAbbr3(rf.substring(idx));
        idx += m_alphaMonthAbbr3.length();
        setDaysInMonth(rf.substring(idx));
        idx += m_daysInMonth.length();
        setAlphaWeekDay(rf.substring(idx));
        idx += m_alphaWeekDay.length();
        setAlphaWeekDayAbbr3(rf.substring(idx));
        idx += m_alphaWeekDayAbbr3.length();
        setAlphaWeekDayAbbr2(rf.substring(idx));
        idx += m_alphaWeekDayAbbr2.length();
        setNumericWeekDay(rf.substring(idx));
        idx += m_numericWeekDay.length();
        setFstWkdyDb2isoFmt(rf.substring(idx));
        idx += m_fstWkdyDb2isoFmt.length();
        setFstWkdyGregCc(rf.substring(idx));
        idx += m_fstWkdyGregCc.length();
        setFstWkdyGregFmt(rf.substring(idx));
        idx += m_fstWkdyGregFmt.length();
        setFstWkdyGreg(rf.substring(idx));
        idx += m_fstWkdyGreg.length();
        setFstWkdyJulian(rf.substring(idx));
        idx += m_fstWkdyJulian.length();
        setLastWkdyDb2isoFmt(rf.substring(idx));
        idx += m_lastWkdyDb2isoFmt.length();
        setLastWkdyGregCc(rf.substring(idx));
        idx += m_lastWkdyGregCc.length();
        setLastWkdyGregFmt(rf.substring(idx));
        idx += m_lastWkdyGregFmt.length();
        setLastWkdyGreg(rf.substring(idx));
        idx += m_lastWkdyGreg.length();
        setLastWkdyJulian(rf.substring(idx));
        idx += m_lastWkdyJulian.length();
        setCorpBusDayInd(rf.substring(idx));
        idx += m_corpBusDayInd.length();
        setCorpHolidayInd(rf.substring(idx));
        idx += m_corpHolidayInd.length();
        setStoreHolidayInd(rf.substring(idx));
        idx += m_storeHolidayInd.length();
        setCmprGregCcFmt(rf.substring(idx));
        idx += m_cmprGregCcFmt.length();
        setDaysDifference(rf.substring(idx));
        idx += m_daysDifference.length();
        setBusDaysDifference(rf.substring(idx));
        idx += m_busDaysDifference.length();
        setActualHolidayInd(rf.substring(idx));
        idx += m_actualHolidayInd.length();
        setHolidayName(rf.substring(idx));
        idx += m_holidayName.length();
        // idx is 339 after the 15-character holiday name. The skip moves the next read to offset
        // 373.
        idx += 34; //Skip filler
        setFiscalYearNbr(rf.substring(idx));
        idx += m_fiscalYearNbr.length();
        setFirstFdDb2IsoFmt(rf.substring(idx));
        idx += m_firstFdDb2IsoFmt.length();
        setFirstFdGregCc(rf.substring(idx));
        idx += m_firstFdGregCc.length();
        setFirstFdGregFmt(rf.substring(idx));
        idx += m_firstFdGregFmt.length();
        setFirstFdGreg(rf.substring(idx));
        idx += m_firstFdGreg.length();
        setFirstFdJulian(rf.substring(idx));
        idx += m_firstFdJulian.length();
        setLastFdDb2IsoFmt(rf.substring(idx));
        idx += m_lastFdDb2IsoFmt.length();
        setLastFdGregCc(rf.substring(idx));
        idx += m_lastFdGregCc.length();
        setLastFdGregFmt(rf.substring(idx));
        idx += m_lastFdGregFmt.length();
        setLastFdGreg(rf.substring(idx));
        idx += m_lastFdGreg.length();
        setLastFdJulian(rf.substring(idx));
        idx += m_lastFdJulian.length();
        // idx is 449 here, after the two 37-character Fd groups.
        setNbrFiscalWeeks(rf.substring(idx));
        idx += m_nbrFiscalWeeks.length();
        setFiscalWeekNbr(rf.substring(idx));
        idx += m_fiscalWeekNbr.length();
        setNbrFiscalDays(rf.substring(idx));
        idx += m_nbrFiscalDays.length();
        setCurrFiscalSeason(rf.substring(idx));
        idx += m_currFiscalSeason.length();
        setFiscalQtrNbr(rf.substring(idx));
        idx += m_fiscalQtrNbr.length();
        setFirstFqDb2IsoFmt(rf.substring(idx));
        idx += m_firstFqDb2IsoFmt.length();
        setFirstFqGregCc(rf.substring(idx));
        idx += m_firstFqGregCc.length();
        setFirstFqGregFmt(rf.substring(idx));
        idx += m_firstFqGregFmt.length();
        setFirstFqGreg(rf.substring(idx));
        idx += m_firstFqGreg.length();
        setFirstFqJulian(rf.substring(idx));
        idx += m_firstFqJulian.length();
        setLastFqDb2IsoFmt(rf.substring(idx));
        idx += m_lastFqDb2IsoFmt.length();
        setLastFqGregCc(rf.substring(idx));
        idx += m_lastFqGregCc.length();
        setLastFqGregFmt(rf.substring(idx));
        idx += m_lastFqGregFmt.length();
        setLastFqGreg(rf.substring(idx));
        idx += m_lastFqGreg.length();
        setLastFqJulian(rf.substring(idx));
        idx += m_lastFqJulian.length();
        // idx is 537 here, after the two Fq groups.
        setNbrFiscalQtrWeeks(rf.substring(idx));
        idx += m_nbrFiscalQtrWeeks.length();
        setFiscalQtrWeek(rf.substring(idx));
        idx += m_fiscalQtrWeek.length();
        setFiscalPeriodNbr(rf.substring(idx));
        idx += m_fiscalPeriodNbr.length();
        setFirstFpDb2IsoFmt(rf.substring(idx));
        idx += m_firstFpDb2IsoFmt.length();
        setFirstFpGregCc(rf.substring(idx));
        idx += m_firstFpGregCc.length();
        setFirstFpGregFmt(rf.substring(idx));
        idx += m_firstFpGregFmt.length();
        setFirstFpGreg(rf.substring(idx));
        idx += m_firstFpGreg.length();
        setFirstFpJulian(rf.substring(idx));
        idx += m_firstFpJulian.length();
        setLastFpDb2IsoFmt(rf.substring(idx));
        idx += m_lastFpDb2IsoFmt.length();
        setLastFpGregCc(rf.substring(idx));
        idx += m_lastFpGregCc.length();
        setLastFpGregFmt(rf.substring(idx));
        idx += m_lastFpGregFmt.length();
        setLastFpGreg(rf.substring(idx));
        idx += m_lastFpGreg.length();
        setLastFpJulian(rf.substring(idx));
        idx += m_lastFpJulian.length();
        // idx is 617 here, after the two Fp groups.
        setNbrFiscalPeriodWeeks(rf.substring(idx));
        idx += m_nbrFiscalPeriodWeeks.length();
        setFiscalPeriodWeek(rf.substring(idx));
        idx += m_fiscalPeriodWeek.length();
        setFiscalYearCcyy(rf.substring(idx));
        idx += m_fiscalYearCcyy.length();
        setFirstFsDb2IsoFmt(rf.substring(idx));
        idx += m_firstFsDb2IsoFmt.length();
        setLastFsDb2IsoFmt(rf.substring(idx));
        idx += m_lastFsDb2IsoFmt.length();
        setWeeksDifference(rf.substring(idx));
        idx += m_weeksDifference.length();
        setPeriodsDifference(rf.substring(idx));
        idx += m_periodsDifference.length();
        setFiscalPeriodName(rf.substring(idx));
        idx += m_fiscalPeriodName.length();
        setFiscalPeriodNameAbbr3(rf.substring(idx));
        idx += m_fiscalPeriodNameAbbr3.length();
        // Leaves idx at 671, the full response length this parse accounts for. Characters beyond
        // it are not read.
        idx += 6; //Skip filler
    }

    // Public Methods
    public void calcDate() throws MelvivexCalendarException {
        // The three records are built in the order dpg51, dpg52, dpg53 and passed as dp500's
        // first, second and third strings. Inputs must be set before this call; any not set since
        // construction or the last initialize go out as blanks or zero digits.
        String response = dp500(dpg51(), dpg52(), dpg53());
        // Outputs are overwritten before the error check. After a thrown exception the getters
        // still show this call's response, including the error indicator and message.
        parseResponse(response);
        // Success means the indicator is exactly one blank; any other character throws. The
        // exception message is the 40-character padded text, trailing blanks included.
        if (!m_errorInd.equals(" ")) {
            throw new MelvivexCalendarException(m_errorMessage);
        }
    }

    // Data Members
    private DecimalFormat df3 = new DecimalFormat("000");
    /**
     * Five-digit zero-filled pattern for the two day-type counts; df3 above gives three digits for
     * the fiscal week and period counts. These are instance field initializers, so they run before
     * the constructor body and both formats exist when initialize calls the numeric setters.
     */
    private DecimalFormat df5 = new DecimalFormat("00000");

    // Input Fields
    private String m_systemDate;
    /**
     * Input fields hold request text already cut to width. They are concatenated in the order
     * dpg51, dpg52 and dpg53 read them.
     */
    private String m_calendarType;
    private String m_incrementDecrementFlag;
    /**
     * The four numeric inputs are kept as formatted digit strings, not ints, so dpg51 can append
     * them directly.
     */
    private String m_incrDecrBusDays;
    private String m_incrDecrDays;
    private String m_incrDecrFiscalWeek;
    private String m_incrDecrFiscalPrd;
    private String m_centuryPivotYear;
    private String m_lkDateFormatCode;
    private String m_lkDateInput;
    private String m_lkCmprDateFormatCode;
    private String m_lkCmprDateInput;

    // Output Fields
    private String m_calendarTypeInd;
    /**
     * Output fields are written only by initialize and parseResponse, and each one's length equals
     * its width in the response.
     */
    private String m_dateValidInd;
    private String m_cmprDateValidInd;
    private String m_incrDecrInd;
    /**
     * calcDate reads this field to decide whether to throw.
     */
    private String m_errorInd;
    /**
     * Holds the 40-character text that calcDate passes to MelvivexCalendarException on failure.
     */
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
}
