/*
 * Mutable holder for one page of static-data rows, with the total number of matches and the number
 * of pages; only pageCount and items can be read back.
 */
package com.evdenia.dtos.models;

import com.evdenia.dtos.entity.StaticData;

import java.util.List;

/**
 * A page of static data: the number of matching rows, the number of pages of 20, and the rows.
 */
public class StatDataListResponse {

    private int itemCount;
    /**
     * With pages of 20, for example, 45 matching rows give 3 pages: two full pages and one of 5.
     */
    private int pageCount;
    private List<StaticData> items;

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<StaticData> getItems() {
        return items;
    }

    public void setItems(List<StaticData> items) {
        this.items = items;
    }
}
