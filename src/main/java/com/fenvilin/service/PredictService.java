/*
 * Prediction contract that is not tied to a MyBatis entity. Each method returns a plain Object, so
 * callers get no compile-time shape for the result.
 */
package com.fenvilin.service;

import java.time.LocalDate;

public interface PredictService {
    Object getPredictPeopleOfEnteringByDate(LocalDate date, String stationName, Integer predictHour);

    Object getPredictPeopleByDateByLongTimeAgo(LocalDate date, String stationName, Integer predictHour,Integer longTime);

    Object getPredictPeopleLine(String line,LocalDate date,Integer hour);

}
