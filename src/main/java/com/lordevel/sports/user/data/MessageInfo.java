package com.lordevel.sports.user.data;

/**
 * A page of messages.
 */
public class MessageInfo {
}
