/*
 * Maps one trips row: who travelled, where and when they entered and left, and the channelNumber.
 * The database auto-increments id, and stations are held by name.
 */
package com.fenvilin.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * 出行记录
 */
@Data
@TableName("trips")
public class TripsEntity {
    @TableId(type = IdType.AUTO)
    private Long id;
    private String userId;
    private String enteringStationName;
    private LocalDateTime enteringStationDatetime;
    private String leavingStationName;
    private LocalDateTime leavingStationDatetime;
    private Integer channelNumber;
}
