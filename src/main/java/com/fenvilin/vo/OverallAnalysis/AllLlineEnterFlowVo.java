/*
 * Holds one line's entry count for one date, and sorts records by line number, then by date within
 * a line.
 */
package com.fenvilin.vo.OverallAnalysis;

import java.time.LocalDate;

import lombok.Data;

@Data
public class AllLlineEnterFlowVo implements Comparable<AllLlineEnterFlowVo> {
    Integer line;
    LocalDate date;
    Integer num;

    /**
     * Orders by line, then date.
     */
    @Override
    public int compareTo(AllLlineEnterFlowVo o) {
        if (line.equals(o.line)) {
            return date.compareTo(o.date);
        }
        return line - o.line;
    }
}
