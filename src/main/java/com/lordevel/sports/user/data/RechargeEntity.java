package com.lordevel.sports.user.data;

/**
 * Answer of a recharge order.
 */
public class RechargeEntity {
}
