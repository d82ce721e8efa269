/*
 * Holds a trip count for one station with its sequence. Sorting lists the stations in line order,
 * for example Sta3 with sequence 3 before Sta4 with 4.
 */
package com.fenvilin.vo;

import lombok.Data;

@Data
public class ODPassengerFlowByStaVo implements Comparable<ODPassengerFlowByStaVo> {
    String stationName;
    Integer count;
    Integer sequence;

    /**
     * Orders by the station's sequence along its line.
     */
    @Override
    public int compareTo(ODPassengerFlowByStaVo o) {
        return sequence - o.sequence;
    }
}
