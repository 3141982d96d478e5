package com.lordevel.sports.main.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.sports.baselib.data.live.data.entity.AnchorAppointment;
import com.lordevel.sports.baselib.data.live.data.entity.AnchorVipSeat;
import com.lordevel.sports.common.api.httpapi.LiveHttpApi;
import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.main.R;
import com.lordevel.sports.main.liveroom.activity.LiveDetailsHelper;
import com.lordevel.sports.main.ui.adapter.AnchorReservationAdapter;
import com.lordevel.sports.main.ui.adapter.AnchorVipSeatAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's 主播 tab: the viewers on the anchor's VIP seats, then the matches the anchor will show; 预约 books one
 * (a guest is sent to log in).
 */
public class AnchorInfoNewFragment extends BaseFragment {

    private final AnchorVipSeatAdapter seats = new AnchorVipSeatAdapter(new ArrayList<>());
    private final AnchorReservationAdapter appointments = new AnchorReservationAdapter(new ArrayList<>());
    private final LiveHttpApi api = new LiveHttpApi();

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
        RecyclerView top = findView(R.id.l1_list_top);
        top.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        top.setAdapter(seats);
        RecyclerView list = findView(R.id.common_rcv_list);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(appointments);
    }

    @Override
    protected void bindEvent() {
        appointments.setOnItemChildClickListener((adapter, view, position) -> book(view, appointments.getItem(position)));
    }

    private void book(View button, AnchorAppointment appointment) {
        if (LoginManager.getUserInfo() == null) {
            LiveDetailsHelper.openLogin(requireActivity());
            return;
        }
        button.setEnabled(false);
        api.setAppointment(false, appointment.getMatchId(), new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                appointment.setUserIsAppointment(true);
                appointments.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String msg) {
                button.setEnabled(true);
                showToastMsgShort(msg);
            }
        });
    }

    @Override
    protected void initData() {
        String anchorId = requireArguments().getString("anchorId");
        api.getVipSeats(anchorId, new LifecycleCallback<List<AnchorVipSeat>>(this) {
            @Override
            public void onSuccess(List<AnchorVipSeat> data) {
                seats.setNewData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                showToastMsgShort(msg);
            }
        });
        api.getAnchorAppointments(anchorId, new LifecycleCallback<List<AnchorAppointment>>(this) {
            @Override
            public void onSuccess(List<AnchorAppointment> data) {
                appointments.setNewData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                showToastMsgShort(msg);
            }
        });
    }
}
