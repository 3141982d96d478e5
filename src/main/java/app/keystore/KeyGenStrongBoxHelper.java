/*
 * Turns StrongBox backing on or off for a key generation builder, passing the flag straight
 * through and returning the builder for chaining.
 */
package app.keystore;

import android.security.keystore.KeyGenParameterSpec;

/**
 * Helper for StrongBox-related KeyGenParameterSpec configuration.
 */
public final class KeyGenStrongBoxHelper {
    public static KeyGenParameterSpec.Builder withStrongBox(
            KeyGenParameterSpec.Builder builder, boolean useStrongBox) {
        return builder.setIsStrongBoxBacked(useStrongBox);
    }
}
