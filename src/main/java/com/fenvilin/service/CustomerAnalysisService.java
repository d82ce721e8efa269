/*
 * Service contract for passenger analysis over TripsEntity. IService supplies generic CRUD, and
 * the declared methods return grouped view objects, one list per category.
 */
package com.fenvilin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.fenvilin.entity.TripsEntity;
import com.fenvilin.vo.PeopleAnalysis.PeopSexGroupVo;
import com.fenvilin.vo.PeopleAnalysis.PeopleAgeGroupVo;
import com.fenvilin.vo.PeopleAnalysis.PeopleAreaGroupVo;
import com.fenvilin.vo.PeopleAnalysis.PeopleChannelGroupVo;
import com.fenvilin.vo.PeopleAnalysis.PeopleDistAndAgeGroupVo;
import com.fenvilin.vo.PeopleAnalysis.PeopleLocalOutFlowByWeekVo;
import com.fenvilin.vo.PeopleAnalysis.PeopleOutTimeGroupVo;

import java.time.LocalDate;
import java.util.List;

public interface CustomerAnalysisService extends IService<TripsEntity> {
    List<PeopleAgeGroupVo> getAllAge();

    List<PeopleChannelGroupVo> getAllChannel();

    List<PeopleOutTimeGroupVo> getPeopOutTimeGroup();

    /**
     * Unlike the other methods here, returns one aggregate object rather than a list.
     */
    PeopSexGroupVo getSexGroup();

    List<PeopleDistAndAgeGroupVo> getPeopleDistAndAgeGroup();

    List<PeopleAreaGroupVo> getPeopleAreaGroup();

    List<PeopleLocalOutFlowByWeekVo> getPeopleLocalOutFlowByWeek(LocalDate date);
}
