/*
 * Reuses SpendFragment's list, states and paging, but fetches recharge records and sends no type
 * parameter.
 */
package com.lordevel.sports.user.widget;

import java.util.Map;

/**
 * Recharge records of the logged-in user (first page).
 */
public class RechargeFragment extends SpendFragment {

    @Override
    protected void request(Map<String, String> params) {
        httpApi.getWallRecharge(params, showRecords());
    }
}
