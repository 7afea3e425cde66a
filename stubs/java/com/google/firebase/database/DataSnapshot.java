// Stand-in for the Firebase Realtime Database SDK (not served here): the value at a path when it was read.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.Map;

public class DataSnapshot {
    private final Object value; // null when nothing is stored at the path

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** A map is set onto a new bean, key by key through the public setter of the same property name. */
    public <T> T getValue(Class<T> type) {
        if (value == null) return null;
        if (!(value instanceof Map) || type.isInstance(value)) return type.cast(toType(value, type));
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> field : ((Map<?, ?>) value).entrySet()) {
                String key = String.valueOf(field.getKey());
                String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
                for (Method m : type.getMethods()) {
                    if (!m.getName().equals(setter) || m.getParameterTypes().length != 1) continue;
                    Class<?> p = m.getParameterTypes()[0];
                    if (field.getValue() != null || !p.isPrimitive()) m.invoke(bean, toType(field.getValue(), p));
                    break;
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not map value onto " + type.getName(), e);
        }
    }

    private static Object toType(Object value, Class<?> p) {
        if (!(value instanceof Number)) return value;
        Number n = (Number) value;
        if (p == int.class || p == Integer.class) return n.intValue();
        if (p == long.class || p == Long.class) return n.longValue();
        if (p == double.class || p == Double.class) return n.doubleValue();
        if (p == float.class || p == Float.class) return n.floatValue();
        if (p == short.class || p == Short.class) return n.shortValue();
        if (p == byte.class || p == Byte.class) return n.byteValue();
        return value;
    }
}
