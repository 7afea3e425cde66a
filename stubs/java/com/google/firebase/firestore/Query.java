// Stand-in for the Firebase Firestore SDK (not served here): a filtered view of one collection.
package com.google.firebase.firestore;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final FirebaseFirestore db;
    final String collection;
    private final List<Map.Entry<String, Object>> filters;

    Query(FirebaseFirestore db, String collection, List<Map.Entry<String, Object>> filters) {
        this.db = db;
        this.collection = collection;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Map.Entry<String, Object>> more = new ArrayList<>(filters);
        more.add(new AbstractMap.SimpleEntry<>(field, value));
        return new Query(db, collection, more);
    }

    public ListenerRegistration addSnapshotListener(final EventListener<QuerySnapshot> listener) {
        db.deliver(listener, snapshot());
        return db.watch(new FirebaseFirestore.Watch() {
            @Override
            public void onWrite(String c, String id, Map<String, Object> before, Map<String, Object> after) {
                if (c.equals(collection) && (matches(before) || matches(after))) db.deliver(listener, snapshot());
            }
        });
    }

    private QuerySnapshot snapshot() {
        List<DocumentSnapshot> found = new ArrayList<>();
        // Matches come in insertion order here, while the SDK orders query results by document ID
        // when no orderBy is given.
        for (Map.Entry<String, Map<String, Object>> doc : db.documents(collection).entrySet()) {
            if (matches(doc.getValue())) found.add(new DocumentSnapshot(doc.getValue()));
        }
        return new QuerySnapshot(found);
    }

    private boolean matches(Map<String, Object> data) {
        if (data == null) return false;
        for (Map.Entry<String, Object> filter : filters) {
            Object have = data.get(filter.getKey());
            Object want = filter.getValue();
            boolean same = have instanceof Number && want instanceof Number
                    ? ((Number) have).doubleValue() == ((Number) want).doubleValue()
                    : Objects.equals(have, want);
            if (!data.containsKey(filter.getKey()) || !same) return false;
        }
        return true;
    }
}
