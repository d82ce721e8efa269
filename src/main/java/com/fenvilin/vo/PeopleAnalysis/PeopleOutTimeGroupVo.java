/*
 * Holds a count for one ageType and outtimeType pair, ordered by ageType first, then by
 * outtimeType.
 */
package com.fenvilin.vo.PeopleAnalysis;

import lombok.Data;

@Data
public class PeopleOutTimeGroupVo implements Comparable<PeopleOutTimeGroupVo> {
    Integer ageType;
    Integer outtimeType;
    Integer num;

    /**
     * A null ageType or outtimeType on either side throws NullPointerException.
     */
    @Override
    public int compareTo(PeopleOutTimeGroupVo o) {
        if (ageType.equals(o.ageType)) {
            return outtimeType - o.outtimeType;
        }
        return ageType - o.ageType;
    }
}
