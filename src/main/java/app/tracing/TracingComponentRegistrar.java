package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrarProcessor;

public final class TracingComponentRegistrar implements ComponentRegistrarProcessor {
    @Override // ComponentRegistrarProcessor
    public final List<Component<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList<>();
        for (Component<?> component : componentRegistrar.getComponents()) {
            String name = component.getName();
            // Only named components get their factory wrapped with tracing
            if (name != null) {
                TracedComponent tracedComponent = new TracedComponent(name, component);
                // Only the factory changes, to the traced one; every other field is passed
                // through. Unnamed components are added unchanged, and list order is kept.
                component = component.withFactory(tracedComponent);
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
