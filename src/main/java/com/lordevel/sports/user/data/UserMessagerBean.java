package com.lordevel.sports.user.data;

/**
 * A page of user messages.
 */
public class UserMessagerBean {
}
