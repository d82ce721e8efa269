/*
 * Checks the forecast endpoints against a Python process that is started before each test and
 * stopped after it. The process must accept connections on local port 30000. The cache of line
 * forecasts is cleared first. The last test stops the process midway to show that failed answers
 * carry no data and are not cached.
 */
package com.fenvilin;

import com.alibaba.fastjson.JSON;
import com.fenvilin.service.impl.PredictServiceImpl;

import java.io.IOException;
import java.net.Socket;
import java.time.LocalDate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * Forecasts through stubs/predict_server.py over the June trips of data.sql. At Sta5, 1, 2 and 3
 * trips entered at 9 o'clock on the three days before 2023-06-10, 0, 1 and 2 at 8, and 2, 0 and 0
 * at 7; at Sta6, 3 entered at 9 the day before.
 */
class PredictTest extends ApiTest {
    private static final String BASE = "/job/predict/";

    @Autowired
    PredictServiceImpl predictService;

    /**
     * The running Python process, replaced in each startStub and ended in stopStub.
     */
    private Process stub;

    @BeforeEach
    void clear() {
        clearCache("getPredictPeopleLine");
    }

    @BeforeEach
    void startStub() throws Exception {
        // inheritIO sends the script's output to the test's console.
        stub = new ProcessBuilder("python3", "stubs/predict_server.py").inheritIO().start();
        // Polls up to 100 times at 100 ms apart, about ten seconds, and returns at the first
        // connection that succeeds.
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", 30000)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("the prediction stand-in does not listen");
    }

    @AfterEach
    void stopStub() throws Exception {
        // waitFor blocks until the process has ended, so the next start does not meet the old one
        // still running.
        stub.destroy();
        stub.waitFor();
    }

    @Test
    void oneHour() throws Exception {
        assertEquals("[2]", call(BASE + "predictOneDay?date=2023-06-10&name=Sta5&hour=9").getString("data"));
    }

    @Test
    void hoursUpToTheOneAsked() throws Exception {
        // longTime=3 yields one value per hour up to the hour asked, here hours 7, 8 and 9.
        assertEquals("[1,1,2]", call(BASE + "predictLongTime?date=2023-06-10&name=Sta5&hour=9&longTime=3").getString("data"));
        // each date, hour and span is answered for itself
        assertEquals("[1,0,1]", call(BASE + "predictLongTime?date=2023-06-09&name=Sta5&hour=9&longTime=3").getString("data"));
        // Asks for a different hour and span between the checks, and the next check must still get
        // a value sized for its own request.
        call(BASE + "predictLongTime?date=2023-06-10&name=Sta5&hour=11&longTime=2");
        // Twelve hours back from hour 1 still gives twelve values.
        assertEquals(12, call(BASE + "predictLongTime?date=2023-06-10&name=Sta5&hour=1&longTime=12").getJSONArray("data").size());
        // Sta6 has entries on 2023-06-09 alone
        assertEquals("[1,0]", call(BASE + "predictLongTime?date=2023-06-10&name=Sta6&hour=10&longTime=2").getString("data"));
    }

    @Test
    void eachStationOfTheLine() throws Exception {
        // One value comes back for each station of the named line.
        assertEquals("[2,1,0]", call(BASE + "predictByLine?routeName=2号线&date=2023-06-10&hour=9").getString("data"));
        assertEquals("[1,0,0]", call(BASE + "predictByLine?routeName=2号线&date=2023-06-09&hour=9").getString("data"));
    }

    @Test
    void exits() {
        // 1, 2 and 1 trips left Sta7 at 9 o'clock on the three days before
        assertEquals("[1]", JSON.toJSONString(predictService.getPredictPeopleOfLeavingByDate(LocalDate.of(2023, 6, 10), "Sta7", 9)));
        // 3 trips left Sta5 at 9 o'clock on 2023-06-09, and none on the other days
        assertEquals("[1]", JSON.toJSONString(predictService.getPredictPeopleOfLeavingByDate(LocalDate.of(2023, 6, 10), "Sta5", 9)));
    }

    @Test
    void noDataWithoutThePredictionProcess() throws Exception {
        // Stopping the process before the calls makes every forecast fail.
        stopStub();
        // Without the process, the reply carries no data key.
        assertNull(call(BASE + "predictOneDay?date=2023-06-10&name=Sta5&hour=9").get("data"));
        assertNull(call(BASE + "predictLongTime?date=2023-06-10&name=Sta5&hour=9&longTime=3").get("data"));
        // The line forecast gives an empty array where the single-station forecasts give no data.
        assertEquals("[]", call(BASE + "predictByLine?routeName=2号线&date=2023-06-10&hour=9").getString("data"));
        // the failed answers are not kept
        startStub();
        assertEquals("[1,1,2]", call(BASE + "predictLongTime?date=2023-06-10&name=Sta5&hour=9&longTime=3").getString("data"));
        assertEquals("[2,1,0]", call(BASE + "predictByLine?routeName=2号线&date=2023-06-10&hour=9").getString("data"));
    }
}
