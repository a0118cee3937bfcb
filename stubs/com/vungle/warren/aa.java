// Stand-in for part of the Vungle SDK (an ad service no registry serves): the storage checker; a() answers the free space that was set.
package com.vungle.warren;

class aa {
    long freeSpace;

    long a() {
        return freeSpace;
    }
}
