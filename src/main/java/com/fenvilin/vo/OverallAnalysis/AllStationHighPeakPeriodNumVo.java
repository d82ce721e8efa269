package com.fenvilin.vo.OverallAnalysis;

import lombok.Data;

@Data
public class AllStationHighPeakPeriodNumVo implements Comparable<AllStationHighPeakPeriodNumVo> {

    String enteringStationName;

    Integer highPeakPeriodMorningPeriod = 0;

    Integer highPeakPeriodAfternoonPeriod = 0;

    // Orders by the number that follows the "Sta" prefix of the station name
    @Override
    public int compareTo(AllStationHighPeakPeriodNumVo o) {
        // Names must be "Sta" followed by digits, e.g. "Sta12" gives 12; anything else makes
        // parseInt throw NumberFormatException.
        Integer sta1 = Integer.parseInt(this.getEnteringStationName().replace("Sta",""));
        Integer sta2 = Integer.parseInt(o.getEnteringStationName().replace("Sta",""));
        return sta1 - sta2;
    }
}
