// Stand-in for part of the Vungle SDK (an ad service no registry serves): the downloader's cache.
package com.vungle.warren.downloader;

public interface l {
}
