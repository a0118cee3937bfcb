/*
 * Saves one model, then reports the outcome to an optional callback on the database's callback
 * executor: ErrorRunnable on DBException, SaveSuccessRunnable otherwise.
 */
package com.vungle.warren.database;

class SaveRunnable implements Runnable {
  final DatabaseManager database;
  final Object value;
  final DatabaseManager.SaveCallback callback;

  SaveRunnable(DatabaseManager database, Object value, DatabaseManager.SaveCallback callback) {
    this.database = database;
    this.value = value;
    this.callback = callback;
  }

  @Override
  public void run() {
    try {
      database.saveModel(value);
    } catch (DatabaseHelper.DBException e) {
      if (callback != null) {
        database.callbackExecutor.execute(new ErrorRunnable(this, e));
      }

      // Returning here stops a failed save from also posting a success.
      return;
    }

    if (callback != null) {
      database.callbackExecutor.execute(new SaveSuccessRunnable(this));
    }
  }
}
