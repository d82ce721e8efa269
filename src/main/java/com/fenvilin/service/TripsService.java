/*
 * Trip service over TripsEntity: IService gives CRUD, and queryPage takes a string-keyed parameter
 * map. Most other methods mirror TripsDao queries, with get in place of find and the same argument
 * order.
 */
package com.fenvilin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.fenvilin.common.PageUtils;
import com.fenvilin.entity.TripsEntity;
import com.fenvilin.vo.OverallAnalysis.PassengerFlowDayofMonth;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public interface TripsService extends IService<TripsEntity> {

    PageUtils queryPage(Map<String, Object> params);

    List<String> getAllPeopleIdByStationName(String stationName);

    List<TripsEntity> getAllTripsByStationName(String stationName);

    List<TripsEntity> getStationPassengerFlowOfDateByName(LocalDate date, String stationName);

    List<TripsEntity> getAllStationPassengerFlowOfHour(LocalDate date, String stationName);

    List<PassengerFlowDayofMonth> getAllDayPassengerFlowOfDate(Integer year, Integer month, Boolean flag);

    List<TripsEntity> getStationDateAgoPassengerFlow(String stationName, LocalDate date, Integer day);

    /**
     * flag is a boxed Boolean, so callers may pass true, false or null.
     */
    List<String> getStationODPassengerFlowOfDate(String stationName, LocalDate date, Boolean flag);

    /**
     * flag is boxed here too, so null is a possible value.
     */
    List<String> getStationODPassengerFlow(String stationName, Boolean flag);

    /**
     * Counterpart of TripsDao.findTripsLineByEnterAndLeaveName, taking a line name.
     */
    List<TripsEntity> getTripLineByEnterAndLeaveName(String line);
}
