/*
 * Answers station-level queries. It counts where passengers from a station went on a date, both by
 * destination station and by destination line. It also gives hourly entering and leaving counts
 * for one station or the whole network, and counts per channel value for a station. Rows and name
 * lists come from TripsService and the station mapper, and each method counts them with a stream
 * grouping into view objects. Station ids become query keys by prefixing "Sta", and nothing is
 * cached, so every call queries the database.
 */
package com.fenvilin.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.fenvilin.dao.StationAnalysisDao;
import com.fenvilin.entity.TestStationEntity;
import com.fenvilin.entity.TripsEntity;
import com.fenvilin.service.CustomersService;
import com.fenvilin.service.StationAnalysisService;
import com.fenvilin.service.TestStationService;
import com.fenvilin.service.TripsService;
import com.fenvilin.service.WeatherService;
import com.fenvilin.service.WorkdaysetService;
import com.fenvilin.vo.ODPassengerFlowByLineVo;
import com.fenvilin.vo.ODPassengerFlowByStaVo;
import com.fenvilin.vo.StationAnalysis.StationChannelVo;
import com.fenvilin.vo.StationAnalysis.StationPassengerFlowOfHourVo;
import com.fenvilin.vo.StationAnalysis.StationSeqOfLineVo;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service("stationAnalysisService")
public class StationAnalysisServiceImpl extends ServiceImpl<StationAnalysisDao, TripsEntity> implements StationAnalysisService {

    @Autowired
    CustomersService customersService;

    @Autowired
    TestStationService testStationService;

    @Autowired
    TripsService tripsService;

    @Autowired
    WeatherService weatherService;

    @Autowired
    WorkdaysetService workdaysetService;

    @Autowired
    StringRedisTemplate redisTemplate;

    Integer year = LocalDate.now().getYear();

    /**
     * 返回 从该车站出发的去往其他点的OD统计
     * @param stationId
     * @param date
     * @return
     */
    @Override
    public List<ODPassengerFlowByStaVo> getFromStationODPassengerFlowByStaOfDate(Integer stationId, LocalDate date) {

        List<ODPassengerFlowByStaVo> result = new ArrayList<>();
        // Each element is a destination station name; repeated names mean repeated trips, so
        // counting occurrences gives the flow.
        List<String> list = tripsService.getStationODPassengerFlowOfDate("Sta"+stationId.toString(),date,true);
        //获取从该车站出发 每班次的车次列表，每个站点次数统计

        Map<String, Integer> staSeq = new TreeMap<>(baseMapper.findStationSeqOfLine("Sta" + stationId)
                .stream().collect(Collectors.toMap(StationSeqOfLineVo::getStationName, StationSeqOfLineVo::getSequence)));

        // Example: [B, B, C, Z] counts to B=2, C=1, Z=1. If Z is absent from staSeq, only B and C
        // become items, each carrying its sequence. A duplicate name from findStationSeqOfLine
        // makes the toMap above throw IllegalStateException.
        list.stream()
                .collect(Collectors.groupingBy(String::toString, Collectors.counting()))
                .forEach((key, value) -> {
                    if (staSeq.containsKey(key)) {
                        ODPassengerFlowByStaVo odPassengerFlowVo = new ODPassengerFlowByStaVo();
                        odPassengerFlowVo.setCount(value.intValue());
                        odPassengerFlowVo.setStationName(key);
                        odPassengerFlowVo.setSequence(staSeq.get(key));
                        result.add(odPassengerFlowVo);
                    }

        });
        // The order comes from the view object's compareTo.
        Collections.sort(result);
        return result;
    }

    @Override
    public List<ODPassengerFlowByLineVo> getFromStationODPassengerFlowByLine(Integer stationId, LocalDate date) {
        List<ODPassengerFlowByLineVo> result = new ArrayList<>();
        // Uses the same destination list as the per-station method, but here each name is mapped
        // to its line and counts are summed per line.
        List<String> list = tripsService.getStationODPassengerFlowOfDate("Sta"+stationId.toString(),date,true);

        // A station name that appears on two lines counts under the first line listed.
        Map<String,String > lineMap = testStationService.list().stream().
                collect(Collectors.toMap(TestStationEntity::getStationName, TestStationEntity::getLineName, (first, other) -> first));
        list.stream()
                .map(item -> lineMap.get(item))
                .collect(Collectors.groupingBy(String::toString, Collectors.counting()))
                .forEach((key,vaule) -> {
                    ODPassengerFlowByLineVo newVo = new ODPassengerFlowByLineVo();
                    newVo.setLineName(key);
                    newVo.setCount(vaule.intValue());
                    result.add(newVo);
                });
        return result;
    }



    @Override
    public List<StationPassengerFlowOfHourVo> getStationPassengerFlowOfHour(LocalDate date, String stationName) {

        //创建车站名包含24小时的map
        Map<String,Map<Integer,StationPassengerFlowOfHourVo>> map = new HashMap<>();
        // With a station name given, only that station's 24 hourly buckets exist, so the result
        // always has 24 items, including hours with zero counts.
        if (!StringUtils.isEmpty(stationName)){
            setHashMap(stationName,map);
        }

        List<TripsEntity> list = tripsService.getAllStationPassengerFlowOfHour(date,stationName);
        list.stream()
                .forEach(item->{
                    //获取进站名和离站名
                    String enteringStationName = item.getEnteringStationName();
                    String leavingStationName = item.getLeavingStationName();
                    //如果是统计全网，没有站点参数
                    if (StringUtils.isEmpty(stationName)){
                        //判断进站名在map中是否存在，不存在new一个
                        if (!map.containsKey(enteringStationName)){
                            // Buckets are created on first sight, so the network-wide result has
                            // 24 items for every station seen at either end and none for stations
                            // without trips that day.
                            setHashMap(enteringStationName,map);
                        }
                        if (!map.containsKey(leavingStationName)){
                            setHashMap(leavingStationName,map);
                        }
                        //map中最内层完成计数累积
                        map.get(enteringStationName).get(item.getEnteringStationDatetime().getHour()).addEnteringCount();
                        // Each trip counts twice: once at its entering station in the entering
                        // hour, and once at its leaving station in the leaving hour. Example:
                        // entering A at 07:50 and leaving B at 08:10 adds to A's hour 7 and B's
                        // hour 8. getHour is always 0–23, so the bucket exists.
                        map.get(leavingStationName).get(item.getLeavingStationDatetime().getHour()).addLeavingCount();
                    }else {
                        // Only ends matching the requested station count; that station's buckets
                        // were created before the loop, so the get cannot miss.
                        if (enteringStationName.equals(stationName)) {
                            map.get(enteringStationName).get(item.getEnteringStationDatetime().getHour()).addEnteringCount();
                        }
                        if (leavingStationName.equals(stationName)) {
                            map.get(leavingStationName).get(item.getLeavingStationDatetime().getHour()).addLeavingCount();
                        }
                    }

                });

        List<StationPassengerFlowOfHourVo> result = new ArrayList<>();

        // Flattening the HashMaps gives no defined order across stations or hours; the list is
        // returned unsorted.
        map.values().stream().forEach((item) -> {
            Collection<StationPassengerFlowOfHourVo> values = item.values();
            result.addAll(values);
        });

        return result;
    }

    @Override
    public List<StationChannelVo> getStationChannelWay(Integer stationId) {
        List<StationChannelVo> result = new ArrayList<>();
        // Each element is one channel value used at the station; equal values are counted
        // together.
        List<String> list = baseMapper.findStationChannelWay("Sta" + stationId);
        list.stream()
                .collect(Collectors.groupingBy(String::toString,Collectors.counting()))
                .forEach((key,value) -> {
                    StationChannelVo vo = new StationChannelVo();
                    vo.setChannel(key);
                    vo.setNum(value.intValue());
                    result.add(vo);
                });
        return result;
    }

    //为map初始化key为车站名，value中内部key为时间，内部value为时间对象的map
    private void setHashMap(String stationName ,Map map) {
        HashMap<Integer,StationPassengerFlowOfHourVo> value = new HashMap<>();
        for (int i=0;i<24;i++){
            StationPassengerFlowOfHourVo stationPassengerFlowOfHourVo = new StationPassengerFlowOfHourVo();
            stationPassengerFlowOfHourVo.setHour(i);
            stationPassengerFlowOfHourVo.setStationName(stationName);
            value.put(i,stationPassengerFlowOfHourVo);
        }
        map.put(stationName,value);
    }
}
