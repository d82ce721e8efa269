/*
 * Network-wide flow queries over TripsEntity, each running the mapped statement of its name.
 * Methods that take a date expose it to the SQL as date.
 */
package com.fenvilin.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.fenvilin.entity.TripsEntity;
import com.fenvilin.vo.OverallAnalysis.AllStationFlowByDayVo;
import com.fenvilin.vo.OverallAnalysis.AllStationHighPeakPeriodNumVo;
import com.fenvilin.vo.StationAnalysis.StationChannelVo;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface OverallAnalysisDao extends BaseMapper<TripsEntity> {
    List<AllStationHighPeakPeriodNumVo> findStationHighPeakPeriodNum();

    List<StationChannelVo> findAllChannel();

    /**
     * Returns one LocalDateTime per row rather than grouped counts, or an empty list when no row
     * matches.
     */
    List<LocalDateTime> findEntertimeOfMouth(@Param("date") LocalDate date);

    List<AllStationFlowByDayVo> findEnterStationByDay(@Param("date") LocalDate date);

}
