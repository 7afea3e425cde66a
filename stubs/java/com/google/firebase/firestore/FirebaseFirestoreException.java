// Stand-in for the Firebase Firestore SDK (not served here): the error a listener may be given (never raised here).
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
}
