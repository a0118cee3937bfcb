/*
 * Looks up one playable advertisement for a placement. It queries the advertisement table through
 * the shared database helper, turns each row into an Advertisement with the registered adapter,
 * and returns the first result or null.
 */
package com.vungle.warren.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import com.vungle.warren.model.Advertisement;
import com.vungle.warren.model.ModelAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class FindValidAdCallable implements Callable<Advertisement> {
  final DatabaseManager database;
  final String placementId;

  FindValidAdCallable(DatabaseManager database, String placementId) {
    this.database = database;
    this.placementId = placementId;
  }

  @Override
  public Advertisement call() {
    Log.i(DatabaseManager.TAG, " Searching for valid adv for pl " + placementId);
    // Unexpired ad for the placement in state 1 or 0, highest state first, one row at most
    final QueryBuilder builder = new QueryBuilder("advertisement");
    builder.selection = "placement_id = ? AND (state = ? OR  state = ?) AND expire_time > ?";
    // expire_time is compared in whole seconds, so the current milliseconds are divided by 1000;
    // for example, 5999 ms becomes 5.
    builder.selectionArgs = new String[]{placementId, String.valueOf(1), String.valueOf(0), String.valueOf(System.currentTimeMillis() / 1000)};
    builder.limit = "1";
    builder.orderBy = "state DESC";
    final Cursor cursor = database.dbHelper.query(builder);
    final ModelAdapter adapter = database.adapters.get(Advertisement.class);
    List<Advertisement> list = new ArrayList<>();
    // If the cursor is null or no Advertisement adapter is registered, the loop is skipped and the
    // method returns null.
    while (cursor != null && adapter != null && cursor.moveToNext()) {
      final ContentValues values = new ContentValues();
      DatabaseUtils.cursorRowToContentValues(cursor, values);
      list.add((Advertisement)adapter.fromContentValues(values));
    }
    // The cursor is closed only after every row has been read; a null cursor is skipped.
    if (cursor != null) {
      cursor.close();
    }
    Advertisement ad = null;
    if (list.size() > 0) {
      ad = list.get(0);
    }
    Log.i(DatabaseManager.TAG, ad == null ? "Didn't find valid adv" : "Found valid adv " + ad.getId());
    return ad;
  }
}
