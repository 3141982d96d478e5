package com.lordevel.sports.main;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.data.live.data.entity.AnchorAppointment;
import com.lordevel.sports.main.ui.adapter.AnchorReservationAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * An anchor's match-appointment rows (AnchorReservationAdapter): the booking button and the time show, with the
 * state the appointment and the match status give.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationRowsTest extends BackendTest {

    @Test
    public void bookingButtonShowsTheStateOfEachMatch() {
        long later = System.currentTimeMillis() + 3600_000L;
        List<AnchorAppointment> rows = new Gson().fromJson("[{\"status\":\"1\",\"matchTime\":\"" + later + "\"},"
                + "{\"status\":\"1\",\"matchTime\":\"" + later + "\",\"userIsAppointment\":true},"
                + "{\"status\":\"1\",\"matchTime\":\"" + later + "\",\"statusCode\":\"41\"},"
                + "{\"status\":\"2\",\"matchTime\":\"0\"}]", new TypeToken<List<AnchorAppointment>>() { }.getType());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new AnchorReservationAdapter(rows));
        host.setContentView(list);

        assertEquals("预约", rowText(list, 0, R.id.g7));
        View button = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.g7);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(button.isEnabled());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lfu).getVisibility());
        assertEquals("已预约", rowText(list, 1, R.id.g7));
        // A postponed match can't be booked and says so in place of its time.
        assertEquals("延期", rowText(list, 2, R.id.lfu));
        assertFalse(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.g7).isEnabled());
        assertEquals("直播中", rowText(list, 3, R.id.lfz));
    }
}
