/*
 * Declares an empty callback interface with no methods to implement.
 */
package com.meldedex.battextgen.model.battext;

public interface BatTextListCallback {
}
