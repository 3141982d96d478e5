/*
 * Values are read-only text except two: balance is a double that can be compared directly, and
 * payType has a setter, so the chosen way to pay can be changed on the loaded wallet.
 */
package com.lordevel.sports.zb2.model.entity;

/**
 * The viewer's wallet for a material: its price, 球票 (integral), 球钻 balance and the recharged part of it.
 */
public class MaterialDetailWallet {
    private String payType;
    private String actualPrice;
    private String integral;
    private double balance;
    private String topUpBalance;

    public String getPayType() {
        return payType;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public String getIntegral() {
        return integral;
    }

    public double getBalance() {
        return balance;
    }

    public String getTopUpBalance() {
        return topUpBalance;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
