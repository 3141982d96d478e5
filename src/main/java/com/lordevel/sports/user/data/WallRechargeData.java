package com.lordevel.sports.user.data;

/**
 * Wallet recharge records.
 */
public class WallRechargeData {
}
