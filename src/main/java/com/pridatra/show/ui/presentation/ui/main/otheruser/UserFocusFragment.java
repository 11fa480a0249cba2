/*
 * A paged list of the users that a given uid follows or is followed by, loaded by a
 * UserListPresenter and shown in a RecyclerView inside a PtrFrameLayout. initViews reads uid, key
 * and showOnline from the arguments and asks for the first page. The presenter then calls back
 * showData, appendData, showEmptyResult or showLoadingComplete. Pull-down refresh is disabled.
 * Load-more runs only when the count string set through setcount parses to 10 or more. Each row
 * shows the user's nickname, an age/height/weight/role line, avatar and level. A follow button
 * flips the follow state locally before it calls the presenter to follow or unfollow.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.magiepooh.recycleritemdecoration.ItemDecorations;
import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.base.recycler.SimpleRecyclerAdapter;
import com.pridatra.show.ui.presentation.ui.base.recycler.SimpleRecyclerHolder;
import com.pridatra.show.ui.presentation.ui.main.me.IUserList;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PicUtil;
import com.pridatra.show.ui.util.PixelUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

public class UserFocusFragment extends BaseFragment implements IUserList {

    /**
     * This value and KEY_FANS are passed as key to newInstance and on to the presenter queries.
     * initViews switches on the literal values 1 and 2.
     */
    public static int KEY_STAR = 1;

    public static int KEY_FANS = 2;

    private static final String ARG_KEY = "key";

    private static final String ARG_UID = "uid";

    private static final String ARG_SHOW_ONLINE = "showOnline";

    /**
     * Created in initViews and told to unsubscribe its tasks in onDestroy.
     */
    private UserListPresenter presenter;

    private RecyclerView recyclerView;

    /**
     * Null until the first showData or showEmptyResult. appendData uses it without a check.
     */
    private StarUserListAdapter adapter;
    private ImageView viewEmpty;

    private PtrFrameLayout ptrFrameLayout;

    private int mKey;
    private String mUid;
    private boolean showOnline = false;
    /**
     * Text that checkCanDoLoadMore parses as an integer. It comes only from setcount.
     */
    private String count;

    /**
     * The arguments are stored in a Bundle so they can be read back in initViews.
     */
    public static UserFocusFragment newInstance(String uid, int key, boolean showOnline) {
        UserFocusFragment fragment = new UserFocusFragment();
        Bundle args = new Bundle();
        args.putString(ARG_UID, uid);
        args.putInt(ARG_KEY, key);
        args.putBoolean(ARG_SHOW_ONLINE, showOnline);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(final View view) {
        presenter = new UserListPresenter(this);
        mKey = getArguments().getInt(ARG_KEY);
        mUid = getArguments().getString(ARG_UID);
        showOnline = getArguments().getBoolean(ARG_SHOW_ONLINE);
        // The first page is requested as soon as the arguments are read.
        presenter.queryFirstPage(mUid, mKey);
        recyclerView = $(view, R.id.user_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(ItemDecorations.vertical(getActivity()).type(0, R.drawable.divider_decoration_transparent_h1).create());
        ptrFrameLayout = $(view, R.id.user_list_ptr);
        viewEmpty = $(view, R.id.user_list_tv_empty);
        String uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        int subjectStringId = mUid.equals(uid) ?
                R.string.user_list_subject_me : R.string.user_list_subject_other;
        getString(subjectStringId);
        // Key 1 shows the no_other_fans image and key 2 shows no_other_attention. Any other key
        // leaves the empty view without a background.
        switch (mKey) {
            case 1:
                viewEmpty.setBackground(getResources().getDrawable(R.drawable.no_other_fans));
                break;
            case 2:
                viewEmpty.setBackground(getResources().getDrawable(R.drawable.no_other_attention));
                break;
        }
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Always false, so a pull-down never starts a refresh.
                return false;
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // count must hold a decimal number by the time the user scrolls, because
                // Integer.parseInt throws NumberFormatException on null or non-numeric text. For
                // example, "7" blocks load-more.
                if (Integer.parseInt(count) < 10) {
                    return false;
                }
                // With "12", the decision goes to the default check. That check is given
                // recyclerView, not the frame's content view, so the list's scroll position
                // decides.
                return super.checkCanDoLoadMore(frame, recyclerView, footer);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.queryFirstPage(mUid, mKey);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The presenter keeps track of which page is next. This callback only passes the
                // same uid and key.
                presenter.queryNextPage(mUid, mKey);
            }
        });
    }

    /**
     * Sets the total that decides whether load-more is allowed.
     */
    public void setcount(String count) {
        this.count = count;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the refresh or load-more indicator once the presenter has finished a request.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void showData(List<AnchorSummary> result) {
        // Hides the empty image that showEmptyResult may have shown earlier.
        viewEmpty.setVisibility(View.INVISIBLE);
        if (adapter == null) {
            adapter = new StarUserListAdapter(result, showOnline);
            recyclerView.setAdapter(adapter);
        } else {
            // Later pages from queryFirstPage replace the whole list instead of adding to it.
            adapter.setDataList(result);
        }
    }

    @Override
    public void appendData(List<AnchorSummary> result) {
        // Adds a page from queryNextPage to the end of the list.
        adapter.appendData(result);
    }

    @Override
    public void showEmptyResult() {
        Log.e("userfocus", "------------");
        // A single blank entry keeps the list attached while the empty image is shown
        List<AnchorSummary> summaries = new ArrayList<AnchorSummary>();
        summaries.add(new AnchorSummary());
        // A new adapter is made on each empty result. A later showData reuses it, and setDataList
        // replaces the blank entry.
        adapter = new StarUserListAdapter(summaries, showOnline);
        recyclerView.setAdapter(adapter);
        Log.e("userfocus", summaries.size() + "");
        viewEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_focus;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending presenter work is cancelled when the fragment is destroyed, so callbacks stop
        // reaching views that are gone.
        presenter.unsubscribeTasks();
    }

    /**
     * Every row uses item_search_result whatever the view type. Each holder is given the
     * showOnline flag.
     */
    public class StarUserListAdapter extends SimpleRecyclerAdapter<AnchorSummary, StarUserListHolder> {

        private boolean showOnline;

        public StarUserListAdapter(List<AnchorSummary> datas, boolean showOnline) {
            super(datas);
            this.showOnline = showOnline;
        }

        @NonNull
        @Override
        protected StarUserListHolder createHolder(View view) {
            return new StarUserListHolder(view, showOnline);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_search_result;
        }
    }

    public class StarUserListHolder extends SimpleRecyclerHolder<AnchorSummary> {

        private TextView tvNickname;

        private TextView tv_height_weight;

        private ImageButton imgbtnFollow;

        private SimpleDraweeView draweeAvatar;

        private ImageView imgLevel;

        private ImageView imgStar;

        private Boolean showOnline;

        public StarUserListHolder(View itemView, boolean showOnline) {
            super(itemView);
            this.showOnline = showOnline;
            tvNickname = (TextView) itemView.findViewById(R.id.item_search_anchor_tv_nickname);
            tv_height_weight = (TextView) itemView.findViewById(R.id.tv_height_weight);
            draweeAvatar = (SimpleDraweeView) itemView.findViewById(R.id.img_user_avatar);
            imgLevel = (ImageView) itemView.findViewById(R.id.item_search_anchor_img_level);
            imgStar = (ImageView) itemView.findViewById(R.id.img_user_star_type);
            imgbtnFollow = (ImageButton) itemView.findViewById(R.id.item_search_anchor_imgbtn_follow);
        }

        @Override
        public void displayData(final AnchorSummary data) {
            // An entry with no id, such as the blank entry from showEmptyResult, only hides the
            // avatar and follow button. No click handlers are attached to it.
            if (TextUtils.isEmpty(data.getId())) {
                draweeAvatar.setVisibility(View.INVISIBLE);
                imgbtnFollow.setVisibility(View.INVISIBLE);
            } else {
                draweeAvatar.setVisibility(View.VISIBLE);
                imgbtnFollow.setVisibility(View.VISIBLE);
                tvNickname.setText(data.getNickname());
                // Builds age/height cm/weight kg/role with "~" for missing parts. For age 25,
                // height "180", empty weights and role "1", the line is "25/180cm/~kg/1".
                StringBuilder str = new StringBuilder(data.getAge() + "");
                str.append("/");
                if (!TextUtils.isEmpty(data.getHeight()))
                    str.append(data.getHeight());
                else
                    str.append("~");
                str.append("cm/");
                if (!TextUtils.isEmpty(data.getWeights()))
                    str.append(data.getWeights());
                else
                    str.append("~");
                str.append("kg/");
                if (!TextUtils.isEmpty(data.getRole()))
                    str.append(data.getRole());
                else
                    str.append("~");
                tv_height_weight.setText(str.toString());
                // With no avatar the view is cleared, so a recycled holder does not keep a previous
                // image.
                if (!TextUtils.isEmpty(data.getAvatar())) {
                    Uri uri = SourceFactory.wrapPathToUri(data.getAvatar());
                    FrescoUtil.frescoResize(uri, (int) getResources().getDimension(R.dimen.avatar_size_default),
                            (int) getResources().getDimension(R.dimen.avatar_size_default), draweeAvatar);
                } else {
                    draweeAvatar.setImageURI((Uri) null);
                }

                imgLevel.setImageResource(PicUtil.getLevelImageId(itemView.getContext(), data.getEmceeLevel()));
                // The level icon is forced to 25 by 14 dp, whichever image PicUtil picks for the
                // level.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgLevel.getLayoutParams();
                params.width = PixelUtil.dp2px(itemView.getContext(), 25);
                params.height = PixelUtil.dp2px(itemView.getContext(), 14);
                imgLevel.setLayoutParams(params);
                // isAttention 1 means already followed; any other value is treated as not
                // followed, and the local following flag is reset from it on every bind; a toggle
                // below updates it too.
                if (data.getIsAttention() == 1) {
                    if (data.getIsAttention() == 1) {
                        data.setFollowing(true);
                        imgbtnFollow.setImageResource(R.drawable.ic_followed);
                    }
                } else {
                    data.setFollowing(false);
                    imgbtnFollow.setImageResource(R.drawable.ic_follow);
                }

                // throttleFirst drops repeat clicks that come within 50 ms of the first. A new
                // subscription is made on every bind.
                RxView.clicks(imgbtnFollow).throttleFirst(50,
                        TimeUnit.MILLISECONDS).subscribe(new
                                                                 Action1<Void>() {

                                                                     @Override
                                                                     public void call(Void aVoid) {

                                                                         // The state is flipped first: the flag, isAttention
                                                                         // and the icon change at once. Only then is the
                                                                         // presenter asked to unfollow or follow, so the UI
                                                                         // does not wait for its result.
                                                                         if (data.isFollowing()) {
                                                                             data.setFollowing(false);
                                                                             data.setIsAttention("0");
                                                                             imgbtnFollow.setImageResource(R.drawable.ic_follow);
                                                                             presenter.unStarUser(data.getId());
                                                                         } else {
                                                                             data.setFollowing(true);
                                                                             data.setIsAttention("1");
                                                                             imgbtnFollow.setImageResource(R.drawable.ic_followed);
                                                                             presenter.starUser(data.getId());
                                                                         }
                                                                     }
                                                                 });

                RxView.clicks(draweeAvatar).throttleFirst(50, TimeUnit.MILLISECONDS)
                        .filter(new Func1<Void, Boolean>() {
                            @Override
                            public Boolean call(Void aVoid) {
                                // The id is checked again when the click happens. An empty id
                                // shows a toast and the click is dropped.
                                boolean result = !TextUtils.isEmpty(data.getId());
                                if (!result) {
                                    toastShort("用户数据不合法");
                                }
                                return result;
                            }
                        })
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // Opens the clicked user's profile by id.
                                ActivityJumper.JumpToOtherUser(getActivity(), data.getId());
                            }
                        });
            }
        }
    }
}
