package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a server list. pageNumber counts from 0, and totalItems counts the rows of all
 * pages together.
 */
public class PagedModel<T> {

    @SerializedName("pageNumber")
    @Expose
    private Integer pageNumber;

    @SerializedName("pageSize")
    @Expose
    private Integer pageSize;

    @SerializedName("totalItems")
    @Expose
    private Integer totalItems;

    @SerializedName("items")
    @Expose
    private List<T> items;

    public Integer getPageNumber() {
        return pageNumber;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getTotalItems() {
        return totalItems;
    }

    public List<T> getItems() {
        return items;
    }
}
