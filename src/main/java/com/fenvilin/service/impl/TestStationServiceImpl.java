/*
 * A thin station service: a paged listing of all station rows, plus pass-through lookups to the
 * station mapper by line name or by a pair of entering and leaving stations.
 */
package com.fenvilin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.fenvilin.common.PageUtils;
import com.fenvilin.common.Query;
import com.fenvilin.dao.TestStationDao;
import com.fenvilin.entity.TestStationEntity;
import com.fenvilin.service.TestStationService;
import com.fenvilin.vo.LineAnalysis.RouteStationWithOrderVo;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service("testStationService")
public class TestStationServiceImpl extends ServiceImpl<TestStationDao, TestStationEntity> implements TestStationService {

    @Override
    public PageUtils queryPage(Map<String, Object> params) {
        // An empty QueryWrapper applies no conditions, so paging runs over the whole station
        // table, with page number and size taken from params by Query.
        IPage<TestStationEntity> page = this.page(
                new Query<TestStationEntity>().getPage(params),
                new QueryWrapper<>()
        );

        return new PageUtils(page);
    }

    @Override
    public List<RouteStationWithOrderVo> getAllStationByRoute(String routeName) {
        // The route analysis service passes the line name with the 号线 suffix already appended.
        List<RouteStationWithOrderVo> stationNames = baseMapper.getAllStationNameByLineName(routeName);
        return stationNames;
    }

    @Override
    public List<TestStationEntity> getStationByRouteOrderBySquere(String line) {
        List<TestStationEntity> stationNames = baseMapper.getStationByRouteOrderBySquere(line);
        return stationNames;
    }

    @Override
    public Integer getODPeople(String enter, String leave) {
        Integer result = baseMapper.getODPeople(enter,leave);
        return result;
    }


}
