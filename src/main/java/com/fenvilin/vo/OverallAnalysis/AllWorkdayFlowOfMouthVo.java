/*
 * Holds the average entries num for one hour, timeType, over the days of one workdayset attribute.
 * num is a float because it is averaged: one entry over three days gives 0.333.
 */
package com.fenvilin.vo.OverallAnalysis;

import lombok.Data;

@Data
public class AllWorkdayFlowOfMouthVo implements Comparable<AllWorkdayFlowOfMouthVo> {
    Integer timeType;
    Integer attribute;
    float num;

    /**
     * Orders by attribute, then timeType.
     */
    @Override
    public int compareTo(AllWorkdayFlowOfMouthVo o) {
        if (attribute.equals(o.attribute)) {
            return timeType - o.timeType;
        }
        return attribute - o.attribute;
    }
}
