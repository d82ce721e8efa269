/*
 * Pairs an age value with a count.
 */
package com.fenvilin.vo.PeopleAnalysis;

import lombok.Data;

@Data
public class PeopleAgeDistributionVo {
    Integer age;
    Integer count;
}
