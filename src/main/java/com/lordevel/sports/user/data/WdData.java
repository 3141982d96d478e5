/*
 * Holds the remaining amount from a withdrawal answer as a string, read-only.
 */
package com.lordevel.sports.user.data;

/**
 * Answer of a withdrawal: the amount left.
 */
public class WdData {
    private String leftAmount;

    public String getLeftAmount() {
        return leftAmount;
    }
}
