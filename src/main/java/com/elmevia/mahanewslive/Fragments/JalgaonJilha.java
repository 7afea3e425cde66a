/*
 * Shows category 3 posts through NewsFragment's "cat" request.
 */
package com.elmevia.mahanewslive.Fragments;

public class JalgaonJilha extends NewsFragment {
    public JalgaonJilha() {
        super("3", "cat");
    }
}
