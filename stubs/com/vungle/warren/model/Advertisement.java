// Stand-in for part of the Vungle SDK (an ad service no registry serves): an ad of a placement, with its state and expiry time in seconds.
package com.vungle.warren.model;

import android.content.ContentValues;

public class Advertisement {
    public static final ModelAdapter<Advertisement> ADAPTER = new ModelAdapter<Advertisement>() {
        @Override
        public String tableName() {
            return "advertisement";
        }

        @Override
        public ContentValues toContentValues(Advertisement ad) {
            ContentValues values = new ContentValues();
            values.put("item_id", ad.id);
            values.put("placement_id", ad.placementId);
            values.put("state", ad.state);
            values.put("expire_time", ad.expireTime);
            return values;
        }

        @Override
        public Advertisement fromContentValues(ContentValues values) {
            return new Advertisement(values.getAsString("item_id"), values.getAsString("placement_id"),
                    values.getAsInteger("state"), values.getAsLong("expire_time"));
        }
    };

    final String id;
    final String placementId;
    final int state;
    final long expireTime;

    public Advertisement(String id, String placementId, int state, long expireTime) {
        this.id = id;
        this.placementId = placementId;
        this.state = state;
        this.expireTime = expireTime;
    }

    public String getId() {
        return id;
    }
}
