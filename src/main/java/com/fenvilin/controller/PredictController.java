/*
 * Exposes prediction requests under job/predict. Each handler parses an ISO date, forwards it to
 * PredictService with the name or route and an hour, and returns whatever object the service
 * produces as "data". The return type is Object, so the shape of each prediction is set by the
 * service alone. All three handlers use @RequestMapping, so they answer any HTTP method.
 */
package com.fenvilin.controller;

import com.fenvilin.common.R;
import com.fenvilin.service.PredictService;

import java.time.LocalDate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("job/predict")
@CrossOrigin
public class PredictController {
    @Autowired
    PredictService predictService;
    // 传入数据预测某一天n点的预测人
    @RequestMapping("/predictOneDay")
    public R predictOneDay(@RequestParam("date") String date, @RequestParam("name") String name, @RequestParam("hour") Integer hour){
        // 将字符串转化为LocalDate
        LocalDate localDate = LocalDate.parse(date);
        // hour is passed without a range check, so a value outside 0 to 23 reaches the service as
        // is.
        Object predictPeopleByDate = predictService.getPredictPeopleOfEnteringByDate(localDate, name, hour);
        return R.ok().put("data", predictPeopleByDate);
    }
    // 传入数据预测某一天n点前longTime个小时的人数
    @RequestMapping("/predictLongTime")
    public R predictLongTime(@RequestParam("date") String date, @RequestParam("name") String name, @RequestParam("hour") Integer hour, @RequestParam("longTime") Integer longTime){
        // 将字符串转化为LocalDate
        LocalDate localDate = LocalDate.parse(date);
        // Neither hour nor longTime is checked here, so zero or negative values reach the service
        // unchanged.
        Object predictPeopleByDate = predictService.getPredictPeopleByDateByLongTimeAgo(localDate, name, hour, longTime);
        return R.ok().put("data", predictPeopleByDate);
    }
    // 传入数据预测某一天n点，前hour小时的人流折线图
    @RequestMapping("/predictByLine")
    public R getPredictPeopleLine(@RequestParam("routeName") String routeName,
            @RequestParam("date") String date, @RequestParam("hour") Integer hour) {
        // 将字符串转化为LocalDate
        LocalDate localDate = LocalDate.parse(date);
        // Unlike the other two handlers, this one takes routeName instead of name, and the service
        // call puts the route first, before the date.
        Object result = predictService.getPredictPeopleLine(routeName, localDate, hour);
        return R.ok().put("data", result);
    }
}
