package com.lordevel.sports.user.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.ui.account.activity.NotificationListActivity;
import com.lordevel.sports.user.ui.account.activity.PubArtActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Record lists: the visitor records (paged) and the records of one message type. The user API's paths are hidden,
 * so requests arrive at "/" with their query values under empty names.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordListsTest extends BackendTest {

    private static <T extends Activity> T startFromHost(Class<T> type, java.util.function.Consumer<Activity> starter) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Query values of the GET requests received since the last call. */
    private static List<List<String>> queries() throws InterruptedException {
        List<List<String>> queries = new ArrayList<>();
        RecordedRequest request;
        while ((request = server.takeRequest(10, TimeUnit.MILLISECONDS)) != null) {
            if ("GET".equals(request.getMethod()) && "/".equals(request.getRequestUrl().encodedPath())) {
                queries.add(request.getRequestUrl().queryParameterValues(""));
            }
        }
        return queries;
    }

    @Test
    public void visitorRecordsShowCountsAndLoadUntilLastPage() throws Exception {
        queries();
        answer("/", "{\"records\":[{\"nickName\":\"Ann\",\"createTs\":\"09:00\"}],\"pages\":\"2\"}");
        NotificationListActivity page = startFromHost(NotificationListActivity.class,
                host -> NotificationListActivity.start(host, "77", "12", "250"));
        RecyclerView list = page.findViewById(R.id.dm9);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);

        assertEquals("12", ((TextView) page.findViewById(R.id.dms)).getText().toString());
        assertEquals("2", ((TextView) page.findViewById(R.id.dm1)).getText().toString());
        assertEquals("Ann", rowText(list, 0, R.id.account_visitor_name));

        answer("/", "{\"records\":[{\"nickName\":\"Bob\",\"createTs\":\"10:00\"}],\"pages\":\"2\"}");
        SmartRefreshLayout refresh = page.findViewById(R.id.xc);
        assertTrue(refresh.autoLoadMore());
        idleUntil(() -> list.getAdapter().getItemCount() == 2);

        assertEquals("Bob", rowText(list, 1, R.id.account_visitor_name));
        List<List<String>> sent = queries();
        assertEquals("2", sent.get(sent.size() - 1).get(1));
        // Page 2 of 2 was the last: no further page is asked for.
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void systemMessageRecordsOfOneType() throws Exception {
        queries();
        answer("/", "[{\"title\":\"Welcome\",\"content\":\"Hello\",\"createTs\":\"2024-05-01\"}]");
        PubArtActivity page = startFromHost(PubArtActivity.class, host -> PubArtActivity.start(host, "System", 1, 77L));
        RecyclerView list = page.findViewById(R.id.a7);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);

        assertEquals("System", ((CommonTitleBar) page.findViewById(R.id.xw)).getCenterTextView().getText().toString());
        assertEquals("Welcome", rowText(list, 0, R.id.account_message_title));
        assertEquals("Hello", rowText(list, 0, R.id.account_message_content));
        List<List<String>> sent = queries();
        assertEquals(List.of("1", "77"), sent.get(sent.size() - 1));
    }

    @Test
    public void likeRecordsShowWhoLikedAndOtherTypesLoadWithoutList() {
        answer("/", "[{\"nickName\":\"Ann\",\"content\":\"liked your post\",\"createTs\":\"d\"}]");
        PubArtActivity likes = startFromHost(PubArtActivity.class, host -> PubArtActivity.start(host, "Likes", 2, 77L));
        RecyclerView list = likes.findViewById(R.id.a7);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Ann", rowText(list, 0, R.id.account_message_title));

        PubArtActivity other = startFromHost(PubArtActivity.class, host -> PubArtActivity.start(host, "Other", 7, 77L));
        View state = other.findViewById(R.id.xe);
        idleUntil(() -> state.getVisibility() == View.GONE);
        assertFalse(other.isFinishing());
    }

    @Test
    public void refusedRecordsShowTheBackendMessage() {
        answerError("/", 500, "records unavailable");
        PubArtActivity page = startFromHost(PubArtActivity.class, host -> PubArtActivity.start(host, "System", 1, 77L));
        TextView message = page.findViewById(com.lordevel.sports.baselib.R.id.common_placeholder_message);

        idleUntil(() -> "records unavailable".equals(message.getText().toString()));
        assertTrue(page.findViewById(R.id.xe).isShown());
    }
}
