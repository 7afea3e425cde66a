/*
 * Shows category 7 posts through NewsFragment's "cat" request.
 */
package com.elmevia.mahanewslive.Fragments;

public class Prashasan extends NewsFragment {
    public Prashasan() {
        super("7", "cat");
    }
}
