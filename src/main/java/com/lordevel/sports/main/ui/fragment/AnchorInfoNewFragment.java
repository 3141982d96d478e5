/*
 * Fills two lists from LiveHttpApi for the anchor id in its arguments: the VIP seats run
 * horizontally on top and the anchor's upcoming appointments below. A child tap on an appointment
 * row books it, sending guests to log in first. The tapped button is disabled during the request
 * and re-enabled only on failure.
 */
package com.lordevel.sports.main.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lordevel.sports.baselib.data.live.data.entity.AnchorAppointment;
import com.lordevel.sports.common.api.httpapi.LiveHttpApi;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.main.R;
import com.lordevel.sports.main.liveroom.activity.LiveDetailsHelper;
import com.lordevel.sports.main.liveroom.fragment.LiveRoomFragment;
import com.lordevel.sports.main.ui.adapter.AnchorReservationAdapter;
import com.lordevel.sports.main.ui.adapter.AnchorVipSeatAdapter;

import java.util.ArrayList;

/**
 * The room's 主播 tab: the viewers on the anchor's VIP seats, then the matches the anchor will show; 预约 books one
 * (a guest is sent to log in).
 */
public class AnchorInfoNewFragment extends LiveRoomFragment {

    private final AnchorVipSeatAdapter seats = new AnchorVipSeatAdapter(new ArrayList<>());
    private final AnchorReservationAdapter appointments = new AnchorReservationAdapter(new ArrayList<>());
    private final LiveHttpApi api = new LiveHttpApi();

    /**
     * Only anchorId goes into the arguments; initData reads it back under the same key.
     */
    public static AnchorInfoNewFragment newInstance(String anchorUserId, String anchorId) {
        Bundle args = new Bundle();
        args.putString("anchorId", anchorId);
        AnchorInfoNewFragment fragment = new AnchorInfoNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l1_two_lists;
    }

    @Override
    protected void initView() {
        setList(R.id.l1_list_top, new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false), seats);
        setList(R.id.common_rcv_list, new LinearLayoutManager(mContext), appointments);
    }

    @Override
    protected void bindEvent() {
        // Any child-view tap in a row is treated as a booking tap for that row's appointment.
        appointments.setOnItemChildClickListener((adapter, view, position) -> book(view, appointments.getItem(position)));
    }

    private void book(View button, AnchorAppointment appointment) {
        if (LoginManager.getUserInfo() == null) {
            LiveDetailsHelper.openLogin(requireActivity());
            return;
        }
        // The button stays disabled until the request ends, so repeated taps cannot send a second
        // booking.
        button.setEnabled(false);
        api.setAppointment(false, appointment.getMatchId(), new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // Marks the item booked locally and rebinds every row instead of reloading the
                // list from the server.
                appointment.setUserIsAppointment(true);
                appointments.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String msg) {
                // Re-enabled so the user can retry, and the server's message is toasted.
                button.setEnabled(true);
                showToastMsgShort(msg);
            }
        });
    }

    @Override
    protected void initData() {
        String anchorId = requireArguments().getString("anchorId");
        api.getVipSeats(anchorId, fill(seats));
        api.getAnchorAppointments(anchorId, fill(appointments));
    }
}
