/*
 * Holds a pay type and a listener copied from its builder. Construction throws
 * NullPointerException if the shared event uploader holder is null.
 */
package paysdk;

import com.applovin.exoplayer2.a.b0_2;

import java.util.Objects;

import app.event.EventUploaderHolder;

public final class PayConfig {
    public final PayTypeHolder type;
    public final b0_2 listener;

    public PayConfig(PayConfigBuilder builder) {
        super();
        this.type = builder.type;
        this.listener = builder.listener;
        Objects.requireNonNull(EventUploaderHolder.INSTANCE);
    }

    public static final class PayConfigBuilder {
        public PayTypeHolder type;
        public b0_2 listener;
    }
}
