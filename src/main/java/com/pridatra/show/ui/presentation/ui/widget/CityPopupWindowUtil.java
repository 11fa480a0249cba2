/*
 * Builds and shows drop-down PopupWindows anchored below a given view, each filled with a
 * RecyclerView list, and reports the user's choice back through the PopupWindowListener passed to
 * the constructor. Four windows exist: a classify list, a city list built from plain strings, a
 * five-column grid whose clicks go to a caller-supplied listener, and a two-level parent/child
 * picker with reset and confirm buttons. Each show method creates a fresh window and adapter and
 * stores them in fields, so a later call replaces the earlier references. Selection is kept as
 * choose flags on the entities plus the parent/child id, name and position fields, which the
 * two-level picker's click handlers read and overwrite until confirm sends them out.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.CityEntity;
import com.pridatra.show.ui.data.bean.ServerTypeBean;
import com.pridatra.show.ui.data.bean.service.ServiceType;
import com.pridatra.show.ui.data.bean.service.ServiceTypeItem;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.presentation.ui.main.bigman.SecondaryClassifyAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CityPopupWindowUtil {

    /**
     * Used for row inflation inside the adapters and for analytics events, while each show method
     * inflates its own layout with the context passed to that call.
     */
    Context mContext;
    /**
     * Receives the city name, the classify position or the four parent/child values; no null check
     * is made before calling it.
     */
    PopupWindowListener listener;
    private boolean isShowing;

    /**
     * Only stores the context and listener; no window exists until one of the show methods runs.
     */
    public CityPopupWindowUtil(@NonNull final Context context, PopupWindowListener listener){
        mContext = context;
        this.listener = listener;
    }

    /**
     * Both are replaced on every call to setClassfyPopupWindow and read by isShowWindow.
     */
    ClassfyOrderAdapter classfyAdapter;
    PopupWindow classfyWindow;

    /**
     * Inflates the shared list layout, fills it through the private overload of the same name, and
     * dismisses the window after reporting the tapped index; row highlighting comes only from the
     * choose flags already on the passed entities, which this method does not change.
     */
    public void setClassfyPopupWindow(Context context,View viewToShow,List<CityEntity> cityEntities, PopupWindow.OnDismissListener dismissListener){

        classfyWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        final View popupWindowView = LayoutInflater.from(context).inflate(R.layout.popup_city_listview, null);
        RecyclerView listView = (RecyclerView) popupWindowView.findViewById(R.id.listView_popupWindow);
        classfyAdapter = setClassfyPopupWindow(listView, cityEntities);
        // The reported value is the row position, so the caller maps it back to its own list.
        classfyAdapter.seOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                listener.onClassfyListener(position);
                classfyWindow.dismiss();
            }
        });
        classfyWindow.setContentView(popupWindowView);
        classfyWindow.setTouchable(true);
        classfyWindow.setOutsideTouchable(true);
        // A non-null background is given so that outside touches can dismiss the window on
        // platform versions that need one for that.
        BitmapDrawable bitmapDrawable = new BitmapDrawable();
        classfyWindow.setBackgroundDrawable(bitmapDrawable);
        classfyWindow.setAnimationStyle(R.style.popwin_anim_style);
        classfyWindow.showAsDropDown(viewToShow,0,0);
        // Set after showing, but before any dismiss can occur, so the caller is always told when
        // the window closes.
        classfyWindow.setOnDismissListener(dismissListener);
    }


    ItemAdapter cityAdapter;
    PopupWindow cityWindow;
    /**
     * Wraps each string in a new CityEntity, so the chosen flag set by a click lives only in this
     * call's local list and is gone the next time the window is built.
     */
    public void setPopupWindow(Context context,View viewToShow,List<String> cityEntities, PopupWindow.OnDismissListener dismissListener){
        cityWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        final View popupWindowView = LayoutInflater.from(context).inflate(R.layout.popup_city_listview, null);
        RecyclerView listView = (RecyclerView) popupWindowView.findViewById(R.id.listView_popupWindow);
        // Example: ["A","B"] becomes two entities whose city fields are "A" and "B", in the same
        // order as the input.
        final List<CityEntity> serviceTypes = new ArrayList<>();
        for (String city : cityEntities) {
            CityEntity entity = new CityEntity();
            entity.setCity(city);
            serviceTypes.add(entity);
        }
        cityAdapter = setItemPopupWindow(listView, serviceTypes);
        cityAdapter.seOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clears every flag first so exactly one row is marked, then refreshes and reports
                // the tapped city's name before dismissing.
                for (CityEntity item : serviceTypes) {
                    item.setChoose(false);
                }
                serviceTypes.get(position).setChoose(true);
                cityAdapter.updateItems(serviceTypes);
                listener.onItemListener(serviceTypes.get(position).getCity());
                cityWindow.dismiss();
            }
        });
        cityWindow.setContentView(popupWindowView);
        cityWindow.setTouchable(true);
        cityWindow.setOutsideTouchable(true);
        BitmapDrawable bitmapDrawable = new BitmapDrawable();
        cityWindow.setBackgroundDrawable(bitmapDrawable);
        cityWindow.setAnimationStyle(R.style.popwin_anim_style);
        cityWindow.showAsDropDown(viewToShow,0,0);
        cityWindow.setOnDismissListener(dismissListener);
    }


    PopupWindow bigmanclassfyWindow;

    /**
     * Unlike the other windows, item clicks go straight to the supplied SecondaryClassifyAdapter
     * listener, and nothing here dismisses the window on a click.
     */
    public void setBigmanclassfyPopupWindow(Context context, View viewToShow, List<ServerTypeBean> cityEntities, PopupWindow.OnDismissListener dismissListener, SecondaryClassifyAdapter.OnItemListener onItemListener){

        bigmanclassfyWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The content view is created in code rather than inflated, and is given a white
        // background to cover the transparent window background.
        RecyclerView recyclerView =new RecyclerView(context);
        recyclerView.setBackgroundColor(Color.WHITE);
        SecondaryClassifyAdapter adapter =new SecondaryClassifyAdapter(context);
        adapter.setOnItemListener(onItemListener);
        adapter.updateItems(cityEntities);
        // Five items per row, laid out top to bottom.
        GridLayoutManager manager =new GridLayoutManager(context,5);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        bigmanclassfyWindow.setContentView(recyclerView);
        bigmanclassfyWindow.setTouchable(true);
        bigmanclassfyWindow.setOutsideTouchable(true);
        BitmapDrawable bitmapDrawable = new BitmapDrawable();
        bigmanclassfyWindow.setBackgroundDrawable(bitmapDrawable);
        bigmanclassfyWindow.setAnimationStyle(R.style.popwin_anim_style);
        bigmanclassfyWindow.showAsDropDown(viewToShow,0,0);
        bigmanclassfyWindow.setOnDismissListener(dismissListener);
    }

    /**
     * Checks the item, city and classify windows; a window counts only if it was created and is
     * currently showing.
     */
    public boolean isShowWindow(){
        boolean isShowing = false;
        if (itemWindow != null && itemWindow.isShowing()){
            isShowing = true;
        }
        if (cityWindow != null && cityWindow.isShowing()){
            isShowing = true;
        }
        if (classfyWindow != null && classfyWindow.isShowing()){
            isShowing = true;
        }
        return isShowing;
    }

    /**
     * The child adapter is swapped to a new parent's children by the parent click handler, and
     * both adapters are rebuilt on every setClassItem call.
     */
    CityAdapter parentAdapter;
    SubItemAdapter childAdapter;
    PopupWindow itemWindow;

    /**
     * Pending selection, reported only by the confirm button; these fields are not cleared on
     * entry, so a branch that does not assign them leaves the values from an earlier call.
     */
    private String parentId;
    private String childId;
    private String parentName;
    private String childName;

    /**
     * Index of the parent whose children are currently shown in the child list; the child click
     * handler uses it to find the list to update.
     */
    private int parentPosition = 0;
    private int childPosition =0;

    /**
     * Shows the two-level picker: parents on the left list, the chosen parent's children on the
     * right, with selections held in the fields above until confirm reports them and dismisses.
     * The list must hold at least one parent, since the child list is always built from the entry
     * at interceptIndex.
     */
    public void setClassItem(Context context, View viewToShow, final List<ServiceType> serviceTypes, String selectId, String childselectId, PopupWindow.OnDismissListener dismissListener){
        itemWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        final View popupWindowView = LayoutInflater.from(context).inflate(R.layout.popup_bigman_item, null);
        RecyclerView parentListView = (RecyclerView) popupWindowView.findViewById(R.id.recycler_class_one);
        RecyclerView childListView = (RecyclerView) popupWindowView.findViewById(R.id.recycler_class_two);
        TextView reset = (TextView) popupWindowView.findViewById(R.id.popup_item_reset);
        TextView sure = (TextView) popupWindowView.findViewById(R.id.popup_item_sure);
        parentAdapter = setCityPopupWindow(parentListView, serviceTypes);
//set 父列表选中
        for (ServiceType serviceType : serviceTypes) {
            serviceType.setChoose(false);
        }
        // Index of the parent whose children are first shown; stays 0 when no id matches or no id
        // is given.
        int interceptIndex = 0;
        // A non-empty selectId searches for the parent with that id; an empty one falls back to
        // selecting the first parent.
        if (!TextUtils.isEmpty(selectId)){
            for (int i = 0; i < serviceTypes.size(); i++) {
                ServiceType parentItem = serviceTypes.get(i);
                // Example: with parents A, B, C and selectId equal to B's id, B is marked, its id
                // and name stored, and interceptIndex becomes 1 so B's children are shown.
                if (selectId.equals(parentItem.getId())){
                    parentItem.setChoose(true);
                    parentId = parentItem.getId();
                    parentName = parentItem.getName();
//                更新子列表
                    if (TextUtils.isEmpty(childselectId)){
                        // With a parent id but no child id, the first child, if any, is marked
                        // chosen while an empty child id and name are kept, as in the
                        // no-selection branch below.
                        List<ServiceTypeItem> twoType = parentItem.getTwoType();
                        if (twoType != null && twoType.size() > 0) {
                            twoType.get(0).setChoose(true);
                        }
                        childId = "";
                        childName = "";
                    } else {
//                        判断setchoose 位置
                        List<ServiceTypeItem> twoType = parentItem.getTwoType();
                        // Only children whose id matches are marked and stored; if none match,
                        // childId and childName keep whatever they held before.
                        for (ServiceTypeItem item : twoType) {
                            if (childselectId.equals(item.getId())){
                                childId = item.getId();
                                childName = item.getName();
                                item.setChoose(true);
                            }
                        }
                    }
                    // The loop stops at the first matching parent, so a duplicate id later in the
                    // list is never marked.
                    interceptIndex = i;
                    break;
                }
            }
        } else {
            // With an empty list nothing is marked and the stored ids are left unchanged.
            if (serviceTypes.size() > 0) {
                serviceTypes.get(0).setChoose(true);//父列表选中
                List<ServiceTypeItem> twoType = serviceTypes.get(0).getTwoType();//子列表选中
                if (twoType != null && twoType.size() > 0) {
                    twoType.get(0).setChoose(true);
                }
                parentId = serviceTypes.get(0).getId();
                parentName = serviceTypes.get(0).getName();
                childId = "";
                childName = "";
            }
        }
        // child clicks resolve against the parent shown in the child list
        parentPosition = interceptIndex;

        // Selecting a parent discards any child choice: every child of that parent is unmarked,
        // childId and childName are emptied, and the child list is switched to that parent's
        // children.
        parentAdapter.seOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MobclickAgent.onEvent(mContext,"bigman_all_project_one_level");
                // Recorded first so later child clicks act on this parent's children.
                parentPosition = position;
                for (ServiceType item : serviceTypes) {
                    item.setChoose(false);
                }
                serviceTypes.get(position).setChoose(true);
                parentAdapter.updateItems(serviceTypes);

                // Assumes the tapped parent has a non-null child list.
                List<ServiceTypeItem> subTypes = serviceTypes.get(position).getTwoType();
                for (ServiceTypeItem subType : subTypes) {
                    subType.setChoose(false);
                }
                parentName = serviceTypes.get(position).getName();
                parentId = serviceTypes.get(position).getId();

                childId = "";
                childName = "";
                childAdapter.updateItems(subTypes);
            }
        });

        // The parent handler above refers to childAdapter, which is assigned here before any tap
        // can reach that handler.
        childAdapter = setSubItemPopupWindow(childListView, serviceTypes.get(interceptIndex).getTwoType());
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MobclickAgent.onEvent(mContext,"bigman_all_project_two_level");
                // Guards against parentPosition pointing past the list.
                if (serviceTypes.size() > parentPosition) {
                    childPosition = position;
                    List<ServiceTypeItem> subTypes = serviceTypes.get(parentPosition).getTwoType();
                    for (ServiceTypeItem item : subTypes) {
                        item.setChoose(false);
                    }
                    // Marks only the tapped child, stores its id and name, and redraws; the window
                    // stays open until confirm.
                    if (subTypes != null && subTypes.size() > position) {
                        ServiceTypeItem item = subTypes.get(position);
                        item.setChoose(true);
                        childId = item.getId();
                        childName = item.getName();
                        childAdapter.updateItems(subTypes);
                    }
                }
            }
        });

        itemWindow.setContentView(popupWindowView);
        itemWindow.setTouchable(true);
        itemWindow.setOutsideTouchable(true);
        BitmapDrawable bitmapDrawable = new BitmapDrawable();
        itemWindow.setBackgroundDrawable(bitmapDrawable);
        itemWindow.setAnimationStyle(R.style.popwin_anim_style);
        itemWindow.showAsDropDown(viewToShow,0,0);
        // Restores the default state: first parent marked, its first child marked, but childId and
        // childName emptied, so confirming right after a reset reports the first parent with an
        // empty child. It expects the first parent to have at least one child; the window stays
        // open and the listener is not called.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                MobclickAgent.onEvent(mContext,"bigman_all_project_reset");
                // Reset to 0 so child clicks after a reset act on the first parent's children.
                parentPosition = 0;
                for (ServiceType item : serviceTypes) {
                    item.setChoose(false);
                }
                serviceTypes.get(0).setChoose(true);
                parentAdapter.updateItems(serviceTypes);

                List<ServiceTypeItem> subTypes = serviceTypes.get(0).getTwoType();
                for (ServiceTypeItem subType : subTypes) {
                    subType.setChoose(false);
                }
                subTypes.get(0).setChoose(true);

                parentName = serviceTypes.get(0).getName();
                parentId = serviceTypes.get(0).getId();

                childId = "";
                childName = "";
                childAdapter.updateItems(subTypes);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Confirm sends the pending ids and names, which may hold empty child values, and then
        // closes the window.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                listener.onItemListener(parentId,childId,parentName,childName);
                itemWindow.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        itemWindow.setOnDismissListener(dismissListener);
    }

    /**
     * Gives the child list a vertical layout, a new adapter built with mContext, and the initial
     * items; the adapter is returned so the caller can attach the click handler and swap the items
     * later.
     */
    private SubItemAdapter setSubItemPopupWindow(RecyclerView subListView,  List<ServiceTypeItem> subTypes) {
        LinearLayoutManager subManager = new LinearLayoutManager(mContext);
        subManager.setOrientation(LinearLayoutManager.VERTICAL);
        subListView.setLayoutManager(subManager);
        SubItemAdapter subItemAdapter = new SubItemAdapter(mContext);
        subListView.setAdapter(subItemAdapter);
        subItemAdapter.updateItems(subTypes);
        return subItemAdapter;
    }

    /**
     * Same setup for the parent list; the caller attaches the click handler to the returned
     * adapter.
     */
    private CityAdapter setCityPopupWindow(RecyclerView listView, List<ServiceType> cityEntities) {
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(llm);
        CityAdapter adapter = new CityAdapter(mContext);
        listView.setAdapter(adapter);
        adapter.updateItems(cityEntities);
        return adapter;
    }

    /**
     * Same setup for the city list built from strings.
     */
    private ItemAdapter setItemPopupWindow(RecyclerView listView, List<CityEntity> cityEntities) {
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(llm);

        ItemAdapter adapter = new ItemAdapter(mContext);
        listView.setAdapter(adapter);
        adapter.updateItems(cityEntities);
        return adapter;
    }


    /**
     * Same setup for the classify list; this private overload is chosen by its RecyclerView
     * argument, unlike the public one that takes a Context.
     */
    private ClassfyOrderAdapter setClassfyPopupWindow(RecyclerView listView, List<CityEntity> cityEntities) {
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(llm);
        ClassfyOrderAdapter adapter = new ClassfyOrderAdapter(mContext);
        listView.setAdapter(adapter);
        adapter.updateItems(cityEntities);
        return adapter;
    }

    /**
     * City rows: the chosen row gets a highlight background and the others white, and a tap
     * forwards the row position to the handler, which must be set before a tap since it is not
     * null-checked.
     */
    class ItemAdapter extends BaseRecyclerAdapter<CityEntity>{

        OnItemClickListener onItemClickListener;

        public void seOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public ItemAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CityHolder(LayoutInflater.from(mContext).inflate(R.layout.popup_item_text_city,parent,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            CityHolder cityHolder = (CityHolder) holder;
            CityEntity entity = getItem(position);
            cityHolder.tvCity.setText(entity.getCity());
            if (entity.isChoose()){
                cityHolder.rlParent.setBackgroundColor(Color.parseColor("#F8F8F8"));
            } else {
                cityHolder.rlParent.setBackgroundColor(Color.WHITE);
            }
            cityHolder.rlParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    onItemClickListener.onItemClick(position);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }


    /**
     * Classify rows: the chosen row shows an accent text color and a visible check icon; other
     * rows use the default text color with the icon gone.
     */
    class ClassfyOrderAdapter extends BaseRecyclerAdapter<CityEntity>{

        OnItemClickListener onItemClickListener;

        public void seOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public ClassfyOrderAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ClassfyOrderHolder(LayoutInflater.from(mContext).inflate(R.layout.popup_item_text_classfy,parent,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ClassfyOrderHolder cityHolder = (ClassfyOrderHolder) holder;
            CityEntity entity = getItem(position);
            cityHolder.tvCity.setText(entity.getCity());
            if (entity.isChoose()){
                cityHolder.tvCity.setTextColor(Color.parseColor("#FFFF8800"));
                cityHolder.ivflag.setVisibility(View.VISIBLE);
            } else {
                cityHolder.tvCity.setTextColor(Color.parseColor("#FF333333"));
                // GONE rather than INVISIBLE, so the icon takes no room in rows that are not
                // chosen.
                cityHolder.ivflag.setVisibility(View.GONE);
            }
            cityHolder.rlParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    onItemClickListener.onItemClick(position);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }
    }

    /**
     * Parent rows of the two-level picker: shows the ServiceType name and highlights the chosen
     * row with the same background as the city list.
     */
    class CityAdapter extends BaseRecyclerAdapter<ServiceType>{
        OnItemClickListener onItemClickListener;
        public void seOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public CityAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CityHolder(LayoutInflater.from(mContext).inflate(R.layout.popup_item_text_city,parent,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            CityHolder cityHolder = (CityHolder) holder;
            ServiceType entity = getItem(position);
            cityHolder.tvCity.setText(entity.getName());

            if (entity.isChoose()){
                cityHolder.rlParent.setBackgroundColor(Color.parseColor("#F8F8F8"));
            } else {
                cityHolder.rlParent.setBackgroundColor(Color.WHITE);
            }

            cityHolder.rlParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    onItemClickListener.onItemClick(position);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * Child rows of the two-level picker: the choose flag drives the row's selected state, so the
     * selected look comes from the row layout's state-based resources.
     */
    class SubItemAdapter extends BaseRecyclerAdapter<ServiceTypeItem>{
        private OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public SubItemAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemSubHolder(LayoutInflater.from(mContext).inflate(R.layout.popup_item_sub_text,parent,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ItemSubHolder cityHolder = (ItemSubHolder) holder;
            ServiceTypeItem entity = getItem(position);

            if (entity.isChoose()){
                cityHolder.rlParent.setSelected(true);
            } else {
                cityHolder.rlParent.setSelected(false);
            }
            cityHolder.tvCity.setText(entity.getName());
            cityHolder.rlParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The only adapter here that tolerates a missing handler; without one, taps on
                    // a child row do nothing.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }




    /**
     * Shared by the city and parent lists, which both inflate the same row layout.
     */
    class CityHolder extends RecyclerView.ViewHolder{
        TextView tvCity;
        RelativeLayout rlParent;
        public CityHolder(View itemView) {
            super(itemView);
            tvCity = (TextView) itemView.findViewById(R.id.tv_city);
            rlParent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
        }
    }

    /**
     * Adds the check icon that marks the chosen classify row.
     */
    class ClassfyOrderHolder extends RecyclerView.ViewHolder{
        TextView tvCity;
        RelativeLayout rlParent;
        ImageView ivflag;
        public ClassfyOrderHolder(View itemView) {
            super(itemView);
            tvCity = (TextView) itemView.findViewById(R.id.tv_city);
            ivflag = (ImageView) itemView.findViewById(R.id.iv_choose);
            rlParent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
        }
    }

    /**
     * Holds the child row views, inflated from a separate row layout.
     */
    class ItemSubHolder extends RecyclerView.ViewHolder{
        TextView tvCity;
        RelativeLayout rlParent;
        public ItemSubHolder(View itemView) {
            super(itemView);
            tvCity = (TextView) itemView.findViewById(R.id.tv_city);
            rlParent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
        }
    }


    /**
     * Callback for the caller; each show method calls only the overload that fits its window.
     */
    public interface PopupWindowListener {
        /**
         * Called by the confirm button of the two-level picker; the child values may be empty
         * strings when only a parent is chosen.
         */
        void onItemListener(String parentId,String childId,String parentName,String childName);
        /**
         * Called with the tapped city name from the city list window.
         */
        void onItemListener(String cityName);
        /**
         * Called with the tapped row index from the classify window.
         */
        void onClassfyListener(int position);
        void onReset();
    }

    /**
     * Internal row-tap callback shared by the four adapters; the position is the row index in the
     * adapter's current list.
     */
    interface OnItemClickListener{
        void onItemClick(int position);
    }

}
