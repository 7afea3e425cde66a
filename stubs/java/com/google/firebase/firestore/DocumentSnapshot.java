// Stand-in for the Firebase Firestore SDK (not served here): a read-only copy of one stored document.
package com.google.firebase.firestore;

import java.lang.reflect.Method;
import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data; // null when the document does not exist

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public Boolean getBoolean(String field) {
        return data == null ? null : (Boolean) data.get(field);
    }

    public String getString(String field) {
        return data == null ? null : (String) data.get(field);
    }

    public Long getLong(String field) {
        Object value = data == null ? null : data.get(field);
        return value instanceof Number ? ((Number) value).longValue() : null;
    }

    /** No-arg constructor, then each field through the public setter of the same property name. */
    public <T> T toObject(Class<T> type) {
        if (data == null) return null;
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<String, Object> field : data.entrySet()) {
                String key = field.getKey();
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
            throw new RuntimeException("Could not map document " + id + " onto " + type.getName(), e);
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
