// Stand-in for the vendor SDK's com.dplib.updata.call.OnError (not served): an RxJava error consumer that hands
// the failure on as an rxhttp ErrorInfo.
package com.dplib.updata.call;

import io.reactivex.functions.Consumer;
import rxhttp.wrapper.entity.ErrorInfo;

public interface OnError extends Consumer<Throwable> {

    @Override
    default void accept(Throwable throwable) throws Exception {
        onError(new ErrorInfo(throwable));
    }

    void onError(ErrorInfo error) throws Exception;
}
