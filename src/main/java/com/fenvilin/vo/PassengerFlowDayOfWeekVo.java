/*
 * Tallies entries and exits at a station for one date. Both counts start at zero, and each add
 * method adds one.
 */
package com.fenvilin.vo;

import java.time.LocalDate;

import lombok.Data;

@Data
public class PassengerFlowDayOfWeekVo {
    private LocalDate date;
    private Integer enteringCount = 0;
    private Integer leavingCount = 0;

    public void addEnteringCount() {
        enteringCount++;
    }

    public void addLeavingCount() {
        leavingCount++;
    }
}
