/*
 * Counts per area. area is a String, so sorting compares text: 31, 44 and 50 keep that order, but
 * 100 would sort before 31.
 */
package com.fenvilin.vo.PeopleAnalysis;

import lombok.Data;

@Data
public class PeopleAreaGroupVo implements Comparable<PeopleAreaGroupVo> {
    String area;
    Integer num;

    /**
     * Orders by area.
     */
    @Override
    public int compareTo(PeopleAreaGroupVo o) {
        return area.compareTo(o.area);
    }
}
