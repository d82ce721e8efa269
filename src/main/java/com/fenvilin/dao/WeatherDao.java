/*
 * Mapper that exposes only BaseMapper's generic CRUD on WeatherEntity.
 */
package com.fenvilin.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.fenvilin.entity.WeatherEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface WeatherDao extends BaseMapper<WeatherEntity> {
	
}
