/*
 * Saves one model with DatabaseManager.saveModel; a DBException propagates out of call, and the
 * result is always null.
 */
package com.vungle.warren.database;

import java.util.concurrent.Callable;

class SaveCallable implements Callable<Void> {
  final DatabaseManager database;
  final Object value;

  SaveCallable(DatabaseManager database, Object value) {
    this.database = database;
    this.value = value;
  }

  @Override
  public Void call() throws Exception {
    database.saveModel(value);

    return null;
  }
}
