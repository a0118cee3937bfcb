// Stand-in for part of the Vungle SDK (an ad service no registry serves): turns a model into a table row and back.
package com.vungle.warren.model;

import android.content.ContentValues;

public interface ModelAdapter<T> {
    String tableName();

    ContentValues toContentValues(T model);

    T fromContentValues(ContentValues values);
}
