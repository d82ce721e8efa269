/*
 * Inherits the MyBatis-Plus CRUD methods over WeatherDao and adds queryPage. Query turns the
 * request map into a Page, ServiceImpl.page runs it, and PageUtils wraps the result for the reply.
 */
package com.fenvilin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.fenvilin.common.PageUtils;
import com.fenvilin.common.Query;
import com.fenvilin.dao.WeatherDao;
import com.fenvilin.entity.WeatherEntity;
import com.fenvilin.service.WeatherService;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Weather table access.
 */
@Service("weatherService")
public class WeatherServiceImpl extends ServiceImpl<WeatherDao, WeatherEntity> implements WeatherService {

    /**
     * An empty QueryWrapper pages over every row.
     */
    @Override
    public PageUtils queryPage(Map<String, Object> params) {
        // Only page and limit are read from params. Every other parameter is ignored, so no filter
        // ever reaches the wrapper.
        IPage<WeatherEntity> page = this.page(
                new Query<WeatherEntity>().getPage(params),
                new QueryWrapper<>()
        );

        return new PageUtils(page);
    }

}
