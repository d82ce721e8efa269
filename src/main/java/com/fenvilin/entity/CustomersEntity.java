/*
 * Maps the customers table. With IdType.INPUT, MyBatis-Plus generates no key, so the caller must
 * set id before inserting.
 */
package com.fenvilin.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 乘客信息
 */
@Data
@TableName("customers")
public class CustomersEntity {
    @TableId(type = IdType.INPUT)
    private String id;
    private Integer birthdayYear;
    private Integer sex;
    private Integer area;
}
