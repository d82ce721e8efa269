/*
 * Service contract for network-wide and per-station flow statistics over TripsEntity. IService
 * supplies generic CRUD. The declared methods take a station name, a date, or a year and month,
 * and return view objects.
 */
package com.fenvilin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.fenvilin.entity.TripsEntity;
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

public interface OverallAnalysisService extends IService<TripsEntity> {
    /**
     * Takes the same stationName, date and day triple as TripsDao.findStationDateAgoPassengerFlow.
     */
    List<StationDatePassengerFlowVo> getStationPassengerFlowOfDate(String stationName, LocalDate date, Integer day);

    /**
     * flag is a boxed Boolean, so it can be null as well as true or false.
     */
    List<PassengerFlowDayofMonth> getAllDayPassengerFlowOfDate(Integer year, Integer month, Boolean flag);

    List<AllStationHighPeakPeriodNumVo> getAllStaionHighPeakPeriod();

    List<PassengerFlowDayOfWeekVo> getPassengerFlowDayOfWeekByStationName(LocalDate date, String stationName);

    /**
     * Takes a station by name, whereas the OD methods of StationAnalysisService take an Integer
     * station id.
     */
    List<ODPassengerFlowByStaVo> getToStationODPassengerFlowOfDate(String stationName, LocalDate date);

    List<StationChannelVo> getAllChannel();

    /**
     * Takes one date, like OverallAnalysisDao.findEntertimeOfMouth, whose rows are single
     * timestamps.
     */
    List<AllWorkdayFlowOfMouthVo> getWorkdayFlowByTimeOfMouth(LocalDate date);

    List<AllLlineEnterFlowVo> getAllLineEnterFlow(LocalDate date);

}
