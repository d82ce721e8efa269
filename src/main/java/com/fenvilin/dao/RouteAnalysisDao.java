/*
 * Mapper that adds nothing beyond BaseMapper's generic CRUD on TripsEntity.
 */
package com.fenvilin.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.fenvilin.entity.TripsEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface RouteAnalysisDao extends BaseMapper<TripsEntity> {

}
