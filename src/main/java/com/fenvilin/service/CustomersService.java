/*
 * Passenger service over CustomersEntity: IService gives generic CRUD, queryPage takes a
 * string-keyed parameter map, and the other two methods read age data.
 */
package com.fenvilin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.fenvilin.common.PageUtils;
import com.fenvilin.entity.CustomersEntity;
import com.fenvilin.vo.PeopleAnalysis.PeopleAgeDistributionVo;

import java.util.List;
import java.util.Map;

/**
 * 乘客信息
 * 
 */
public interface CustomersService extends IService<CustomersEntity> {

    PageUtils queryPage(Map<String, Object> params);

    List<PeopleAgeDistributionVo> getAllPeopleAge();

    /**
     * Returns a boxed Integer, which may be null.
     */
    Integer getAgeById(String id);
}
