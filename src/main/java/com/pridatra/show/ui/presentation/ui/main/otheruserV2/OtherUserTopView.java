/*
 * Builds the header block of another user's profile screen from the view_otheruser_top layout and
 * fills it from two separate data sources. The constructor inflates the layout, binds the views,
 * and wires the photo grid, the interest list and all click handlers before any data arrives.
 * updateData fills the basic profile and stores the user id that the follow, fans and more-photos
 * taps later pass on. updatePhoneData feeds the photo grid, and setHttpCallBackData fills the
 * signature, hobbies and the two tag clouds.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruserV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.PhotoListBean;
import com.pridatra.show.ui.data.bean.user_otheruser.FavorableBean;
import com.pridatra.show.ui.data.bean.user_otheruser.HobbyListBean;
import com.pridatra.show.ui.data.bean.user_otheruser.OtherUserBean;
import com.pridatra.show.ui.data.bean.user_otheruser.UserInforBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.main.me.sublist.SubListActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruser.adapter.InformationHobbyAdapter;
import com.pridatra.show.ui.presentation.ui.widget.HobbyListView;
import com.pridatra.show.ui.util.DividerLine;
import com.pridatra.show.ui.util.PicUtil;
import com.pridatra.show.ui.util.flowlayout.FlowLayout;
import com.pridatra.show.ui.util.flowlayout.TagAdapter;
import com.pridatra.show.ui.util.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class OtherUserTopView extends RelativeLayout {
    @Bind(R.id.img_bg)
    ImageView img_bg;
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;
    @Bind(R.id.tv_height_weight)
    TextView tv_height_weight;
    @Bind(R.id.tv_relationship_status)
    TextView tv_relationship_status;
    @Bind(R.id.tv_role)
    TextView tv_role;
    @Bind(R.id.tv_location)
    TextView tv_location;
    @Bind(R.id.tv_xingzuo)
    TextView tv_xingzuo;
    @Bind(R.id.tv_follow)
    TextView tv_follow;
    @Bind(R.id.tv_fans)
    TextView tv_fans;
    @Bind(R.id.ll_follow)
    LinearLayout ll_follow;
    @Bind(R.id.ll_fans)
    LinearLayout ll_fans;
    @Bind(R.id.iv_vip)
    ImageView ivVip;
    @Bind(R.id.iv_level)
    ImageView ivLevel;
    @Bind(R.id.tv_sign)
    TextView tv_sign;
    @Bind(R.id.view_sign)
    View viewSign;
    @Bind(R.id.tv_no_phone)
    TextView tv_no_phone;
    @Bind(R.id.tv_phone_more)
    TextView tv_phone_more;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_more_status)
    TextView tv_more_status;
    @Bind(R.id.ll_more)
    LinearLayout ll_more;
    @Bind(R.id.tagflow_fragment)
    TagFlowLayout flow_layout;
    @Bind(R.id.tagme_fragment)
    TagFlowLayout me_layout;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.ll_hobby)
    HobbyListView llhobby;
    /**
     * Adapter of the four-column photo grid; its item taps are relayed to onItemClickListener.
     */
    private OtheruserPhoneAdapter anchorAdapter;
    private OnItemClickListener onItemClickListener;
    private Context mContext;
    /**
     * Null until updateData runs, so follow, fans and more-photos taps made before that pass a
     * null id to the screens they start.
     */
    private String mTargetUid;
    private InformationHobbyAdapter interestAdapter;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OtherUserTopView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's children directly to this
        // RelativeLayout. Binding must come next because every line below uses the bound fields.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_otheruser_top, this);
        ButterKnife.bind(this, view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        anchorAdapter = new OtheruserPhoneAdapter(mContext);
        mRecyclerView.setAdapter(anchorAdapter);

        LinearLayoutManager interestManger = new LinearLayoutManager(mContext);
        interestManger.setOrientation(LinearLayoutManager.VERTICAL);
        // Interest rows are separated by a line of size 1 in the view_d3 color. The decoration is
        // added once here, so later data updates do not stack extra lines.
        DividerLine dividerLine = new DividerLine();
        dividerLine.setColor(getResources().getColor(R.color.view_d3));
        dividerLine.setSize(1);
        recycler.addItemDecoration(dividerLine);
        recycler.setLayoutManager(interestManger);
        interestAdapter = new InformationHobbyAdapter();
        recycler.setAdapter(interestAdapter);
        // The toggle keeps no separate flag; the label text itself is the state. When the label
        // reads the expand word, ll_more is shown and the label switches to the collapse word. Any
        // other text, including an unexpected starting label, takes the else branch: it hides
        // ll_more and resets the label to the expand word.
        tv_more_status.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_more_status.getText().toString().equals("展开")) {
                    ll_more.setVisibility(View.VISIBLE);
                    tv_more_status.setText("收起");
                } else {
                    ll_more.setVisibility(View.GONE);
                    tv_more_status.setText("展开");
                }
            }
        });
        // throttleFirst passes the first tap and drops further taps for the next 50 ms, so a quick
        // double tap opens the followee list only once. The fans handler below uses the same rule
        // with KEY_FANS.
        RxView.clicks(ll_follow).throttleFirst(50, TimeUnit.MILLISECONDS)//防重复点击
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mContext.startActivity(SubListActivity.createIntent(mContext, mTargetUid, SubListActivity.KEY_STAR));
                    }
                });
        RxView.clicks(ll_fans).throttleFirst(50, TimeUnit.MILLISECONDS)//防重复点击
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mContext.startActivity(SubListActivity.createIntent(mContext, mTargetUid, SubListActivity.KEY_FANS));
                    }
                });
        tv_phone_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(OtherUserPhoneActivity.createIntent(mContext, mTargetUid));
            }
        });
        // Passes the grid position on unchanged. onItemClickListener is called without a null
        // check, so it must be set before the first photo tap.
        anchorAdapter.setOnItemClickListener(new OtheruserPhoneAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onItemClickListener.onPhone(position);
            }
        });
    }

    public interface OnItemClickListener {
        void onPhone(int position);
    }

    /**
     * Stores targetUid first, then fills the header only when getUserinfo is non-null; with null
     * user info every view keeps its previous content. An empty field mostly leaves its view
     * untouched. The size line and the location are exceptions and get a fallback text instead.
     */
    public void updateData(String targetUid, OtherUserBean otherUserBean) {
        mTargetUid = targetUid;
        if (otherUserBean.getUserinfo() != null) {
            // Glide shows the default head image while loading and also when the snap path fails
            // to load. fitCenter scales the whole image into img_bg without cropping.
            Glide.with(mContext)
                    .load(SourceFactory.wrapPathToUri(otherUserBean.getUserinfo().getSnap()))
                    .placeholder(R.drawable.ic_default_head_otheruser)
                    .error(R.drawable.ic_default_head_otheruser)
                    .fitCenter()
                    .into(img_bg);
            if (otherUserBean.getUserinfo().getNickname() != null) {
                tv_nickname.setText(otherUserBean.getUserinfo().getNickname());
            }
            //根据vip状态设置是否显示vip标志
            if ("1".equals(otherUserBean.getUserinfo().getIs_vip())) {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.drawable.is_vip_sel);
            } else if ("2".equals(otherUserBean.getUserinfo().getIs_vip())) {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.drawable.is_vip_nul);
            } else {
                ivVip.setVisibility(View.GONE);
            }
            // getLevel is a string that must parse as an integer, because Integer.parseInt throws
            // otherwise. PicUtil maps the parsed number to the level badge drawable.
            ivLevel.setImageResource(PicUtil.getLevelImageId(mContext, Integer.parseInt(otherUserBean.getUserinfo().getLevel())));
            // Builds age/height/weight with a ~ for each missing part. For example, age 25, an
            // empty height and weight "60" give "25/~cm/60kg". Age counts as missing when it is
            // zero or below.
            StringBuilder sb = new StringBuilder();
            if (otherUserBean.getUserinfo().getAge() > 0) {
                sb.append(otherUserBean.getUserinfo().getAge());
            } else {
                sb.append("~");
            }
            sb.append("/");
            if (!TextUtils.isEmpty(otherUserBean.getUserinfo().getHeight())) {
                sb.append(otherUserBean.getUserinfo().getHeight());
            } else {
                sb.append("~");
            }
            sb.append("cm/");
            if (!TextUtils.isEmpty(otherUserBean.getUserinfo().getWeights())) {
                sb.append(otherUserBean.getUserinfo().getWeights());
            } else {
                sb.append("~");
            }
            sb.append("kg");
            tv_height_weight.setText(sb.toString());
            if (!TextUtils.isEmpty(otherUserBean.getUserinfo().getEmotion())) {
                tv_relationship_status.setText("感情状态: " + otherUserBean.getUserinfo().getEmotion());
            }
            if (!TextUtils.isEmpty(otherUserBean.getUserinfo().getRole())) {
                tv_role.setText("角色: " + otherUserBean.getUserinfo().getRole());
            }
            // Distance is shown only next to a city. City "Shanghai" with distance "1.2km" gives
            // "Shanghai1.2km", with no separator. A distance without a city is dropped, and with
            // no city a fixed placeholder place name is shown.
            if (!TextUtils.isEmpty(otherUserBean.getUserinfo().getDistance())
                    && !TextUtils.isEmpty(otherUserBean.getUserinfo().getCity())) {
                tv_location.setText(new StringBuilder(otherUserBean.getUserinfo().getCity())
                        .append(otherUserBean.getUserinfo().getDistance()).toString());
            } else if (!TextUtils.isEmpty(otherUserBean.getUserinfo().getCity())) {
                tv_location.setText(otherUserBean.getUserinfo().getCity());
            } else {
                tv_location.setText("火星");
            }
            tv_follow.setText(String.valueOf(otherUserBean.getUserinfo().getFolloweesCount()));
            tv_fans.setText(String.valueOf(otherUserBean.getUserinfo().getFollowersCount()));
            // Unlike the fields above, the constellation is set without an empty check, so an
            // empty or null value leaves the text blank.
            tv_xingzuo.setText(otherUserBean.getUserinfo().getConstellation());
        }
    }

    /**
     * A null or empty list shows the no-photo text and hides the more-photos link. A non-empty
     * list goes to the grid adapter and leaves those two views as they are.
     */
    public void updatePhoneData(List<PhotoListBean> photoListBeen) {
        if (photoListBeen != null && photoListBeen.size() > 0) {
            anchorAdapter.updateItems(photoListBeen);
        } else {
            tv_no_phone.setVisibility(VISIBLE);
            tv_phone_more.setVisibility(GONE);
        }
    }

    /**
     * Fills the parts that come from the separate user-information request. It touches different
     * views from updateData, so the two can run in either order. getHobbyList must not return
     * null, because isEmpty is called on it directly.
     */
    public void setHttpCallBackData(UserInforBean userInforBean) {
        if (!TextUtils.isEmpty(userInforBean.getIntro())) {
            tv_sign.setVisibility(VISIBLE);
            // Line breaks are removed so the introduction reads as one run of text. When the
            // introduction is empty, the divider view is hidden along with it.
            tv_sign.setText(userInforBean.getIntro().replace("\n", ""));
        } else {
            tv_sign.setVisibility(GONE);
            viewSign.setVisibility(GONE);
        }
        //兴趣
        interestAdapter.upData(userInforBean.getHobbyList());
        List<HobbyListBean> hobbyList = userInforBean.getHobbyList();
        if (!hobbyList.isEmpty() && hobbyList.size() > 0) {
            llhobby.setHobbyListData(hobbyList);
        }
        //他的标签
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // Each tag becomes a widget_text label colored from its colour string. is_same 0 draws an
        // outlined tag with a 3-pixel border and text in that color; is_same 1 fills the tag with
        // that color and uses white text. Any other value keeps the layout's default look. The
        // colour must be a string Color.parseColor accepts, such as "#ff8800", or parseColor
        // throws.
        flow_layout.setAdapter(new TagAdapter<FavorableBean>(userInforBean.getFavorable()) {
            @Override
            public View getView(FlowLayout parent, int position, FavorableBean tag) {
                TextView tv = (TextView) mInflater.inflate(R.layout.widget_text, flow_layout, false);
                FavorableBean favorableBean = tag;
                if (favorableBean.getIs_same() == 0) {
                    // mutate gives this label its own copy of the drawable state, so setting one
                    // tag's stroke does not recolor other tags built from the same resource. The
                    // cast requires the resource to be a shape drawable.
                    tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg_border).mutate());
                    GradientDrawable myGrad = (GradientDrawable) tv.getBackground();
                    myGrad.setStroke(3, Color.parseColor(favorableBean.getColour()));
                    tv.setTextColor(Color.parseColor(favorableBean.getColour()));
                } else if (favorableBean.getIs_same() == 1) {
                    tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg).mutate());
                    GradientDrawable myGrad = (GradientDrawable) tv.getBackground();
                    myGrad.setColor(Color.parseColor(favorableBean.getColour()));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                }
                tv.setText(favorableBean.getName());
                return tv;
            }
        });
        //和我的标签
        LayoutInflater mInflate = LayoutInflater.from(mContext);
        // Applies the same coloring rules to the getUsermy list, inflating into me_layout instead
        // of flow_layout.
        me_layout.setAdapter(new TagAdapter<FavorableBean>(userInforBean.getUsermy()) {
            @Override
            public View getView(FlowLayout parent, int position, FavorableBean tag) {
                TextView tv = (TextView) mInflate.inflate(R.layout.widget_text, me_layout, false);
                FavorableBean usermyBean = tag;
                if (usermyBean.getIs_same() == 0) {
                    tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg_border).mutate());
                    GradientDrawable myGrad = (GradientDrawable) tv.getBackground();
                    myGrad.setStroke(3, Color.parseColor(usermyBean.getColour()));
                    tv.setTextColor(Color.parseColor(usermyBean.getColour()));
                } else if (usermyBean.getIs_same() == 1) {
                    tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg).mutate());
                    GradientDrawable myGrad = (GradientDrawable) tv.getBackground();
                    myGrad.setColor(Color.parseColor(usermyBean.getColour()));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                }
                tv.setText(usermyBean.getName());
                return tv;
            }
        });
    }
}
