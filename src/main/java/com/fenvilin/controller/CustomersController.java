/*
 * Offers paged listing and create, read, update and delete of customer records under
 * job/customers. Each handler forwards to CustomersService and wraps the outcome in R. Paging and
 * filtering are driven entirely by the raw query parameters handed to queryPage. Customer ids are
 * Strings here, whereas the sibling record controllers use Long ids.
 */
package com.fenvilin.controller;

import com.fenvilin.common.PageUtils;
import com.fenvilin.common.R;
import com.fenvilin.entity.CustomersEntity;
import com.fenvilin.service.CustomersService;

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
@RequestMapping("job/customers")
@CrossOrigin
public class CustomersController {
    @Autowired
    private CustomersService customersService;

    /**
     * All query parameters are collected into one map, so any paging or filter keys are
     * interpreted by queryPage, not here.
     */
    @RequestMapping("/list")
    public R list(@RequestParam Map<String, Object> params){
        PageUtils page = customersService.queryPage(params);

        return R.ok().put("page", page);
    }


    @RequestMapping("/info/{id}")
    public R info(@PathVariable("id") String id){
			// If getById returns null, the response is still ok, with a null "customers" entry.
			CustomersEntity customers = customersService.getById(id);

        return R.ok().put("customers", customers);
    }

    @RequestMapping("/save")
    public R save(@RequestBody CustomersEntity customers){
			// The boolean result of save is not read, so the response is ok either way.
			customersService.save(customers);

        return R.ok();
    }

    @RequestMapping("/update")
    public R update(@RequestBody CustomersEntity customers){
			customersService.updateById(customers);

        return R.ok();
    }

    @RequestMapping("/delete")
    public R delete(@RequestBody String[] ids){
			// The body must be a JSON array of ids, for example ["a","b"]; Arrays.asList wraps it
			// as a fixed-size list view without copying.
			customersService.removeByIds(Arrays.asList(ids));

        return R.ok();
    }

}
