/*
 * Weather service: IService gives generic CRUD on WeatherEntity, and queryPage turns a
 * string-keyed parameter map into a PageUtils result.
 */
package com.fenvilin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.fenvilin.common.PageUtils;
import com.fenvilin.entity.WeatherEntity;

import java.util.Map;

public interface WeatherService extends IService<WeatherEntity> {

    PageUtils queryPage(Map<String, Object> params);
}
