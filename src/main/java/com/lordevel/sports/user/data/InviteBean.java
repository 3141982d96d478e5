package com.lordevel.sports.user.data;

/**
 * Invitation info of the user.
 */
public class InviteBean {
}
