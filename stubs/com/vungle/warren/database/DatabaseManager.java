// Stand-in for part of the Vungle SDK (an ad service no registry serves): the store of models on SQLite; work runs on a background executor and callbacks on the callback executor.
package com.vungle.warren.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.vungle.warren.model.Advertisement;
import com.vungle.warren.model.ModelAdapter;
import com.vungle.warren.model.Report;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class DatabaseManager {
    static final String TAG = "DatabaseManager";

    final DatabaseHelper dbHelper;
    final Map<Class, ModelAdapter> adapters = new HashMap<>();
    final ExecutorService backgroundExecutor;
    final Executor callbackExecutor;

    public DatabaseManager(Context context, ExecutorService backgroundExecutor, Executor callbackExecutor) {
        dbHelper = new DatabaseHelper(context, "vungle_db");
        this.backgroundExecutor = backgroundExecutor;
        this.callbackExecutor = callbackExecutor;
        adapters.put(Advertisement.class, Advertisement.ADAPTER);
        adapters.put(Report.class, Report.ADAPTER);
    }

    public Future<Advertisement> findValidAd(String placementId) {
        return backgroundExecutor.submit(new FindValidAdCallable(this, placementId));
    }

    public Future<List<Report>> loadPendingReports() {
        return backgroundExecutor.submit(new LoadPendingReportsCallable(this));
    }

    public Future<List<Report>> updateReports() {
        return backgroundExecutor.submit(new UpdateReportsCallable(this));
    }

    public Future<Void> save(Object model) {
        return backgroundExecutor.submit(new SaveCallable(this, model));
    }

    public void save(Object model, SaveCallback callback) {
        backgroundExecutor.execute(new SaveRunnable(this, model, callback));
    }

    public void load(String id, Class type, LoadCallback callback) {
        backgroundExecutor.execute(new LoadRunnable(this, id, type, callback));
    }

    void saveModel(Object model) throws DatabaseHelper.DBException {
        ModelAdapter adapter = adapters.get(model.getClass());
        if (adapter == null) {
            throw new DatabaseHelper.DBException("no adapter for " + model.getClass());
        }
        dbHelper.insertWithConflict(adapter.tableName(), adapter.toContentValues(model));
    }

    <T> T load(String id, Class<T> type) {
        QueryBuilder query = new QueryBuilder(adapters.get(type).tableName());
        query.selection = "item_id = ?";
        query.selectionArgs = new String[]{id};
        query.limit = "1";
        List<T> list = extractModels(type, dbHelper.query(query));
        return list.isEmpty() ? null : list.get(0);
    }

    <T> List<T> loadAll(Class<T> type) {
        return extractModels(type, dbHelper.query(new QueryBuilder(adapters.get(type).tableName())));
    }

    <T> List<T> extractModels(Class<T> type, Cursor cursor) {
        List<T> list = new ArrayList<>();
        if (cursor == null) {
            return list;
        }
        ModelAdapter adapter = adapters.get(type);
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(cursor, values);
            list.add(type.cast(adapter.fromContentValues(values)));
        }
        cursor.close();
        return list;
    }

    public interface LoadCallback {
        void onLoaded(Object result);
    }

    public interface SaveCallback {
        void onSaved();

        void onError(Exception exception);
    }
}
