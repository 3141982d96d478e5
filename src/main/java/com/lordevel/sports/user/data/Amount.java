/*
 * Holds the user's wallet balance as a double.
 */
package com.lordevel.sports.user.data;

/**
 * Wallet balance of the logged-in user.
 */
public class Amount {
    public double balance;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
