// Stand-in for part of the Vungle SDK (an ad service no registry serves): the asset downloader.
package com.vungle.warren.downloader;

public interface k {
}
