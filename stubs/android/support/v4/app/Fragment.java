// Compat stand-in for the support library's Fragment, which ARouter 1.5.2 checks with instanceof (the support
// library is not served; the app's fragments are AndroidX ones, so this class is never instantiated).
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {

    private Bundle arguments;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
