/*
 * Event body naming the main tab a task wants opened.
 */
package com.lordevel.sports.baselib.entity;

/**
 * Posted on "KEY_TASK_INTEGRAL_EVENT" by a task: type names the main tab to switch to.
 */
public class TaskIntegralEvent {
    /**
     * Public and mutable; null when the sender left it unset.
     */
    public String type;
}
