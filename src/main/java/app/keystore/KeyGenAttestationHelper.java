/*
 * Applies the challenge bytes to the builder unchanged and returns the builder from
 * setAttestationChallenge, so further builder calls can be chained.
 */
package app.keystore;

import android.security.keystore.KeyGenParameterSpec;

/**
 * Helper for setting attestation challenge on KeyGenParameterSpec.Builder.
 */
public final class KeyGenAttestationHelper {
    public static KeyGenParameterSpec.Builder withAttestationChallenge(
            KeyGenParameterSpec.Builder builder, byte[] challenge) {
        return builder.setAttestationChallenge(challenge);
    }
}
