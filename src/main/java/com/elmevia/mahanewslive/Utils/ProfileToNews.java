/*
 * Declares a one-method callback that hands a single string to its implementer.
 */
package com.elmevia.mahanewslive.Utils;

public interface ProfileToNews {
    void communicate(String comm);
}
