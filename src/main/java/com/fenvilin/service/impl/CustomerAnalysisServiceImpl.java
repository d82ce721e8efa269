/*
 * Builds customer statistics for charts: counts by age bracket, by age bracket and channel, by
 * departure hour and age bracket, by sex, by weekday and local or non-local area, by area prefix,
 * and by entry-station district and age bracket. Four of the methods first look in Redis for a
 * JSON string keyed by a name prefix and today's date. On a miss they load rows from the mapper
 * and join them to customer birth years or areas, or to station districts. They then pack two
 * small categories into one integer (high×10 + low), count with groupingBy, unpack with /10 and
 * %10, sort, and cache the JSON for 25 hours. getAllAge, getSexGroup and getPeopleAreaGroup
 * compute their results on every call without Redis.
 */
package com.fenvilin.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.fenvilin.dao.CustomerAnalysisDao;
import com.fenvilin.entity.CustomersEntity;
import com.fenvilin.entity.TestStationEntity;
import com.fenvilin.entity.TripsEntity;
import com.fenvilin.service.CustomerAnalysisService;
import com.fenvilin.service.CustomersService;
import com.fenvilin.service.TestStationService;
import com.fenvilin.service.TripsService;
import com.fenvilin.service.WeatherService;
import com.fenvilin.service.WorkdaysetService;
import com.fenvilin.vo.PeopleAnalysis.PeopSexGroupVo;
import com.fenvilin.vo.PeopleAnalysis.PeopleAgeDistributionVo;
import com.fenvilin.vo.PeopleAnalysis.PeopleAgeGroupVo;
import com.fenvilin.vo.PeopleAnalysis.PeopleAreaGroupVo;
import com.fenvilin.vo.PeopleAnalysis.PeopleChannelGroupVo;
import com.fenvilin.vo.PeopleAnalysis.PeopleChannelVo;
import com.fenvilin.vo.PeopleAnalysis.PeopleDistAndAgeGroupVo;
import com.fenvilin.vo.PeopleAnalysis.PeopleLocalOutFlowByWeekVo;
import com.fenvilin.vo.PeopleAnalysis.PeopleOutTimeGroupVo;
import com.fenvilin.vo.PeopleAnalysis.PeopleOutTimeVo;
import com.fenvilin.vo.PeopleAnalysis.PeopleUseridEntrystaVo;

import java.time.LocalDate;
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

@Service("customerAnalysisService")
public class CustomerAnalysisServiceImpl extends ServiceImpl<CustomerAnalysisDao, TripsEntity> implements CustomerAnalysisService {
    /**
     * 依赖注入
     */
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
    /**
     * Holds the JSON-serialized results of the four cached methods; because each key includes
     * today's date, a new day always misses and recomputes.
     */
    @Autowired
    StringRedisTemplate redisTemplate;

    /**
     * 获取所有用户分类年龄
     * @return
     */
    @Override
    public List<PeopleAgeGroupVo> getAllAge() {
        List<PeopleAgeGroupVo> result = new ArrayList<>();
        List<PeopleAgeDistributionVo> peopleAgeDistributionVos = customersService.getAllPeopleAge();

        // Sums counts per age bracket, so rows whose ages fall in one bracket merge: ages 22
        // (count 3) and 27 (count 5) both give bracket 1 with 8.
        Map<Integer, Integer> ageMap = new HashMap<>();

        peopleAgeDistributionVos.forEach(item -> {
            Integer ageT = getAgeType(item.getAge());
            if (!ageMap.containsKey(ageT)) {
                ageMap.put(ageT, item.getCount());
            } else {
                ageMap.put(ageT, item.getCount() + ageMap.get(ageT));
            }
        });

        // Iterates a HashMap, so the returned list has no guaranteed order and is not sorted.
        ageMap.forEach((key, value) -> {
            PeopleAgeGroupVo vo = new PeopleAgeGroupVo();
            vo.setAgeType(key);
            vo.setNum(value);
            result.add(vo);
        });
        return result;
    }

    /**
     * 获取所有用户渠道年龄分布
     * @return
     */
    @Override
    public List<PeopleChannelGroupVo> getAllChannel() {
        // The same key is used for the read and the later write; with a 25-hour TTL, an entry
        // outlives its day by an hour but is never read after that day.
        String key = "PeopleChannelGroup"+LocalDate.now();
        String PeopleChannelGroup = redisTemplate.opsForValue().get(key);
        // isEmpty treats both a missing key (null) and an empty string as a cache miss.
        if (StringUtils.isEmpty(PeopleChannelGroup)) {
            List<PeopleChannelGroupVo> result = new ArrayList<>();
            List<PeopleChannelVo > peopleChannelVos  = baseMapper.findPeopleChannel();
            int year = LocalDate.now().getYear();
            // Collectors.toMap throws IllegalStateException on duplicate ids and
            // NullPointerException on a null birth year; every user id in the channel rows must be
            // present here, or the unboxing subtraction throws.
            Map<String, Integer> agemap = customersService.list().stream().collect(Collectors.toMap(CustomersEntity::getId, CustomersEntity::getBirthdayYear));
            peopleChannelVos.stream().map(item->{
                Integer ageType = getAgeType(year - agemap.get(item.getUserId()));
                // Packs age bracket into the tens and channel into the units, e.g. bracket 2 with
                // channel 3 gives 23, decoded below as 2 and 3; this round-trips only for channel
                // numbers 0–9.
                Integer  ageChannelTpe =  ageType*10 + item.getChannelNumber();
                return ageChannelTpe;
            }).collect(Collectors.groupingBy(Integer::intValue,Collectors.counting())).forEach((mapKey,value)->{
                PeopleChannelGroupVo vo = new PeopleChannelGroupVo();
                vo.setAgeType(mapKey / 10);
                vo.setChannelType(mapKey % 10);
                vo.setNum(value.intValue());
                result.add(vo);
            });
            // Orders by the VO's own compareTo, which also fixes the order stored in the cache.
            Collections.sort(result);
            String s = JSON.toJSONString(result);
            redisTemplate.opsForValue().set(key,s,25L, TimeUnit.HOURS);
            return result;
        }else {
            // The TypeReference keeps the element type, so the list holds PeopleChannelGroupVo
            // objects rather than generic JSON objects.
            List<PeopleChannelGroupVo> result = JSON.parseObject(PeopleChannelGroup, new TypeReference<List<PeopleChannelGroupVo>>(){});
            return result ;
        }
    }

    /**
     * 获取所有的出行时间
     * @return
     */
    @Override
    public List<PeopleOutTimeGroupVo> getPeopOutTimeGroup() {
        String key = "PeopleOutTimeGrou"+LocalDate.now();
        String PeopleOutTimeGroup = redisTemplate.opsForValue().get(key);
        if (StringUtils.isEmpty(PeopleOutTimeGroup)) {
            List<PeopleOutTimeGroupVo> result = new ArrayList<>();
            List<PeopleOutTimeVo> list = baseMapper.findPeopleOutTime();
            int year = LocalDate.now().getYear();
            Map<String, Integer> ageMap = customersService.list().stream().collect(Collectors.toMap(CustomersEntity::getId, CustomersEntity::getBirthdayYear));
            list.stream().map(item->{
                Integer ageType = getAgeType(year -ageMap.get(item.getUserId()) );
                Integer outTimeType = item.getHours();
                // Hour goes into the tens and age bracket into the units: hour 17 with bracket 1
                // gives 171, decoded as outtime 17 and age 1; any hour value decodes correctly
                // because the bracket is at most 5.
                return outTimeType*10+ageType;
            }).collect(Collectors.groupingBy(Integer::intValue, Collectors.counting())).forEach((mapKey,value)->{
                PeopleOutTimeGroupVo  vo = new PeopleOutTimeGroupVo();
                vo.setAgeType(mapKey%10);
                vo.setOuttimeType(mapKey/10);
                vo.setNum(value.intValue());
                result.add(vo);
            });
            Collections.sort(result);
            String s = JSON.toJSONString(result);
            redisTemplate.opsForValue().set(key,s,25L, TimeUnit.HOURS);
            return result;
        }else {
        List<PeopleOutTimeGroupVo> result = JSON.parseObject(PeopleOutTimeGroup, new TypeReference<List<PeopleOutTimeGroupVo>>(){});
        return result;
        }
    }

    /**
     * 获取所有的男女性别
     * @return
     */
    @Override
    public PeopSexGroupVo getSexGroup() {
        PeopSexGroupVo vo = new PeopSexGroupVo();
        // Expects at least two values; fewer throws IndexOutOfBoundsException, and they are stored
        // at positions 0 and 1 in the order the query returns them.
        List<Integer> sex = baseMapper.findPeopleSex();
        vo.add(0,sex.get(0));
        vo.add(1,sex.get(1));

        return vo;
    }

    /**
     * 获取所有星期几用户的市内外出次数
     * @param date
     * @return
     */
    @Override
    public List<PeopleLocalOutFlowByWeekVo> getPeopleLocalOutFlowByWeek(LocalDate date) {
        // The key holds both the requested date and today, so each requested date gets its own
        // daily cache entry.
        String cacheKey = "PeopleLocalOutFlowByWeek"+date.toString()+LocalDate.now();
        String PeopleLocalOutFlowByWeek = redisTemplate.opsForValue().get(cacheKey);
        if (StringUtils.isEmpty(PeopleLocalOutFlowByWeek)) {
            List<PeopleLocalOutFlowByWeekVo> result = new ArrayList<>();
            List<PeopleOutTimeVo> weekTrip = baseMapper.findWeekPeopleByDate(date);

            Map<String, Integer> customers = customersService.list().stream().collect(Collectors.toMap(CustomersEntity::getId, CustomersEntity::getArea));

            weekTrip.stream().map(item -> {
                // Drops the last two digits of the area code; a prefix of 50 is flagged 0 and any
                // other 1, e.g. 5003 → 50 → 0, 5101 → 51 → 1; an unknown user id yields null and
                // throws here.
                Integer area = customers.get(item.getUserId()) / 100;
                if (area.equals(50)) {
                    return item.getHours()*10 + 0;
                } else {
                    return item.getHours()*10 + 1;
                }
            }).collect(Collectors.groupingBy(Integer::intValue,Collectors.counting())).forEach((key,value)->{
                PeopleLocalOutFlowByWeekVo vo = new PeopleLocalOutFlowByWeekVo();
                // The tens hold the row's getHours value, which is stored as the day; the units
                // hold the local flag.
                vo.setDay(key/10);
                vo.setLocalOrout( key%10 );
                vo.setNum(value.intValue());
                result.add(vo);
            });
            Collections.sort(result);
            String s = JSON.toJSONString(result);
            redisTemplate.opsForValue().set(cacheKey,s,25L, TimeUnit.HOURS);
            return result;
        }else {
            List<PeopleLocalOutFlowByWeekVo> result = JSON.parseObject(PeopleLocalOutFlowByWeek, new TypeReference<List<PeopleLocalOutFlowByWeekVo>>(){});
            return result;
        }
    }

    /**
     * Computed on every call without Redis.
     */
    @Override
    public List<PeopleAreaGroupVo> getPeopleAreaGroup() {
        List<PeopleAreaGroupVo> result = new ArrayList<>();
        List<Integer> areaList = baseMapper.findPeopleArea();
        areaList.stream().map(item->{
            // Groups by area code with its last two digits removed, e.g. 5003 and 5017 both count
            // under "50".
            return item/100;
        }).collect(Collectors.groupingBy(Integer::intValue,Collectors.counting())).forEach((key,value)->{
            PeopleAreaGroupVo vo = new PeopleAreaGroupVo();
            vo.setArea(key.toString());
            vo.setNum(value.intValue());
            result.add(vo);
        });
        Collections.sort(result);

        return result;
    }

    /***
     * 获取所有人口分割与年龄分布表
     * @return
     */
    @Override
    public List<PeopleDistAndAgeGroupVo> getPeopleDistAndAgeGroup() {
        String key = "PeopleDistAndAgeGroup"+LocalDate.now();
        String  PeopleDistAndAgeGroup = redisTemplate.opsForValue().get(key);
        if (StringUtils.isEmpty(PeopleDistAndAgeGroup)) {
            List<PeopleDistAndAgeGroupVo> result = new ArrayList<>();
            int year = LocalDate.now().getYear();
            Map<String, Integer> ageMap = customersService.list().stream().collect(Collectors.toMap(CustomersEntity::getId, CustomersEntity::getBirthdayYear));
            // A station listed under several lines keeps the district of the first.
            Map<String, String> distMap = testStationService.list().stream().collect(Collectors.toMap(TestStationEntity::getStationName, TestStationEntity::getDistrict, (first, other) -> first));
            List<PeopleUseridEntrystaVo> useridEntrystaList = baseMapper.findPeopleUseidEntrysta();
            useridEntrystaList.stream().map(item -> {
                // Strips "Dist" from the district name and parses the rest, e.g. "Dist12" → 12;
                // with bracket 3 the key is 123, decoded as dist 12 and age 3; an entry station
                // missing from distMap, or a district that is not numeric after stripping, throws.
                Integer dist = Integer.parseInt(distMap.get(item.getEnteringStationName()).replace("Dist", ""));
                Integer ageType = getAgeType(year - ageMap.get(item.getUserId()));
                return dist * 10 + ageType;
            }).collect(Collectors.groupingBy(Integer::intValue, Collectors.counting())).forEach((mapKey, value) -> {
                PeopleDistAndAgeGroupVo vo = new PeopleDistAndAgeGroupVo();
                vo.setDist(mapKey / 10);
                vo.setAgeType(mapKey % 10);
                vo.setNum(value.intValue());
                result.add(vo);
            });
            Collections.sort(result);
            String s = JSON.toJSONString(result);
            redisTemplate.opsForValue().set(key,s,25L, TimeUnit.HOURS);
            return result;
        }else {
            List<PeopleDistAndAgeGroupVo> result = JSON.parseObject(PeopleDistAndAgeGroup, new TypeReference<List<PeopleDistAndAgeGroupVo>>(){});
            return result;
        }
    }

    /***
     * 给年龄分类
     * @param age
     * @return
     */
    public Integer getAgeType(Integer age) {
        // Brackets are ten years wide from 20 to 59, with 0–19 as bracket 0; an age of 60 or more,
        // or a negative one, falls through to 5, e.g. 35 → 2, 72 → 5.
        if (0<=age &&age<20) {
            return 0;
        }else if (20<=age && age<30) {
            return 1;
        }else if (30<=age && age<40) {
            return 2;
        }else if(40<=age && age<50) {
            return 3;
        }else if (50<=age && age<60) {
            return 4;
        }
        return 5;
    }

    /**
     * 给出行分类
     * @param outtime
     * @return
     */

    public Integer getOutTimeType(Integer outtime) {
        // Halves the hour with integer division and folds 12 into 11: 10 → 5, 23 → 11, 24 → 12 →
        // 11.
        return outtime/2 == 12? 11 : outtime/2;
    }


}
