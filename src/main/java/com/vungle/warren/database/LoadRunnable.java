/*
 * Loads one model by key and type on the thread that runs it, then passes the result, wrapped in a
 * LoadResultRunnable, to the database's callback executor.
 */
package com.vungle.warren.database;

class LoadRunnable implements Runnable {
  final DatabaseManager database;
  final String key;
  final Class type;
  final DatabaseManager.LoadCallback callback;

  LoadRunnable(DatabaseManager database, String key, Class type, DatabaseManager.LoadCallback callback) {
    this.database = database;
    this.key = key;
    this.type = type;
    this.callback = callback;
  }


  @Override
  public void run() {
    final Object item = database.load(key, type);
    database.callbackExecutor.execute(new LoadResultRunnable(this, item));
  }
}
