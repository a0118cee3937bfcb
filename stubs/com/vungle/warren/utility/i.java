// Stand-in for part of the Vungle SDK (an ad service no registry serves): the SDK's executors; each runs work on the calling thread unless another executor is set.
package com.vungle.warren.utility;

import java.util.concurrent.Executor;

public class i {
    public Executor executor = Runnable::run;

    public Executor c() {
        return executor;
    }

    public Executor d() {
        return executor;
    }

    public Executor e() {
        return executor;
    }
}
