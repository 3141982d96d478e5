/*
 * A saved withdrawal account, holding the account string.
 */
package com.lordevel.sports.user.data;

/**
 * A saved withdrawal account.
 */
public class WdAccount {
    private String account;

    public String getAccount() {
        return account;
    }
}
