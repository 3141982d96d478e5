/*
 * process returns its first argument unchanged and never reads the second.
 */
package com.lordevel.sports1;

/**
 * Receives the app's string constants. The encoded inputs were stripped from the sources, so
 * nothing is decoded here: the given text is handed back as it is.
 */
public class IStringProcessorImpl {

    public static String process(String a, String b) {
        return a;
    }
}
