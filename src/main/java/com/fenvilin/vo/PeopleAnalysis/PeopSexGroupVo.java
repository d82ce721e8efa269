/*
 * Sums counts into two slots by type; a type other than 0 or 1 throws.
 */
package com.fenvilin.vo.PeopleAnalysis;

import java.util.Arrays;

import lombok.Data;

@Data
public class PeopSexGroupVo {
    int[] sexType = new int[2];

    public void add(Integer type, Integer num) {
        sexType[type] += num;
    }
}
