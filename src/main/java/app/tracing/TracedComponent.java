package app.tracing;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** Wraps a component's factory so that creating its instance shows up as a named trace section. */
public final class TracedComponent implements ComponentFactory {
    public final Component delegate;
    public final String name;

    public TracedComponent(String name, Component delegate) {
        this.name = name;
        this.delegate = delegate;
    }

    @Override // ComponentFactory
    public final Object create(ComponentContainer container) {
        String name = this.name;
        Component delegate = this.delegate;
        // endSection sits in finally so the section always closes, even when the factory throws.
        // Begin and end must pair on one thread.
        try {
            Trace.beginSection(name);
            return delegate.getFactory().create(container);
        } finally {
            Trace.endSection();
        }
    }
}
