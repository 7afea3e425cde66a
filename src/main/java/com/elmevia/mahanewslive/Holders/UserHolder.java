/*
 * Declares an empty type with no fields or methods.
 */
package com.elmevia.mahanewslive.Holders;

public class UserHolder {
}
