/*
 * Per-station lookups on trip data. Both queries take the station name, which the SQL sees as
 * stationName.
 */
package com.fenvilin.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.fenvilin.entity.TripsEntity;
import com.fenvilin.vo.StationAnalysis.StationSeqOfLineVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface StationAnalysisDao extends BaseMapper<TripsEntity> {

    List<StationSeqOfLineVo> findStationSeqOfLine(@Param("stationName") String stationName);

    /**
     * Returns bare strings, one per row.
     */
    List<String> findStationChannelWay(@Param("stationName") String stationName);
}
