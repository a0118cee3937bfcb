// Stand-in for part of the Vungle SDK (an ad service no registry serves): an advertisement: its id, state, config, and the timeout and start time stored on it.
package com.vungle.warren.c;

public class c_2 {
    public String id;
    public int state;
    public final Config config = new Config();
    public long timeoutMillis;
    public long startMillis;

    public Config b() {
        return config;
    }

    public String p() {
        return id;
    }

    public int t() {
        return state;
    }

    public void a(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void b(long startMillis) {
        this.startMillis = startMillis;
    }

    public static class Config {
        public int size;

        public int b() {
            return size;
        }
    }
}
