/*
 * Robolectric tests of the visitor-record list and the per-type message-record list, each started
 * from a host through its static start method, against BackendTest's mock web server. Replies at
 * "/" feed the lists, and queries picks the query values of the GET requests to "/" from all
 * received requests, so a test can read which page or type was asked for. SmartRefreshLayout's
 * autoRefresh and autoLoadMore trigger the pull actions, and each returns whether its action
 * started.
 */
package com.lordevel.sports.user.account;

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
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Record lists: the visitor records (paged) and the records of one message type. The user API's paths are hidden,
 * so requests arrive at "/" with their query values under empty names.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordListsTest extends BackendTest {

    /** Query values of the GET requests to "/" received since the test began. */
    private List<List<String>> queries() {
        List<List<String>> queries = new ArrayList<>();
        for (RecordedRequest request : received()) {
            // Only GET requests to the root path count; other requests recorded meanwhile are
            // skipped.
            if ("GET".equals(request.getMethod()) && "/".equals(request.getRequestUrl().encodedPath())) {
                // Values under the empty name keep their order: for visitor records the second is
                // the page number, for message records they are the type and the user id.
                queries.add(request.getRequestUrl().queryParameterValues(""));
            }
        }
        return queries;
    }

    @Test
    public void visitorRecordsShowCountsAndLoadUntilLastPage() {
        // The pages count is a string; "2" means one more page follows.
        answer("/", "{\"records\":[{\"nickName\":\"Ann\",\"createTs\":\"09:00\"}],\"pages\":\"2\"}");
        NotificationListActivity page = startFromHost(NotificationListActivity.class,
                host -> NotificationListActivity.start(host, "77", "12", "250"));
        RecyclerView list = page.findViewById(R.id.dm9);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);

        // The second start argument, "12", is shown in dms.
        assertEquals("12", ((TextView) page.findViewById(R.id.dms)).getText().toString());
        assertEquals("2", ((TextView) page.findViewById(R.id.dm1)).getText().toString());
        assertEquals("Ann", rowText(list, 0, R.id.account_visitor_name));

        answer("/", "{\"records\":[{\"nickName\":\"Bob\",\"createTs\":\"10:00\"}],\"pages\":\"2\"}");
        SmartRefreshLayout refresh = page.findViewById(R.id.xc);
        // autoLoadMore starts the load of page 2, whose reply appends Bob after Ann.
        assertTrue(refresh.autoLoadMore());
        idleUntil(() -> list.getAdapter().getItemCount() == 2);

        assertEquals("Bob", rowText(list, 1, R.id.account_visitor_name));
        List<List<String>> sent = queries();
        // The last visitor query asked for page 2.
        assertEquals("2", sent.get(sent.size() - 1).get(1));
        // Page 2 of 2 was the last: no further page is asked for.
        assertFalse(refresh.autoLoadMore());
    }

    /** Pull-to-refresh clears the shown rows and lists the first page again, whose next page may be asked for. */
    @Test
    public void visitorRecordsRefreshReplacesTheRows() {
        // A first page of two rows that is also the last.
        answer("/", "{\"records\":[{\"nickName\":\"Ann\"},{\"nickName\":\"Bob\"}],\"pages\":\"1\"}");
        NotificationListActivity page = startFromHost(NotificationListActivity.class,
                host -> NotificationListActivity.start(host, "77", "12", "250"));
        RecyclerView list = page.findViewById(R.id.dm9);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Bob", rowText(list, 1, R.id.account_visitor_name));

        answer("/", "{\"records\":[{\"nickName\":\"Cid\"}],\"pages\":\"2\"}");
        SmartRefreshLayout refresh = page.findViewById(R.id.xc);
        // The refresh reply of one row replaces both earlier rows rather than adding to them.
        assertTrue(refresh.autoRefresh());
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Cid", rowText(list, 0, R.id.account_visitor_name));
        // The new reply says two pages, so load-more works again though the first list had only
        // one page.
        assertTrue(refresh.autoLoadMore());
    }

    /** A failed load-more adds nothing; the next load-more asks for the same page again. */
    @Test
    public void visitorRecordsFailedLoadMoreAsksForThatPageAgain() {
        answer("/", "{\"records\":[{\"nickName\":\"Ann\"}],\"pages\":\"2\"}");
        NotificationListActivity page = startFromHost(NotificationListActivity.class,
                host -> NotificationListActivity.start(host, "77", "12", "250"));
        RecyclerView list = page.findViewById(R.id.dm9);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);

        // The number of queries so far tells when the failing load-more request has gone out.
        int asked = queries().size();
        answerError("/", 500, "down");
        SmartRefreshLayout refresh = page.findViewById(R.id.xc);
        assertTrue(refresh.autoLoadMore());
        idleUntil(() -> queries().size() > asked);
        answer("/", "{\"records\":[{\"nickName\":\"Bob\"}],\"pages\":\"2\"}");
        // Load-more is triggered again until it starts; this time the good reply appends Bob.
        idleUntil(refresh::autoLoadMore);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);

        List<List<String>> sent = queries();
        // The retry asked for page 2 again, so the failed load did not advance the page.
        assertEquals("2", sent.get(sent.size() - 1).get(1));
    }

    @Test
    public void systemMessageRecordsOfOneType() {
        answer("/", "[{\"title\":\"Welcome\",\"content\":\"Hello\",\"createTs\":\"2024-05-01\"}]");
        // The title, the record type 1 and the user id 77 are passed to start.
        PubArtActivity page = startFromHost(PubArtActivity.class, host -> PubArtActivity.start(host, "System", 1, 77L));
        RecyclerView list = page.findViewById(R.id.a7);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);

        assertEquals("System", ((CommonTitleBar) page.findViewById(R.id.xw)).getCenterTextView().getText().toString());
        assertEquals("Welcome", rowText(list, 0, R.id.account_message_title));
        assertEquals("Hello", rowText(list, 0, R.id.account_message_content));
        List<List<String>> sent = queries();
        // The query holds just the type and the user id, in that order.
        assertEquals(List.of("1", "77"), sent.get(sent.size() - 1));
    }

    @Test
    public void likeRecordsShowWhoLikedAndOtherTypesLoadWithoutList() {
        answer("/", "[{\"nickName\":\"Ann\",\"content\":\"liked your post\",\"createTs\":\"d\"}]");
        PubArtActivity likes = startFromHost(PubArtActivity.class, host -> PubArtActivity.start(host, "Likes", 2, 77L));
        RecyclerView list = likes.findViewById(R.id.a7);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // For type 2 the row title shows who liked.
        assertEquals("Ann", rowText(list, 0, R.id.account_message_title));

        PubArtActivity other = startFromHost(PubArtActivity.class, host -> PubArtActivity.start(host, "Other", 7, 77L));
        View state = other.findViewById(R.id.xe);
        // Type 7 shows no list, yet loading ends with the state view gone and the screen still
        // open.
        idleUntil(() -> state.getVisibility() == View.GONE);
        assertFalse(other.isFinishing());
    }

    @Test
    public void refusedRecordsShowTheBackendMessage() {
        answerError("/", 500, "records unavailable");
        PubArtActivity page = startFromHost(PubArtActivity.class, host -> PubArtActivity.start(host, "System", 1, 77L));
        TextView message = page.findViewById(com.lordevel.sports.baselib.R.id.common_placeholder_message);

        // A refused request shows the backend's message in the placeholder, which stays shown.
        idleUntil(() -> "records unavailable".equals(message.getText().toString()));
        assertTrue(page.findViewById(R.id.xe).isShown());
    }
}
