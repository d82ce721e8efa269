/*
 * Builds passenger-flow statistics for the whole network and for single stations from trip
 * records, read through the mapper, the trips service and the workday and station tables. Several
 * results are serialised with fastjson and kept in Redis under a key that ends with today's date
 * and lives 25 hours. Each day therefore starts with fresh keys, and the previous day's entries
 * expire about an hour later. A missing or empty cached value triggers a fresh computation, which
 * is written back before it is returned; a hit is parsed back into the value-object list.
 */
package com.fenvilin.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.fenvilin.dao.OverallAnalysisDao;
import com.fenvilin.entity.TestStationEntity;
import com.fenvilin.entity.TripsEntity;
import com.fenvilin.entity.WorkdaysetEntity;
import com.fenvilin.service.CustomersService;
import com.fenvilin.service.OverallAnalysisService;
import com.fenvilin.service.TestStationService;
import com.fenvilin.service.TripsService;
import com.fenvilin.service.WeatherService;
import com.fenvilin.service.WorkdaysetService;
import com.fenvilin.vo.ODPassengerFlowByStaVo;
import com.fenvilin.vo.OverallAnalysis.AllLlineEnterFlowVo;
import com.fenvilin.vo.OverallAnalysis.AllStationFlowByDayVo;
import com.fenvilin.vo.OverallAnalysis.AllStationHighPeakPeriodNumVo;
import com.fenvilin.vo.OverallAnalysis.AllWorkdayFlowOfMouthVo;
import com.fenvilin.vo.OverallAnalysis.PassengerFlowDayofMonth;
import com.fenvilin.vo.PassengerFlowDayOfWeekVo;
import com.fenvilin.vo.StationAnalysis.StationChannelVo;
import com.fenvilin.vo.StationAnalysis.StationDatePassengerFlowVo;
import com.fenvilin.vo.StationAnalysis.StationPassengerFlowOfHourVo;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service("AnalysisService")
public class OverallAnalysisServiceImpl extends ServiceImpl<OverallAnalysisDao, TripsEntity> implements OverallAnalysisService {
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
    /**
     * Set once when the bean is created and not updated afterwards; the year parameter of the next
     * method shadows it.
     */
    Integer year = LocalDate.now().getYear();


    @Override
    public List<PassengerFlowDayofMonth> getAllDayPassengerFlowOfDate(Integer year, Integer month, Boolean flag) {
        // Passes the arguments straight to the trips service, with no caching or reshaping here.
        List<PassengerFlowDayofMonth> result = tripsService.getAllDayPassengerFlowOfDate(year,month,flag);
        return result;
    }

    @Override
    public List<AllStationHighPeakPeriodNumVo> getAllStaionHighPeakPeriod() {
        // The date suffix gives one key per calendar day, so a list computed yesterday is not read
        // today.
        String key = "AllStationHighPeakPeriodNumVo"+LocalDate.now();
        String json = redisTemplate.opsForValue().get(key);
        if(StringUtils.isEmpty(json)){
            List<AllStationHighPeakPeriodNumVo> result = baseMapper.findStationHighPeakPeriodNum();
            // Ordering comes from the value object's own comparison, so the cached JSON is already
            // sorted and the cached branch does not sort again.
            Collections.sort(result);
            String s = JSON.toJSONString(result);
            redisTemplate.opsForValue().set(key,s,25, TimeUnit.HOURS);
            return  result;
        }
        List<AllStationHighPeakPeriodNumVo> result = JSON.parseObject(json,new TypeReference<List<AllStationHighPeakPeriodNumVo>>(){});
        return result;
    }

    @Override
    public List<StationChannelVo> getAllChannel() {
        // Returned as the mapper gives it, uncached and unsorted.
        List<StationChannelVo> result = baseMapper.findAllChannel();

        return result;
    }

    @Override
    public List<AllWorkdayFlowOfMouthVo> getWorkdayFlowByTimeOfMouth(LocalDate date) {
        List<AllWorkdayFlowOfMouthVo> result = new ArrayList<>();
        // Collectors.toMap throws IllegalStateException if the workday table holds the same date
        // twice. Every trip date read below must be in this map; a missing date yields a null
        // attribute that throws when unboxed in the key arithmetic.
        Map<LocalDate, Integer> workday =
                workdaysetService.list().stream().collect(Collectors.toMap(WorkdaysetEntity::getDate, WorkdaysetEntity::getAttribute));
        // number of days per attribute value (1..3)
        Integer[] sum = {0,0,0};
        // Attributes outside 1..3 fall outside this three-slot array. Only dates in the month being
        // queried are tallied.
        workday.forEach((key,value)->{
            if (key.getYear() == date.getYear() && key.getMonth() == date.getMonth()) sum[value-1]++;
        });
        // Entry times for the month containing date, one element per entry.
        List<LocalDateTime> time = baseMapper.findEntertimeOfMouth(date);
        // group key: hour * 10 + day attribute
        time.stream().map(item -> {
            Integer timeType = item.getHour();
                Integer dayType = workday.get(item.toLocalDate());
                    // Packing works while the attribute is one digit. For example, an entry at
                    // 08:15 on an attribute-2 day gives 8*10+2 = 82, which is split back into hour
                    // 8 and attribute 2 below.
                    return timeType * 10 + dayType;
                }).collect(Collectors.groupingBy(Integer::intValue, Collectors.counting())).forEach((key, value) -> {
            AllWorkdayFlowOfMouthVo vo = new AllWorkdayFlowOfMouthVo();
            vo.setTimeType(key / 10);
            vo.setAttribute(key%10);
            // Gives the average entries per day of that attribute, rounded to three decimals: 150
            // entries at hour 8 over 20 attribute-2 days gives 150/20 = 7.5.
            float f = (float)Math.round(((float)value/sum[key%10-1]) * 1000) / 1000;
            vo.setNum(f);
            result.add(vo);
        });

        // Sorted by the value object's own ordering, since the groupingBy map gives no order of
        // its own.
        Collections.sort(result);
        return result;
    }

    @Override
    public List<StationDatePassengerFlowVo> getStationPassengerFlowOfDate(String stationName, LocalDate date, Integer day) {
        // One value object per entering date; the HashMap leaves the returned list in no set
        // order.
        Map<LocalDate,StationDatePassengerFlowVo> map = new HashMap<>();
        List<TripsEntity> trips = tripsService.getStationDateAgoPassengerFlow(stationName,date,day);
        trips.forEach(item->{
            // A trip is filed under the date it entered, so an exit after midnight still counts on
            // the entry day.
            LocalDate key = item.getEnteringStationDatetime().toLocalDate();
            if(!map.containsKey(key)){
                StationDatePassengerFlowVo value = new StationDatePassengerFlowVo();
                value.setLocalDate(key);
                value.setStationName(stationName);
                map.put(key,value);
            }
            StationDatePassengerFlowVo value = map.get(key);
            // The two checks are independent: a trip that enters and leaves at this station raises
            // both counts.
            if(stationName.equals(item.getEnteringStationName())){
                value.addEnteringStationCount();
            }
            if(stationName.equals(item.getLeavingStationName())){
                value.addLeavingStationCount();
            }
        });
        List<StationDatePassengerFlowVo> result = new ArrayList<>(map.values());
        return result;
    }

    @Override
    public List<PassengerFlowDayOfWeekVo> getPassengerFlowDayOfWeekByStationName(LocalDate date, String stationName) {
        // The key joins query date, station name and today's date, so each station and date gets
        // its own daily entry.
        String key = "PassengerFlowDayOfWeekByStationName"+date+stationName+LocalDate.now();
        String json = redisTemplate.opsForValue().get(key);
        if(StringUtils.isEmpty(json)){

        List<TripsEntity> list = tripsService.getStationPassengerFlowOfDateByName(date,stationName);

        Map<LocalDate,PassengerFlowDayOfWeekVo> map = new HashMap<>();
        list.stream().forEach(item->{
            LocalDate enteringLocalDate = item.getEnteringStationDatetime().toLocalDate();
            PassengerFlowDayOfWeekVo value = null;
            if(!map.containsKey(enteringLocalDate)){
                value = new PassengerFlowDayOfWeekVo();
                value.setDate(enteringLocalDate);
                map.put(enteringLocalDate,value);
            }
            value = map.get(enteringLocalDate);
            // Unlike the method above, this is else-if: a trip entering and leaving at this
            // station counts once, as an entry. Trips matching neither name still create that
            // date's entry with zero counts.
            if(item.getEnteringStationName().equals(stationName)){
                value.addEnteringCount();
            }else if(item.getLeavingStationName().equals(stationName)){
                value.addLeavingCount();
            }
        });

        List<PassengerFlowDayOfWeekVo> result = new ArrayList<>(map.values());
        String s = JSON.toJSONString(result);
        redisTemplate.opsForValue().set(key,s,25,TimeUnit.HOURS);
        return result;
        }
        List<PassengerFlowDayOfWeekVo> result = JSON.parseObject(json,new TypeReference<List<PassengerFlowDayOfWeekVo>>(){});
        return result;
    }

    @Override
    public List<ODPassengerFlowByStaVo> getToStationODPassengerFlowOfDate(String stationName, LocalDate date) {
        List<ODPassengerFlowByStaVo> result = new ArrayList<>();
        // Each element names a station for one trip. Equal names are counted together, e.g. three
        // occurrences of one name become one vo with count 3.
        List<String> list = tripsService.getStationODPassengerFlowOfDate(stationName,date,false);
         list .stream()
                 .collect(Collectors.groupingBy(String::toString, Collectors.counting())).forEach((key,value)->{
            ODPassengerFlowByStaVo odPassengerFlowVo = new ODPassengerFlowByStaVo();
            odPassengerFlowVo.setCount(value.intValue());
            odPassengerFlowVo.setStationName(key);
            result.add(odPassengerFlowVo);
        });
        // Order follows the grouping HashMap and is not sorted.
        return result;
    }

    @Override
    public List<AllLlineEnterFlowVo> getAllLineEnterFlow(LocalDate date) {
        // The key combines the requested date with today's date, giving one cache entry per
        // requested date per day.
        String cacheKey ="AllLlineEnterFlow"+date.toString()+LocalDate.now();
        String allLlineEnterFlow = redisTemplate.opsForValue().get(cacheKey);
        if(StringUtils.isEmpty(allLlineEnterFlow)){
            List<AllLlineEnterFlowVo> result = new ArrayList<>();

            List<AllStationFlowByDayVo> stationByDay = baseMapper.findEnterStationByDay(date);
            // Maps station name to line name; a station listed under several lines keeps the
            // first. A station absent from this table maps to a null line, which fails at the parse
            // below.
            Map<String, String> stationMap = testStationService.list().stream().collect(Collectors.toMap(TestStationEntity::getStationName, TestStationEntity::getLineName, (first, other) -> first));
            Map<String,Map<LocalDate,Integer>> map = new HashMap<>();
            for (AllStationFlowByDayVo allStationFlowByDayVo : stationByDay) {
                String line = stationMap.get(allStationFlowByDayVo.getEnteringStationName());
                if (!map.containsKey(line)){
                    HashMap<LocalDate, Integer> value = new HashMap<>();
                    map.put(line,value);
                }
                LocalDate localdate = allStationFlowByDayVo.getLocaldate();
                // Zero is seeded first so the addition below always finds a count to add to.
                if (!map.get(line).containsKey(localdate)){
                    map.get(line).put(localdate,0) ;
                }
                Integer count = map.get(line).get(localdate);
                map.get(line).put(localdate,count + allStationFlowByDayVo.getNum());
            }

            map.keySet().forEach(item->{
                Map<LocalDate, Integer> localDateIntegerMap = map.get(item);
                localDateIntegerMap.keySet().forEach(key->{
                    Integer count = localDateIntegerMap.get(key);
                    AllLlineEnterFlowVo allLlineEnterFlowVo = new AllLlineEnterFlowVo();
                    allLlineEnterFlowVo.setDate(key);
                    // Line names must be digits followed by the 号线 suffix; any other text left
                    // after the replace makes parseInt throw NumberFormatException.
                    Integer lineNum = Integer.parseInt(item.replace("号线",""));
                    allLlineEnterFlowVo.setLine(lineNum);
                    allLlineEnterFlowVo.setNum(count);
                    result.add(allLlineEnterFlowVo);
                });
            });
            // Sorting happens before caching, so both branches return the same order.
            Collections.sort(result);
            String s = JSON.toJSONString(result);
            redisTemplate.opsForValue().set(cacheKey,s,25,TimeUnit.HOURS);
            return result;
        }
        List<AllLlineEnterFlowVo> result = JSON.parseObject(allLlineEnterFlow,new TypeReference<List<AllLlineEnterFlowVo>>(){});
        return result;
    }


    /**
     * Registers under stationName a fresh table of 24 hourly value objects keyed 0 to 23, each
     * tagged with the station and its hour, replacing any table already stored for that name. The
     * map parameter is raw, so the put is unchecked.
     */
    private void setHashMap(String stationName, Map map) {
        HashMap<Integer, StationPassengerFlowOfHourVo> value = new HashMap<>();
        for (int i = 0; i <24 ; i++) {
            StationPassengerFlowOfHourVo stationPassengerFlowOfHourVo = new StationPassengerFlowOfHourVo();
            stationPassengerFlowOfHourVo.setHour(i);
            stationPassengerFlowOfHourVo.setStationName(stationName);
            value.put(i,stationPassengerFlowOfHourVo);
        }
        map.put(stationName,value);
    }

}
