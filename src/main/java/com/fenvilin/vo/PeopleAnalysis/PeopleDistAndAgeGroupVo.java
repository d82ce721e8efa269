/*
 * Holds a count for one dist and ageType pair, ordered by ageType first, then by dist.
 */
package com.fenvilin.vo.PeopleAnalysis;

import lombok.Data;

@Data
public class PeopleDistAndAgeGroupVo implements Comparable<PeopleDistAndAgeGroupVo> {
    Integer dist;
    Integer ageType;
    Integer num;

    /**
     * For example, ageType 1 with dist 5 sorts before ageType 2 with dist 0.
     */
    @Override
    public int compareTo(PeopleDistAndAgeGroupVo o) {
        if (ageType.equals(o.ageType)) {
            return dist - o.dist;
        }
        return ageType - o.ageType;
    }
}
