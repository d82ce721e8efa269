/*
 * Tallies entries and exits at one station on one date, each counter rising by one per add call.
 */
package com.fenvilin.vo.StationAnalysis;

import java.time.LocalDate;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class StationDatePassengerFlowVo {
    private String stationName;
    /**
     * Both counters start at zero, so the add methods can increment them without a null check.
     */
    private Integer enteringStationCount = 0;
    private Integer leavingStationCount = 0;
    private LocalDate localDate;

    public void addEnteringStationCount() {
        enteringStationCount++;
    }

    public void addLeavingStationCount() {
        leavingStationCount++;
    }
}
