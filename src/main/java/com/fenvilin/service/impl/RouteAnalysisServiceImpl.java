/*
 * Computes per-line passenger statistics for route analysis from the full trips table and the
 * station list of a line, and caches each answer in Redis as JSON. Every public method follows one
 * pattern. It builds a key from a prefix, the line argument and today's date, and returns the
 * parsed cached list on a hit. On a miss it loads all trips, counts only those whose stations lie
 * on the line, stores the JSON with a 25-hour expiry and returns the fresh list. Because the date
 * is part of the key, the first call on a new day always misses and recomputes.
 */
package com.fenvilin.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.fenvilin.dao.RouteAnalysisDao;
import com.fenvilin.entity.TestStationEntity;
import com.fenvilin.entity.TripsEntity;
import com.fenvilin.service.CustomersService;
import com.fenvilin.service.RouteAnalysisService;
import com.fenvilin.service.TestStationService;
import com.fenvilin.service.TripsService;
import com.fenvilin.service.WeatherService;
import com.fenvilin.service.WorkdaysetService;
import com.fenvilin.vo.LineAnalysis.RoutePassengerFlowByLineVo;
import com.fenvilin.vo.LineAnalysis.RouteStationPassengerFlowVo;
import com.fenvilin.vo.LineAnalysis.RouteStationWithOrderVo;
import com.fenvilin.vo.LineAnalysis.RouteTimeFlowOfDayVo;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service("routeAnalysisService")
public class RouteAnalysisServiceImpl extends ServiceImpl<RouteAnalysisDao, TripsEntity> implements RouteAnalysisService {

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

    @Override
    public List<RouteStationPassengerFlowVo> getAllStationPassengerFlowByRoute(Integer routeName) {
        // The key is the prefix followed by the route number and the server's local ISO date, so
        // each line gets one cache entry per day.
        String key = "RouteStationPassengerFlowVo" + routeName +LocalDate.now();
        String Json =  redisTemplate.opsForValue().get(key);
        // A missing key comes back from Redis as null, which isEmpty treats like an empty string,
        // so both cases lead to recomputation.
        if (StringUtils.isEmpty(Json)){
            // Keyed by station name, so a name listed twice for the line keeps one counter and the
            // later sequence value.
            Map<String,RouteStationPassengerFlowVo> map = new HashMap<>();
            // Every trip in the table is loaded; restricting to this line happens in memory by
            // station-name lookup.
            List<TripsEntity> allTrips = tripsService.list();

            //获取该线路的所有地铁站
            List<RouteStationWithOrderVo> stations = testStationService.getAllStationByRoute(routeName +"号线");
            // Seeds every station of the line with zero counts, so stations nobody used still
            // appear in the result.
            stations.forEach((item) -> {
                RouteStationPassengerFlowVo value = new RouteStationPassengerFlowVo();
                value.setStationName(item.getStationName());
                value.setSquence(item.getSequence());
                map.put(item.getStationName(), value);
            });
            allTrips.stream()
                    .forEach((item) -> {
                        String enteringName = item.getEnteringStationName();
                        String leavingName = item.getLeavingStationName();
                        // The two ends are counted independently, so a trip with only one end on
                        // this line counts at that end alone. Example: a trip A to X where only A
                        // is on the line raises A's entering count by 1 and nothing else.
                        if (map.containsKey(enteringName)) {
                            RouteStationPassengerFlowVo routeStationPassengerFlowVo = map.get(enteringName);
                            routeStationPassengerFlowVo.addEnteringStationCount();
                        }
                        if (map.containsKey(leavingName)) {
                            RouteStationPassengerFlowVo routeStationPassengerFlowVo = map.get(leavingName);
                            routeStationPassengerFlowVo.addLeavingStationCount();
                        }
                    });

            List<RouteStationPassengerFlowVo> result = new ArrayList<>(map.values());

            // The order comes from the view object's own compareTo.
            Collections.sort(result);
            String s = JSON.toJSONString(result);
            // The entry is kept for 25 hours, but from the next day on, requests build a new
            // date-stamped key and never read it.
            redisTemplate.opsForValue().set(key, s, 25, TimeUnit.HOURS);
            return result;
        }
        // On a cache hit, the JSON written above is parsed back into the same list type without
        // touching the database.
        List<RouteStationPassengerFlowVo> result =JSON.parseObject(Json,new TypeReference<List<RouteStationPassengerFlowVo>>(){});
        return result;
    }

    @Override
    public List<RouteTimeFlowOfDayVo> getRouteTimeFlowOfDay(Integer routeName) {
        String cacheKey = "RouteTimeFlowOfDayVo"+routeName+ LocalDate.now();
        String RouteTimeFlowOfDayString = redisTemplate.opsForValue().get(cacheKey);
        if (StringUtils.isEmpty(RouteTimeFlowOfDayString)){
            //这是最终会返回的结果
            List<RouteTimeFlowOfDayVo> result = new ArrayList<>();

            //通过lambda表达式对时间段进行分组并统计个数
            List<TripsEntity> allTrips = tripsService.list();
            //获取该线路的所有地铁站
            List<RouteStationWithOrderVo> stations = testStationService.getAllStationByRoute(routeName +"号线");
            // Used only as a set of station names; the stored value 1 is never read.
            Map<String,Integer> staMap = new HashMap<>();
            stations.forEach(item->staMap.put(item.getStationName(),1));
            allTrips.stream()
                    .map(item -> {
                        //判断该进站时间是否是该号线 停靠的地铁站，是，则保留时间eg.08,否：填充-1
                        if (staMap.containsKey(item.getEnteringStationName())){
                            // Only the hour of the entering time counts, so 08:05 and 08:55 both
                            // land in hour 8, and the leaving time is ignored.
                            return item.getEnteringStationDatetime().getHour();
                        }else {
                            // -1 marks trips that enter off this line; it is grouped like any
                            // other hour and dropped below.
                            return -1;
                        }

            })
                    .collect(Collectors.groupingBy(Integer::intValue,Collectors.counting()))
                    .forEach( (key,value) -> {
                        // Hours with no trips never appear in the grouping, so the result holds
                        // only non-zero hours, not a fixed 24 entries. Example: two entries on the
                        // line at 08:xx and one off-line trip give {8=2, -1=1}, which yields a
                        // single item with timeType 8 and num 2.
                        if (!key.equals(-1)){
                            RouteTimeFlowOfDayVo vo = new RouteTimeFlowOfDayVo();
                            vo.setTimeType(key);
                            vo.setNum(value.intValue());
                            result.add(vo);
                        }
                    });

            Collections.sort(result);
            String s = JSON.toJSONString(result);
            redisTemplate.opsForValue().set(cacheKey, s, 25, TimeUnit.HOURS);
            return result;
        }
        List<RouteTimeFlowOfDayVo> result = JSON.parseObject(RouteTimeFlowOfDayString,new TypeReference<List<RouteTimeFlowOfDayVo>>(){});
        return result;
    }


    @Override
    public List<RoutePassengerFlowByLineVo> getRoutePassengerFlowByLineVo(String line) {
        String cacheKey = "RoutePassengerFlowByLine"+line+ LocalDate.now();
        String RoutePassengerFlowByLine = redisTemplate.opsForValue().get(cacheKey);
        if (StringUtils.isEmpty(RoutePassengerFlowByLine)){
            // The loops below treat this list's order as the order of stations along the line.
            List<TestStationEntity> list = testStationService.getStationByRouteOrderBySquere(line);

            // An empty line returns before the cache write, so every call for it queries the
            // station table again.
            List<RoutePassengerFlowByLineVo> result = new ArrayList<>();
            // A line with no stations has no segments.
            if (list.isEmpty()) return result;

            //初始化第一个进站结点
            RoutePassengerFlowByLineVo e = new RoutePassengerFlowByLineVo();
            e.setEnteringSationName(list.get(0).getStationName());
            result.add(e);

            // Builds one item per adjacent pair. Each iteration closes the previous item with
            // station i as its leaving end and opens a new item entering at station i. Example:
            // stations A, B, C give A→B, B→C and an open C item.
            for (int i=1;i<list.size();i++){
                RoutePassengerFlowByLineVo routePassengerFlowByLineVo = result.get(result.size() - 1);
                routePassengerFlowByLineVo.setLeaveSationName(list.get(i).getStationName());
                e = new RoutePassengerFlowByLineVo();
                e.setEnteringSationName(list.get(i).getStationName());
                result.add(e);
            }
            // Drops the final open item, so n stations give n−1 segments; a single-station line
            // ends with an empty list, which is still cached.
            result.remove(e);

            // 设上下行流量
            // map<地铁名,站点序号>
            Map<String,Integer> map = list.stream()
                    .collect(Collectors.toMap(TestStationEntity::getStationName, TestStationEntity::getSequence));


            // 获取map所有站点名
            Set<String> stationNames = map.keySet();

            // 所有出行路线
            List<TripsEntity> trips = tripsService.list().stream()
                    // 过滤trips 只保留进出站都在该线路上的订单
                    .filter((item) -> {
                        // Trips with either end off the line are dropped, so transfers to or from
                        // other lines add nothing to segment flows.
                        if (stationNames.contains(item.getLeavingStationName()) && stationNames.contains(item.getEnteringStationName())) {
                            return true;
                        }
                        return false;
                    })
                    .collect(Collectors.toList());


            // 定义上下行的差分数组,方便区间累加
            int[] positive = new int[list.size() + 1];
            // Both arrays are difference arrays indexed by station sequence, so sequences must run
            // from 1 to n to line up with the segments. A station name repeated in the list makes
            // the toMap above throw IllegalStateException.
            int[] reverse = new int[list.size() + 1];
            for (TripsEntity trip : trips) {
               //判断是正向还是反向
                Integer enterIndex = map.get(trip.getEnteringStationName());
                Integer leaveIndex = map.get(trip.getLeavingStationName());
                // Example: a forward trip 1→3 adds at index 1 and subtracts at index 3. Its prefix
                // sums are 1 for segments 1-2 and 2-3, and 0 from 3 on. A trip with equal entering
                // and leaving sequence goes to reverse, where its +1 and −1 cancel.
                if (enterIndex < leaveIndex) {
                    positive[enterIndex] ++ ;
                    positive[leaveIndex] -- ;
                } else {
                    reverse[enterIndex] ++ ;
                    reverse[leaveIndex] -- ;
                }
            }


            int count = 0;
            int index = 0;
            // The prefix sum up to sequence i is the number of forward trips riding segment i→i+1,
            // stored in result[i-1]. The loop stops at n−1 because no segment follows the last
            // station. Example with 4 stations and one trip 1→3: i=1 gives 1, i=2 gives 1, i=3
            // gives 0.
            for (int i=1;i<positive.length-1;i++){
                count += positive[i];
                RoutePassengerFlowByLineVo routePassengerFlowByLineVo = result.get(index);
                routePassengerFlowByLineVo.setPositiveCount(count);
                index ++ ;
            }


             // Reverse flow is summed from the far end: i runs from n down to 2 and fills result
             // from its last index, so result[i-2] gets trips travelling from i to i−1. Example
             // trip 4→2: i=4 gives 1 to segment 3-4, i=3 gives 1 to segment 2-3, and i=2 gives 0
             // to segment 1-2.
             index = result.size() - 1;
             count = 0;
            for (int i=reverse.length-1;i>1;i--){
                count += reverse[i];
                RoutePassengerFlowByLineVo routePassengerFlowByLineVo = result.get(index);
                routePassengerFlowByLineVo.setReverseCount(count);
                index -- ;
            }


            String s = JSON.toJSONString(result);
            redisTemplate.opsForValue().set(cacheKey, s, 25, TimeUnit.HOURS);
            return result;
        }
        List<RoutePassengerFlowByLineVo> result = JSON.parseObject(RoutePassengerFlowByLine,new TypeReference<List<RoutePassengerFlowByLineVo>>(){});
        return result;
    }

}
