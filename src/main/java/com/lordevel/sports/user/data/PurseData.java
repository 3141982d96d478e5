/*
 * Wallet summary. The balance and the withdrawal threshold are held as strings, not numbers, so
 * callers parse them before doing arithmetic.
 */
package com.lordevel.sports.user.data;

/**
 * Wallet summary.
 */
public class PurseData {
    private String wdThreshold;
    private String password;
    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getWdThreshold() {
        return wdThreshold;
    }

    public String getPassword() {
        return password;
    }
}
