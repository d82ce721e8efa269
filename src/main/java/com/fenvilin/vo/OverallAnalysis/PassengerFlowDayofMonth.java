/*
 * Pairs a day of the month with its trip count.
 */
package com.fenvilin.vo.OverallAnalysis;

import lombok.Data;

@Data
public class PassengerFlowDayofMonth {
    Integer day;
    Integer num;
}
