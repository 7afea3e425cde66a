// Stand-in for the Firebase Firestore SDK (not served here): a read-only copy of one stored document.
package com.google.firebase.firestore;

import java.util.Map;

import stubs.Beans;

public class DocumentSnapshot {
    private final Map<String, Object> data; // null when the document does not exist

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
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
        return data == null ? null : Beans.fromMap(data, type);
    }
}
