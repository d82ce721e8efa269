package com.fenvilin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.fenvilin.entity.TripsEntity;
import com.fenvilin.vo.LineAnalysis.RoutePassengerFlowByLineVo;
import com.fenvilin.vo.LineAnalysis.RouteStationPassengerFlowVo;
import com.fenvilin.vo.LineAnalysis.RouteTimeFlowOfDayVo;

import java.util.List;

public interface RouteAnalysisService extends IService<TripsEntity> {
    /**
     * The line is an Integer here but a String in the DAO and TestStationService lookups.
     */
    List<RouteStationPassengerFlowVo> getAllStationPassengerFlowByRoute(Integer line);

    List<RouteTimeFlowOfDayVo> getRouteTimeFlowOfDay(Integer line);

    /**
     * The line is the full line name, such as "1号线", not a number as above.
     */
    List<RoutePassengerFlowByLineVo> getRoutePassengerFlowByLineVo(String line);
}
