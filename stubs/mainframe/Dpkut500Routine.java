/*
 * Stand-in for DPKUT500, the mainframe calendar routine, which can't be had here. It answers the
 * 79-character request that co/calendar/model/jms/Dpkut500 and calendar/jms/Dpkut500 send (system
 * part: date 6, calendar type 2, +/- flag 1, business days 5, days 5, fiscal weeks 3, fiscal
 * periods 3, century pivot 2, filler 12; then format code 10 and date 10 of the lookup and of the
 * compare date) with the 671-character reply record those classes parse. Every field is computed
 * from the request with the project's own calendar classes (co/calendar/model/java: Fiscal454Model
 * for F2, FiscalJanDecModel for F4, ActualModel for A0); an unknown type, a bad date or a request
 * the calendar refuses answers with the error indicator set and a message.
 */
package mainframe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import com.melvivex.is.co.calendar.FiscalPeriod;
import com.melvivex.is.co.calendar.FiscalWeek;
import com.melvivex.is.co.calendar.MelvivexCalendarException;
import com.melvivex.is.co.calendar.MelvivexCalendarInterface;
import com.melvivex.is.co.calendar.model.java.ActualModel;
import com.melvivex.is.co.calendar.model.java.Fiscal454Model;
import com.melvivex.is.co.calendar.model.java.FiscalJanDecModel;

final class Dpkut500Routine {
	private static final String SPACES = String.format("%700s", "");
	private final StringBuffer reply = new StringBuffer();

	private Dpkut500Routine() {
	}

	/** Answers one request. */
	static String answer(String aRequest) {
		String request = (aRequest + SPACES).substring(0, 79);
		Dpkut500Routine routine = new Dpkut500Routine();
		try {
			routine.compute(request);
		} catch (Exception e) {
			String message = e instanceof ParseException || e instanceof NumberFormatException
					? "INVALID DATE OR COUNT" : String.valueOf(e.getMessage());
			routine.reply.setLength(0);
			routine.put("", 4).put("Y", 1).put(message.toUpperCase(), 40);
		}
		return routine.put("", 671 - routine.reply.length()).reply.toString();
	}

	private void compute(String request) throws Exception {
		String type = request.substring(6, 8);
		MelvivexCalendarInterface model;
		if (type.equals("F2")) {
			model = new Fiscal454Model();
		} else if (type.equals("F4")) {
			model = new FiscalJanDecModel();
		} else if (type.equals("A0")) {
			model = new ActualModel();
		} else {
			throw new MelvivexCalendarException("INVALID CALENDAR TYPE (" + type + ")");
		}
		boolean fiscal = !type.equals("A0");
		String flag = request.substring(8, 9);
		boolean decrement = flag.equals("-");
		int busDays = Integer.parseInt(request.substring(9, 14));
		int days = Integer.parseInt(request.substring(14, 19));
		int weeks = Integer.parseInt(request.substring(19, 22));
		int periods = Integer.parseInt(request.substring(22, 25));
		String format = request.substring(39, 49).trim();
		String input = request.substring(49, 59).trim();
		String compareFormat = request.substring(59, 69).trim();
		String compareInput = request.substring(69, 79).trim();
		boolean shifted = !flag.equals(" ");

		if (format.equals("CCYYWW") || format.equals("CCYYPP")) {
			int year = Integer.parseInt(input.substring(0, 4));
			int number = Integer.parseInt(input.substring(4, 6));
			put("Y", 1).put("Y", 1).put(" ", 1).put(shifted ? "Y" : "N", 1).put(" ", 1).put("", 40).put("", 80);
			put("", 373 - reply.length());
			if (format.equals("CCYYWW")) {
				FiscalWeek week = new FiscalWeek(year, number);
				week = decrement ? model.getDecrementedByWeeks(week, weeks) : model.getIncrementedByWeeks(week, weeks);
				put(two(week.getFiscalYear()), 2).put("", 449 - reply.length()).put("", 2).put(two(week.getFiscalWeek()), 2);
			} else {
				FiscalPeriod period = new FiscalPeriod(year, number);
				period = decrement ? model.getDecrementedByPeriods(period, periods) : model.getIncrementedByPeriods(period, periods);
				put(two(period.getFiscalYear()), 2).put("", 541 - reply.length()).put(two(period.getFiscalPeriod()), 2);
			}
			return;
		}
		if (!format.equals("CCYYMMDD")) {
			throw new MelvivexCalendarException("INVALID DATE FORMAT CODE (" + format + ")");
		}
		GregorianCalendar date = parse(input);
		if (shifted && days != 0) {
			date = decrement ? model.getDecrementedByDays(date, days) : model.getIncrementedByDays(date, days);
		} else if (shifted && busDays != 0) {
			date = decrement ? model.getDecrementedByBusinessDays(date, busDays) : model.getIncrementedByBusinessDays(date, busDays);
		}
		GregorianCalendar compare = compareFormat.length() == 0 ? null : parse(compareInput);

		put("Y", 1).put("Y", 1).put(compare == null ? " " : "Y", 1).put(shifted ? "Y" : "N", 1).put(" ", 1).put("", 40).put("", 80);
		put(format(date, "yyyy-MM-dd"), 10).put(format(date, "yyyyMMdd"), 8).put(format(date, "MM/dd/yyyy"), 10)
				.put(format(date, "MMddyyyy"), 8).put(format(date, "MM/dd/yy"), 8).put(format(date, "MMddyy"), 6)
				.put(format(date, "yyyyDDD"), 7).put(format(date, "yy.DDD"), 6).put(format(date, "yyDDD"), 5).put("", 4);
		put(model.getNameOfMonth(date), 9).put(model.getNameOfMonthAbbr(date), 3).put(two(model.getDaysInMonth(date)), 2)
				.put(model.getDayOfWeekName(date), 9).put(model.getDayOfWeekNameAbbr3(date), 3)
				.put(model.getDayOfWeekNameAbbr2(date), 2).put(String.valueOf(model.getDayOfWeek(date)), 1)
				.group(model.getFirstDayOfWeek(date)).group(model.getLastDayOfWeek(date));
		put(yes(model.isCorporateBusinessDay(date)), 1).put(yes(model.isCorporateHoliday(date)), 1)
				.put(yes(model.isStoreHoliday(date)), 1)
				.put(compare == null ? "" : format(compare, "MM/dd/yyyy"), 10)
				.put(compare == null ? "" : number(model.getDaysDifference(date, compare), 5), 5)
				.put(compare == null ? "" : number(model.getBusinessDaysDifference(date, compare), 5), 5)
				.put(yes(model.isActualHoliday(date)), 1).put(model.getHolidayName(date), 15).put("", 34);
		if (!fiscal) {
			return;
		}
		put(two(model.getFiscalYearNbr(date)), 2).group(model.getFirstDayOfFiscalYear(date))
				.group(model.getLastDayOfFiscalYear(date)).put(two(model.getNbrOfWeeksInFiscalYear(date)), 2)
				.put(two(model.getWeekOfFiscalYear(date)), 2).put(number(model.getNbrOfDaysInFiscalYear(date), 3), 3)
				.put(model.getCurrentFiscalSeason(date), 6).put(String.valueOf(model.getFiscalQuarterNbr(date)), 1)
				.group(model.getFirstDayInFiscalQuarter(date)).group(model.getLastDayInFiscalQuarter(date))
				.put(two(model.getNbrOfWeeksInFiscalQuarter(date)), 2).put(two(model.getWeekOfFiscalQuarter(date)), 2)
				.put(two(model.getPeriodInFiscalYear(date)), 2).group(model.getFirstDayInFiscalPeriod(date))
				.group(model.getLastDayInFiscalPeriod(date)).put(two(model.getNbrOfWeeksInFiscalPeriod(date)), 2)
				.put(two(model.getWeekOfFiscalPeriod(date)), 2).put(number(model.getFiscalYearCCYY(date), 4), 4)
				.put(format(model.getFirstDayInFiscalSeason(date), "yyyy-MM-dd"), 10)
				.put(format(model.getLastDayInFiscalSeason(date), "yyyy-MM-dd"), 10)
				.put(compare == null ? "" : number(model.getWeeksDifference(date, compare), 4), 4)
				.put(compare == null ? "" : number(model.getPeriodsDifference(date, compare), 4), 4)
				.put(model.getFiscalPeriodName(date), 9).put(model.getFiscalPeriodNameAbbr(date), 3);
	}

	/** A first- or last-day group: ISO date, MMDDCCYY, MM/DD/YY, MMDDYY and YYDDD, 37 characters. */
	private Dpkut500Routine group(GregorianCalendar aDate) {
		return put(format(aDate, "yyyy-MM-dd"), 10).put(format(aDate, "MMddyyyy"), 8).put(format(aDate, "MM/dd/yy"), 8)
				.put(format(aDate, "MMddyy"), 6).put(format(aDate, "yyDDD"), 5);
	}

	private Dpkut500Routine put(String aValue, int aWidth) {
		reply.append((aValue + SPACES).substring(0, aWidth));
		return this;
	}

	private static GregorianCalendar parse(String aDate) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		if (aDate.length() != 8) {
			throw new ParseException(aDate, 0);
		}
		GregorianCalendar result = new GregorianCalendar();
		result.setTime(format.parse(aDate));
		return result;
	}

	private static String format(GregorianCalendar aDate, String aPattern) {
		return new SimpleDateFormat(aPattern).format(aDate.getTime());
	}

	private static String two(int aValue) {
		return number(aValue % 100, 2);
	}

	/** Zero-padded to the width, a minus sign taking the first place. */
	private static String number(int aValue, int aWidth) {
		return aValue < 0 ? "-" + number(-aValue, aWidth - 1) : String.format("%0" + aWidth + "d", Integer.valueOf(aValue));
	}

	private static String yes(boolean aValue) {
		return aValue ? "Y" : "N";
	}
}
