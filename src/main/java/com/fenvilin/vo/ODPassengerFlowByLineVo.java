/*
 * Pairs a line name with the number of trips counted for it.
 */
package com.fenvilin.vo;

import lombok.Data;

@Data
public class ODPassengerFlowByLineVo {
    String lineName;
    Integer count;
}
