/*
 * Handles paged listing and create, read, update and delete of trip records under job/trips. It
 * passes each request to TripsService and returns the outcome in an R, keeping no state beyond the
 * injected service. Listing takes arbitrary query parameters, while single-record calls use a Long
 * id or a JSON entity body.
 */
package com.fenvilin.controller;

import com.fenvilin.common.PageUtils;
import com.fenvilin.common.R;
import com.fenvilin.entity.TripsEntity;
import com.fenvilin.service.TripsService;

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
@RequestMapping("job/trips")
@CrossOrigin
public class TripsController {
    @Autowired
    private TripsService tripsService;

    @RequestMapping("/list")
    public R list(@RequestParam Map<String, Object> params){
        PageUtils page = tripsService.queryPage(params);

        return R.ok().put("page", page);
    }


    @RequestMapping("/info/{id}")
    public R info(@PathVariable("id") Long id){
			// The record is returned under the "trips" key, not "data", matching the per-entity
			// keys of the other record controllers.
			TripsEntity trips = tripsService.getById(id);

        return R.ok().put("trips", trips);
    }

    @RequestMapping("/save")
    public R save(@RequestBody TripsEntity trips){
			// The entity is bound from the JSON request body, so its field names must match the
			// JSON keys the client sends.
			tripsService.save(trips);

        return R.ok();
    }

    @RequestMapping("/update")
    public R update(@RequestBody TripsEntity trips){
			tripsService.updateById(trips);

        return R.ok();
    }

    @RequestMapping("/delete")
    public R delete(@RequestBody Long[] ids){
			// An empty array is passed on as an empty list; what removal does with it is up to the
			// service.
			tripsService.removeByIds(Arrays.asList(ids));

        return R.ok();
    }

}
