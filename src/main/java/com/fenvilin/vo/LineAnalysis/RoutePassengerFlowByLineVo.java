/*
 * Pairs entering and leaving station names with positive and reverse counts, both starting at
 * zero.
 */
package com.fenvilin.vo.LineAnalysis;

import lombok.Data;

@Data
public class RoutePassengerFlowByLineVo {

    String enteringSationName;

    String leaveSationName;

    int  positiveCount = 0 ;

    int  reverseCount  = 0 ;
    
}
