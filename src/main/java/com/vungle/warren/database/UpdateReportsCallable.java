/*
 * Sets every stored report to status 2: loads all reports, saves each after the change, and
 * returns the list, or null once a save fails.
 */
package com.vungle.warren.database;

import com.vungle.warren.model.Report;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class UpdateReportsCallable implements Callable<List<Report>> {
  final DatabaseManager database;

  UpdateReportsCallable(DatabaseManager database) {
    this.database = database;
  }

  @Override
  public List<Report> call() {
    final List<Report> reports = database.loadAll(Report.class);
    for (Iterator<Report> iterator = reports.iterator(); iterator.hasNext(); ) {
      Report report = iterator.next();
      report.setStatus(2);
      try {
        database.saveModel(report);
      } catch (DatabaseHelper.DBException e) {
        // Reports saved before the failure keep status 2; the later ones are not saved.
        return null;
      }
    }
    return reports;
  }
}
