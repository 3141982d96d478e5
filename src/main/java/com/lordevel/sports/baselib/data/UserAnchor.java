package com.lordevel.sports.baselib.data;

import java.io.Serializable;

/**
 * Anchor record of the logged-in user (cached by LoginManager).
 */
public class UserAnchor implements Serializable {
}
