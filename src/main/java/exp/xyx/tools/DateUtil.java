/*
 * Counts the calendar days between two millisecond timestamps in the default time zone, ignoring
 * the time of day. For a same-year pair it subtracts the day-of-year numbers. Otherwise the
 * helpers add the days left in the earlier year, the days gone in the later year, one for the year
 * boundary, and every full year in between.
 */
package exp.xyx.tools;

import java.util.Calendar;

public class DateUtil {
    //获取两个日期的天数差
    public static int getTimeDistanceDay(long time1, long time2) {
        try {
            // 获取第一个时间对应的是一年的哪一天
            Calendar cal1 = Calendar.getInstance();
            cal1.setTimeInMillis(time1);
            int year1 = cal1.get(Calendar.YEAR);
            int daysOfYear1 = cal1.get(Calendar.DAY_OF_YEAR);

            // 获取第二个时间对应的是一年的哪一天
            Calendar cal2 = Calendar.getInstance();
            cal2.setTimeInMillis(time2);
            int year2 = cal2.get(Calendar.YEAR);
            int daysOfYear2 = cal2.get(Calendar.DAY_OF_YEAR);

            if (year2 == year1) {
                return Math.abs(daysOfYear2 - daysOfYear1);
            } else if (year2 > year1) {
                int days1 = getYearDaysEnd(time1, year1);
                int days2 = getYearDaysStart(time2, year2);
                // Example: 2022-06-01 (day 152) to 2024-01-10 (day 10) gives 365-152=213, plus
                // 10-1=9, plus 1, plus 365 for 2023, which is 588. The result is never negative,
                // and any exception gives 0.
                return days1 + days2 + 1 + getFullYearsDays(year1 + 1, year2);
            } else {
                int days1 = getYearDaysStart(time1, year1);
                int days2 = getYearDaysEnd(time2, year2);
                return days1 + days2 + 1 + getFullYearsDays(year2 + 1, year1);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    // 获取某年的从某天到当前年结束的天数
    private static int getYearDaysEnd(long time, int year) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);

        Calendar endCal = Calendar.getInstance();
        // The day-of-year of December 31 is 365, or 366 in a leap year.
        endCal.set(year, Calendar.DECEMBER, 31, 23, 59, 59);

        return endCal.get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR);
    }

    // 获取某年从第一天开始到某天的天数
    private static int getYearDaysStart(long time, int year) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);

        Calendar startCal = Calendar.getInstance();
        // startCal's day-of-year is always 1.
        startCal.set(year, Calendar.JANUARY, 1, 0, 0, 0);

        return cal.get(Calendar.DAY_OF_YEAR) - startCal.get(Calendar.DAY_OF_YEAR);
    }

    // 获取从fromYear到toYear(不含)之间完整年份的总天数
    private static int getFullYearsDays(int fromYear, int toYear) {
        int days = 0;
        Calendar cal = Calendar.getInstance();
        for (int y = fromYear; y < toYear; y++) {
            // clear drops the fields left over from the current time and from the previous pass,
            // so each iteration measures year y alone.
            cal.clear();
            cal.set(y, Calendar.JANUARY, 1);
            days += cal.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        return days;
    }
}
