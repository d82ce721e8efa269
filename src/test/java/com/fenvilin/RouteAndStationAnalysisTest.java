package com.fenvilin;

import com.fenvilin.service.TestStationService;
import com.fenvilin.service.TripsService;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * Line 1 of data.sql runs Sta1 to Sta4; six trips stay on it, four leave Sta1 for Sta3 or Sta4 and
 * two go back, Sta4 to Sta2 and Sta3 to Sta1.
 */
class RouteAndStationAnalysisTest extends ApiTest {
    private static final String ROUTE = "/job/analysis/route/";
    private static final String STATION = "/job/analysis/station/";

    @Autowired
    TripsService tripsService;
    @Autowired
    TestStationService testStationService;

    @BeforeEach
    void clear() {
        clearCache("Route");
    }

    @Test
    void entriesAndExitsAlongTheLine() throws Exception {
        // Rows are station:sequence:entries:exits in sequence order. A station with no entries, as
        // Sta2, still appears.
        assertEquals(List.of("Sta1:1:6:2", "Sta2:2:0:2", "Sta3:3:1:2", "Sta4:4:1:1"),
                rows(ROUTE + "getAllStationPassengerFlowByRoute?routeName=1",
                        "stationName", "squence", "enteringStationCount", "leavingStationCount"));
    }

    @Test
    void lineEntriesPerHour() throws Exception {
        // Hours without entries are left out, and the rest come sorted by hour.
        assertEquals(List.of("8:2", "9:1", "10:1", "12:1", "17:1", "18:1", "19:1"),
                rows(ROUTE + "getRouteTimeFlowOfDay?routeName=1", "timeType", "num"));
    }

    @Test
    void loadOnEachSegmentBothWays() throws Exception {
        // Each segment between neighbours counts the trips crossing it forward and backward. Sta3
        // to Sta1 crosses Sta1–Sta2 and Sta2–Sta3 backward, and Sta4 to Sta2 crosses Sta2–Sta3 and
        // Sta3–Sta4, which gives the reverse counts 1, 2 and 1.
        assertEquals(List.of("Sta1:Sta2:4:1", "Sta2:Sta3:3:2", "Sta3:Sta4:1:1"),
                rows(ROUTE + "getRoutePassengerFlowByLine?routeName=1",
                        "enteringSationName", "leaveSationName", "positiveCount", "reverseCount"));
    }

    @Test
    void destinationsOnTheStationsLine() throws Exception {
        // the trip from Sta1 to Sta5 that day leaves line 1
        assertEquals(List.of("Sta3:3:2", "Sta4:4:1"),
                rows(STATION + "getFromStationODPassengerFlowByStaOfDate?stationName=1&date=2023-05-01",
                        "stationName", "sequence", "count"));
    }

    @Test
    void destinationLines() throws Exception {
        // Sta3 becomes a transfer station, which counts under its first line; trips of other dates
        // are left out
        jdbc.update("INSERT INTO test_station (station_name, line_name, district, sequence) VALUES ('Sta3', '2号线', 'Dist2', 4)");
        // The reply order of lines is not fixed, so the rows are sorted as text.
        List<String> rows = rows(STATION + "getFromStationODPassengerFlowByLine?stationName=1&date=2023-05-01", "lineName", "count");
        rows.sort(null);
        assertEquals(List.of("1号线:3", "2号线:1"), rows);
    }

    @Test
    void stationHours() throws Exception {
        List<String> rows = rows(STATION + "getStationPassengerFlowOfHour?stationName=1&date=2023-05-02",
                "hour", "enteringCount", "leavingCount");
        // Every hour of the day gets a row, zero or not, so 24 come back.
        assertEquals(24, rows.size());
        // Only hours with traffic are compared, after dropping the all-zero rows.
        assertEquals(List.of("12:0:1", "17:1:0"), rows.stream().filter(r -> !r.endsWith(":0:0")).sorted().toList());
    }

    @Test
    void stationChannels() throws Exception {
        List<String> rows = rows(STATION + "getStationChannelWay?stationName=1", "channel", "num");
        // Sorted as text before comparing, since the reply order of channels is not fixed.
        rows.sort(null);
        assertEquals(List.of("1:2", "2:3", "4:1"), rows);
    }

    @Test
    void nonNumericStationIsRefused() throws Exception {
        mvc.perform(get(STATION + "getStationChannelWay?stationName=abc")).andExpect(status().isBadRequest());
    }

    @Test
    void stationAndLineLookups() {
        assertEquals(List.of("c1"), tripsService.getAllPeopleIdByStationName("Sta3"));
        // Trips that either entered or left Sta4 are returned.
        assertEquals(List.of("Sta1:Sta4", "Sta4:Sta2"), tripsService.getAllTripsByStationName("Sta4").stream()
                .map(t -> t.getEnteringStationName() + ":" + t.getLeavingStationName()).sorted().toList());
        assertEquals(6, tripsService.getTripLineByEnterAndLeaveName("1号线").size());
        // Counts the trips from the first station to the second: two of the four leaving Sta1 go
        // to Sta3.
        assertEquals(2, testStationService.getODPeople("Sta1", "Sta3"));
    }
}
