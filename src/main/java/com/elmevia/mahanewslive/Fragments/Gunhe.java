/*
 * Shows category 6 posts through NewsFragment's "cat" request.
 */
package com.elmevia.mahanewslive.Fragments;

public class Gunhe extends NewsFragment {
    public Gunhe() {
        super("6", "cat");
    }
}
