/*
 * Tallies entries and exits at one station for one hour, each counter rising by one per add call.
 */
package com.fenvilin.vo.StationAnalysis;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class StationPassengerFlowOfHourVo {
    private String stationName;
    private Integer leavingCount = 0;
    private Integer enteringCount = 0;
    /**
     * The hour defaults to 0 until it is set, like both counters.
     */
    private Integer hour = 0;

    public void addLeavingCount() {
        leavingCount++;
    }

    public void addEnteringCount() {
        enteringCount++;
    }
}
