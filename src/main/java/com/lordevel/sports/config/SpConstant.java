/*
 * Declares a class with an empty body: no constants, fields or methods.
 */
package com.lordevel.sports.config;

public class SpConstant {
}
