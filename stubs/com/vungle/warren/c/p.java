// Stand-in for part of the Vungle SDK (an ad service no registry serves): a placement: d() its id, e() its type, f() the time it wakes up, g() whether it is sleeping.
package com.vungle.warren.c;

public class p {
    public String id;
    public int type;
    public long wakeupMillis;
    public boolean sleeping;

    public String d() {
        return id;
    }

    public int e() {
        return type;
    }

    public long f() {
        return wakeupMillis;
    }

    public boolean g() {
        return sleeping;
    }
}
