/*
 * A thin trips service that hands each query to the trips mapper and returns its rows unchanged,
 * plus a paged listing of the whole table. The analysis services call
 * getStationODPassengerFlowOfDate and getAllStationPassengerFlowOfHour and do all counting
 * themselves; no method here filters in memory, caches or aggregates.
 */
package com.fenvilin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.fenvilin.common.PageUtils;
import com.fenvilin.common.Query;
import com.fenvilin.dao.TripsDao;
import com.fenvilin.entity.TripsEntity;
import com.fenvilin.service.TripsService;
import com.fenvilin.vo.OverallAnalysis.PassengerFlowDayofMonth;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service("tripsService")
public class TripsServiceImpl extends ServiceImpl<TripsDao, TripsEntity> implements TripsService {

    @Override
    public PageUtils queryPage(Map<String, Object> params) {
        // An empty QueryWrapper means no conditions: the page is taken from all trips and sized by
        // params.
        IPage<TripsEntity> page = this.page(
                new Query<TripsEntity>().getPage(params),
                new QueryWrapper<>()
        );

        return new PageUtils(page);
    }

    @Override
    public List<String> getAllPeopleIdByStationName(String stationName) {
        List<String> result = baseMapper.findAllPeopleIdByStationName(stationName);
        return result;
    }

    @Override
    public List<TripsEntity> getAllTripsByStationName(String stationName) {
        List<TripsEntity> result = baseMapper.findAllTripsByStationName(stationName);
        return result;
    }

    @Override
    public List<TripsEntity> getStationPassengerFlowOfDateByName(LocalDate date, String stationName) {
        List<TripsEntity> result = baseMapper.findStationPassengerFlowOfDateByName(date,stationName);
        return result;
    }

    //获取所有车站在该日期的进出站流量
    @Override
    public List<TripsEntity> getAllStationPassengerFlowOfHour(LocalDate date, String stationName) {
        // Station analysis passes an empty stationName for the network-wide view and counts the
        // returned rows by hour itself.
        List<TripsEntity> result = baseMapper.findAllStationPassengerFlowOfHour(date,stationName);
        return result;
    }

    @Override
    public List<PassengerFlowDayofMonth> getAllDayPassengerFlowOfDate(Integer year, Integer month, Boolean flag) {
        // The flag is passed through unchanged; its effect lies in the mapper query.
        List<PassengerFlowDayofMonth> result = baseMapper.findAllDayPassengerFlowOfDate(year, month,flag);
        return result;
    }

    @Override
    public List<TripsEntity> getStationDateAgoPassengerFlow(String stationName, LocalDate date, Integer day) {
        List<TripsEntity> result = baseMapper.findStationDateAgoPassengerFlow(stationName, date, day);
        return result;
    }

    @Override
    public List<String> getStationODPassengerFlowOfDate(String stationName, LocalDate date, Boolean flag) {
        // Returns station names that station analysis counts as one trip each; it calls this with
        // a Sta-prefixed id and flag true.
        List<String> result = baseMapper.findStationODPassengerFlowOfDate(stationName, date,flag);
        return result;
    }

    @Override
    public List<String> getStationODPassengerFlow(String stationName, Boolean flag) {
        List<String> result = baseMapper.findStationODPassengerFlow(stationName, flag);
        return result;
    }

    @Override
    public List<TripsEntity> getTripLineByEnterAndLeaveName(String line) {
        List<TripsEntity> result = baseMapper.findTripsLineByEnterAndLeaveName(line);
        return result;
    }


}
