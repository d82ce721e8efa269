package com.fenvilin.service;

import java.time.LocalDate;

/**
 * Results are typed Object, so callers must know the concrete shape each method returns.
 */
public interface PredictService {
    Object getPredictPeopleOfEnteringByDate(LocalDate date, String stationName, Integer day);

    Object getPredictPeopleByDateByLongTimeAgo(LocalDate date, String stationName, Integer flag,Integer hour);

    Object getPredictPeopleLine(String line,LocalDate date,Integer hour);

}
