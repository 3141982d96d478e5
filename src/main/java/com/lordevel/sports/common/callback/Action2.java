/*
 * A two-argument callback with no return value, invoked through call.
 */
package com.lordevel.sports.common.callback;

/**
 * A callback taking two values.
 */
public interface Action2<A, B> {
    void call(A a, B b);
}
