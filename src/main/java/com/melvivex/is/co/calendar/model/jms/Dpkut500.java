/*
 * Exchanges one fixed-width text record with a remote calendar service over a JMS request/reply
 * queue pair. Callers fill request fields through public setters, calcDate concatenates them into
 * a single message, and the reply is cut into output fields that public getters return. Every
 * field is stored as a String already space-filled or truncated to its slot width, so building the
 * request is plain concatenation and parsing is a walk along a running offset. Connection settings
 * are read once per class load into static fields, while each instance opens its own
 * MessagingImplementation in the constructor and releases it in close. A typical sequence is
 * constructor, input setters, calcDate, output getters, then initialize or new setter calls before
 * the next request.
 */
package com.melvivex.is.co.calendar.model.jms;

import com.melvivex.is.co.calendar.MelvivexCalendarException;
import com.melvivex.is.co.messaging.MelvivexMessagingTimeoutException;
import com.melvivex.is.co.messaging.MessagingImplementation;
import com.melvivex.is.co.util.Logging;
import com.melvivex.is.util.ApplicationID;
import com.melvivex.is.util.MelvivexProperties;

import java.text.DecimalFormat;

import javax.jms.JMSException;
import javax.jms.TextMessage;

/**
 * One instance holds both halves of the record: the request fields from systemDate to
 * lkCmprDateInput and the reply fields after them. Calls on the same instance share these fields,
 * so two calcDate calls running at once on one instance would overwrite each other's inputs and
 * outputs.
 */
public class Dpkut500 {

  /**
   * Zero-fills the fiscal week and fiscal period increments to three digits, so 7 is sent as
   * "007".
   */
  private DecimalFormat threeDigitFormat = new DecimalFormat("000");
  /**
   * Zero-fills the business-day and calendar-day increments to five digits, so 42 is sent as
   * "00042".
   */
  private DecimalFormat fiveDigitFormat = new DecimalFormat("00000");

  /**
   * A run of spaces longer than any slot (the widest is 40). It is the right-hand filler every
   * text setter appends and the source of the 12 filler spaces in the system part. Passing it to a
   * setter, as initialize does, makes that field all spaces.
   */
  private static final String pad = "                                                                                                    ";
  /**
   * Used by initialize so the numeric increments start as "00000" and "000" rather than blanks.
   */
  private static final int zero = 0;

  /**
   * Six-character slot at the very start of the request. Its setter is private and only initialize
   * calls it, so this slot always goes out as six spaces.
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
   * Reply fields start here. parseResponse writes each of them on every call, initialize blanks
   * them, and the width of each is fixed by its private setter.
   */
  private String calendarTypeInd;
  private String dateValidInd;
  private String cmprDateValidInd;
  private String incrDecrInd;
  private String errorInd;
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

  /**
   * Fiscal-calendar reply fields, parsed after a filler gap that follows holidayName.
   */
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
  private String fiscalPeriodNameAbbr3;

  /**
   * Created in the constructor and used by dateRoutine for every exchange. close releases it.
   */
  private MessagingImplementation messaging;
  /**
   * Set once by the static block and shared by all instances. The constructor passes them to
   * MessagingImplementation.
   */
  private static String HOST_NAME;
  private static String CHANNEL;
  private static String WRITE_QUEUE_MANAGER;
  private static String WRITE_QUEUE;
  private static String READ_QUEUE_MANAGER;
  private static String READ_QUEUE;
  /**
   * Passed unchanged to sendTextMessageForReply; the default applies when the property is absent.
   */
  private static long TIME_TO_LIVE_FOR_SENDS;
  /**
   * Passed unchanged to retrieveTextMessageReply as the wait limit for each reply; the default
   * applies when the property is absent.
   */
  private static long TIMEOUT_FOR_READS;

  static {

    try {

      // The same file and application ID are used for every value below, so all settings come from
      // one source.
      MelvivexProperties kp = new MelvivexProperties("calendar.properties", new ApplicationID("IS", "CO"));

      HOST_NAME = kp.getProperty("HOST_NAME");
      CHANNEL = kp.getProperty("CHANNEL");
      WRITE_QUEUE_MANAGER = kp.getProperty("WRITE_QUEUE_MANAGER");
      WRITE_QUEUE = kp.getProperty("WRITE_QUEUE");
      READ_QUEUE_MANAGER = kp.getProperty("READ_QUEUE_MANAGER");
      READ_QUEUE = kp.getProperty("READ_QUEUE");

      // Long.parseLong throws NumberFormatException on a non-numeric value, which the catch below
      // turns into the same unchecked failure as a load error.
      TIME_TO_LIVE_FOR_SENDS = Long.parseLong(kp.getProperty("TIME_TO_LIVE_FOR_SENDS", "0"));
      TIMEOUT_FOR_READS = Long.parseLong(kp.getProperty("TIMEOUT_FOR_READS", "10000"));

    } catch (Exception e) {

      // Only the message is kept, not the cause. Because it is thrown from a static initializer,
      // the first use of the class fails with ExceptionInInitializerError and later uses fail with
      // NoClassDefFoundError.
      throw new RuntimeException(e.getMessage());

    }

  }

  public Dpkut500() throws MelvivexCalendarException {

    // Runs before anything else so every field holds a padded value. Without it, an input the
    // caller never set would be null, and StringBuffer.append would put the text "null" into the
    // request.
    initialize();

    try {

      // Arguments are positional: read queue manager, host, channel, read queue manager again,
      // read queue, then write queue manager and write queue. READ_QUEUE_MANAGER fills two of
      // these slots.
      messaging =
          new MessagingImplementation(READ_QUEUE_MANAGER, HOST_NAME, CHANNEL, READ_QUEUE_MANAGER, READ_QUEUE,
              WRITE_QUEUE_MANAGER, WRITE_QUEUE);

    } catch (JMSException jmse) {

      // Logged at level 5, the same level calcDate uses for JMS failures, before being wrapped.
      // The object is then never returned, so close is not needed.
      Logging.put(jmse.getMessage(), 5, this.getClass().getName());
      throw new MelvivexCalendarException(jmse);

    }

  }

  /**
   * Resets every request field to spaces, except the four numeric increments, which become
   * zero-filled digits, and blanks every reply field. calcDate does not call this itself, so
   * inputs set for one request are sent again on the next unless they are reset here or
   * overwritten.
   */
  public void initialize() {

    setSystemDate(pad);
    setCalendarType(pad);
    setIncrementDecrementFlag(pad);
    // With zero these four slots become "00000", "00000", "000" and "000", keeping their digit
    // widths.
    setIncrDecrBusDays(zero);
    setIncrDecrDays(zero);
    setIncrDecrFiscalWeek(zero);
    setIncrDecrFiscalPrd(zero);
    setCenturyPivotYear(pad);
    setLkDateFormatCode(pad);
    setLkDateInput(pad);
    setLkCmprDateFormatCode(pad);
    setLkCmprDateInput(pad);

    // Reply fields are blanked too, so getters return spaces rather than null before the first
    // calcDate.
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
   * Wraps any JMSException without logging it, unlike the constructor.
   */
  public void close() throws MelvivexCalendarException {

    try {

      messaging.close();

    } catch (JMSException jmse) {

      throw new MelvivexCalendarException(jmse);

    }

  }

  /**
   * The request getters are private and read only by the build methods.
   */
  private String getSystemDate() {

    return systemDate;

  }

  private void setSystemDate(String systemDate) {

    // Each text setter appends the pad and keeps the first n characters, so shorter values are
    // space-filled on the right and longer ones are cut. With width 6, "ABC" becomes "ABC   " and
    // "ABCDEFGH" becomes "ABCDEF". A null argument throws NullPointerException from concat.
    this.systemDate = systemDate.concat(pad).substring(0, 6);

  }

  private String getCalendarType() {

    return calendarType;

  }

  public void setCalendarType(String calendarType) {

    // Two-character slot; "X" is sent as "X " and "XYZ" as "XY".
    this.calendarType = calendarType.concat(pad).substring(0, 2);

  }

  private String getIncrementDecrementFlag() {

    return incrementDecrementFlag;

  }

  public void setIncrementDecrementFlag(String incrementDecrementFlag) {

    // Only the first character of the argument is kept, so "UP" is sent as "U".
    this.incrementDecrementFlag = incrementDecrementFlag.concat(pad).substring(0, 1);

  }

  private String getIncrDecrBusDays() {

    return incrDecrBusDays;

  }

  public void setIncrDecrBusDays(int incrDecrBusDays) {

    // The increments take an int and go out as digit strings rather than padded text.
    this.incrDecrBusDays = fiveDigitFormat.format(incrDecrBusDays);

  }

  private String getIncrDecrDays() {

    return incrDecrDays;

  }

  public void setIncrDecrDays(int incrDecrDays) {

    this.incrDecrDays = fiveDigitFormat.format(incrDecrDays);

  }

  private String getIncrDecrFiscalWeek() {

    return incrDecrFiscalWeek;

  }

  public void setIncrDecrFiscalWeek(int incrDecrFiscalWeek) {

    // Three-digit slot, shared in shape with the fiscal period increment below.
    this.incrDecrFiscalWeek = threeDigitFormat.format(incrDecrFiscalWeek);

  }

  private String getIncrDecrFiscalPrd() {

    return incrDecrFiscalPrd;

  }

  public void setIncrDecrFiscalPrd(int incrDecrFiscalPrd) {

    this.incrDecrFiscalPrd = threeDigitFormat.format(incrDecrFiscalPrd);

  }

  private String getCenturyPivotYear() {

    return centuryPivotYear;

  }

  public void setCenturyPivotYear(String centuryPivotYear) {

    // Two-character slot sent right after the four increments.
    this.centuryPivotYear = centuryPivotYear.concat(pad).substring(0, 2);

  }

  private String getLkDateFormatCode() {

    return lkDateFormatCode;

  }

  public void setLkDateFormatCode(String lkDateFormatCode) {

    // The lookup format code and date input are each 10 characters, giving the 20-character lookup
    // part.
    this.lkDateFormatCode = lkDateFormatCode.concat(pad).substring(0, 10);

  }

  private String getLkDateInput() {

    return lkDateInput;

  }

  public void setLkDateInput(String lkDateInput) {

    this.lkDateInput = lkDateInput.concat(pad).substring(0, 10);

  }

  private String getLkCmprDateFormatCode() {

    return lkCmprDateFormatCode;

  }

  public void setLkCmprDateFormatCode(String lkCmprDateFormatCode) {

    this.lkCmprDateFormatCode = lkCmprDateFormatCode.concat(pad).substring(0, 10);

  }

  private String getLkCmprDateInput() {

    return lkCmprDateInput;

  }

  public void setLkCmprDateInput(String lkCmprDateInput) {

    // Shares its 10-character width with the other three lookup fields, so the compare part has
    // the same 20-character shape as the lookup part.
    this.lkCmprDateInput = lkCmprDateInput.concat(pad).substring(0, 10);

  }

  /**
   * Reply getters return the padded value as stored, trailing spaces included. Callers trim it if
   * they need the bare value.
   */
  public String getCalendarTypeInd() {

    return calendarTypeInd;

  }

  private void setCalendarTypeInd(String calendarTypeInd) {

    // Reply setters are private. parseResponse passes them the whole rest of the reply from the
    // current offset, so the cut to width is what actually extracts the field.
    this.calendarTypeInd = calendarTypeInd.concat(pad).substring(0, 1);

  }

  public String getDateValidInd() {

    return dateValidInd;

  }

  private void setDateValidInd(String dateValidInd) {

    this.dateValidInd = dateValidInd.concat(pad).substring(0, 1);

  }

  public String getCmprDateValidInd() {

    return cmprDateValidInd;

  }

  private void setCmprDateValidInd(String cmprDateValidInd) {

    this.cmprDateValidInd = cmprDateValidInd.concat(pad).substring(0, 1);

  }

  public String getIncrDecrInd() {

    return incrDecrInd;

  }

  private void setIncrDecrInd(String incrDecrInd) {

    this.incrDecrInd = incrDecrInd.concat(pad).substring(0, 1);

  }

  public String getErrorInd() {

    return errorInd;

  }

  private void setErrorInd(String errorInd) {

    // One character. calcDate treats any value other than a single space here as an error.
    this.errorInd = errorInd.concat(pad).substring(0, 1);

  }

  public String getErrorMessage() {

    return errorMessage;

  }

  private void setErrorMessage(String errorMessage) {

    // 40 characters, the widest slot. In the reply it spans offsets 5 to 44, and calcDate trims it
    // before logging and throwing.
    this.errorMessage = errorMessage.concat(pad).substring(0, 40);

  }

  public String getDb2IsoDateFmt() {

    return db2IsoDateFmt;

  }

  private void setDb2IsoDateFmt(String db2IsoDateFmt) {

    this.db2IsoDateFmt = db2IsoDateFmt.concat(pad).substring(0, 10);

  }

  public String getDb2IsoDate() {

    return db2IsoDate;

  }

  private void setDb2IsoDate(String db2IsoDate) {

    // Eight characters, two fewer than the 10-character formatted form before it.
    this.db2IsoDate = db2IsoDate.concat(pad).substring(0, 8);

  }

  public String getGregCcDateFmt() {

    return gregCcDateFmt;

  }

  private void setGregCcDateFmt(String gregCcDateFmt) {

    this.gregCcDateFmt = gregCcDateFmt.concat(pad).substring(0, 10);

  }

  public String getGregCcDate() {

    return gregCcDate;

  }

  private void setGregCcDate(String gregCcDate) {

    this.gregCcDate = gregCcDate.concat(pad).substring(0, 8);

  }

  public String getGregDateFmt() {

    return gregDateFmt;

  }

  private void setGregDateFmt(String gregDateFmt) {

    // Eight characters, while the gregDate that follows is six.
    this.gregDateFmt = gregDateFmt.concat(pad).substring(0, 8);

  }

  public String getGregDate() {

    return gregDate;

  }

  private void setGregDate(String gregDate) {

    this.gregDate = gregDate.concat(pad).substring(0, 6);

  }

  public String getJulianDateCcyyddd() {

    return julianDateCcyyddd;

  }

  private void setJulianDateCcyyddd(String julianDateCcyyddd) {

    // Seven characters, the only 7-wide slot in the reply.
    this.julianDateCcyyddd = julianDateCcyyddd.concat(pad).substring(0, 7);

  }

  public String getJulianDateFmt() {

    return julianDateFmt;

  }

  private void setJulianDateFmt(String julianDateFmt) {

    this.julianDateFmt = julianDateFmt.concat(pad).substring(0, 6);

  }

  public String getJulianDate() {

    return julianDate;

  }

  private void setJulianDate(String julianDate) {

    this.julianDate = julianDate.concat(pad).substring(0, 5);

  }

  public String getAlphaMonth() {

    return alphaMonth;

  }

  private void setAlphaMonth(String alphaMonth) {

    // Nine characters, the same width as alphaWeekDay and fiscalPeriodName.
    this.alphaMonth = alphaMonth.concat(pad).substring(0, 9);

  }

  public String getAlphaMonthAbbr3() {

    return alphaMonthAbbr3;

  }

  private void setAlphaMonthAbbr3(String alphaMonthAbbr3) {

    this.alphaMonthAbbr3 = alphaMonthAbbr3.concat(pad).substring(0, 3);

  }

  public String getDaysInMonth() {

    return daysInMonth;

  }

  private void setDaysInMonth(String daysInMonth) {

    this.daysInMonth = daysInMonth.concat(pad).substring(0, 2);

  }

  public String getAlphaWeekDay() {

    return alphaWeekDay;

  }

  private void setAlphaWeekDay(String alphaWeekDay) {

    this.alphaWeekDay = alphaWeekDay.concat(pad).substring(0, 9);

  }

  public String getAlphaWeekDayAbbr3() {

    return alphaWeekDayAbbr3;

  }

  private void setAlphaWeekDayAbbr3(String alphaWeekDayAbbr3) {

    this.alphaWeekDayAbbr3 = alphaWeekDayAbbr3.concat(pad).substring(0, 3);

  }

  public String getAlphaWeekDayAbbr2() {

    return alphaWeekDayAbbr2;

  }

  private void setAlphaWeekDayAbbr2(String alphaWeekDayAbbr2) {

    this.alphaWeekDayAbbr2 = alphaWeekDayAbbr2.concat(pad).substring(0, 2);

  }

  public String getNumericWeekDay() {

    return numericWeekDay;

  }

  private void setNumericWeekDay(String numericWeekDay) {

    // One character, the last field before the first-weekday group.
    this.numericWeekDay = numericWeekDay.concat(pad).substring(0, 1);

  }

  public String getFstWkdyDb2isoFmt() {

    return fstWkdyDb2isoFmt;

  }

  private void setFstWkdyDb2isoFmt(String fstWkdyDb2isoFmt) {

    // Each first-weekday, last-weekday and fiscal first/last group uses the same five widths, 10,
    // 8, 8, 6 and 5, which is 37 characters per group.
    this.fstWkdyDb2isoFmt = fstWkdyDb2isoFmt.concat(pad).substring(0, 10);

  }

  public String getFstWkdyGregCc() {

    return fstWkdyGregCc;

  }

  private void setFstWkdyGregCc(String fstWkdyGregCc) {

    this.fstWkdyGregCc = fstWkdyGregCc.concat(pad).substring(0, 8);

  }

  public String getFstWkdyGregFmt() {

    return fstWkdyGregFmt;

  }

  private void setFstWkdyGregFmt(String fstWkdyGregFmt) {

    this.fstWkdyGregFmt = fstWkdyGregFmt.concat(pad).substring(0, 8);

  }

  public String getFstWkdyGreg() {

    return fstWkdyGreg;

  }

  private void setFstWkdyGreg(String fstWkdyGreg) {

    this.fstWkdyGreg = fstWkdyGreg.concat(pad).substring(0, 6);

  }

  public String getFstWkdyJulian() {

    return fstWkdyJulian;

  }

  private void setFstWkdyJulian(String fstWkdyJulian) {

    this.fstWkdyJulian = fstWkdyJulian.concat(pad).substring(0, 5);

  }

  public String getLastWkdyDb2isoFmt() {

    return lastWkdyDb2isoFmt;

  }

  private void setLastWkdyDb2isoFmt(String lastWkdyDb2isoFmt) {

    this.lastWkdyDb2isoFmt = lastWkdyDb2isoFmt.concat(pad).substring(0, 10);

  }

  public String getLastWkdyGregCc() {

    return lastWkdyGregCc;

  }

  private void setLastWkdyGregCc(String lastWkdyGregCc) {

    this.lastWkdyGregCc = lastWkdyGregCc.concat(pad).substring(0, 8);

  }

  public String getLastWkdyGregFmt() {

    return lastWkdyGregFmt;

  }

  private void setLastWkdyGregFmt(String lastWkdyGregFmt) {

    this.lastWkdyGregFmt = lastWkdyGregFmt.concat(pad).substring(0, 8);

  }

  public String getLastWkdyGreg() {

    return lastWkdyGreg;

  }

  private void setLastWkdyGreg(String lastWkdyGreg) {

    this.lastWkdyGreg = lastWkdyGreg.concat(pad).substring(0, 6);

  }

  public String getLastWkdyJulian() {

    return lastWkdyJulian;

  }

  private void setLastWkdyJulian(String lastWkdyJulian) {

    this.lastWkdyJulian = lastWkdyJulian.concat(pad).substring(0, 5);

  }

  public String getCorpBusDayInd() {

    return corpBusDayInd;

  }

  private void setCorpBusDayInd(String corpBusDayInd) {

    this.corpBusDayInd = corpBusDayInd.concat(pad).substring(0, 1);

  }

  public String getCorpHolidayInd() {

    return corpHolidayInd;

  }

  private void setCorpHolidayInd(String corpHolidayInd) {

    this.corpHolidayInd = corpHolidayInd.concat(pad).substring(0, 1);

  }

  public String getStoreHolidayInd() {

    return storeHolidayInd;

  }

  private void setStoreHolidayInd(String storeHolidayInd) {

    this.storeHolidayInd = storeHolidayInd.concat(pad).substring(0, 1);

  }

  public String getCmprGregCcFmt() {

    return cmprGregCcFmt;

  }

  private void setCmprGregCcFmt(String cmprGregCcFmt) {

    this.cmprGregCcFmt = cmprGregCcFmt.concat(pad).substring(0, 10);

  }

  public String getDaysDifference() {

    return daysDifference;

  }

  private void setDaysDifference(String daysDifference) {

    // Five characters kept as text. Sign and digit layout are whatever the reply holds, and no
    // number is parsed.
    this.daysDifference = daysDifference.concat(pad).substring(0, 5);

  }

  public String getBusDaysDifference() {

    return busDaysDifference;

  }

  private void setBusDaysDifference(String busDaysDifference) {

    this.busDaysDifference = busDaysDifference.concat(pad).substring(0, 5);

  }

  public String getActualHolidayInd() {

    return actualHolidayInd;

  }

  private void setActualHolidayInd(String actualHolidayInd) {

    this.actualHolidayInd = actualHolidayInd.concat(pad).substring(0, 1);

  }

  public String getHolidayName() {

    return holidayName;

  }

  private void setHolidayName(String holidayName) {

    // 15 characters, the last field before the 34-character gap.
    this.holidayName = holidayName.concat(pad).substring(0, 15);

  }

  public String getFiscalYearNbr() {

    return fiscalYearNbr;

  }

  private void setFiscalYearNbr(String fiscalYearNbr) {

    // Two characters. The four-character fiscalYearCcyy comes much later in the reply.
    this.fiscalYearNbr = fiscalYearNbr.concat(pad).substring(0, 2);

  }

  public String getFirstFdDb2IsoFmt() {

    return firstFdDb2IsoFmt;

  }

  private void setFirstFdDb2IsoFmt(String firstFdDb2IsoFmt) {

    this.firstFdDb2IsoFmt = firstFdDb2IsoFmt.concat(pad).substring(0, 10);

  }

  public String getFirstFdGregCc() {

    return firstFdGregCc;

  }

  private void setFirstFdGregCc(String firstFdGregCc) {

    this.firstFdGregCc = firstFdGregCc.concat(pad).substring(0, 8);

  }

  public String getFirstFdGregFmt() {

    return firstFdGregFmt;

  }

  private void setFirstFdGregFmt(String firstFdGregFmt) {

    this.firstFdGregFmt = firstFdGregFmt.concat(pad).substring(0, 8);

  }

  public String getFirstFdGreg() {

    return firstFdGreg;

  }

  private void setFirstFdGreg(String firstFdGreg) {

    this.firstFdGreg = firstFdGreg.concat(pad).substring(0, 6);

  }

  public String getFirstFdJulian() {

    return firstFdJulian;

  }

  private void setFirstFdJulian(String firstFdJulian) {

    this.firstFdJulian = firstFdJulian.concat(pad).substring(0, 5);

  }

  public String getLastFdDb2IsoFmt() {

    return lastFdDb2IsoFmt;

  }

  private void setLastFdDb2IsoFmt(String lastFdDb2IsoFmt) {

    this.lastFdDb2IsoFmt = lastFdDb2IsoFmt.concat(pad).substring(0, 10);

  }

  public String getLastFdGregCc() {

    return lastFdGregCc;

  }

  private void setLastFdGregCc(String lastFdGregCc) {

    this.lastFdGregCc = lastFdGregCc.concat(pad).substring(0, 8);

  }

  public String getLastFdGregFmt() {

    return lastFdGregFmt;

  }

  private void setLastFdGregFmt(String lastFdGregFmt) {

    this.lastFdGregFmt = lastFdGregFmt.concat(pad).substring(0, 8);

  }

  public String getLastFdGreg() {

    return lastFdGreg;

  }

  private void setLastFdGreg(String lastFdGreg) {

    this.lastFdGreg = lastFdGreg.concat(pad).substring(0, 6);

  }

  public String getLastFdJulian() {

    return lastFdJulian;

  }

  private void setLastFdJulian(String lastFdJulian) {

    this.lastFdJulian = lastFdJulian.concat(pad).substring(0, 5);

  }

  public String getNbrFiscalWeeks() {

    return nbrFiscalWeeks;

  }

  private void setNbrFiscalWeeks(String nbrFiscalWeeks) {

    this.nbrFiscalWeeks = nbrFiscalWeeks.concat(pad).substring(0, 2);

  }

  public String getFiscalWeekNbr() {

    return fiscalWeekNbr;

  }

  private void setFiscalWeekNbr(String fiscalWeekNbr) {

    this.fiscalWeekNbr = fiscalWeekNbr.concat(pad).substring(0, 2);

  }

  public String getNbrFiscalDays() {

    return nbrFiscalDays;

  }

  private void setNbrFiscalDays(String nbrFiscalDays) {

    // Three characters, one wider than the week counts around it.
    this.nbrFiscalDays = nbrFiscalDays.concat(pad).substring(0, 3);

  }

  public String getCurrFiscalSeason() {

    return currFiscalSeason;

  }

  private void setCurrFiscalSeason(String currFiscalSeason) {

    // Six characters.
    this.currFiscalSeason = currFiscalSeason.concat(pad).substring(0, 6);

  }

  public String getFiscalQtrNbr() {

    return fiscalQtrNbr;

  }

  private void setFiscalQtrNbr(String fiscalQtrNbr) {

    // One character, between the week and day counts and the first-quarter dates.
    this.fiscalQtrNbr = fiscalQtrNbr.concat(pad).substring(0, 1);

  }

  public String getFirstFqDb2IsoFmt() {

    return firstFqDb2IsoFmt;

  }

  private void setFirstFqDb2IsoFmt(String firstFqDb2IsoFmt) {

    this.firstFqDb2IsoFmt = firstFqDb2IsoFmt.concat(pad).substring(0, 10);

  }

  public String getFirstFqGregCc() {

    return firstFqGregCc;

  }

  private void setFirstFqGregCc(String firstFqGregCc) {

    this.firstFqGregCc = firstFqGregCc.concat(pad).substring(0, 8);

  }

  public String getFirstFqGregFmt() {

    return firstFqGregFmt;

  }

  private void setFirstFqGregFmt(String firstFqGregFmt) {

    this.firstFqGregFmt = firstFqGregFmt.concat(pad).substring(0, 8);

  }

  public String getFirstFqGreg() {

    return firstFqGreg;

  }

  private void setFirstFqGreg(String firstFqGreg) {

    this.firstFqGreg = firstFqGreg.concat(pad).substring(0, 6);

  }

  public String getFirstFqJulian() {

    return firstFqJulian;

  }

  private void setFirstFqJulian(String firstFqJulian) {

    this.firstFqJulian = firstFqJulian.concat(pad).substring(0, 5);

  }

  public String getLastFqDb2IsoFmt() {

    return lastFqDb2IsoFmt;

  }

  private void setLastFqDb2IsoFmt(String lastFqDb2IsoFmt) {

    this.lastFqDb2IsoFmt = lastFqDb2IsoFmt.concat(pad).substring(0, 10);

  }

  public String getLastFqGregCc() {

    return lastFqGregCc;

  }

  private void setLastFqGregCc(String lastFqGregCc) {

    this.lastFqGregCc = lastFqGregCc.concat(pad).substring(0, 8);

  }

  public String getLastFqGregFmt() {

    return lastFqGregFmt;

  }

  private void setLastFqGregFmt(String lastFqGregFmt) {

    this.lastFqGregFmt = lastFqGregFmt.concat(pad).substring(0, 8);

  }

  public String getLastFqGreg() {

    return lastFqGreg;

  }

  private void setLastFqGreg(String lastFqGreg) {

    this.lastFqGreg = lastFqGreg.concat(pad).substring(0, 6);

  }

  public String getLastFqJulian() {

    return lastFqJulian;

  }

  private void setLastFqJulian(String lastFqJulian) {

    this.lastFqJulian = lastFqJulian.concat(pad).substring(0, 5);

  }

  public String getNbrFiscalQtrWeeks() {

    return nbrFiscalQtrWeeks;

  }

  private void setNbrFiscalQtrWeeks(String nbrFiscalQtrWeeks) {

    this.nbrFiscalQtrWeeks = nbrFiscalQtrWeeks.concat(pad).substring(0, 2);

  }

  public String getFiscalQtrWeek() {

    return fiscalQtrWeek;

  }

  private void setFiscalQtrWeek(String fiscalQtrWeek) {

    this.fiscalQtrWeek = fiscalQtrWeek.concat(pad).substring(0, 2);

  }

  public String getFiscalPeriodNbr() {

    return fiscalPeriodNbr;

  }

  private void setFiscalPeriodNbr(String fiscalPeriodNbr) {

    this.fiscalPeriodNbr = fiscalPeriodNbr.concat(pad).substring(0, 2);

  }

  public String getFirstFpDb2IsoFmt() {

    return firstFpDb2IsoFmt;

  }

  private void setFirstFpDb2IsoFmt(String firstFpDb2IsoFmt) {

    this.firstFpDb2IsoFmt = firstFpDb2IsoFmt.concat(pad).substring(0, 10);

  }

  public String getFirstFpGregCc() {

    return firstFpGregCc;

  }

  private void setFirstFpGregCc(String firstFpGregCc) {

    this.firstFpGregCc = firstFpGregCc.concat(pad).substring(0, 8);

  }

  public String getFirstFpGregFmt() {

    return firstFpGregFmt;

  }

  private void setFirstFpGregFmt(String firstFpGregFmt) {

    this.firstFpGregFmt = firstFpGregFmt.concat(pad).substring(0, 8);

  }

  public String getFirstFpGreg() {

    return firstFpGreg;

  }

  private void setFirstFpGreg(String firstFpGreg) {

    this.firstFpGreg = firstFpGreg.concat(pad).substring(0, 6);

  }

  public String getFirstFpJulian() {

    return firstFpJulian;

  }

  private void setFirstFpJulian(String firstFpJulian) {

    this.firstFpJulian = firstFpJulian.concat(pad).substring(0, 5);

  }

  public String getLastFpDb2IsoFmt() {

    return lastFpDb2IsoFmt;

  }

  private void setLastFpDb2IsoFmt(String lastFpDb2IsoFmt) {

    this.lastFpDb2IsoFmt = lastFpDb2IsoFmt.concat(pad).substring(0, 10);

  }

  public String getLastFpGregCc() {

    return lastFpGregCc;

  }

  private void setLastFpGregCc(String lastFpGregCc) {

    this.lastFpGregCc = lastFpGregCc.concat(pad).substring(0, 8);

  }

  public String getLastFpGregFmt() {

    return lastFpGregFmt;

  }

  private void setLastFpGregFmt(String lastFpGregFmt) {

    this.lastFpGregFmt = lastFpGregFmt.concat(pad).substring(0, 8);

  }

  public String getLastFpGreg() {

    return lastFpGreg;

  }

  private void setLastFpGreg(String lastFpGreg) {

    this.lastFpGreg = lastFpGreg.concat(pad).substring(0, 6);

  }

  public String getLastFpJulian() {

    return lastFpJulian;

  }

  private void setLastFpJulian(String lastFpJulian) {

    this.lastFpJulian = lastFpJulian.concat(pad).substring(0, 5);

  }

  public String getNbrFiscalPeriodWeeks() {

    return nbrFiscalPeriodWeeks;

  }

  private void setNbrFiscalPeriodWeeks(String nbrFiscalPeriodWeeks) {

    this.nbrFiscalPeriodWeeks = nbrFiscalPeriodWeeks.concat(pad).substring(0, 2);

  }

  public String getFiscalPeriodWeek() {

    return fiscalPeriodWeek;

  }

  private void setFiscalPeriodWeek(String fiscalPeriodWeek) {

    this.fiscalPeriodWeek = fiscalPeriodWeek.concat(pad).substring(0, 2);

  }

  public String getFiscalYearCcyy() {

    return fiscalYearCcyy;

  }

  private void setFiscalYearCcyy(String fiscalYearCcyy) {

    // Four characters.
    this.fiscalYearCcyy = fiscalYearCcyy.concat(pad).substring(0, 4);

  }

  public String getFirstFsDb2IsoFmt() {

    return firstFsDb2IsoFmt;

  }

  private void setFirstFsDb2IsoFmt(String firstFsDb2IsoFmt) {

    this.firstFsDb2IsoFmt = firstFsDb2IsoFmt.concat(pad).substring(0, 10);

  }

  public String getLastFsDb2IsoFmt() {

    return lastFsDb2IsoFmt;

  }

  private void setLastFsDb2IsoFmt(String lastFsDb2IsoFmt) {

    this.lastFsDb2IsoFmt = lastFsDb2IsoFmt.concat(pad).substring(0, 10);

  }

  public String getWeeksDifference() {

    return weeksDifference;

  }

  private void setWeeksDifference(String weeksDifference) {

    // Four characters, the same as periodsDifference.
    this.weeksDifference = weeksDifference.concat(pad).substring(0, 4);

  }

  public String getPeriodsDifference() {

    return periodsDifference;

  }

  private void setPeriodsDifference(String periodsDifference) {

    this.periodsDifference = periodsDifference.concat(pad).substring(0, 4);

  }

  public String getFiscalPeriodName() {

    return fiscalPeriodName;

  }

  private void setFiscalPeriodName(String fiscalPeriodName) {

    this.fiscalPeriodName = fiscalPeriodName.concat(pad).substring(0, 9);

  }

  public String getFiscalPeriodNameAbbr3() {

    return fiscalPeriodNameAbbr3;

  }

  private void setFiscalPeriodNameAbbr3(String fiscalPeriodNameAbbr3) {

    // Three characters, the last field parsed.
    this.fiscalPeriodNameAbbr3 = fiscalPeriodNameAbbr3.concat(pad).substring(0, 3);

  }

  private String buildSystemDatePart() {

    // Builds the 39-character system part in this order: systemDate 6, calendarType 2, flag 1,
    // business-day increment 5, day increment 5, fiscal week increment 3, fiscal period increment
    // 3, pivot year 2, then 12 spaces from pad. For example, the flag sits at offset 8 and the day
    // increment at offsets 14 to 18.
    return new StringBuffer().append(getSystemDate()).append(getCalendarType()).append(getIncrementDecrementFlag()).append(getIncrDecrBusDays())
        .append(getIncrDecrDays()).append(getIncrDecrFiscalWeek()).append(getIncrDecrFiscalPrd()).append(getCenturyPivotYear()).append(pad.substring(0, 12)).toString();

  }

  private String buildLookupDatePart() {

    // 20 characters: the format code at offsets 0 to 9, the date input at 10 to 19.
    return new StringBuffer().append(getLkDateFormatCode()).append(getLkDateInput()).toString();

  }

  private String buildLookupComparePart() {

    // Same shape as the lookup part, so the full request is 39 + 20 + 20 = 79 characters.
    return new StringBuffer().append(getLkCmprDateFormatCode()).append(getLkCmprDateInput()).toString();

  }

  // Fixed-width reply layout; the bare increments skip unused filler areas.
  private void parseResponse(String responseText) {

    // Running offset into the reply. Each setter keeps its width from substring(idx), and idx then
    // advances by the stored length. That length always equals the width because the setters fix
    // it, so changing any setter's width moves every later field.
    int idx = 0;

    // If the reply is short, substring at exactly its length yields "", which the setter turns
    // into spaces. An offset past the end throws StringIndexOutOfBoundsException, which calcDate
    // does not catch, so it reaches the caller unwrapped.
    setCalendarTypeInd(responseText.substring(idx));
    idx += calendarTypeInd.length();
    setDateValidInd(responseText.substring(idx));
    idx += dateValidInd.length();
    setCmprDateValidInd(responseText.substring(idx));
    idx += cmprDateValidInd.length();
    setIncrDecrInd(responseText.substring(idx));
    idx += incrDecrInd.length();
    setErrorInd(responseText.substring(idx));
    idx += errorInd.length();
    setErrorMessage(responseText.substring(idx));
    idx += errorMessage.length();
    // After the 45 characters of indicators and message, this jump puts db2IsoDateFmt at offset
    // 125.
    idx += 80;
    setDb2IsoDateFmt(responseText.substring(idx));
    idx += db2IsoDateFmt.length();
    setDb2IsoDate(responseText.substring(idx));
    idx += db2IsoDate.length();
    setGregCcDateFmt(responseText.substring(idx));
    idx += gregCcDateFmt.length();
    setGregCcDate(responseText.substring(idx));
    idx += gregCcDate.length();
    setGregDateFmt(responseText.substring(idx));
    idx += gregDateFmt.length();
    setGregDate(responseText.substring(idx));
    idx += gregDate.length();
    setJulianDateCcyyddd(responseText.substring(idx));
    idx += julianDateCcyyddd.length();
    setJulianDateFmt(responseText.substring(idx));
    idx += julianDateFmt.length();
    setJulianDate(responseText.substring(idx));
    idx += julianDate.length();
    // julianDate ends at 193, so alphaMonth starts at 197.
    idx += 4;
    setAlphaMonth(responseText.substring(idx));
    idx += alphaMonth.length();
    setAlphaMonthAbbr3(responseText.substring(idx));
    idx += alphaMonthAbbr3.length();
    setDaysInMonth(responseText.substring(idx));
    idx += daysInMonth.length();
    setAlphaWeekDay(responseText.substring(idx));
    idx += alphaWeekDay.length();
    setAlphaWeekDayAbbr3(responseText.substring(idx));
    idx += alphaWeekDayAbbr3.length();
    setAlphaWeekDayAbbr2(responseText.substring(idx));
    idx += alphaWeekDayAbbr2.length();
    setNumericWeekDay(responseText.substring(idx));
    idx += numericWeekDay.length();
    setFstWkdyDb2isoFmt(responseText.substring(idx));
    idx += fstWkdyDb2isoFmt.length();
    setFstWkdyGregCc(responseText.substring(idx));
    idx += fstWkdyGregCc.length();
    setFstWkdyGregFmt(responseText.substring(idx));
    idx += fstWkdyGregFmt.length();
    setFstWkdyGreg(responseText.substring(idx));
    idx += fstWkdyGreg.length();
    setFstWkdyJulian(responseText.substring(idx));
    idx += fstWkdyJulian.length();
    setLastWkdyDb2isoFmt(responseText.substring(idx));
    idx += lastWkdyDb2isoFmt.length();
    setLastWkdyGregCc(responseText.substring(idx));
    idx += lastWkdyGregCc.length();
    setLastWkdyGregFmt(responseText.substring(idx));
    idx += lastWkdyGregFmt.length();
    setLastWkdyGreg(responseText.substring(idx));
    idx += lastWkdyGreg.length();
    setLastWkdyJulian(responseText.substring(idx));
    idx += lastWkdyJulian.length();
    // The three one-character holiday and business-day flags sit at offsets 300, 301 and 302.
    setCorpBusDayInd(responseText.substring(idx));
    idx += corpBusDayInd.length();
    setCorpHolidayInd(responseText.substring(idx));
    idx += corpHolidayInd.length();
    setStoreHolidayInd(responseText.substring(idx));
    idx += storeHolidayInd.length();
    setCmprGregCcFmt(responseText.substring(idx));
    idx += cmprGregCcFmt.length();
    setDaysDifference(responseText.substring(idx));
    idx += daysDifference.length();
    setBusDaysDifference(responseText.substring(idx));
    idx += busDaysDifference.length();
    setActualHolidayInd(responseText.substring(idx));
    idx += actualHolidayInd.length();
    setHolidayName(responseText.substring(idx));
    idx += holidayName.length();
    // holidayName ends at 339, so fiscalYearNbr starts at 373.
    idx += 34;
    setFiscalYearNbr(responseText.substring(idx));
    idx += fiscalYearNbr.length();
    setFirstFdDb2IsoFmt(responseText.substring(idx));
    idx += firstFdDb2IsoFmt.length();
    setFirstFdGregCc(responseText.substring(idx));
    idx += firstFdGregCc.length();
    setFirstFdGregFmt(responseText.substring(idx));
    idx += firstFdGregFmt.length();
    setFirstFdGreg(responseText.substring(idx));
    idx += firstFdGreg.length();
    setFirstFdJulian(responseText.substring(idx));
    idx += firstFdJulian.length();
    setLastFdDb2IsoFmt(responseText.substring(idx));
    idx += lastFdDb2IsoFmt.length();
    setLastFdGregCc(responseText.substring(idx));
    idx += lastFdGregCc.length();
    setLastFdGregFmt(responseText.substring(idx));
    idx += lastFdGregFmt.length();
    setLastFdGreg(responseText.substring(idx));
    idx += lastFdGreg.length();
    setLastFdJulian(responseText.substring(idx));
    idx += lastFdJulian.length();
    setNbrFiscalWeeks(responseText.substring(idx));
    idx += nbrFiscalWeeks.length();
    setFiscalWeekNbr(responseText.substring(idx));
    idx += fiscalWeekNbr.length();
    setNbrFiscalDays(responseText.substring(idx));
    idx += nbrFiscalDays.length();
    setCurrFiscalSeason(responseText.substring(idx));
    idx += currFiscalSeason.length();
    setFiscalQtrNbr(responseText.substring(idx));
    idx += fiscalQtrNbr.length();
    // The first-quarter group starts at 463 and runs 37 characters to 500.
    setFirstFqDb2IsoFmt(responseText.substring(idx));
    idx += firstFqDb2IsoFmt.length();
    setFirstFqGregCc(responseText.substring(idx));
    idx += firstFqGregCc.length();
    setFirstFqGregFmt(responseText.substring(idx));
    idx += firstFqGregFmt.length();
    setFirstFqGreg(responseText.substring(idx));
    idx += firstFqGreg.length();
    setFirstFqJulian(responseText.substring(idx));
    idx += firstFqJulian.length();
    setLastFqDb2IsoFmt(responseText.substring(idx));
    idx += lastFqDb2IsoFmt.length();
    setLastFqGregCc(responseText.substring(idx));
    idx += lastFqGregCc.length();
    setLastFqGregFmt(responseText.substring(idx));
    idx += lastFqGregFmt.length();
    setLastFqGreg(responseText.substring(idx));
    idx += lastFqGreg.length();
    setLastFqJulian(responseText.substring(idx));
    idx += lastFqJulian.length();
    setNbrFiscalQtrWeeks(responseText.substring(idx));
    idx += nbrFiscalQtrWeeks.length();
    setFiscalQtrWeek(responseText.substring(idx));
    idx += fiscalQtrWeek.length();
    setFiscalPeriodNbr(responseText.substring(idx));
    idx += fiscalPeriodNbr.length();
    // The first-period group starts at 543.
    setFirstFpDb2IsoFmt(responseText.substring(idx));
    idx += firstFpDb2IsoFmt.length();
    setFirstFpGregCc(responseText.substring(idx));
    idx += firstFpGregCc.length();
    setFirstFpGregFmt(responseText.substring(idx));
    idx += firstFpGregFmt.length();
    setFirstFpGreg(responseText.substring(idx));
    idx += firstFpGreg.length();
    setFirstFpJulian(responseText.substring(idx));
    idx += firstFpJulian.length();
    setLastFpDb2IsoFmt(responseText.substring(idx));
    idx += lastFpDb2IsoFmt.length();
    setLastFpGregCc(responseText.substring(idx));
    idx += lastFpGregCc.length();
    setLastFpGregFmt(responseText.substring(idx));
    idx += lastFpGregFmt.length();
    setLastFpGreg(responseText.substring(idx));
    idx += lastFpGreg.length();
    setLastFpJulian(responseText.substring(idx));
    idx += lastFpJulian.length();
    setNbrFiscalPeriodWeeks(responseText.substring(idx));
    idx += nbrFiscalPeriodWeeks.length();
    setFiscalPeriodWeek(responseText.substring(idx));
    idx += fiscalPeriodWeek.length();
    // fiscalYearCcyy sits at offsets 621 to 624.
    setFiscalYearCcyy(responseText.substring(idx));
    idx += fiscalYearCcyy.length();
    setFirstFsDb2IsoFmt(responseText.substring(idx));
    idx += firstFsDb2IsoFmt.length();
    setLastFsDb2IsoFmt(responseText.substring(idx));
    idx += lastFsDb2IsoFmt.length();
    setWeeksDifference(responseText.substring(idx));
    idx += weeksDifference.length();
    setPeriodsDifference(responseText.substring(idx));
    idx += periodsDifference.length();
    setFiscalPeriodName(responseText.substring(idx));
    idx += fiscalPeriodName.length();
    // This field spans 662 to 664. The filler step that follows brings the full reply layout to
    // 671 characters.
    setFiscalPeriodNameAbbr3(responseText.substring(idx));
    idx += fiscalPeriodNameAbbr3.length();
    idx += 6;

  }

  /**
   * Sends the three request parts as one text message and blocks until the matching reply arrives
   * or the wait ends.
   */
  private String dateRoutine(String systemPart, String lookupPart, String comparePart) throws JMSException, MelvivexMessagingTimeoutException {

    TextMessage textMsg = messaging.createTextMessage(new StringBuffer().append(systemPart).append(lookupPart).append(comparePart).toString());
    // The returned message id is the key used to pick this request's reply from the read queue.
    String msgId = messaging.sendTextMessageForReply(textMsg, TIME_TO_LIVE_FOR_SENDS);
    // Waits at most TIMEOUT_FOR_READS. Running out of time comes back as
    // MelvivexMessagingTimeoutException, which calcDate logs at level 3.
    String replyText = messaging.retrieveTextMessageReply(msgId, TIMEOUT_FOR_READS).getText();

    return replyText;

  }

  /**
   * The only public operation that talks to the service: build the parts, exchange the message,
   * parse, then check the error indicator.
   */
  public void calcDate() throws MelvivexCalendarException {

    try {

      String response = dateRoutine(buildSystemDatePart(), buildLookupDatePart(), buildLookupComparePart());
      // Parsing runs before the error check, so after an error reply the getters already reflect
      // that reply, including getErrorInd and getErrorMessage.
      parseResponse(response);

      // errorInd is one padded character. A space, including one that came from padding a short
      // reply, means success. Any other character, such as "E", is treated as an error.
      if (!errorInd.equals(" ")) {

        // Service-reported errors are logged at level 2, timeouts at 3 and JMS failures at 5.
        Logging.put(errorMessage.trim(), 2, this.getClass().getName());
        throw new MelvivexCalendarException(errorMessage.trim());

      }

    } catch (MelvivexMessagingTimeoutException jmse) {

      // A timeout is wrapped with its cause kept, so callers can tell it apart from a
      // service-reported error.
      Logging.put(jmse.getMessage(), 3, this.getClass().getName());
      throw new MelvivexCalendarException(jmse);

    } catch (JMSException jmse) {

      // Other messaging failures are logged at the highest level used in this class before being
      // wrapped.
      Logging.put(jmse.getMessage(), 5, this.getClass().getName());
      throw new MelvivexCalendarException(jmse);

    }

  }

}
