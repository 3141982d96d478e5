package com.lordevel.sports.user.data;

/**
 * One message type.
 */
public class MesTypeListBeen {
}
