/*
 * Pairs an age bracket code, ageType, with a count num.
 */
package com.fenvilin.vo.PeopleAnalysis;

import lombok.Data;

@Data
public class PeopleAgeGroupVo {
    Integer ageType;
    Integer num;
}
