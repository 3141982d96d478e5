/*
 * Calls ShareUrlProvider.getShareUrl twice with one callback. The first path is answered with a
 * short link and the second with an error, and the test waits after each call so results keep call
 * order. A success adds the short link; a failure adds the code and message joined by a space.
 */
package com.lordevel.sports.zb1;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.common.callback.OnUICallback;
import com.lordevel.sports.zb1.data.ShareUrlData;
import com.lordevel.sports.zb1.provider.ShareUrlProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The short share link is fetched from the backend and handed to the callback, a refusal as its code and message.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareUrlProviderTest extends BackendTest {

    @Test
    public void shortLinkOrItsErrorReachesTheCallback() {
        List<String> results = new ArrayList<>();
        OnUICallback<ShareUrlData> callback = new OnUICallback<ShareUrlData>() {
            @Override
            public void onUISuccess(ShareUrlData data) {
                results.add(data.getShortUrl());
            }

            @Override
            public void onUIFailed(int code, String msg) {
                results.add(code + " " + msg);
            }
        };
        // Type and id form the request path, so video/42 and video/43 can be answered differently.
        answer("/-news/shorturl/video/42", "{\"shortUrl\":\"http://s.test/ab\"}");
        answerError("/-news/shorturl/video/43", 500, "gone");
        ShareUrlProvider provider = new ShareUrlProvider();
        provider.getShareUrl("video", "42", callback);
        // Waiting for the first result before the second call keeps the list in call order
        // whatever the timing.
        idleUntil(() -> results.size() == 1);
        provider.getShareUrl("video", "43", callback);
        idleUntil(() -> results.size() == 2);
        // The refusal arrives as its status code 500 and message "gone", joined by the callback's
        // space.
        assertEquals(List.of("http://s.test/ab", "500 gone"), results);
    }
}
