/*
 * Pairs a user id with a channel number.
 */
package com.fenvilin.vo.PeopleAnalysis;

import lombok.Data;

@Data
public class PeopleChannelVo {
    String userId;
    Integer channelNumber;
}
