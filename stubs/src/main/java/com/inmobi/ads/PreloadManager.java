package com.inmobi.ads;

/** Stand-in for InMobi's PreloadManager (load after a bid). */
public interface PreloadManager {
    void load();
}
