/*
 * Records how many entries one station had on one calendar date.
 */
package com.fenvilin.vo.OverallAnalysis;

import lombok.Data;

import java.time.LocalDate;

@Data
public class AllStationFlowByDayVo {

    String enteringStationName;
    LocalDate localdate;
    Integer num;
}
