package com.lordevel.sports.user.data;

/**
 * Wallet recharge records: a page of the same shape as the spending records.
 */
public class WallRechargeData extends WallSpendData {
}
