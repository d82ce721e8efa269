/*
 * Provides paged listing and create, read, update and delete of test station records under
 * job/teststation, delegating each call to TestStationService and returning R. Ids are Longs, so
 * Spring rejects a path id that is not a number before the handler runs. The handlers use
 * @RequestMapping, so they accept any HTTP method.
 */
package com.fenvilin.controller;

import com.fenvilin.common.PageUtils;
import com.fenvilin.common.R;
import com.fenvilin.entity.TestStationEntity;
import com.fenvilin.service.TestStationService;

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
@RequestMapping("job/teststation")
@CrossOrigin
public class TestStationController {
    @Autowired
    private TestStationService testStationService;

    @RequestMapping("/list")
    public R list(@RequestParam Map<String, Object> params){
        // queryPage receives every query parameter unchanged, and the result is returned under
        // "page" rather than "data".
        PageUtils page = testStationService.queryPage(params);

        return R.ok().put("page", page);
    }


    @RequestMapping("/info/{id}")
    public R info(@PathVariable("id") Long id){
			TestStationEntity testStation = testStationService.getById(id);

        // The record is returned under the "testStation" key, the same name as the handler's local
        // variable.
        return R.ok().put("testStation", testStation);
    }

    @RequestMapping("/save")
    public R save(@RequestBody TestStationEntity testStation){
			testStationService.save(testStation);

        return R.ok();
    }

    @RequestMapping("/update")
    public R update(@RequestBody TestStationEntity testStation){
			testStationService.updateById(testStation);

        return R.ok();
    }

    @RequestMapping("/delete")
    public R delete(@RequestBody Long[] ids){
			// The body is a JSON array of numeric ids, such as [1, 2, 3], all passed to a single
			// removeByIds call.
			testStationService.removeByIds(Arrays.asList(ids));

        return R.ok();
    }

}
