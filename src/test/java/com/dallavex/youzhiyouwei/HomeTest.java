/*
 * Seeds friends, trace points and an open invite on the test server, then opens main and checks
 * the home fragment's adapter rows, the message badge and the URLs index/index sets. It then adds
 * nine friends to test paging by ten, including a reload when the tab resumes. A second test logs
 * out from the settings screen and expects the list emptied. Replies are asynchronous, so checks
 * wait on the adapter size together with the refresh flag.
 */
package com.dallavex.youzhiyouwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.youzhiyouwei.ui.HomeFragment;
import com.dallavex.youzhiyouwei.ui.mine.SetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The home tab's header, badge and links from index/index, and the friends with their latest trace position and
 * address, refreshed and paged.
 */
public class HomeTest extends TraceCase {

    static final String ME = "13800000001";

    @Test
    public void friendsShowLatestPositionAndAddressWithRefreshAndLoadMore() {
        String b = account("13800000002"), c = account("13800000003"), d = account("13800000004");
        login(ME);
        befriend(b, ME, myUid());
        // The friendship with C is set up with the arguments in the other order, and C must still
        // be listed.
        befriend(myUid(), "13800000003", c);
        invite(d, ME);   // an unanswered invite: the badge
        // t is ten minutes ago in seconds. C's point is a minute after B's, and B is expected
        // first.
        long t = now() - 600;
        addPoint("13800000002", 39.9, 116.4, t);
        addPoint("13800000003", 31.2, 121.5, t + 60);

        HomeFragment home = startMain().mPresenter.homeFragment;
        waitFor(() -> home.adapter.getData().size() == 2 && !home.mRefreshLayout.isRefreshing());
        List<HomeBean.ListBean> rows = home.adapter.getData();
        assertEquals("13800000002", rows.get(0).getTel());
        assertEquals("用户0002", rows.get(0).getName());
        // Trace times are stored in seconds, so they are multiplied by 1000 and formatted in the
        // default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t * 1000)), rows.get(0).getTime());
        // The address is what the reverse geocode gives for 39.9, 116.4: the coordinates written
        // twice with five decimals between "中国" and "附近".
        assertEquals("中国39.90000,116.4000039.90000,116.40000附近", rows.get(0).getAddress());
        assertEquals("13800000003", rows.get(1).getTel());
        assertTrue(rows.get(1).getAddress().contains("31.20000,121.50000"));
        // Row 2 of the recycler shows data item 1.
        TextView shownAddress = row(home.mRecyclerView, 2).findViewById(R.id.tv_address);
        assertEquals(rows.get(1).getAddress(), shownAddress.getText().toString());

        // the badge comes with index/index, which may answer after the list
        waitFor(() -> shadowOf(home.img_msg.getDrawable()).getCreatedFromResId() == R.mipmap.ic_nav_notice_on);
        assertEquals(server.getBaseUrl() + "page/faq", HttpCode.URL_FAQ);
        assertEquals(server.getBaseUrl() + "page/share?tel=", HttpCode.URL_SHARE_LINK_DOWN);

        // nine more friends: a refresh shows the first page of ten, loading more the eleventh
        for (int i = 5; i <= 13; i++) {
            String tel = "138000000" + (i < 10 ? "0" : "") + i;
            befriend(account(tel), ME, myUid());
            addPoint(tel, 30 + i / 10.0, 120, t + i);
        }
        home.mRefreshLayout.autoRefresh();
        // Eleven friends now exist and the refresh shows only the first ten.
        waitFor(() -> home.adapter.getData().size() == 10 && !home.mRefreshLayout.isRefreshing());
        home.adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> home.adapter.getData().size() >= 11 && !home.mRefreshLayout.isRefreshing());
        Set<String> tels = new HashSet<>();
        for (HomeBean.ListBean row : home.adapter.getData()) tels.add(row.getTel());
        assertEquals(11, home.adapter.getData().size());
        // Eleven distinct numbers rule out a row repeated across the page boundary.
        assertEquals(11, tels.size());

        // coming back to the tab (e.g. from a friend's track) loads from the first page again
        mainController.pause().resume();
        waitFor(() -> home.adapter.getData().size() == 10 && !home.mRefreshLayout.isRefreshing());
    }

    @Test
    public void loggingOutEmptiesTheList() {
        login(ME);
        befriend(account("13800000002"), ME, myUid());
        addPoint("13800000002", 39.9, 116.4, now());
        HomeFragment home = startMain().mPresenter.homeFragment;
        waitFor(() -> home.adapter.getData().size() == 1 && !home.mRefreshLayout.isRefreshing());

        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.btn_login_out).performClick();
        assertTrue(set.logoutDialog.isShowing());
        // Confirming the logout empties home's list and leaves it not refreshing.
        set.logoutDialog.btnConfirm.performClick();
        idle();
        assertTrue(home.adapter.getData().isEmpty());
        assertFalse(home.mRefreshLayout.isRefreshing());
    }
}
