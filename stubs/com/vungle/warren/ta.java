// Stand-in for part of the Vungle SDK (an ad service no registry serves): the service locator, building each service once through its Creator.
package com.vungle.warren;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ta {

    static final ReconfigureCall c = new ReconfigureCall();
    static final Object b = new Object();

    final Context d;
    private final Map<Class, Creator> creators = new HashMap<>();
    private final Map<Class, Object> services = new HashMap<>();

    public ta(Context context) {
        d = context;
        creators.put(com.vungle.warren.e.e_2.class, new AdLoaderCreator(this));
        creators.put(com.vungle.warren.downloader.l.class, new CleverCacheCreator(this));
        creators.put(com.vungle.warren.downloader.k.class, new DownloaderCreator(this));
        creators.put(p.class, new ManagerCreator(this));
        creators.put(O.class, new OCreator(this));
        creators.put(com.vungle.warren.utility.x.class, new UtilityCreator(this));
        creators.put(VungleApiClient.class, new VungleApiClientCreator(this));
        creators.put(wa.class, new WaCreator(this));
        creators.put(com.vungle.warren.e.g_2.class, new WorkerCreator(this));
        creators.put(com.vungle.warren.database.K.class, new Creator<Object>() {
            Object a() { return new com.vungle.warren.database.K(); }
        });
        creators.put(com.vungle.warren.d.g_2.class, new Creator<Object>() {
            Object a() { return new com.vungle.warren.d.g_2(); }
        });
        creators.put(com.vungle.warren.d.c_2.class, new Creator<Object>() {
            Object a() { return new com.vungle.warren.d.c_2(); }
        });
        creators.put(com.vungle.warren.utility.i.class, new Creator<Object>() {
            Object a() { return new com.vungle.warren.utility.i(); }
        });
        creators.put(aa.class, new Creator<Object>() {
            Object a() { return new aa(); }
        });
        creators.put(ab.class, new Creator<Object>() {
            Object a() { return new ab(); }
        });
    }

    public synchronized <T> T b(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            service = creators.get(type).a();
            services.put(type, service);
        }
        return type.cast(service);
    }

    abstract class Creator<T> {
        abstract T a();
    }
}
