package com.lordevel.sports.baselib.data;

/**
 * One entry of the backend's config list.
 */
public class ConfigData {
}
