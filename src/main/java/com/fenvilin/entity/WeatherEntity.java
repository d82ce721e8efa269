/*
 * Maps the weather table with an auto-increment id and a date. WeatherServiceImpl pages over it.
 */
package com.fenvilin.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDate;

import lombok.Data;

/**
 * 天气
 */
@Data
@TableName("weather")
public class WeatherEntity {
    @TableId(type = IdType.AUTO)
    private Long id;
    private LocalDate date;
}
