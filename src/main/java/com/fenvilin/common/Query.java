/*
 * Turns request parameters into a MyBatis-Plus Page. A missing key defaults to page 1 and size 10,
 * and a present value goes through toString and Long.parseLong.
 */
package com.fenvilin.common;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.Map;

/**
 * Reads the page number ("page", from 1) and the page size ("limit") from the request parameters.
 */
public class Query<T> {

    public IPage<T> getPage(Map<String, Object> params) {
        long curPage = 1;
        long limit = 10;
        if (params.get("page") != null) {
            // A value that is not a number throws NumberFormatException here, before any query
            // runs.
            curPage = Long.parseLong(params.get("page").toString());
        }
        if (params.get("limit") != null) {
            limit = Long.parseLong(params.get("limit").toString());
        }
        return new Page<>(curPage, limit);
    }
}
