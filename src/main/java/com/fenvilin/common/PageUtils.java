/*
 * Copies one MyBatis-Plus result page into plain fields: the current page's rows plus the totals
 * of the whole query. Lombok @Data gives them getters, so a reply can serialize them.
 */
package com.fenvilin.common;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;

import lombok.Data;

/**
 * One page of rows with the totals of the whole query.
 */
@Data
public class PageUtils {
    private long totalCount;
    private long pageSize;
    private long totalPage;
    private long currPage;
    private List<?> list;

    public PageUtils(IPage<?> page) {
        this.list = page.getRecords();
        this.totalCount = page.getTotal();
        this.pageSize = page.getSize();
        this.currPage = page.getCurrent();
        this.totalPage = page.getPages();
    }
}
