/*
 * Country picker: on start it asks QueryCountryPresenter for the list, and QueryAllCountry puts
 * the returned entries into the inner adapter. Each row shows the name and the code with a leading
 * "+", and a tap sets result 200 with the code and closes the screen. Callers match that 200
 * instead of RESULT_OK; leaving with back gives RESULT_CANCELED and no extra.
 */
package com.pridatra.show.ui.presentation.ui.login.country;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.CityInfo;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.presentation.ui.login.LoginSelectActivity;

import java.util.List;

/**
 * Lists the countries the server offers; a tap answers result code 200 with the country code in
 * LoginSelectActivity.COUNTRY_ID.
 */
public class CountrySelectActivity extends BaseActivity implements QueryCountryInterface {

    private RecyclerView mList;
    private CountryAdapter adapter;
    private QueryCountryPresenter presenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, CountrySelectActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_select;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mList = $(R.id.recycler_country);
    }

    @Override
    protected void init() {
        adapter = new CountryAdapter(this);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(adapter);
        presenter = new QueryCountryPresenter(this);
        // Rows appear only once QueryAllCountry delivers; until then the list is empty.
        presenter.QueryCountry();
    }

    @Override
    public void QueryAllCountry(List<CityInfo> cityInfo) {
        // Replaces the adapter's items with the server list.
        adapter.updateItems(cityInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeTasks();
    }

    private class CountryAdapter extends BaseRecyclerAdapter<CityInfo> {

        CountryAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract; the row's
            // views are looked up again on every bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_country_select, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Final so the click listener below captures this row's entry; the listener is set
            // again on every bind, so a recycled view never keeps an old country.
            final CityInfo info = getItem(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_country_name)).setText(info.getName());
            ((TextView) holder.itemView.findViewById(R.id.tv_country_code)).setText("+" + info.getCode());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the code is returned, such as "0086" from a row showing +0086, and
                    // LoginActivity shows it again with a leading "+".
                    setResult(200, new Intent().putExtra(LoginSelectActivity.COUNTRY_ID, info.getCode()));
                    finish();
                }
            });
        }
    }
}
