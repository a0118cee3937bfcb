// Stand-in for part of the Vungle SDK (an ad service no registry serves): the SDK state; isInitialized() answers what was set.
package com.vungle.warren;

class O {
    boolean initialized;

    boolean isInitialized() {
        return initialized;
    }
}
