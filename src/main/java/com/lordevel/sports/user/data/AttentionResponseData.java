package com.lordevel.sports.user.data;

/**
 * A page of followed users.
 */
public class AttentionResponseData {
}
