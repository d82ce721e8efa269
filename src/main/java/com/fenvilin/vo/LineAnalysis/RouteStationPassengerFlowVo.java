/*
 * Tracks how many times one station is entered and left, with each increment adding one, and sorts
 * stations in ascending sequence order.
 */
package com.fenvilin.vo.LineAnalysis;

import lombok.Data;

@Data
public class RouteStationPassengerFlowVo implements Comparable<RouteStationPassengerFlowVo>{

    private String stationName;

    private Integer squence;

    private Integer enteringStationCount = 0;

    private Integer leavingStationCount = 0;

    public void addEnteringStationCount(){
        this.enteringStationCount++;
    }

    public void addLeavingStationCount(){
        this.leavingStationCount ++;
    }

    @Override
    public int compareTo(RouteStationPassengerFlowVo o) {

        // Both sequences must be set, since unboxing a null squence here throws
        // NullPointerException.
        return this.squence - o.squence;
    }
}
