/*
 * Provides per-station GET queries under job/analysis/station: OD flows by station and by line,
 * hourly flow, and channel breakdown. Station names arrive as Integers, and three handlers also
 * parse an ISO date before delegating to StationAnalysisService. Results go back as the "data"
 * entry of an R. Three calls pass the station number unchanged, but the hourly query needs it in a
 * prefixed string form.
 */
package com.fenvilin.controller.Analysis;

import com.fenvilin.common.R;
import com.fenvilin.service.StationAnalysisService;
import com.fenvilin.vo.ODPassengerFlowByLineVo;
import com.fenvilin.vo.ODPassengerFlowByStaVo;
import com.fenvilin.vo.StationAnalysis.StationChannelVo;
import com.fenvilin.vo.StationAnalysis.StationPassengerFlowOfHourVo;

import java.time.LocalDate;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("job/analysis/station")
@CrossOrigin
public class StationAnalysisController {

    /**
     * Injected by Spring and shared by every handler; the controller holds no other state.
     */
    @Autowired
    StationAnalysisService stationAnalysisService;

    @GetMapping("/getFromStationODPassengerFlowByStaOfDate")
    public R getFromStationODPassengerFlowByStaOfDate(@RequestParam("stationName") Integer stationName,
            @RequestParam("date") String date) {
        // A stationName that is not an integer fails conversion with a 400 before this parse runs;
        // an invalid date then fails here with DateTimeParseException.
        LocalDate localdate = LocalDate.parse(date);
        List<ODPassengerFlowByStaVo> odPassengerFlowByStaVo = stationAnalysisService
                .getFromStationODPassengerFlowByStaOfDate(stationName, localdate);
        return R.ok().put("data", odPassengerFlowByStaVo);
    }

    // 获取某日某站流出客流线路OD
    @GetMapping("/getFromStationODPassengerFlowByLine")
    public R getFromStationODPassengerFlowByLine(@RequestParam("stationName") Integer stationName,
            @RequestParam("date") String date) {
        LocalDate localdate = LocalDate.parse(date);
        List<ODPassengerFlowByLineVo> odPassengerFlowByLineVo = stationAnalysisService
                .getFromStationODPassengerFlowByLine(stationName, localdate);
        return R.ok().put("data", odPassengerFlowByLineVo);
    }

    @GetMapping("/getStationPassengerFlowOfHour")
    public R getStationPassengerFlowOfHour(@RequestParam("stationName") Integer stationName,
            @RequestParam("date") String date) {
        LocalDate localdate = LocalDate.parse(date);
        // The hourly query identifies a station by the "Sta" prefix plus its number, so
        // stationName 12 becomes "Sta12"; the other handlers here pass the bare Integer.
        String sta = "Sta" + stationName;
        List<StationPassengerFlowOfHourVo> stationPassengerFlowOfHourVo = stationAnalysisService
                .getStationPassengerFlowOfHour(localdate, sta);
        return R.ok().put("data", stationPassengerFlowOfHourVo);
    }

    @GetMapping("/getStationChannelWay")
    public R getStationChannelWay(@RequestParam("stationName") Integer stationName) {
        // The only handler here without a date: channel data is fetched for the station number
        // alone.
        List<StationChannelVo> stationChannelVo = stationAnalysisService.getStationChannelWay(stationName);
        return R.ok().put("data", stationChannelVo);
    }

}
