/*
 * Holds one string, n1, written and read through its accessors.
 */
package com.elmevia.mahanewslive.Holders;

public class Holder {
    String n1;

    public String getN1() {
        return n1;
    }

    public void setN1(String n1) {
        this.n1 = n1;
    }
}
