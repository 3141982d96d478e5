package com.lordevel.sports.base.user.bean;

/**
 * Answer of a follow or unfollow request.
 */
public class AttentionResult {
}
