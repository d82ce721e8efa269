/*
 * Holds an entry count num for one hour, timeType. Sorting a list puts the hours in ascending
 * order.
 */
package com.fenvilin.vo.LineAnalysis;

import lombok.Data;

@Data
public class RouteTimeFlowOfDayVo implements Comparable<RouteTimeFlowOfDayVo> {
    Integer timeType;
    Integer num;

    /**
     * Orders by timeType.
     */
    @Override
    public int compareTo(RouteTimeFlowOfDayVo o) {
        return timeType - o.timeType;
    }
}
