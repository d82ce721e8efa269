/*
 * Passenger queries: BaseMapper gives generic CRUD on CustomersEntity, and each declared method
 * runs the mapped statement named after it.
 */
package com.fenvilin.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.fenvilin.entity.CustomersEntity;
import com.fenvilin.vo.PeopleAnalysis.PeopleAgeDistributionVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 乘客信息
 * 
 */
@Mapper
public interface CustomersDao extends BaseMapper<CustomersEntity> {
    List<PeopleAgeDistributionVo> getAllPeopleAge();

    /**
     * Single-value select: the result is null when no row matches the id.
     */
    Integer getBirthdayYearById(@Param("id") String id);
}
