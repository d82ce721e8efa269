/*
 * Serves network-wide passenger flow statistics over GET under job/analysis/overall. Each handler
 * converts its query parameters, passes them straight to OverallAnalysisService, and returns the
 * list it gets back as the "data" entry of an R. Handlers that take a date string parse it with
 * LocalDate.parse first, so a malformed date fails before any service call. The controller keeps
 * no state beyond the injected service, so requests are independent and can arrive in any order.
 */
package com.fenvilin.controller.Analysis;

import com.fenvilin.common.R;
import com.fenvilin.service.OverallAnalysisService;
import com.fenvilin.vo.ODPassengerFlowByStaVo;
import com.fenvilin.vo.OverallAnalysis.AllLlineEnterFlowVo;
import com.fenvilin.vo.OverallAnalysis.AllStationHighPeakPeriodNumVo;
import com.fenvilin.vo.OverallAnalysis.AllWorkdayFlowOfMouthVo;
import com.fenvilin.vo.OverallAnalysis.PassengerFlowDayofMonth;
import com.fenvilin.vo.PassengerFlowDayOfWeekVo;
import com.fenvilin.vo.StationAnalysis.StationChannelVo;
import com.fenvilin.vo.StationAnalysis.StationDatePassengerFlowVo;

import java.time.LocalDate;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("job/analysis/overall")
@CrossOrigin
public class OverallAnalysisController {

    /**
     * Injected by Spring; every handler delegates to this single instance, which Spring shares
     * across concurrent requests.
     */
    @Autowired
    OverallAnalysisService overallAnalysisService;

    /**
     * Year and month reach the service without range checks. The meaning of flag is decided by the
     * service, and Spring converts the usual boolean strings, such as true or false, for it.
     */
    @GetMapping("/getAllDayPassengerFlowOfDate")
    public R getAllDayPassengerFlowOfDate(@RequestParam("year") Integer year,
            @RequestParam("month") Integer month,
            @RequestParam("flag") Boolean flag) {
        List<PassengerFlowDayofMonth> allDayPassengerFlowOfDate = overallAnalysisService
                .getAllDayPassengerFlowOfDate(year, month, flag);
        return R.ok().put("data", allDayPassengerFlowOfDate);
    }

    /**
     * Takes no input, so the peak-period counts come solely from what the service computes.
     */
    @GetMapping("/getAllStaionHighPeakPeriod")
    public R getAllStaionHighPeakPeriod() {
        List<AllStationHighPeakPeriodNumVo> allStationHighPeakPeriodNumVo = overallAnalysisService
                .getAllStaionHighPeakPeriod();
        return R.ok().put("data", allStationHighPeakPeriodNumVo);
    }

    /**
     * Shares the /getAllChannel path name with the customer controller, but the class-level prefix
     * keeps them apart. This one answers at job/analysis/overall/getAllChannel and returns
     * StationChannelVo rows.
     */
    @GetMapping("/getAllChannel")
    public R getAllChannel() {
        List<StationChannelVo> stationChannelVo = overallAnalysisService.getAllChannel();
        return R.ok().put("data", stationChannelVo);
    }

    @GetMapping("/getWorkdayFlowByTimeOfMouth")
    public R getWorkdayFlowByTimeOfMouth(@RequestParam("date") String date) {
        // Only the single parsed date reaches the service; the controller does not derive a month
        // range from it.
        LocalDate localdate = LocalDate.parse(date);
        List<AllWorkdayFlowOfMouthVo> allWorkdayFlowOfMouthVo = overallAnalysisService
                .getWorkdayFlowByTimeOfMouth(localdate);
        return R.ok().put("data", allWorkdayFlowOfMouthVo);
    }

    /**
     * day is an Integer passed to the service unchecked.
     */
    @GetMapping("/getStationPassengerFlowOfDate")
    public R getStationPassengerFlowOfDate(@RequestParam("stationName") String stationName,
            @RequestParam("date") String date,
            @RequestParam("day") Integer day) {
        // stationName is passed on as the raw string, unlike the station controller, which takes
        // station names as Integers.
        LocalDate localdate = LocalDate.parse(date);
        List<StationDatePassengerFlowVo> stationPassengerFlowOfDate = overallAnalysisService
                .getStationPassengerFlowOfDate(stationName, localdate, day);
        return R.ok().put("data", stationPassengerFlowOfDate);
    }

    // 根据站名获取该站一周七日流量
    @GetMapping("/getPassengerFlowDayOfWeekByStationName")
    public R getPassengerFlowDayOfWeekByStationName(@RequestParam("date") String date,
            @RequestParam("stationName") String stationName) {
        // The service takes the date before the station name here, the reverse of the neighbouring
        // station queries, so keep that order when editing the call.
        LocalDate localdate = LocalDate.parse(date);
        List<PassengerFlowDayOfWeekVo> passengerFlowDayOfWeekByStationName = overallAnalysisService
                .getPassengerFlowDayOfWeekByStationName(localdate, stationName);
        return R.ok().put("data", passengerFlowDayOfWeekByStationName);
    }

    // 根据终点站流出到各个站
    @GetMapping("/getToStationODPassengerFlowOfDate")
    public R getToStationODPassengerFlowOfDate(@RequestParam("stationName") String stationName,
            @RequestParam("date") String date) {
        // A missing stationName or date is rejected by Spring with a 400 before this line runs,
        // since @RequestParam is required by default.
        LocalDate localdate = LocalDate.parse(date);
        List<ODPassengerFlowByStaVo> toStationODPassengerFlowOfDate = overallAnalysisService
                .getToStationODPassengerFlowOfDate(stationName, localdate);
        return R.ok().put("data", toStationODPassengerFlowOfDate);
    }

    // 全路线人流总数
    @GetMapping("/getAllLineEnterFlow")
    public R getAllLineEnterFlow(@RequestParam("date") String date) {
        // The totals are returned as a list; an empty list still produces a success response with
        // empty data.
        LocalDate localDate = LocalDate.parse(date);
        List<AllLlineEnterFlowVo> allLlineEnterFlowVo = overallAnalysisService.getAllLineEnterFlow(localDate);
        return R.ok().put("data", allLlineEnterFlowVo);
    }

}
