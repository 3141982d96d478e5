package com.lordevel.sports.user.data;

/**
 * Wallet spending records.
 */
public class WallSpendData {
}
