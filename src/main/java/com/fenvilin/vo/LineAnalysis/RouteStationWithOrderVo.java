/*
 * Carries a station name with its sequence on a line.
 */
package com.fenvilin.vo.LineAnalysis;

import lombok.Data;

@Data
public class RouteStationWithOrderVo {
    String stationName;
    Integer sequence;
}
