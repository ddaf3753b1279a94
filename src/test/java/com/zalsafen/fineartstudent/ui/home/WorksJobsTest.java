/*
 * Covers the student works list and a work's detail screen against the backend's tables. On the
 * list it checks paging and the type tabs. On the detail it checks voting, commenting and sharing,
 * the sign-in redirect when signed out, a vote the server refuses, and an unknown work id. Tests
 * seed or read backend rows directly and check both what the screen shows and what the backend
 * stored. detail returns only after the vote count has been filled in, and rows counts stored rows
 * that match one field and one user.
 */
package com.zalsafen.fineartstudent.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.zalsafen.fineartstudent.BackendTest;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.ui.home.activity.StudentWorksActivity;
import com.zalsafen.fineartstudent.ui.home.activity.WorkDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ent.zalsafen.cn.registers.LoginsActivity;

import static backend.Backend.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class WorksJobsTest extends BackendTest {

    @Test
    public void studentWorksByTypePagedAndOpenDetail() {
        // Adds 21 type-1 tasks for user 2, with ids 10 to 30, so the first type has more rows than
        // a single page holds.
        for (int i = 10; i < 31; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("task_id", String.valueOf(i));
            t.addProperty("user_id", "2");
            t.addProperty("task_type_id", "1");
            t.addProperty("task_name", "速写" + i);
            t.addProperty("width", "600");
            t.addProperty("height", "600");
            backend.table("tasks").add(t);
        }
        StudentWorksActivity works = start(StudentWorksActivity.class, null);
        XRecyclerView rv = works.getRecyclerView();
        // A first page holds 20 rows. The 21 added tasks plus one seeded type-1 task make 22 in
        // all, so the second page brings 2 more.
        await(() -> works.mAdapter.getDataList().size() == 20);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) works.findViewById(R.id.ix_indicator)).getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        assertEquals("素描", ((TextView) tabs.getChildAt(0)).getText().toString());
        // Task 30 is row 0, so the list shows the highest task id first.
        assertEquals("速写30", text(row(rv, 0), R.id.tv_title));

        // The list is scrolled to its last item, laid out again through row, and then told it is
        // idle. Together these let the XRecyclerView see the end of its list at rest and ask for
        // the next page.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        row(rv, 0);
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        await(() -> works.mAdapter.getDataList().size() == 22);

        // The second tab is the other type, which holds a single seeded work, task 2.
        tabs.getChildAt(1).performClick();
        await(() -> works.mAdapter.getDataList().size() == 1);
        assertEquals("水彩花卉", text(row(rv, 0), R.id.tv_title));
        row(rv, 0).performClick();
        assertEquals("2", nextStarted(WorkDetailActivity.class).getStringExtra("key_string"));
    }

    /**
     * The vote count text stays empty until the detail answer has been bound, so a non-empty count
     * marks the load as done.
     */
    private WorkDetailActivity detail(String taskId) {
        WorkDetailActivity d = start(WorkDetailActivity.class, new Intent(app, WorkDetailActivity.class).putExtra("key_string", taskId));
        await(() -> !text(d.getWindow().getDecorView(), R.id.tv_vote_count).isEmpty());
        return d;
    }

    /**
     * Counts rows of a backend table whose key field equals value and whose user_id equals userId.
     */
    private int rows(String table, String key, String value, String userId) {
        int n = 0;
        for (JsonElement e : backend.table(table)) {
            if (value.equals(str(e.getAsJsonObject(), key)) && userId.equals(str(e.getAsJsonObject(), "user_id"))) n++;
        }
        return n;
    }

    /**
     * Tapping the write button opens a dialog. The newest dialog is taken to be that reply dialog,
     * and its text is filled in and sent.
     */
    private void comment(WorkDetailActivity d, String content) {
        d.findViewById(R.id.tv_writer_btn).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.wirter_edit)).setText(content);
        reply.findViewById(R.id.send_message_btn).performClick();
    }

    @Test
    public void workDetailVoteCommentAndShare() {
        signIn();
        WorkDetailActivity d = detail("1");
        View root = d.getWindow().getDecorView();
        RecyclerView comments = d.findViewById(R.id.rv_view);
        assertEquals("静物素描", text(root, R.id.tv_work_name));
        assertEquals("小画家", text(root, R.id.tv_name));
        // Work 1 is seeded with two comments and one vote.
        assertEquals("评论（2）", text(root, R.id.tv_comment_number));
        assertEquals("1", text(root, R.id.tv_vote_count));
        // The teacher badge appears on row 2, the teacher's comment, and is hidden on row 1.
        assertEquals("王老师", text(row(comments, 2), R.id.tv_name));
        assertEquals(View.VISIBLE, row(comments, 2).findViewById(R.id.iv_teacher).getVisibility());
        assertEquals(View.GONE, row(comments, 1).findViewById(R.id.iv_teacher).getVisibility());

        d.findViewById(R.id.tv_vote_count).performClick();
        // The tap is sent to the backend, which stores exactly one task_thumbs row for user 1 on
        // task 1. A second tap is refused on the screen with a toast, and the count stays at 2.
        await(() -> text(root, R.id.tv_vote_count).equals("2"));
        assertEquals(1, rows("task_thumbs", "task_id", "1", "1"));
        d.findViewById(R.id.tv_vote_count).performClick();
        assertEquals("您已经赞过了~", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(root, R.id.tv_vote_count));

        // A blank comment of only spaces is refused with a toast. The next comment has spaces
        // around it, and they are trimmed both in the new list row and in the stored row.
        comment(d, "  ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        comment(d, " 加油 ");
        await(() -> text(root, R.id.tv_comment_number).equals("评论（3）"));
        assertEquals("加油", text(row(comments, 3), R.id.tv_content));
        assertEquals(1, rows("task_comments", "content", "加油", "1"));

        // ShareAction.SHARED records each share request, so clearing it first makes index 0 this
        // test's share. The we_friend choice shares the work's web page on the WEIXIN_CIRCLE
        // platform.
        ShareAction.SHARED.clear();
        d.findViewById(R.id.iv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.we_friend).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.SHARED.get(0).platform);
        assertEquals(backend.url() + "html/work.html?task_id=1", ((UMWeb) ShareAction.SHARED.get(0).media).url);
    }

    @Test
    public void voteAndCommentNeedSignInAndServerRefusesASecondVote() {
        // When not signed in, both vote and comment start the sign-in screen, and the newest
        // dialog has no comment field.
        WorkDetailActivity d = detail("2");
        d.findViewById(R.id.tv_vote_count).performClick();
        nextStarted(LoginsActivity.class);
        d.findViewById(R.id.tv_writer_btn).performClick();
        nextStarted(LoginsActivity.class);
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.wirter_edit));

        signIn();
        // The vote is stored directly in the backend after the screen has loaded, so the screen
        // still sends the tap and only the server's answer refuses it. Both the count on screen
        // and the number of stored votes must stay unchanged.
        JsonObject voted = new JsonObject();
        voted.addProperty("task_id", "2");
        voted.addProperty("user_id", "1");
        backend.table("task_thumbs").add(voted);
        int votes = rows("task_thumbs", "task_id", "2", "1");
        String shown = text(d.getWindow().getDecorView(), R.id.tv_vote_count);
        d.findViewById(R.id.tv_vote_count).performClick();
        await(() -> "您已经赞过了~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(shown, text(d.getWindow().getDecorView(), R.id.tv_vote_count));
        assertEquals(votes, rows("task_thumbs", "task_id", "2", "1"));
    }

    @Test
    public void missingWorkShowsTheServerMessage() {
        // Task 99 is not in the backend, and the screen shows the backend's error message as a
        // toast.
        start(WorkDetailActivity.class, new Intent(app, WorkDetailActivity.class).putExtra("key_string", "99"));
        await(() -> "作品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
