/*
 * Station-level service over TripsEntity: IService supplies CRUD. Each declared method picks a
 * station by Integer id, except the hourly flow query, which takes the station name.
 */
package com.fenvilin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.fenvilin.entity.TripsEntity;
import com.fenvilin.vo.ODPassengerFlowByLineVo;
import com.fenvilin.vo.ODPassengerFlowByStaVo;
import com.fenvilin.vo.StationAnalysis.StationChannelVo;
import com.fenvilin.vo.StationAnalysis.StationPassengerFlowOfHourVo;

import java.time.LocalDate;
import java.util.List;

public interface StationAnalysisService extends IService<TripsEntity> {
    List<ODPassengerFlowByStaVo> getFromStationODPassengerFlowByStaOfDate(Integer stationId, LocalDate date);

    List<StationPassengerFlowOfHourVo> getStationPassengerFlowOfHour(LocalDate date, String stationName);

    List<ODPassengerFlowByLineVo> getFromStationODPassengerFlowByLine(Integer stationId, LocalDate date);

    /**
     * Takes an id, while StationAnalysisDao.findStationChannelWay takes a station name.
     */
    List<StationChannelVo> getStationChannelWay(Integer stationId);
}
