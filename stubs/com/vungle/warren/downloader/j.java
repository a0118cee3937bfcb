// Stand-in for part of the Vungle SDK (an ad service no registry serves): a download request; g is the id of its asset.
package com.vungle.warren.downloader;

public class j {
    public final String g;

    public j(String g) {
        this.g = g;
    }
}
