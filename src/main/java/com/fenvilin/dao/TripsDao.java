/*
 * Trip-record queries keyed by station, date, line or hour, each bound by method name to a mapped
 * statement with the same id. The @Param names are the placeholders the SQL uses. Every method
 * returns a list, which MyBatis leaves empty rather than null when nothing matches.
 */
package com.fenvilin.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.fenvilin.entity.TripsEntity;
import com.fenvilin.vo.OverallAnalysis.PassengerFlowDayofMonth;

import java.time.LocalDate;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TripsDao extends BaseMapper<TripsEntity> {

    List<String> findAllPeopleIdByStationName(@Param("stationName") String stationName);

    List<TripsEntity> findAllTripsByStationName(@Param("stationName") String stationName);

    List<TripsEntity> findStationPassengerFlowOfDateByName(@Param("date") LocalDate date, @Param("stationName") String stationName
    );

    List<TripsEntity> findAllStationPassengerFlowOfHour(@Param("date") LocalDate date, @Param("stationName") String stationName);

    /**
     * flag is a boxed Boolean passed through as it is, so the statement may receive null.
     */
    List<PassengerFlowDayofMonth> findAllDayPassengerFlowOfDate(@Param("year") Integer year, @Param("month") Integer month,
                                                                @Param("flag") Boolean flag);

    /**
     * day reaches the SQL as day, next to stationName and date.
     */
    List<TripsEntity> findStationDateAgoPassengerFlow(@Param("stationName") String stationName, @Param("date") LocalDate date,
                                                      @Param("day") Integer day);

    List<String> findStationODPassengerFlowOfDate(@Param("stationName") String stationName, @Param("date") LocalDate date,
                                                  @Param("flag") Boolean flag);

    List<String> findStationODPassengerFlow(@Param("stationName") String stationName, @Param("flag") Boolean flag);

    /**
     * The station name is bound as name here, not as stationName as in the other station queries.
     */
    List<TripsEntity> findAllTripsDateByStationName(@Param("date") LocalDate date, @Param("name") String name, @Param("flag") Boolean flag);

    List<TripsEntity> predictLine(@Param("line") String line, @Param("date") LocalDate date, @Param("hour") Integer hour);

    List<TripsEntity> findTripsLineByEnterAndLeaveName(@Param("line") String line);
}
