// Stand-in for the vendor constant class shipped with the BaseRecyclerViewAdapterHelper fork (not served).
package com.chad.library.adapter.base.constant;

public final class BaseCommonConstant {

    /** Default message for a failed request that brings none. */
    public static final String NETWORK_ERROR = "网络异常，请稍后重试";

    private BaseCommonConstant() {
    }
}
