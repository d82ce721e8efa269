/*
 * Answers route-level passenger flow queries under job/analysis/route. Each handler passes the
 * route number to RouteAnalysisService and returns the resulting list as "data". routeName is an
 * Integer throughout, so Spring's conversion rejects a non-numeric value before any handler runs.
 * The by-line endpoint differs by building a line name from the number before calling the service.
 */
package com.fenvilin.controller.Analysis;

import com.fenvilin.common.R;
import com.fenvilin.service.RouteAnalysisService;
import com.fenvilin.vo.LineAnalysis.RoutePassengerFlowByLineVo;
import com.fenvilin.vo.LineAnalysis.RouteStationPassengerFlowVo;
import com.fenvilin.vo.LineAnalysis.RouteTimeFlowOfDayVo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("job/analysis/route")
@CrossOrigin
public class RouteAnalysisController {

    @Autowired
    RouteAnalysisService routeAnalysisService;

    // 某号线所有站站点客流
    @GetMapping("/getAllStationPassengerFlowByRoute")
    public R getAllStationPassengerFlowByRoute(@RequestParam("routeName") Integer routeName) {
        List<RouteStationPassengerFlowVo> routeStationPassengerFlowVo = routeAnalysisService
                .getAllStationPassengerFlowByRoute(routeName);
        return R.ok().put("data", routeStationPassengerFlowVo);
    }

    // 某号线某日客流按当天时间排序
    @GetMapping("/getRouteTimeFlowOfDay")
    public R getRouteTimeFlowOfDay(@RequestParam("routeName") Integer routeName) {
        // routeName goes to the service as a bare number here, unlike the by-line endpoint, which
        // sends a built string.
        List<RouteTimeFlowOfDayVo> routeTimeFlowOfDayVo = routeAnalysisService.getRouteTimeFlowOfDay(routeName);
        return R.ok().put("data", routeTimeFlowOfDayVo);
    }

    // 某号线各线流入客流直方图
    @RequestMapping("/getRoutePassengerFlowByLine")
    public R getRoutePassengerFlowByLine(@RequestParam("routeName") Integer routeName) {
        // The service expects the full line name, so the number gets the 号线 suffix: routeName 2
        // becomes "2号线". Unlike its siblings, this handler is mapped with @RequestMapping, so it
        // answers any HTTP method.
        String name = routeName + "号线";
        List<RoutePassengerFlowByLineVo> routePassengerFlowByLineVo = routeAnalysisService
                .getRoutePassengerFlowByLineVo(name);
        return R.ok().put("data", routePassengerFlowByLineVo);
    }

}
