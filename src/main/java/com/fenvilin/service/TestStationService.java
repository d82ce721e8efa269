/*
 * Station service over TestStationEntity with CRUD from IService, queryPage over a parameter map,
 * and line and two-station queries that mirror TestStationDao.
 */
package com.fenvilin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.fenvilin.common.PageUtils;
import com.fenvilin.entity.TestStationEntity;
import com.fenvilin.vo.LineAnalysis.RouteStationWithOrderVo;

import java.util.List;
import java.util.Map;

public interface TestStationService extends IService<TestStationEntity> {

    PageUtils queryPage(Map<String, Object> params);

    /**
     * Takes the same argument as TestStationDao.getAllStationNameByLineName and returns the same
     * view type.
     */
    List<RouteStationWithOrderVo> getAllStationByRoute(String line);

    List<TestStationEntity> getStationByRouteOrderBySquere(String line);

    Integer getODPeople(String stationA, String stationB);

}
