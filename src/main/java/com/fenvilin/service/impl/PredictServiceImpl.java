/*
 * Produces passenger-count forecasts for stations and lines by turning trip records into hourly
 * count series and sending them over TCP to a prediction process on the local host. The
 * per-station entry and exit methods bucket trips by date and hour and read a run of hourly counts
 * backwards from the hour before predictHour. They then reverse the run into oldest-first order
 * and pass it to getPredictData. The line forecast runs the entry forecast for each station on the
 * line and keeps the first value of each reply. Two methods cache replies in Redis under keys
 * ending in today's date with a 25-hour lifetime.
 */
package com.fenvilin.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvilin.dao.TestStationDao;
import com.fenvilin.dao.TripsDao;
import com.fenvilin.entity.TestStationEntity;
import com.fenvilin.entity.TripsEntity;
import com.fenvilin.service.PredictService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service("PredictService")
public class PredictServiceImpl implements PredictService {
    private static final Logger log = LoggerFactory.getLogger(PredictServiceImpl.class);
    @Autowired
    TripsDao tripsDao;
    @Autowired
    TestStationDao testStationDao;
    @Autowired
    StringRedisTemplate redisTemplate;
    /**
     * Address of the prediction process; each call opens a new connection here.
     */
    private final String HOST = "127.0.0.1";
    private final Integer PORT = 30000;


    /**
     * Wraps obj under the key object and sends it as JSON followed by the text over, with no
     * newline, then reads one line of reply. Returns that line parsed by fastjson, where a JSON
     * array reply comes back as a JSONArray, which the line method relies on. Returns null when
     * connecting, writing or reading throws IOException.
     */
    private Object getPredictData(Object obj){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("object",obj);
        String str = jsonObject.toJSONString();
        // 1.连接到服务器地址，请求Socket服务
        Socket socket = null;
        log.info("调用远程接口:host=>"+HOST+",port=>"+PORT);
        try {
            socket = new Socket(HOST,PORT);

            // 2.拿到输出流，打印流
            OutputStream os = socket.getOutputStream();
            PrintStream out = new PrintStream(os);

            // 3.调用函数，发送数据
            out.print(str);
            out.print("over");

            // 4.拿到输入流，读取数据
            InputStream is = socket.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "utf-8"));

            String tmp = null;
            StringBuilder sb = new StringBuilder();
            // readLine blocks until the peer sends a line break or closes the connection; anything
            // after the first line is ignored.
            tmp = br.readLine();
            sb.append(tmp);
            Object result = JSON.parse(sb.toString());
            return  result;
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                // Closing the socket also closes its streams, so the reader and print stream need
                // no separate close.
                if (socket != null) socket.close();
            } catch (IOException e) {

            }
            log.info("远程接口调用结束.");
        }
       return null;
    }
    @Override
    public Object getPredictPeopleOfEnteringByDate(LocalDate date, String name,Integer predictHour) {
        List<TripsEntity> trips = tripsDao.findAllTripsDateByStationName(date, name,true);
        List<Integer> result = new ArrayList<>();

        Map<LocalDate,Map<Integer,Integer>> map = new HashMap<>();
        LocalDate localDate = date;
        int index = 0;
        // Zeroed hour tables are made for date and the five days before it, six in all. Every trip
        // the DAO returns must fall on one of those days, since the loop below looks each date up
        // without a check and a missing table throws NullPointerException.
        do {
            HashMap<Integer, Integer> value = new HashMap<>();
            for (int j = 0; j <24; j++) {
                value.put(j,0);
            }
            map.put(localDate,value);
            localDate = localDate.plusDays(-1);
        }while (++index<=5);
        trips.stream().forEach(item->{
            LocalDate enteringDate = item.getEnteringStationDatetime().toLocalDate();
            int enteringHour = item.getEnteringStationDatetime().getHour();
            Map<Integer, Integer> hourCountMap = map.get(enteringDate);
            Integer currentCount = hourCountMap.get(enteringHour);
            hourCountMap.put(enteringHour,currentCount+1);
        });
//        20,21,22,23,0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20
        LocalDate tmpDate = date;
        // 将数据转化为移位后预测的数据
        int hour = predictHour-1;
        // Runs until 73 counts are collected, one per hour, walking back from hour predictHour-1
        // of date and stepping to hour 23 of the previous day below zero. For example, predictHour
        // 8 takes hours 7 to 0 of date, all of the two days before, then hours 23 down to 7 of the
        // third day before: 8+24+24+17 = 73.
        while(result.size()<=72){
            if(hour < 0){
                hour = 23;
                tmpDate = tmpDate.plusDays(-1);
            }
           Integer count =  map.get(tmpDate).get(hour);
            result.add(count);
            hour--;
        }

        // 将数据反转
        Collections.reverse(result);

        // Reversed, the series runs oldest first and ends at the hour just before predictHour; a
        // connection failure makes this method return null.
        Object predictData = getPredictData(result);

       return  predictData;
    }

    @Override
    public Object getPredictPeopleByDateByLongTimeAgo(LocalDate date, String name,Integer predictHour,Integer longTime) {
        // One result per station, date, hour and span is kept for the day.
        String key = "getPredictPeopleLine"+name+LocalDate.now()+date+":"+predictHour+":"+longTime;
        String json = redisTemplate.opsForValue().get(key);
        if(StringUtils.isEmpty(json)){
            // Same bucketing as the entry method, but hour tables are created only for dates that
            // have entries.
            List<TripsEntity> trips = tripsDao.findAllTripsDateByStationName(date, name,true);
            List<Integer> result = new ArrayList<>();
            Map<LocalDate,Map<Integer,Integer>> map = new HashMap<>();
            trips.stream().forEach(item->{
                LocalDate localDate = item.getEnteringStationDatetime().toLocalDate();
                if(!map.containsKey(localDate)){
                    HashMap<Integer, Integer> value = new HashMap<>();
                    for (int i = 0; i <24; i++) {
                        value.put(i,0);
                    }
                    map.put(localDate,value);
                }
                int enteringHour = item.getEnteringStationDatetime().getHour();
                Map<Integer, Integer> hourCountMap = map.get(localDate);
                Integer currentCount = hourCountMap.get(enteringHour);
                hourCountMap.put(enteringHour,currentCount+1);
            });
//        20,21,22,23,0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20
            LocalDate tmpDate = date;
            // 将数据转化为移位后预测的数据
            int hour = predictHour-1;
            // Collects 72+longTime counts. For example, longTime 3 gives 75 hours, so the series
            // reaches longTime-1 hours further back than the entry method's 73.
            while(result.size()<=72+(longTime-1)){
                if(hour < 0){
                    hour = 23;
                    tmpDate = tmpDate.plusDays(-1);
                }
                // A day with no entries, or one before the six days fetched, has no hour table and
                // counts 0 at every hour.
                Integer count =  map.containsKey(tmpDate) ? map.get(tmpDate).get(hour) : 0;
                result.add(count);
                hour--;
            }


            // 将数据反转
            Collections.reverse(result);

            Object predictData = getPredictData(result);
            String s = JSON.toJSONString(predictData);
            // A failed call gives null, which is not kept.
            if (predictData != null) redisTemplate.opsForValue().set(key,s,25, TimeUnit.HOURS);
            return  predictData;
        }
        // Cached hits are parsed with JSON.parse, so they come back as the same fastjson types as
        // a fresh reply.
        Object result = JSON.parse(json);
        return  result;
    }

    @Override
    public Object getPredictPeopleLine(String line, LocalDate date,Integer predictHour) {
        String key = "getPredictPeopleLine"+line+LocalDate.now()+date+":"+predictHour;
        String json = redisTemplate.opsForValue().get(key);
        if(StringUtils.isEmpty(json)){
            List<Object> result = new ArrayList<>();

            // Stations of the line in the order the DAO returns them; result positions match this
            // order only while no station is skipped.
            List<TestStationEntity> stationByRouteOrderBySquere = testStationDao.getStationByRouteOrderBySquere(line);
            stationByRouteOrderBySquere.stream().forEach(item -> {
                // Calls the uncached entry forecast, so a line forecast opens one connection per
                // station.
                Object predictPeopleOfEnteringByDate = getPredictPeopleOfEnteringByDate(date, item.getStationName(),predictHour);
                // A reply that is not a JSON array, including null after a failed call, is
                // skipped; otherwise only its first value is kept.
                if (predictPeopleOfEnteringByDate instanceof  JSONArray){
                    JSONArray tmp = (JSONArray)predictPeopleOfEnteringByDate;
                    result.add(tmp.getIntValue(0));
                }
            });

            String s = JSON.toJSONString(result);
            // Kept only when every station got a forecast.
            if (result.size() == stationByRouteOrderBySquere.size()) redisTemplate.opsForValue().set(key,s,25,TimeUnit.HOURS);
            return  result;
        }
        // Cached hits are parsed back as a JSONArray of the stored values.
        Object result = JSON.parseArray(json);
        return  result;
    }


    /**
     * Exit counterpart of the entry method: trips are bucketed by leaving time. Hour tables exist
     * only for dates with exits; a day without one counts 0 at every hour.
     */
    public Object getPredictPeopleOfLeavingByDate(LocalDate date, String name,Integer predictHour) {
        List<TripsEntity> trips = tripsDao.findAllTripsDateByStationName(date, name,false);
        List<Integer> result = new ArrayList<>();
        Map<LocalDate,Map<Integer,Integer>> map = new HashMap<>();
        trips.stream().forEach(item->{
            LocalDate localDate = item.getLeavingStationDatetime().toLocalDate();
            if(!map.containsKey(localDate)){
                HashMap<Integer, Integer> value = new HashMap<>();
                for (int i = 0; i <24; i++) {
                    value.put(i,0);
                }
                map.put(localDate,value);
            }
            int leavingHour = item.getLeavingStationDatetime().getHour();
            Map<Integer, Integer> hourCountMap = map.get(localDate);
            Integer currentCount = hourCountMap.get(leavingHour);
            hourCountMap.put(leavingHour,currentCount+1);
        });
//        20,21,22,23,0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20
        LocalDate tmpDate = date;
        // 将数据转化为移位后预测的数据
        int hour = predictHour-1;
        // Same 73-hour backward walk as the entry method, taken over exit counts.
        while(result.size()<=72){
            if(hour < 0){
                hour = 23;
                tmpDate = tmpDate.plusDays(-1);
            }
            Integer count =  map.containsKey(tmpDate) ? map.get(tmpDate).get(hour) : 0;
            result.add(count);
            hour--;
        }
        // 将数据反转
        Collections.reverse(result);
        // Not cached: every call contacts the prediction process.
        Object predictData = getPredictData(result);
        return  predictData;
    }

}
