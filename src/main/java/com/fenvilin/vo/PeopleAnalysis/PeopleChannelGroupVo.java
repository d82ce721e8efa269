/*
 * Holds a count for one ageType and channelType pair, ordered by ageType first, then by
 * channelType.
 */
package com.fenvilin.vo.PeopleAnalysis;

import lombok.Data;

@Data
public class PeopleChannelGroupVo implements Comparable<PeopleChannelGroupVo> {
    Integer ageType;
    Integer channelType;
    Integer num;

    /**
     * A null ageType or channelType on either side throws NullPointerException.
     */
    @Override
    public int compareTo(PeopleChannelGroupVo o) {
        if (ageType.equals(o.ageType)) {
            return channelType - o.channelType;
        }
        return ageType - o.ageType;
    }
}
