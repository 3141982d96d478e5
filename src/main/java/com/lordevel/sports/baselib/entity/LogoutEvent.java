package com.lordevel.sports.baselib.entity;

/**
 * Posted on "KEY_LogoutEvent" when the user logs out.
 */
public class LogoutEvent {
}
