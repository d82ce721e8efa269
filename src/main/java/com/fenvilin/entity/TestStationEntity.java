/*
 * Maps test_station rows. The database's auto increment fills id, and sequence gives the station's
 * place along lineName.
 */
package com.fenvilin.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 地铁站
 */
@Data
@TableName("test_station")
public class TestStationEntity {
    @TableId(type = IdType.AUTO)
    private Long id;
    private String stationName;
    private String lineName;
    private String district;
    private Integer sequence;
}
