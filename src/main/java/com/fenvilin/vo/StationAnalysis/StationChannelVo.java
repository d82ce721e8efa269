/*
 * Pairs a channel, held as text, with its count.
 */
package com.fenvilin.vo.StationAnalysis;

import lombok.Data;

@Data
public class StationChannelVo {
    String channel;
    Integer num;
}
