package com.lordevel.sports.user.data;

/**
 * An order.
 */
public class OrderEntity {
}
