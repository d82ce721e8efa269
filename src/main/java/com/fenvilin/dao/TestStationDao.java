/*
 * Station mapper: BaseMapper gives CRUD on TestStationEntity, plus per-line station lookups and a
 * two-station count.
 */
package com.fenvilin.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.fenvilin.entity.TestStationEntity;
import com.fenvilin.vo.LineAnalysis.RouteStationWithOrderVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TestStationDao extends BaseMapper<TestStationEntity> {

    /**
     * The SQL sees this argument as name, not lineName.
     */
    List<RouteStationWithOrderVo> getAllStationNameByLineName(@Param("name") String lineName);

    List<TestStationEntity> getStationByRouteOrderBySquere(@Param("line") String line);

    Integer getODPeople(String stationA, String stationB);
}
