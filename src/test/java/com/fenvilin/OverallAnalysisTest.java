/*
 * Checks the overall analysis endpoints. They cover trips per day of a month counted by entry or
 * by exit day, peak-hour entries per station, trips per channel, and hourly entries averaged per
 * workdayset attribute. They also cover a station's entries and exits over days or a week, the
 * origins of trips leaving a station, and entries per line per day. Three cache prefixes are
 * cleared before each test so results come from the database.
 */
package com.fenvilin;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The May trips of data.sql; the peaks are 6 to 10 and 17 to 20 o'clock, their stop hours left out.
 */
class OverallAnalysisTest extends ApiTest {
    private static final String BASE = "/job/analysis/overall/";

    @BeforeEach
    void clear() {
        clearCache("AllStationHighPeakPeriodNumVo");
        clearCache("PassengerFlowDayOfWeekByStationName");
        clearCache("AllLlineEnterFlow");
    }

    @Test
    void tripsOfEachDayOfTheMonth() throws Exception {
        String url = BASE + "getAllDayPassengerFlowOfDate?year=2023&month=5&flag=";
        // flag true counts a trip on its entry day and false on its exit day, which moves one trip
        // from day 3 to day 4.
        assertEquals(List.of("1:5", "2:2", "3:2", "4:1"), rows(url + "true", "day", "num"));
        // the trip that entered at 23:50 on the 3rd left on the 4th
        assertEquals(List.of("1:5", "2:2", "3:1", "4:2"), rows(url + "false", "day", "num"));
    }

    @Test
    void dayOfMonthWithoutFlagIsRefused() throws Exception {
        // Leaving out flag is refused with status 400, so the parameter is required.
        mvc.perform(get(BASE + "getAllDayPassengerFlowOfDate?year=2023&month=5")).andExpect(status().isBadRequest());
    }

    @Test
    void peakEntriesPerStation() throws Exception {
        // Rows are station:morning:afternoon peak entries. A station with no peak entries still
        // appears, as Sta3 with 0:0 shows.
        assertEquals(List.of("Sta1:3:2", "Sta3:0:0", "Sta4:0:1", "Sta5:13:0", "Sta6:3:0"), rows(BASE + "getAllStaionHighPeakPeriod",
                "enteringStationName", "highPeakPeriodMorningPeriod", "highPeakPeriodAfternoonPeriod"));
    }

    @Test
    void tripsPerChannel() throws Exception {
        // Channel 5 carries 15 of the 25 trips counted here.
        assertEquals(List.of("1:4", "2:3", "3:2", "4:1", "5:15"), rows(BASE + "getAllChannel", "channel", "num"));
    }

    /**
     * Each num is the entries in that hour divided by the number of days of that attribute in the
     * month. One entry over three type-1 days gives 0.333, and two entries over one type-3 day
     * give 2.0.
     */
    @Test
    void hourlyEntriesAveragedPerDayType() throws Exception {
        // three days of type 1 in May and one of type 3; 2023-04-30, of type 3 too, is in April
        assertEquals(List.of("1:7:0.333", "1:10:0.333", "1:12:0.333", "1:17:0.333", "1:23:0.333",
                        "3:8:2.0", "3:9:1.0", "3:18:1.0", "3:19:1.0"),
                rows(BASE + "getWorkdayFlowByTimeOfMouth?date=2023-05-15", "attribute", "timeType", "num"));
    }

    @Test
    void stationFlowOverDays() throws Exception {
        // day=3 yields three dates ending on the one asked, each with Sta1's entries and exits.
        List<String> rows = rows(BASE + "getStationPassengerFlowOfDate?stationName=Sta1&date=2023-05-04&day=3",
                "localDate", "enteringStationCount", "leavingStationCount");
        rows.sort(null);
        assertEquals(List.of("2023-05-02:1:1", "2023-05-03:0:1", "2023-05-04:1:0"), rows);
    }

    @Test
    void stationFlowOverTheWeek() throws Exception {
        // The week query returns only dates with entries or exits, here four of the seven days.
        List<String> rows = rows(BASE + "getPassengerFlowDayOfWeekByStationName?date=2023-05-07&stationName=Sta1",
                "date", "enteringCount", "leavingCount");
        rows.sort(null);
        assertEquals(List.of("2023-05-01:4:0", "2023-05-02:1:1", "2023-05-03:0:1", "2023-05-04:1:0"), rows);
    }

    @Test
    void originsOfTheTripsThatLeftAStation() throws Exception {
        // Only trips that left Sta3 on that date are grouped by entry station, which gives two
        // from Sta1.
        assertEquals(List.of("Sta1:2"), rows(BASE + "getToStationODPassengerFlowOfDate?stationName=Sta3&date=2023-05-01",
                "stationName", "count"));
    }

    @Test
    void lineEntriesPerDay() throws Exception {
        // Sta3 becomes a transfer station, which counts under its first line
        jdbc.update("INSERT INTO test_station (station_name, line_name, district, sequence) VALUES ('Sta3', '2号线', 'Dist2', 4)");
        assertEquals(List.of("1:2023-05-01:5", "1:2023-05-02:2", "1:2023-05-04:1", "2:2023-05-03:2"),
                rows(BASE + "getAllLineEnterFlow?date=2023-05-07", "line", "date", "num"));
    }
}
