// Stand-in for the GISM SDK's onOaidGetCallback (not served): a marker interface, no OAID is ever delivered here.
package com.gism.sdk.callback;

public interface onOaidGetCallback {
}
