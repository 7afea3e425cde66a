/*
 * Shows category 8 posts through NewsFragment's "cat" request.
 */
package com.elmevia.mahanewslive.Fragments;

public class Shaikshanik extends NewsFragment {
    public Shaikshanik() {
        super("8", "cat");
    }
}
