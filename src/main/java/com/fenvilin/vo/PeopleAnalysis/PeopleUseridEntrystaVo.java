/*
 * Pairs a user id with the station where a trip entered.
 */
package com.fenvilin.vo.PeopleAnalysis;

import lombok.Data;

@Data
public class PeopleUseridEntrystaVo {
    String userId;
    String enteringStationName;
}
