/*
 * Declares a Fragment subclass that adds nothing to Fragment.
 */
package com.elmevia.mahanewslive.Fragments;

import androidx.fragment.app.Fragment;

public class CategoryFrag extends Fragment {
}
