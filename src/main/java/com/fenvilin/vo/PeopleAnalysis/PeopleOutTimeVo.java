/*
 * Pairs a user id with an hour value.
 */
package com.fenvilin.vo.PeopleAnalysis;

import lombok.Data;

@Data
public class PeopleOutTimeVo {
    String userId;
    Integer hours;
}
