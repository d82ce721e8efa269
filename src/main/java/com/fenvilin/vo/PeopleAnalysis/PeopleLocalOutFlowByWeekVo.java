/*
 * Holds trips per weekday and localOrout flag. Sorting orders by day, then by flag, so 1:0 comes
 * before 1:1, which comes before 2:0.
 */
package com.fenvilin.vo.PeopleAnalysis;

import lombok.Data;

@Data
public class PeopleLocalOutFlowByWeekVo implements Comparable<PeopleLocalOutFlowByWeekVo> {
    Integer day;
    Integer localOrout;
    Integer num;

    /**
     * Orders by day, then localOrout.
     */
    @Override
    public int compareTo(PeopleLocalOutFlowByWeekVo o) {
        if (day.equals(o.day)) {
            return localOrout - o.localOrout;
        }
        return day - o.day;
    }
}
