/*
 * Manages workday-setting records under job/workdayset with the same paged list and record
 * handlers as the other entity controllers. Each handler delegates to WorkdaysetService and
 * answers with R. Ids are Longs, and list parameters are handed to queryPage unchanged.
 */
package com.fenvilin.controller;

import com.fenvilin.common.PageUtils;
import com.fenvilin.common.R;
import com.fenvilin.entity.WorkdaysetEntity;
import com.fenvilin.service.WorkdaysetService;

import java.util.Arrays;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("job/workdayset")
@CrossOrigin
public class WorkdaysetController {
    @Autowired
    private WorkdaysetService workdaysetService;

    @RequestMapping("/list")
    public R list(@RequestParam Map<String, Object> params){
        // The page object comes back under "page", so callers reading "data" as in the analysis
        // endpoints will find nothing there.
        PageUtils page = workdaysetService.queryPage(params);

        return R.ok().put("page", page);
    }


    @RequestMapping("/info/{id}")
    public R info(@PathVariable("id") Long id){
			// A Long path id such as /info/5 selects one record, which is returned under the
			// "workdayset" key.
			WorkdaysetEntity workdayset = workdaysetService.getById(id);

        return R.ok().put("workdayset", workdayset);
    }

    @RequestMapping("/save")
    public R save(@RequestBody WorkdaysetEntity workdayset){
			workdaysetService.save(workdayset);

        return R.ok();
    }

    @RequestMapping("/update")
    public R update(@RequestBody WorkdaysetEntity workdayset){
			// The whole entity from the body is passed to updateById, which locates the row by the
			// id carried in that entity.
			workdaysetService.updateById(workdayset);

        return R.ok();
    }

    @RequestMapping("/delete")
    public R delete(@RequestBody Long[] ids){
			// delete reads ids from the request body, not the query string, so the client must
			// send a JSON array such as [3, 4].
			workdaysetService.removeByIds(Arrays.asList(ids));

        return R.ok();
    }

}
