/*
 * Exposes read-only GET endpoints under job/analysis/customer. Each endpoint hands a
 * passenger-grouping query to CustomerAnalysisService and returns the result as the "data" entry
 * of an R response. Five endpoints take no input. Only the weekly local outflow endpoint needs a
 * date, which it parses to LocalDate before delegating. @CrossOrigin lets browser pages on other
 * origins call these endpoints.
 */
package com.fenvilin.controller.Analysis;

import com.fenvilin.common.R;
import com.fenvilin.service.CustomerAnalysisService;
import com.fenvilin.vo.PeopleAnalysis.PeopSexGroupVo;
import com.fenvilin.vo.PeopleAnalysis.PeopleAgeGroupVo;
import com.fenvilin.vo.PeopleAnalysis.PeopleChannelGroupVo;
import com.fenvilin.vo.PeopleAnalysis.PeopleDistAndAgeGroupVo;
import com.fenvilin.vo.PeopleAnalysis.PeopleLocalOutFlowByWeekVo;
import com.fenvilin.vo.PeopleAnalysis.PeopleOutTimeGroupVo;

import java.time.LocalDate;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("job/analysis/customer")
@CrossOrigin
public class CustomerAnalysisController {

    /**
     * Field-injected by Spring and shared by every handler here; the controller holds no other
     * state.
     */
    @Autowired
    CustomerAnalysisService customerAnalysisService;

    // 年龄数据接口
    @GetMapping("/getAllAge")
    public R getAllAge() {
        List<PeopleAgeGroupVo> peopleAgeGroupVo = customerAnalysisService.getAllAge();
        return R.ok().put("data", peopleAgeGroupVo);
    }

    // 通道偏好分析接口
    @GetMapping("/getAllChannel")
    public R getAllChannel() {
        List<PeopleChannelGroupVo> peopleChannelGroupVo = customerAnalysisService.getAllChannel();
        return R.ok().put("data", peopleChannelGroupVo);
    }

    @GetMapping("/getPeopOutTimeGroup")
    public R getPeopOutTimeGroup() {
        List<PeopleOutTimeGroupVo> peopleOutTimeGroupVos = customerAnalysisService.getPeopOutTimeGroup();
        return R.ok().put("data", peopleOutTimeGroupVos);
    }

    /**
     * Unlike the other endpoints here, the sex grouping comes back as one object rather than a
     * list, so "data" holds a single value.
     */
    @GetMapping("/getSexGroup")
    public R getSexGroup() {
        PeopSexGroupVo peopSexGroupVo = customerAnalysisService.getSexGroup();
        return R.ok().put("data", peopSexGroupVo);
    }

    // 按地区与年龄分组的人流接口
    @GetMapping("/getPeopleDistAndAgeGroup")
    public R getPeopleDistAndAgeGroup() {
        List<PeopleDistAndAgeGroupVo> peopleDistAndAgeGroupVo = customerAnalysisService.getPeopleDistAndAgeGroup();
        return R.ok().put("data", peopleDistAndAgeGroupVo);
    }

    @GetMapping("/getPeopleLocalOutFlowByWeek")
    public R getPeopleLocalOutFlowByWeek(@RequestParam("date") String date) {
        // The date must be ISO yyyy-MM-dd; any other form makes LocalDate.parse throw
        // DateTimeParseException before the service is called.
        LocalDate localDate = LocalDate.parse(date);
        List<PeopleLocalOutFlowByWeekVo> peopleLocalOutFlowByWeekVo = customerAnalysisService.getPeopleLocalOutFlowByWeek(localDate);
        return R.ok().put("data", peopleLocalOutFlowByWeekVo);
    }

}
