/*
 * Holds the login credential token returned after phone verification.
 */
package com.lordevel.sports.user.data;

/**
 * Login credential returned for a verified phone.
 */
public class UserTk {
    private String tk;

    public String getTk() {
        return tk;
    }
}
