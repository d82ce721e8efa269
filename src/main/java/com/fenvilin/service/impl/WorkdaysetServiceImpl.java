/*
 * Pages over every WorkdaysetEntity row with no filter, turning request params into a page request
 * and wrapping the result in PageUtils.
 */
package com.fenvilin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.fenvilin.common.PageUtils;
import com.fenvilin.common.Query;
import com.fenvilin.dao.WorkdaysetDao;
import com.fenvilin.entity.WorkdaysetEntity;
import com.fenvilin.service.WorkdaysetService;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service("workdaysetService")
public class WorkdaysetServiceImpl extends ServiceImpl<WorkdaysetDao, WorkdaysetEntity> implements WorkdaysetService {

    @Override
    public PageUtils queryPage(Map<String, Object> params) {
        // Query reads the paging values from params, and the empty wrapper adds no conditions.
        IPage<WorkdaysetEntity> page = this.page(
                new Query<WorkdaysetEntity>().getPage(params),
                new QueryWrapper<>()
        );

        return new PageUtils(page);
    }

}
