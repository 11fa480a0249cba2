/*
 * Shows the user's post notifications as a paged, pull-to-refresh list and acts on taps through
 * NotificationPresenter, whose results come back through the NotificationInterface callbacks
 * below. The first load and every pull-down call FirstNotification, whose rows replace the list in
 * showNotification; a pull-up calls NextNotification, whose rows are appended in addNotification;
 * showLoadingComplete ends either gesture. Row taps and reply taps first go through the
 * presenter's getExistence, and the view callback getExistence branches on the click kind it
 * receives. A reply then asks commentIsAnonymous, fills and opens the one CommentDialog, and the
 * dialog's send goes to publishComment, answered by sendComment.
 */
package com.pridatra.show.ui.presentation.ui.chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.Reply;
import com.pridatra.show.ui.data.bean.chat.NotificationInfo;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.widget.dialog.CommentDialog;
import com.pridatra.show.ui.util.ActivityJumper;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 动态通知: comments, replies, likes and shares of my posts. A row opens its post once the server
 * says it still exists; the reply button answers the comment in place.
 */
public class NotificationActivity extends BaseActivity implements NotificationInterface {
    /** The pagenum field of getNotification: rows a page. */
    private static final String PAGE_SIZE = "10";
    /**
     * Click kinds passed to the presenter's getExistence; the view callback getExistence opens the
     * post detail for any kind but CLICK_REPLY.
     */
    private static final int CLICK_OPEN = 1;
    private static final int CLICK_REPLY = 2;

    private PtrFrameLayout ptrLayout;
    private RecyclerView recyclerView;
    private MsgNotificationAdapter adapter;
    private NotificationPresenter presenter;
    private CommentDialog commentDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        ptrLayout = $(R.id.ptr_layout);
        recyclerView = $(R.id.rv_notification);
    }

    @Override
    protected void init() {
        presenter = new NotificationPresenter(this);
        adapter = new MsgNotificationAdapter(this);
        adapter.setOnItemClickLitener(new MsgNotificationAdapter.OnItemClickLitener() {
            @Override
            public void onItemOnclick(String type, String c_id, String p_id, String id) {
                // A row tap carries no Reply, so null is passed; the post opens only after the
                // existence check answers.
                presenter.getExistence(CLICK_OPEN, type, p_id, c_id, type, null);
            }

            @Override
            public void onOtherOnclick(String uid) {
                ActivityJumper.JumpToOtherUser(NotificationActivity.this, uid);
            }

            @Override
            public void onReply(Reply reply, String type) {
                // The reply button passes its Reply along so it can reach the dialog after the
                // existence check and the anonymity lookup.
                presenter.getExistence(CLICK_REPLY, type, reply.getP_id(), reply.getC_id(), type, reply);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        BasePtr.setPagedPtrStyle(ptrLayout);
        ptrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Both checks test the RecyclerView instead of the content view they are given, so
                // refresh starts only when the list is at its top and load-more only at its
                // bottom.
                return super.checkCanDoLoadMore(frame, recyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, recyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                presenter.NextNotification(PAGE_SIZE);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.FirstNotification(PAGE_SIZE);
            }
        });
        commentDialog = new CommentDialog(this);
        commentDialog.setListenerDialog(new CommentDialog.ListenerDialog() {
            @Override
            public void sendComment(Reply reply) {
                // Every field comes from the Reply the dialog hands back, which is the one set on
                // it in commentIsAnonymous.
                presenter.publishComment(reply.getP_id(), reply.getUid(), reply.getC_id(), reply.getAnonymous(),
                        reply.getImage(), reply.getContent(), reply.getC_id());
            }
        });
        // Initial load without a pull gesture; its rows arrive in showNotification.
        presenter.FirstNotification(PAGE_SIZE);
    }

    @Override
    public void showNotification(List<NotificationInfo> info) {
        adapter.setItems(info);
    }

    @Override
    public void addNotification(List<NotificationInfo> info) {
        adapter.addItems(info);
    }

    @Override
    public void sendComment() {
        // Success path of publishComment; each later reply sets the dialog's Reply and anonymity
        // again before it shows.
        commentDialog.hidden();
        toastShort("回复成功");
    }

    @Override
    public void getExistence(int clickType, String type, String dynamicID, String commentID, Reply reply, NotificationInfo info) {
        // Reply taps ask commentIsAnonymous with the post id and the logged-in user's id before
        // any dialog opens; other taps open the post detail by its id.
        if (clickType == CLICK_REPLY) {
            presenter.commentIsAnonymous(dynamicID, LocalDataManager.getInstance().getLoginInfo().getUserId(), reply);
        } else {
            ActivityJumper.jumpToCommunityDetail(this, dynamicID);
        }
    }

    @Override
    public void delDynamic() {
    }

    @Override
    public void commentIsAnonymous(String anonymous, Reply reply) {
        // The Reply and the anonymity flag are set before show(), and initRely runs once the
        // dialog is showing.
        commentDialog.setReply(reply);
        commentDialog.setAnonymous(anonymous);
        commentDialog.show();
        commentDialog.initRely();
    }

    @Override
    public void showLoadingComplete() {
        ptrLayout.refreshComplete();
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's pending tasks before the activity goes away.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
