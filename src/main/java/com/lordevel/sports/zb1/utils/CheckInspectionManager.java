/*
 * Posts a text with its inspection type to the inspection endpoint and turns the answer into a
 * callback on the main thread. The request runs on the io scheduler and is bound by RxLife to the
 * given activity's lifecycle. The activity must therefore also be a LifecycleOwner, or the cast
 * throws. Marking covers every returned word at every non-overlapping place it occurs in the text.
 */
package com.lordevel.sports.zb1.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.data.bean.InspectionType;
import com.rxjava.rxlife.RxLife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * Content inspection of a text before it is published. The backend answers the words it refuses:
 * none calls back onResult(200); some call back onMarked() with the text, those words marked in red; a
 * refused request calls back onResult() with its error code.
 */
public class CheckInspectionManager {

    /**
     * check appends the field number to this as the last path segment.
     */
    private static final String INSPECTION_URL = StringChartEncrypt.url_qiu + "-support/content/inspection";
    /**
     * One shared instance; the class keeps no per-call state.
     */
    private static final CheckInspectionManager INSTANCE = new CheckInspectionManager();

    public interface InsCallBack {
        void onResult(int code);

        void onMarked(SpannableString markedText);
    }

    public static CheckInspectionManager getInstance() {
        return INSTANCE;
    }

    /** field: 1 the title, 2 the body text. */
    public void check(int field, String text, InspectionType type, Activity activity, InsCallBack callBack) {
        // Example: field 2 posts to INSPECTION_URL + "/2", with the type's enum name and the raw
        // text as JSON fields.
        BaseHttpApi.withHeaders(RxHttp.postJson(INSPECTION_URL + "/" + field), BaseHttpApi.getBaseUrl())
                .add("type", type.name())
                .add("content", text)
                .asResponseList(String.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain((LifecycleOwner) activity))
                .subscribe(words -> {
                    // An empty list means no word was refused, and 200 reports that pass.
                    if (words.isEmpty()) {
                        callBack.onResult(200);
                        return;
                    }
                    SpannableString marked = new SpannableString(text);
                    for (String word : words) {
                        // Each search restarts after the end of the previous hit, so in "aaaa" the
                        // word "aa" marks 0-2 and 2-4 only. The length check stops an empty word,
                        // which matches at every index, from looping forever.
                        for (int i = text.indexOf(word); word.length() > 0 && i >= 0; i = text.indexOf(word, i + word.length())) {
                            marked.setSpan(new ForegroundColorSpan(Color.RED), i, i + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    // Called whenever the list is non-empty, even if no word occurs in the text
                    // and nothing was marked.
                    callBack.onMarked(marked);
                }, error -> callBack.onResult(new ErrorInfo(error).getErrorCode()));
    }
}
