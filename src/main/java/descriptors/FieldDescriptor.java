/*
 * Holds a field name plus a map of extra properties keyed by class, with value equality over both
 * parts.
 */
package descriptors;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;

    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Gives a descriptor with an empty property map, which equals any other descriptor of the same
     * name and no properties.
     */
    public static FieldDescriptor withName(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) o;
        // A null name throws NullPointerException here and in hashCode.
        return name.equals(fieldDescriptor.name) && properties.equals(fieldDescriptor.properties);
    }

    @Override
    public final int hashCode() {
        // Combines the same two parts that equals compares, so equal descriptors hash alike.
        return 31 * name.hashCode() + properties.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder exceptionMsgBuilder = new StringBuilder("FieldDescriptor{name=");
        exceptionMsgBuilder.append(name);
        exceptionMsgBuilder.append(", properties=");
        // Only the property values are printed, not their class keys.
        exceptionMsgBuilder.append(properties.values());
        exceptionMsgBuilder.append("}");
        return exceptionMsgBuilder.toString();
    }
}
