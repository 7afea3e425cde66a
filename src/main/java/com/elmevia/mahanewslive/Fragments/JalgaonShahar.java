/*
 * Shows category 2 posts through NewsFragment's "cat" request.
 */
package com.elmevia.mahanewslive.Fragments;

public class JalgaonShahar extends NewsFragment {
    public JalgaonShahar() {
        super("2", "cat");
    }
}
