/*
 * Shows category 9 posts through NewsFragment's "cat" request.
 */
package com.elmevia.mahanewslive.Fragments;

public class Samajik extends NewsFragment {
    public Samajik() {
        super("9", "cat");
    }
}
