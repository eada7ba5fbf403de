/*
 * Completes every consumer waiting on one font request key with a single lookup result, and
 * removes the key from the loader's shared pending map so that each waiting consumer is notified
 * once.
 */
package font;

import java.util.ArrayList;

import collection.SimpleMap;
import function.ResultConsumer;

public final class PendingRequestNotifier implements ResultConsumer {
    public final String requestKey;

    @Override
    public final void accept(Object obj) {
        FontLoader.TypefaceResult result = (FontLoader.TypefaceResult) obj;
        ArrayList arrayList;
        Object lock = FontLoader.lock;
        // The waiting consumers are taken out under the lock and notified after it is released.
        synchronized (lock) {
            SimpleMap<String, ArrayList<ResultConsumer<FontLoader.TypefaceResult>>> pending = FontLoader.pendingRequests;
            arrayList = pending.getOrDefault(this.requestKey, null);
            // A key with no waiters, or one already handled by an earlier call, returns without
            // notifying anyone.
            if (arrayList == null) {
                return;
            }
            pending.remove(this.requestKey);
        }
        for (int i = 0; i < arrayList.size(); i++) {
            ((ResultConsumer) arrayList.get(i)).accept(result);
        }
    }

    public PendingRequestNotifier(String str) {
        this.requestKey = str;
    }
}
