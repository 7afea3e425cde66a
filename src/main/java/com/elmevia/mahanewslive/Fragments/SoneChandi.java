/*
 * Shows category 10 posts through NewsFragment's "cat" request.
 */
package com.elmevia.mahanewslive.Fragments;

public class SoneChandi extends NewsFragment {
    public SoneChandi() {
        super("10", "cat");
    }
}
