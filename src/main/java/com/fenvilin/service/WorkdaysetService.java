/*
 * Workday-set service: IService gives generic CRUD on WorkdaysetEntity, and queryPage turns a
 * string-keyed parameter map into a PageUtils result.
 */
package com.fenvilin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.fenvilin.common.PageUtils;
import com.fenvilin.entity.WorkdaysetEntity;

import java.util.Map;

public interface WorkdaysetService extends IService<WorkdaysetEntity> {

    PageUtils queryPage(Map<String, Object> params);
}
