// Stand-in for part of the Vungle SDK (an ad service no registry serves): the config; d() answers the minimum free space that was set.
package com.vungle.warren;

class _a {
    long minSpace;

    long d() {
        return minSpace;
    }
}
