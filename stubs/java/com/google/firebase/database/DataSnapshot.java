// Stand-in for the Firebase Realtime Database SDK (not served here): the value at a path when it was read.
package com.google.firebase.database;

import java.util.Map;

import stubs.Beans;

public class DataSnapshot {
    private final Object value; // null when nothing is stored at the path

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** A map is set onto a new bean, key by key through the public setter of the same property name. */
    public <T> T getValue(Class<T> type) {
        if (value == null) return null;
        if (!(value instanceof Map) || type.isInstance(value)) return type.cast(Beans.toType(value, type));
        return Beans.fromMap((Map<?, ?>) value, type);
    }
}
