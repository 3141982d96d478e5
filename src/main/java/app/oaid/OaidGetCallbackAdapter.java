package app.oaid;

import com.gism.sdk.callback.onOaidGetCallback;

/**
 * 空实现
 */
public final class OaidGetCallbackAdapter implements onOaidGetCallback {
}
