/*
 * Shows category 4 posts through NewsFragment's "cat" request.
 */
package com.elmevia.mahanewslive.Fragments;

public class Rajkaran extends NewsFragment {
    public Rajkaran() {
        super("4", "cat");
    }
}
