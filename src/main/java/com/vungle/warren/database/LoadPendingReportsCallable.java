/*
 * Selects matching reports, moves each one to status 2 through saveModel, and returns the updated
 * list. A failed save returns null instead.
 */
package com.vungle.warren.database;

import android.database.Cursor;

import com.vungle.warren.model.Report;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class LoadPendingReportsCallable implements Callable<List<Report>> {
  final DatabaseManager database;

  LoadPendingReportsCallable(DatabaseManager database) {
    this.database = database;
  }

  @Override
  public List<Report> call() {
    // Reports with status 1 or 3
    QueryBuilder query = new QueryBuilder("report");
    query.selection = "status = ?  OR status = ? ";
    query.selectionArgs = new String[]{String.valueOf(1), String.valueOf(3)};

    Cursor load = database.dbHelper.query(query);
    List<Report> list = database.extractModels(Report.class, load);
    for (Iterator<Report> iterator = list.iterator(); iterator.hasNext(); ) {
      Report report = iterator.next();
      report.setStatus(2);
      try {
        // Saves run one at a time, so if one fails, the reports already saved stay at status 2,
        // null is returned, and the rest keep their old status.
        database.saveModel(report);
      } catch (DatabaseHelper.DBException e) {
        return null;
      }
    }
    return list;
  }
}
