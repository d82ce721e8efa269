/*
 * Pairs a station name with its sequence on a line.
 */
package com.fenvilin.vo.StationAnalysis;

import lombok.Data;

@Data
public class StationSeqOfLineVo {
    String stationName;
    Integer sequence;
}
