package com.lordevel.sports.user.data;

/**
 * State of a closed or finished order.
 */
public class OrderCloseEntity {
}
