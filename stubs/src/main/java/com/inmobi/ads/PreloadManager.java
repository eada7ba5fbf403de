/* Stand-in for InMobi's PreloadManager (load after a bid). */
package com.inmobi.ads;

public interface PreloadManager {
    void load();
}
