// Stand-in for the Firebase Realtime Database SDK (not served here): a cancelled listen (never raised here).
package com.google.firebase.database;

public class DatabaseError {
}
