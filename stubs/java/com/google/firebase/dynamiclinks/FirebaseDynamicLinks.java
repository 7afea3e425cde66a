// Stand-in for the Firebase Dynamic Links SDK (not served here): builds links and resolves the short ones it made.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDynamicLinks {
    private static FirebaseDynamicLinks instance;

    /** short link -> the deep link it stands for */
    final Map<String, Uri> deepLinks = new HashMap<>();

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) instance = new FirebaseDynamicLinks();
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(this);
    }

    /** Succeeds with the link data when the intent's data is a short link made here, else with null. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        Uri deepLink = data == null ? null : deepLinks.get(data.toString());
        return Tasks.forResult(deepLink == null ? null : new PendingDynamicLinkData(deepLink));
    }
}
