// Stand-in for part of the Vungle SDK (an ad service no registry serves): the repository; lookups answer what was set, writes are recorded or throw the failure that was set.
package com.vungle.warren.database;

import com.vungle.warren.d.f_2.DBException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class K {
    public final Map<String, Object> models = new HashMap<>();
    public com.vungle.warren.c.c_2 validAd;
    public DBException failure;
    public final List<String> writes = new ArrayList<>();

    public <T> AtomicReference<T> a(String id, Class<T> type) {
        return new AtomicReference<>(type.cast(models.get(id)));
    }

    public AtomicReference<com.vungle.warren.c.c_2> c(String placementId) {
        return new AtomicReference<>(validAd);
    }

    public void b(Object model) throws DBException {
        write("save");
    }

    public void a(com.vungle.warren.c.c_2 advertisement, String placementId, int state) throws DBException {
        write("state " + state);
    }

    public void a(String id) throws DBException {
        write("delete " + id);
    }

    private void write(String what) throws DBException {
        if (failure != null) {
            throw failure;
        }
        writes.add(what);
    }

    public interface SaveCallback {
        void a();

        void onError(Exception exception);
    }
}
