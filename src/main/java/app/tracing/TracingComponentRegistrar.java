package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import pa.b_2;
import pa.f_2;

public final class TracingComponentRegistrar implements f_2 {
    @Override // f_2
    public final List<b_2<?>> a(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList<>();
        for (b_2<?> component : componentRegistrar.getComponents()) {
            String name = component.a;
            // Only named components get their factory wrapped with tracing
            if (name != null) {
                TracedComponent tracedComponent = new TracedComponent(name, component);
                // Only the sixth slot changes, to the traced factory; every other field is passed
                // through. Unnamed components are added unchanged, and list order is kept.
                component = new b_2<>(name, component.b, component.c, component.d, component.e, tracedComponent, component.g);
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
