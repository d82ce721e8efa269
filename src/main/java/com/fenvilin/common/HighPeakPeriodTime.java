/*
 * Shared hour-of-day bounds for the two peak periods: morning 6 to 10, afternoon 17 to 20.
 */
package com.fenvilin.common;

// 高峰时段
public class HighPeakPeriodTime {
    public static final Integer highPeakPeriodMorningStartHour = 6;
    public static final Integer highPeakPeriodMorningStopHour = 10;

    public static final Integer highPeakPeriodAfternoonStartHour = 17;
    public static final Integer highPeakPeriodAfternoonStopHour = 20;

}
