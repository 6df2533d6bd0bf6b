/*
 * A read-only Gson model of a selectable site, with its id, name and image URL filled from the
 * JSON keys.
 */
package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A site the signed-in user may switch to.
 */
public class LocationModel {

    /**
     * Each field stays null when its key is missing from the reply, because Gson applies no
     * default.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
