package app.tracing;

import android.os.Trace;

import pa.b_2;
import pa.c_2;
import pa.e_2;

/** Wraps a component's factory so that creating its instance shows up as a named trace section. */
public final class TracedComponent implements e_2 {
    public final b_2 delegate;
    public final String name;

    public TracedComponent(String name, b_2 delegate) {
        this.name = name;
        this.delegate = delegate;
    }

    @Override // e_2
    public final Object e(c_2 container) {
        String name = this.name;
        b_2 delegate = this.delegate;
        // endSection sits in finally so the section always closes, even when the factory throws.
        // Begin and end must pair on one thread.
        try {
            Trace.beginSection(name);
            return delegate.f.e(container);
        } finally {
            Trace.endSection();
        }
    }
}
