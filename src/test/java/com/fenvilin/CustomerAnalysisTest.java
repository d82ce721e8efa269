/*
 * Checks the customer analysis endpoints and services against the passengers of data.sql. It
 * covers age brackets; channels, entry hours and districts by age bracket; sexes; local and other
 * trips per weekday; and areas. The People cache prefix is cleared before each test so every
 * answer comes from the database, except where a test checks the cache itself.
 */
package com.fenvilin;

import com.fenvilin.service.CustomerAnalysisService;
import com.fenvilin.service.CustomersService;

import jakarta.servlet.ServletException;

import java.time.format.DateTimeParseException;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * Passengers: c1 25 years old, c2 35, c3 15, c4 65, c5 38; c1 and c5 of sex 0; c1 and c2 local.
 */
class CustomerAnalysisTest extends ApiTest {
    private static final String BASE = "/job/analysis/customer/";

    @Autowired
    CustomerAnalysisService customerAnalysisService;
    @Autowired
    CustomersService customersService;

    @BeforeEach
    void clear() {
        clearCache("People");
    }

    @Test
    void ageBrackets() throws Exception {
        List<String> rows = rows(BASE + "getAllAge", "ageType", "num");
        // The reply order is not fixed, so the rows are sorted as text before comparing.
        rows.sort(null);
        // Each entry is bracket:count. The two passengers in their thirties, c2 and c5, share
        // bracket 2, and c4 at 65 is alone in bracket 5.
        assertEquals(List.of("0:1", "1:1", "2:2", "5:1"), rows);
    }

    @Test
    void channelsByAgeAreCachedForTheDay() throws Exception {
        List<String> expected = List.of("0:1:1", "0:3:1", "1:1:2", "1:3:1", "2:1:1", "2:2:2", "2:5:15", "5:2:1", "5:4:1");
        assertEquals(expected, rows(BASE + "getAllChannel", "ageType", "channelType", "num"));
        // Deleting every trip after the first call and still getting the same rows shows the
        // second answer came from the cache, not the database.
        jdbc.update("DELETE FROM trips");
        assertEquals(expected, rows(BASE + "getAllChannel", "ageType", "channelType", "num"));
    }

    @Test
    void enteringHoursByAge() throws Exception {
        assertEquals(List.of("0:18:1", "0:23:1", "1:8:1", "1:10:1", "1:12:1", "2:7:4", "2:8:3", "2:9:10", "2:19:1", "5:8:1", "5:17:1"),
                rows(BASE + "getPeopOutTimeGroup", "ageType", "outtimeType", "num"));
    }

    @Test
    void sexes() throws Exception {
        // sexType lists the counts per sex: c1 and c5 make the 2 of sex 0, and the other three
        // make 3.
        assertEquals("[2,3]", call(BASE + "getSexGroup").getJSONObject("data").getString("sexType"));
    }

    @Test
    void districtsByAge() throws Exception {
        // Sta3 becomes a transfer station, in the same district
        jdbc.update("INSERT INTO test_station (station_name, line_name, district, sequence) VALUES ('Sta3', '2号线', 'Dist2', 4)");
        assertEquals(List.of("0:2:1", "0:3:1", "1:1:2", "1:2:1", "2:1:2", "2:2:13", "2:3:3", "5:1:2"),
                rows(BASE + "getPeopleDistAndAgeGroup", "ageType", "dist", "num"));
    }

    @Test
    void localAndOtherTripsByDayOfWeek() throws Exception {
        // The week is the seven days ending on the date asked, so the later date here still takes
        // in day 4.
        assertEquals(List.of("1:0:3", "1:1:2", "2:0:1", "2:1:1", "3:0:1", "3:1:1", "4:0:1"),
                rows(BASE + "getPeopleLocalOutFlowByWeek?date=2023-05-07", "day", "localOrout", "num"));
        // 2023-04-27 to 2023-05-03 leaves out Thursday 2023-05-04
        assertEquals(List.of("1:0:3", "1:1:2", "2:0:1", "2:1:1", "3:0:1", "3:1:1"),
                rows(BASE + "getPeopleLocalOutFlowByWeek?date=2023-05-03", "day", "localOrout", "num"));
    }

    @Test
    void weekWithNonIsoDateIsRefused() {
        // An unparseable date is not turned into an error status: MockMvc rethrows it wrapped in a
        // ServletException.
        ServletException e = assertThrows(ServletException.class,
                () -> mvc.perform(get(BASE + "getPeopleLocalOutFlowByWeek?date=2023/05/01")));
        assertInstanceOf(DateTimeParseException.class, e.getCause());
    }

    @Test
    void areasAndAges() {
        assertEquals(List.of("31:1", "44:2", "50:2"),
                customerAnalysisService.getPeopleAreaGroup().stream().map(v -> v.getArea() + ":" + v.getNum()).toList());
        assertEquals(35, customersService.getAgeById("c2"));
        // An unknown id makes getAgeById throw NullPointerException instead of returning a value.
        assertThrows(NullPointerException.class, () -> customersService.getAgeById("nobody"));
    }
}
