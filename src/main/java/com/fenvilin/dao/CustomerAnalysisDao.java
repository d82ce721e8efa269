/*
 * Read-only passenger-analysis queries over trip records. MyBatis binds each declared method to
 * the mapped statement with the same id, and BaseMapper adds generic CRUD on TripsEntity.
 */
package com.fenvilin.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.fenvilin.entity.TripsEntity;
import com.fenvilin.vo.PeopleAnalysis.PeopleChannelVo;
import com.fenvilin.vo.PeopleAnalysis.PeopleOutTimeVo;
import com.fenvilin.vo.PeopleAnalysis.PeopleUseridEntrystaVo;

import java.time.LocalDate;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CustomerAnalysisDao extends BaseMapper<TripsEntity> {
    List<PeopleChannelVo> findPeopleChannel();

    List<PeopleOutTimeVo> findPeopleOutTime();

    /**
     * Each row maps to one Integer. A query with no rows gives an empty list, not null.
     */
    List<Integer> findPeopleSex();

    List<PeopleUseridEntrystaVo> findPeopleUseidEntrysta();

    List<Integer> findPeopleArea();

    List<PeopleOutTimeVo> findWeekPeopleByDate(@Param("date") LocalDate date);
}
