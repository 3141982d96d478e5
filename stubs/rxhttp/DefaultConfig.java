// Stand-in for the vendor's rxhttp.DefaultConfig (not served): only the global response-code hook the app registers.
package rxhttp;

public class DefaultConfig {

    /**
     * Told about every response envelope whose code is not the success code, before the request fails.
     */
    public interface ResponseCodeListener {
        void onResult(int code, String msg);
    }
}
