/*
 * Every instance is built with the address from H5UrlConstant.getFaqUrl() as its "url" argument,
 * set in the constructor, so no factory or caller arguments are needed.
 */
package com.lordevel.sports.user.widget;

import android.os.Bundle;

import com.lordevel.sports.common.api.H5UrlConstant;
import com.lordevel.sports.common.base.H5WebFragment;

/**
 * The FAQ (常见问题) page: the backend's FAQ web page.
 */
public class ProblemFragment extends H5WebFragment {

    public ProblemFragment() {
        Bundle args = new Bundle();
        // H5WebFragment reads the page address from its "url" argument.
        args.putString("url", H5UrlConstant.getFaqUrl());
        setArguments(args);
    }
}
