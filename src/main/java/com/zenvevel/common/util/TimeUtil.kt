/*
 * Converts, compares and formats calendar dates and durations with java.util.Calendar and
 * SimpleDateFormat, all as companion-object functions, so callers need no instance. Dates arrive
 * as pattern strings (the constants below), Date objects, epoch seconds or epoch milliseconds, and
 * functions that take seconds multiply by 1000 themselves. No state is shared between calls: each
 * builds its own Calendar and SimpleDateFormat from the default time zone and the current clock,
 * so results depend on when and where they run. Several functions let a ParseException escape on
 * bad input, while others return 0, an empty string or the input unchanged.
 */
package com.zenvevel.common.util

import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TimeUtil {

    companion object {

        const val DATE_FORMAT_1 = "yyyy-MM-dd HH:mm:ss"
        /**
         * DATE_FORMAT_1_1 to DATE_FORMAT_3_1 render the same fields as their dash versions but
         * with 年/月/日 separators, e.g. DATE_FORMAT_3 gives "2020-05-06" and DATE_FORMAT_3_1 gives
         * "2020年05月06日".
         */
        const val DATE_FORMAT_1_1 = "yyyy年MM月dd日 HH:mm:ss"
        const val DATE_FORMAT_2 = "yyyy-MM-dd HH:mm"
        const val DATE_FORMAT_2_1 = "yyyy年MM月dd日 HH:mm"
        const val DATE_FORMAT_3 = "yyyy-MM-dd"
        const val DATE_FORMAT_3_1 = "yyyy年MM月dd日"
        const val DATE_FORMAT_4 = "yyyy-MM"
        const val DATE_FORMAT_5 = "dd"
        const val TIME_FORMAT_1 = "HH:mm:ss"
        const val TIME_FORMAT_2 = "HH:mm"
        /**
         * Produces eight digits only, the same pattern changeTimeFormat1 parses into an Int, so
         * output from it fits Integer.parseInt.
         */
        const val DATE_FORMAT_6 = "yyyyMMdd"
        const val DATE_FORMAT_7 = "yyyy"
        const val DATE_FORMAT_9 = "yyyy.MM.dd"

        const val DATE_FORMAT_5_1 = "MM月dd日"
        const val DATE_FORMAT_4_1 = "MM月"
        const val DATE_FORMAT_8 = "yyyyMM"

        /**
         * 获取当前时间
         *
         * @return
         */
        fun getNow(): Date = Date()

        fun getToday(format: String = DATE_FORMAT_3): String {
            return getNow().toStr(format)
        }

        fun getYesterday(format: String = DATE_FORMAT_3): String {
            val cal = Calendar.getInstance()
            // Calendar is lenient here, so hour -24 of today normalizes to yesterday with the
            // current minutes and seconds kept; a date-only format therefore prints yesterday's
            // date.
            cal.set(Calendar.HOUR_OF_DAY, -24)
            return cal.time.toStr(format)
        }

        //月份从0开始算的 所以要+1
        fun getNowMonth(format: String = DATE_FORMAT_3): Int = Calendar.getInstance().get(Calendar.MONTH) + 1

        fun getNowDay(format: String = DATE_FORMAT_3): Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

        fun getBeforeOneDay(format: String = DATE_FORMAT_3): String {
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            // Subtracting one DATE rolls month and year as needed, e.g. on 2020-03-01 it yields
            // "2020-02-29".
            calendar.add(Calendar.DATE, -1)
            return SimpleDateFormat(format, Locale.CHINA).format(calendar.time)
        }

        /**
         * 时间格式转换
         *
         * @param time
         * @param format
         * @param otherFormat
         * @return
         */
        fun timeFormatToOther(time: String, format: String, otherFormat: String): String {
            // If the text cannot be turned into a Date, the original string is returned unchanged
            // instead of an error or empty value.
            return time.strToDate(format)?.toStr(otherFormat) ?: time
        }

        /**
         * 获取时间差 并以月份返回
         */
        fun getTimeDiff(time1: String, time2: String, format1: String, format2: String): Int {
            // Each string is parsed with its own pattern; if either yields null the result is 0,
            // which cannot be told apart from a same-month difference.
            val date1 = time1.strToDate(format1)
            val date2 = time2.strToDate(format2)
            date1?.let {
                date2?.let {
                    return getTimeDiff(date1, date2)
                }
            }
            return 0
        }

        /**
         * Signed month count time1 minus time2, using only year and month and ignoring days:
         * 2021-02-28 against 2020-11-01 gives 1 * 12 + (1 - 10) = 3, and swapping the arguments
         * gives -3.
         */
        fun getTimeDiff(time1: Date, time2: Date): Int {
            val c1 = Calendar.getInstance()
            val c2 = Calendar.getInstance()
            c1.time = time1
            c2.time = time2
            val c1Year = c1.get(Calendar.YEAR)
            val c2Year = c2.get(Calendar.YEAR)
            val c1Month = c1.get(Calendar.MONTH)
            val c2Month = c2.get(Calendar.MONTH)
            return (c1Year - c2Year) * 12 + (c1Month - c2Month)
        }

        //获取两个日期相差的月数
        fun getMonthDiff(d1: Date?, d2: Date?): Int {
            if (d1 == null || d2 == null) return 0
            val c1 = Calendar.getInstance()
            val c2 = Calendar.getInstance()
            // The later date always goes into c1 and the earlier into c2, so the fields below are
            // never negative in year terms.
            c1.time = if (d1.before(d2)) d2 else d1
            c2.time = if (d1.before(d2)) d1 else d2
            val c1Year = c1.get(Calendar.YEAR)
            val c2Year = c2.get(Calendar.YEAR)
            val c1Month = c1.get(Calendar.MONTH)
            val c2Month = c2.get(Calendar.MONTH)
            val c1Day = c1.get(Calendar.DAY_OF_MONTH)
            val c2Day = c2.get(Calendar.DAY_OF_MONTH)
            val year = c1Year - c2Year
            // Holds whole years, reduced by one when c1's month and day have not yet reached c2's.
            val m1Month = if (c1Month < c2Month || c1Month == c2Month && c1Day < c2Day) year - 1 else year
            // Month remainder plus 12, reduced by one when c1's day of month is earlier than c2's;
            // the modulo below drops the extra 12.
            val m2Month = if (c1Day < c2Day) c1Month + 12 - c2Month - 1 else c1Month + 12 - c2Month
            // Worked example: d1 = 2020-03-15 and d2 = 2020-01-20. Then year = 0, and since March
            // is after January, m1Month stays 0. Because day 15 < day 20, m2Month = 2 + 12 - 0 - 1
            // = 13, and 13 % 12 = 1, so the result is 1. An incomplete month is not counted, and
            // the later date is always taken as d1, so the argument order is irrelevant.
            return Math.abs(m1Month * 12 + m2Month % 12)
        }

        //两个时间相差的日数
        fun getDaysDiffByMillisecond(d1: Date?, d2: Date?): Int {
            if (d1 == null || d2 == null) return 0
            // Integer division by 86,400,000 ms truncates, so 36 hours counts as 1 day and 23
            // hours as 0; the absolute value makes the order irrelevant.
            return Math.abs((d1.time - d2.time) / (60 * 60 * 24 * 1000)).toInt()
        }

        //两个时间相差的月数，按30天一个月计算，取整数部分
        fun getMonthDiffByDays(d1: Date?, d2: Date?): Int {
            if (d1 == null || d2 == null) return 0
            // The day count divided by 30 is rounded up at two decimals and then truncated by
            // toInt: 31 days gives 1.04 and then 1, 59 days gives 1.97 and then 1, 60 days gives
            // 2.
            return BigDecimal(getDaysDiffByMillisecond(d1, d2)).divide(BigDecimal(30), 2, BigDecimal.ROUND_UP).toInt()
        }

        /**
         * 获取当前日期是本周的星期几
         *
         * @return
         */
        fun getNowWeekStr(): String {
            val calendar = Calendar.getInstance()
            // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting one maps Sunday to
            // 0 and Monday to 1.
            when (calendar.get(Calendar.DAY_OF_WEEK) - 1) {
                1 -> return "星期一"
                2 -> return "星期二"
                3 -> return "星期三"
                4 -> return "星期四"
                5 -> return "星期五"
                6 -> return "星期六"
                0 -> return "星期日"
                else -> return ""
            }
        }

        /**
         * 获取某月最大天数
         *
         * @param year
         * @param month
         * @return
         */
        fun getMaxDayOfMonth(year: Int, month: Int): Int {
            val cal = Calendar.getInstance()
            // Sets year, month and day 1 together; unlike most methods here, month is the
            // zero-based Calendar index, so (2024, 1) means February and returns 29.
            cal[year, month] = 1
            return cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        }

        fun getDateMills(date: String, format: String = DATE_FORMAT_3): Long {
            // Parsing with the date-only default gives midnight of that day; unparseable text
            // throws ParseException, and a null result becomes 0.
            return SimpleDateFormat(format, Locale.CHINA).parse(date)?.time ?: 0
        }

        // 2015-10-20
        fun getDateIntArray(date: String): IntArray {
            // Splits on "-" only, so "2015-10-20" gives [2015, 10, 20]; any part that is not a
            // number becomes 0, and the array has as many elements as there are parts.
            val list = date.split("-")
            return list.map { it.toIntOrNull() ?: 0 }.toIntArray()
        }

        // (year, month...)
        fun getDateIntArray(date: Long): IntArray {
            val c = Calendar.getInstance()
            // Takes epoch milliseconds and returns [year, month, day] with the month shifted to
            // 1-based, the same layout as getTodayIntArray.
            c.timeInMillis = date
            return intArrayOf(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
        }

        fun getTodayIntArray(): IntArray {
            val c = Calendar.getInstance()
            return intArrayOf(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
        }

        fun changeTimeFormat(dateStr: String, format1: String = "yyyy-MM-dd HH:mm:ss", format2: String = "yyyy-MM-dd"): String {
            // Blank input short-circuits to "" before any parsing, but non-blank text that does
            // not match format1 throws ParseException.
            if (dateStr.isBlank()) {
                return ""
            }
            val sdf1 = SimpleDateFormat(format1, Locale.CHINA)
            val sdf2 = SimpleDateFormat(format2, Locale.CHINA)
            // With the defaults, "2020-05-06 08:30:00" becomes "2020-05-06"; the time part is
            // dropped by the output pattern.
            return sdf1.parse(dateStr)?.run { sdf2.format(this) } ?: ""
        }

        @Throws(ParseException::class)
        fun getTimeLongInt(time: String): Long {
            // "2020-05-06" becomes 20200506 via changeTimeFormat1's defaults, then widened to
            // Long.
            return changeTimeFormat1(time).toLong()
        }

        @Throws(ParseException::class)
        fun changeTimeFormat1(dateStr: String, format1: String = "yyyy-MM-dd", format2: String = "yyyyMMdd"): Int {
            if (dateStr.isEmpty()) {
                return 0
            }
            val sdf1 = SimpleDateFormat(format1, Locale.CHINA)
            val sdf2 = SimpleDateFormat(format2, Locale.CHINA)
            // format2 must yield digits only and fit in an Int, or parseInt below throws
            // NumberFormatException.
            val newTime = sdf2.format(sdf1.parse(dateStr))
            return Integer.parseInt(newTime)
        }

        /**
         * 判断是否是今天    "yyyy-MM-dd"
         */
        fun isToday(time: String): Boolean {
            val pre = Calendar.getInstance()
            val now = Calendar.getInstance()

            // Parse failure throws; the comparison below matches year, month and day of month in
            // the default time zone, so any time of day on the current date counts.
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time)!!
            pre.time = date
            now.time = Date(System.currentTimeMillis())
            return pre.get(Calendar.YEAR) == now.get(Calendar.YEAR) && pre.get(Calendar.MONTH) == now.get(Calendar.MONTH) && pre.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)
        }

        /**
         * 是否是当前月份  "yyyy-MM"
         */
        fun isNowMonth(time: String): Boolean {
            // Plain string equality with the current zero-padded "yyyy-MM", so "2020-5" never
            // matches.
            return time == SimpleDateFormat("yyyy-MM", Locale.CHINA).format(Date(System.currentTimeMillis()))
        }

        /**
         * long转换为string*/
        fun longToStr(time: Long, simpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)): String {
            // time is in epoch seconds; multiplying by 1000L converts it to the milliseconds Date
            // expects.
            return simpleDateFormat.format(Date(time * 1000L))
        }

        /**
         * 当前是上午还是下午
         * true 上午 false 下午
         */
        fun isAm(): Boolean {
            val calendar = Calendar.getInstance()
            AppLog.e("hour:" + calendar.get(Calendar.HOUR_OF_DAY))
            // HOUR_OF_DAY runs 0 to 23, so 00:00 to 11:59 counts as morning and 12:00 onward as
            // afternoon.
            return calendar.get(Calendar.HOUR_OF_DAY) < 12
        }

        fun getFirstDate1(format: String = "yyyy-MM-dd"): String {
            val sdf = SimpleDateFormat(format, Locale.CHINA)
            val calendar1 = Calendar.getInstance()
            // Only the day is changed, so the current time of day remains and shows up if the
            // format includes hours or minutes.
            calendar1.set(Calendar.DAY_OF_MONTH, 1)
            return sdf.format(calendar1.time)
        }

        fun getLastDate1(format: String = "yyyy-MM-dd"): String {
            val sdf = SimpleDateFormat(format, Locale.CHINA)
            val calendar1 = Calendar.getInstance()
            // getActualMaximum is read for the current month before the day is set, giving 28 to
            // 31 as appropriate.
            calendar1.set(Calendar.DAY_OF_MONTH, calendar1.getActualMaximum(Calendar.DAY_OF_MONTH))
            return sdf.format(calendar1.time)
        }


        //获取当前月的最后一天
        fun getLastDate(): String {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            //获取当前月最后一天
            val cale = Calendar.getInstance()
            // Same result as getLastDate1 with its default pattern.
            cale.set(Calendar.DAY_OF_MONTH, cale.getActualMaximum(Calendar.DAY_OF_MONTH))
            return format.format(cale.time)
        }

        /**
         * 「输入2010-11」
         * @param time 日期格式「yyyy-MM」
         * @param format 返回日期，默认返回日期格式「yyyy-MM-dd」，也可以返回日期时间，如「yyyy-MM-dd HH:mm」
         * 返回数值「2010-11-01」
         */
        fun getFirstDate(time: String, format: String = "yyyy-MM-dd"): String {
            if (time.isBlank()) return ""
            val strsTimes = time.split("-")
            // time must be "yyyy-MM"; a non-numeric part throws NumberFormatException and a
            // missing month throws IndexOutOfBoundsException; the month is converted to Calendar's
            // zero-based index below.
            val year = strsTimes[0].toInt()
            val month = strsTimes[1].toInt()
            val Calender = Calendar.getInstance()
            Calender.set(Calendar.YEAR, year)
            Calender.set(Calendar.MONTH, month - 1)
            Calender[Calendar.DAY_OF_MONTH] = Calender.getActualMinimum(Calendar.DAY_OF_MONTH)
            val str = SimpleDateFormat(format, Locale.CHINA).format(Calender.time)
            return str
        }

        /**
         * 「输入2010-11」
         * @param time 日期格式「yyyy-MM」
         * @param format 返回日期，默认返回日期格式「yyyy-MM-dd」，也可以返回日期时间，如「yyyy-MM-dd HH:mm」
         * 返回数值「2010-11-30」
         */
        fun getLastDate(time: String, format: String = "yyyy-MM-dd"): String {
            if (time.isBlank()) return ""
            val strsTimes = time.split("-")
            val year = strsTimes[0].toInt()
            val month = strsTimes[1].toInt()
            val Calender = Calendar.getInstance()
            Calender.set(Calendar.YEAR, year)
            Calender.set(Calendar.MONTH, month - 1)
            // Day 1 is set first so today's day number cannot push the target month forward: on
            // the 31st, asking for "2010-11" would otherwise normalize to December 1 and return
            // December's maximum.
            Calender.set(Calendar.DAY_OF_MONTH, 1)
            Calender[Calendar.DAY_OF_MONTH] = Calender.getActualMaximum(Calendar.DAY_OF_MONTH)
            val str = SimpleDateFormat(format, Locale.CHINA).format(Calender.time)
            return str
        }

        /**
         * 获取当月的 第一天 或 最后一天
         *
         * @param year
         * @param month
         * @param isFirstDay <p>
         * true -->  第一天;
         * false --> 最后一天;
         * @return
         */
        fun getFirstAndLastDay(year: Int, month: Int, isFirstDay: Boolean = true): String {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val cal = Calendar.getInstance()
            // Resetting the day to 1 before changing year and month keeps the same guard as above;
            // (2024, 2, false) returns "2024-02-29" and (2024, 2) returns "2024-02-01".
            cal.set(Calendar.DAY_OF_MONTH, 1)
            cal.set(Calendar.YEAR, year)
            cal.set(Calendar.MONTH, month - 1)
            cal.set(Calendar.DAY_OF_MONTH, if (isFirstDay) cal.getActualMinimum(Calendar.DAY_OF_MONTH) else cal.getActualMaximum(Calendar.DAY_OF_MONTH))

            return sdf.format(cal.time)
        }

        /**
         * 获取当月第一天
         *
         * @return
         */
        fun getFirstDate(year: Int, month: Int, format: String = DATE_FORMAT_3): String {
            val sdf = SimpleDateFormat(format, Locale.CHINA)
            val cal = Calendar.getInstance()
            cal.set(Calendar.YEAR, year)
            cal.set(Calendar.MONTH, month - 1)
            // month is 1-based here; (2010, 11) returns "2010-11-01" with the default format.
            cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH))
            return sdf.format(cal.time)
        }

        /**
         * 获取当月最后一天
         *
         * @return
         */
        fun getLastDate(year: Int, month: Int, format: String = DATE_FORMAT_3): String {
            val cale = Calendar.getInstance()
            // Setting day 1 before year and month keeps the later getActualMaximum on the
            // requested month; (2010, 11) returns "2010-11-30".
            cale.set(Calendar.DAY_OF_MONTH, 1)
            cale.set(Calendar.YEAR, year)
            cale.set(Calendar.MONTH, month - 1)
            //当前月的总天数
            cale[Calendar.DAY_OF_MONTH] = cale.getActualMaximum(Calendar.DAY_OF_MONTH)
            return SimpleDateFormat(format, Locale.CHINA).format(cale.time)
        }

        /**
         * 获取当前时间
         */
        fun getCurrentTime(format: String = "yyyy-MM-dd"): String {
            return SimpleDateFormat(format, Locale.CHINA).format(Date(System.currentTimeMillis()))
        }


        /**
         * 时间戳计算
         *
         * @param timeStamp
         * @return
         */
        fun timeToFormat(timeStamp: Long): String {
            val cal = Calendar.getInstance()
            val msgCal = Calendar.getInstance()
            cal.time = Date(System.currentTimeMillis())
            // timeStamp is in epoch seconds, hence the multiplication by 1000.
            msgCal.time = Date(timeStamp * 1000)
            // Only DAY_OF_YEAR is compared; when it differs, the full "yyyy-MM-dd HH:mm:ss" text
            // is returned.
            return if (cal[Calendar.DAY_OF_YEAR] - msgCal[Calendar.DAY_OF_YEAR] != 0) {//判断不是今天
                timeStamp.secondToMills().toDate().toStr(DATE_FORMAT_1)
            } else {
                val dateDiff = System.currentTimeMillis() / 1000 - timeStamp
                // Same-day buckets by seconds elapsed: under 60 gives the just-now label, 150
                // gives "2分钟前", 7,200 gives "2小时前"; negative values (future times) fall to the
                // full date text.
                if ((0 <= dateDiff && 60 > dateDiff)) {
                    "刚刚"
                } else if ((60 <= dateDiff && 3600 > dateDiff)) {
                    "${dateDiff / 60}分钟前"
                } else if ((3600 <= dateDiff && 86400 > dateDiff)) {
                    "${dateDiff / 3600}小时前"
                } else {
                    timeStamp.secondToMills().toDate().toStr(DATE_FORMAT_1)
                }
            }
        }

        fun bigger(time1: String, time2: String): Boolean {
            // Strict comparison under the default "yyyy-MM-dd" pattern, so equal dates return
            // false; unparseable text throws.
            return getDateMills(time1) > getDateMills(time2)
        }

        //第一个为空时返回false，第二个为空时返回true
        fun bigger2(time1: String, time2: String): Boolean {
            return when {
                // Unlike bigger, equal dates return true here because the last branch uses >=.
                time1.isNullOrEmpty() && time2.isNullOrEmpty() -> false
                time1.isNullOrEmpty() -> false
                time2.isNullOrEmpty() -> true
                else -> getDateMills(time1) >= getDateMills(time2)
            }
        }

        fun matchDate(date1: String, date2: String, format: String): Int {
            if (date1.isNullOrEmpty() || date2.isNullOrEmpty()) return 0
            var result = 0

            // Any parse or comparison failure is swallowed and leaves result at 0, the same value
            // as equal dates.
            try {
                val formatter = SimpleDateFormat(format, Locale.CHINA)
                val d1 = formatter.parse(date1)
                val d2 = formatter.parse(date2)
                // Only the sign is meaningful: negative when date1 is earlier, positive when
                // later.
                result = d1.compareTo(d2)
            } catch (e: Exception) {
            }

            return result
        }

        //prevDay
        fun getPreDate(distanceDay: Int): String {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val beginDate = Date()
            val date = Calendar.getInstance()
            date.time = beginDate
            // distanceDay may be negative; lenient normalization rolls across months, e.g. the 1st
            // plus -1 gives the last day of the previous month.
            date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay)
            var endDate: Date? = null
            try {
                // Formatting and re-parsing drops the time of day, leaving midnight of the target
                // date.
                endDate = format.parse(format.format(date.time))
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return if (endDate == null) "" else format.format(endDate)
        }

        fun getLongDateMultiply1000(time: Long, format: String = "yyyy-MM-dd"): String {
            // Same seconds-to-milliseconds conversion as longToStr but takes a pattern string.
            return SimpleDateFormat(format, Locale.CHINA).format(Date(time * 1000))
        }

        /**
         * 获取秒的时长
         * @param second
         * @return String
         */
        fun getDuration(second: Long): String {
            // Zero and negative input return "0秒" directly; the breakdown below uses ONE_HOUR and
            // ONE_MINUTE.
            if (second <= 0) return "0秒"
            var seconds = second
            var hours: Long = 0
            var minutes: Long = 0
            hours = seconds / ONE_HOUR
            seconds -= hours * ONE_HOUR
            minutes = seconds / ONE_MINUTE
            seconds -= minutes * ONE_MINUTE
            val stringBuilder = StringBuilder()
            if (hours > 0) {
                stringBuilder.append(hours).append("时")
            }
            if (minutes > 0) {
                stringBuilder.append(minutes).append("分")
            }
            // Seconds appear only when there are no hours or minutes: 45 gives "45秒", but 3725
            // gives "1时2分" with the 5 seconds dropped.
            if (stringBuilder.isBlank() && seconds >= 0)
                stringBuilder.append(seconds).append("秒")
            return stringBuilder.toString()
        }

        /**
         * Same breakdown as getDuration without the guard, so 0 and negative input yield "" and
         * exact hours give "1时".
         */
        fun getDuration1(second: Long): String {
            var seconds = second
            var hours: Long = 0
            var minutes: Long = 0
            hours = seconds / ONE_HOUR
            seconds -= hours * ONE_HOUR
            minutes = seconds / ONE_MINUTE
            seconds -= minutes * ONE_MINUTE
            val stringBuilder = StringBuilder()
            if (hours > 0) {
                stringBuilder.append(hours).append("时")
            }
            if (minutes > 0) {
                stringBuilder.append(minutes).append("分")
            }
            if (stringBuilder.isBlank() && seconds > 0)
                stringBuilder.append(seconds).append("秒")
            return stringBuilder.toString()
        }

        fun getDuration2(minutes: Long, default: String = ""): String {
            var hours: Long = 0
            hours = minutes / 60
            val restMinutes = minutes % 60
            val stringBuilder = StringBuilder()
            // Only exactly 0 returns default; negative input yields "" because both parts are
            // negative. 90 gives "1时30分", 120 gives "2时".
            if (minutes == 0L) {
                return default
            }
            if (hours > 0) {
                stringBuilder.append(hours).append("时")
            }
            if (restMinutes > 0) {
                stringBuilder.append(restMinutes).append("分")
            }
            return stringBuilder.toString()
        }

        /**
         * Second counts used by getDuration and getDuration1.
         */
        private val ONE_MINUTE = 60L
        private val ONE_HOUR = 3600L

        fun getChangeTime(time: Int): String {
            // Only eight-digit values are split, so 20200506 becomes "2020-05-06"; any other
            // length is returned as the plain number text.
            if (time.toString().length == 8) {
                val s = time.toString()
                return s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6)
            }
            return time.toString()
        }

        fun getChangeTimeInt(time: String): Int {
            // Only ten-character input is handled: "2020-05-06" becomes 20200506; other lengths
            // return 0, and non-digit parts throw NumberFormatException.
            if (time.length == 10) {
                val s = time.split("-")
                return Integer.parseInt(s[0] + s[1] + s[2])
            }
            return 0
        }

        fun getChangeTimeChina(time: String, needYear: Boolean = true): String {
            if (time.length == 10) {
                // "2020-05-06" becomes "2020年05月06日".
                var res = changeTimeFormat(time, DATE_FORMAT_3, DATE_FORMAT_3_1)
                if (!needYear) {
                    // Dropping the first five characters removes "2020年", leaving "05月06日".
                    res = res.substring(5)
                }
                return res
            }
            return ""
        }

        fun getChangeTimeNoZero(time: String, needDay: Boolean = true): String {
            return if (time.length >= 6) {
                val s = ArrayList<String>()
                if (time.contains("-")) {
                    // Dashed input is split as is; compact input is sliced at fixed offsets 0-4,
                    // 4-6 and 6 onward.
                    time.split("-").mapTo(s) { it }
                } else {
                    s.add(time.substring(0, 4)) //年
                    s.add(time.substring(4, 6)) //月
                    if (needDay) s.add(time.substring(6)) //天
                }
                var month = s[1]
                // Values below 10 lose their leading zero: "2020-05-06" becomes "2020年5月6日", and
                // "202005" with needDay false becomes "2020年5月".
                if (s[1].toInt() < 10) {
                    month = s[1].substring(1)
                }
                return if (needDay) {
                    var day = s[2]
                    if (s[2].toInt() < 10) {
                        day = s[2].substring(1)
                    }
                    "${s[0]}年$month" + "月" + "${day}日"
                } else {
                    "${s[0]}年$month" + "月"
                }
            } else ""
        }

        fun stringToDate(time: String, format: String = "yyyy-MM-dd"): Date {
            val sdf = SimpleDateFormat(format, Locale.CHINA)
            // Parse failure throws; the parsed time is copied into a new Date.
            val date = sdf.parse(time)!!
            return Date(date.time)
        }

        /**
         * 判断时间是否在起止时间之间（含起止时间）
         * @param nowTime 要比较的时间
         * @param beginTime 起始时间
         * @param endTime 结束时间
         * @return
         */
        fun belongCalendar(nowTime: String, beginTime: String, endTime: String, format: String = "yyyy-MM-dd"): Boolean {
            //将需要比较的时间转换成Date类型
            val nowDate = stringToDate(nowTime, format)

            //设置起始时间
            val begin = stringToDate(beginTime, format)
            //设置结束时间
            val end = stringToDate(endTime, format)

            //将起始时间、结束时间和当前时间转换为Calendar类型，然后比较
            val nowCalendar = Calendar.getInstance()
            nowCalendar.time = nowDate

            val beginCalendar = Calendar.getInstance()
            beginCalendar.time = begin

            val endCalendar = Calendar.getInstance()
            endCalendar.time = end
            // after and before are strict, so the equality checks below make both endpoints
            // inclusive: "2020-05-06" within "2020-05-01" to "2020-05-06" is true via the end
            // match.
            val result = nowCalendar.after(beginCalendar) && nowCalendar.before(endCalendar)
            return if (result) {
                true
            } else {
                nowDate.compareTo(begin) == 0 || nowDate.compareTo(end) == 0
            }
        }

        fun getSeason(time: String, format: String = "yyyy-MM-dd"): Int {
            val calendar = Calendar.getInstance()
            calendar.time = stringToDate(time, format)
            var month = 0
            // Calendar.MONTH is zero-based, so months 0-2 map to quarter 1 and August (7) to
            // quarter 3.
            when (calendar.get(Calendar.MONTH)) {
                in 0..2 -> month = 1
                in 3..5 -> month = 2
                in 6..8 -> month = 3
                in 9..11 -> month = 4
                else -> month = 0
            }
            return month
        }

        /**
         * Same quarter mapping as the string overload, but takes a Date directly.
         */
        fun getSeason(date: Date): Int {
            val calendar = Calendar.getInstance()
            calendar.time = date
            var month = 0
            when (calendar.get(Calendar.MONTH)) {
                in 0..2 -> month = 1
                in 3..5 -> month = 2
                in 6..8 -> month = 3
                in 9..11 -> month = 4
                else -> month = 0
            }
            return month
        }

        fun minuteToHour(minute: Long): String {
            val hour = minute / 60
            val min = minute % 60
            // 90 gives "1时30分", 60 gives "1时", and 0 or negative input gives "".
            return "${if (hour > 0) "${hour}时" else ""}${if (min > 0) "${min}分" else ""}"
        }

        fun getQuarter(currentMonth: Int): Int {
            // Takes a 1-based month; every value outside 1 to 9, including 0, 13 and negatives,
            // lands in quarter 4.
            return when (currentMonth) {
                in 1..3 -> 1
                in 4..6 -> 2
                in 7..9 -> 3
                else -> 4
            }
        }

        fun getWeekStr(week: Int): String {
            // Expects Calendar.DAY_OF_WEEK values (SUNDAY = 1); SATURDAY and any out-of-range
            // number fall to the else branch.
            return when (week) {
                Calendar.SUNDAY -> "周日"
                Calendar.MONDAY -> "周一"
                Calendar.TUESDAY -> "周二"
                Calendar.WEDNESDAY -> "周三"
                Calendar.THURSDAY -> "周四"
                Calendar.FRIDAY -> "周五"
                else -> "周六"
            }
        }
    }

}
