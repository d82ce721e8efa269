/*
 * Maps workdayset rows, each a date with its attribute. The overall analysis averages hourly
 * entries per attribute value.
 */
package com.fenvilin.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDate;

import lombok.Data;

/**
 * 工作日设置：每日一行，attribute 为日期类型 1 至 3
 */
@Data
@TableName("workdayset")
public class WorkdaysetEntity {
    @TableId(type = IdType.AUTO)
    private Long id;
    private LocalDate date;
    private Integer attribute;
}
