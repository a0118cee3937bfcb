// Stand-in for part of the Vungle SDK (an ad service no registry serves): a report of a played ad, with its status.
package com.vungle.warren.model;

import android.content.ContentValues;

public class Report {
    public static final ModelAdapter<Report> ADAPTER = new ModelAdapter<Report>() {
        @Override
        public String tableName() {
            return "report";
        }

        @Override
        public ContentValues toContentValues(Report report) {
            ContentValues values = new ContentValues();
            values.put("item_id", report.id);
            values.put("status", report.status);
            return values;
        }

        @Override
        public Report fromContentValues(ContentValues values) {
            return new Report(values.getAsString("item_id"), values.getAsInteger("status"));
        }
    };

    final String id;
    int status;

    public Report(String id, int status) {
        this.id = id;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
