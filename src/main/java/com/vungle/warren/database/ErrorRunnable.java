/*
 * Hands a save failure to its SaveRunnable's callback, which SaveRunnable posts on the callback
 * executor.
 */
package com.vungle.warren.database;

class ErrorRunnable implements Runnable {
  final SaveRunnable saveRunnable;
  final DatabaseHelper.DBException e;

  ErrorRunnable(SaveRunnable saveRunnable, DatabaseHelper.DBException e) {
    this.saveRunnable = saveRunnable;
    this.e = e;
  }

  @Override
  public void run() {
    saveRunnable.callback.onError(e);
  }
}
