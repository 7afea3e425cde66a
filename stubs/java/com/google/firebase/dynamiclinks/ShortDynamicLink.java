// Stand-in for the Firebase Dynamic Links SDK (not served here): the result of shortening a link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();

    Uri getPreviewLink();
}
