// Stand-in for the Meta Audience Network SDK (not served here): what every ad answers.
package com.facebook.ads;

public interface Ad {
    boolean isAdInvalidated();
}
