package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One page of alert or compliance notifications of the current site.
 */
public class ComplianceModel extends PagedModel<ComplianceModel.Item> {

    /**
     * One notification. Its id opens the notification's entries.
     */
    public static class Item {

        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("message")
        @Expose
        private String message;

        @SerializedName("createdDate")
        @Expose
        private String createdDate;

        public String getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }

        public String getCreatedDate() {
            return createdDate;
        }
    }
}
