/*
 * Lets the user pick a delivery location, either from addresses near a coordinate or from a
 * keyword search scoped to the current city. Coordinates come from values already stored in
 * LocationHelper or from a fresh Baidu location fix, and are sent to the presenter's queryCity;
 * showCity then fills the nearby list. Keyword searches go to queryAddressList, and showLoading
 * and showAddresses switch the screen from the nearby panel to the search panel. Picking a row
 * writes the address and coordinates into LocationHelper, posts the integer 10010 on RxBus and
 * closes the screen. The activity also listens on RxBus for a city picked in SelectCityActivity
 * and requeries with that city's coordinates.
 */
package com.normeno.app.ykq.ui.activity.address;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.location.AddressBean;
import com.normeno.app.ykq.bean.location.CityBean;
import com.normeno.app.ykq.bean.location.LocationBean;
import com.normeno.app.ykq.bean.location.NearAdressBean;
import com.normeno.app.ykq.bean.location.QueryCityBean;
import com.normeno.app.ykq.contract.address.AddressContract;
import com.normeno.app.ykq.misc.SelectCityEvent;
import com.normeno.app.ykq.presenter.address.AddressPresenter;
import com.normeno.app.ykq.ui.adapter.address.NearAdressAdapter;
import com.normeno.app.ykq.ui.adapter.address.SearchAddressAdapter;
import com.normeno.app.ykq.utils.BaiduLocationUtil;
import com.normeno.app.ykq.utils.LocationHelper;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.rxbus.RxBus;
import com.normeno.lib.rxbus.RxSubscribe;
import com.normeno.lib.widgets.SimpleTextWatcher;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;

import java.util.List;

/**
 * 描述：选择定位界面
 */
public class SelectLocationActivity extends BaseMVPCompatActivity<AddressPresenter> implements AddressContract.AddressView {

    @BindView(R.id.mCityLayout)
    LinearLayout mCityLayout;
    @BindView(R.id.mCityTv)
    TextView mCityTv;
    @BindView(R.id.mAddressLayout)
    LinearLayout mAddressLayout;
    @BindView(R.id.mLocationTv)
    TextView mLocationTv;
    @BindView(R.id.mRelocationBtn)
    LinearLayout mRelocationBtn;
    @BindView(R.id.mStatusViewLayoutNear)
    StatusViewLayout mStatusViewLayoutNear;
    @BindView(R.id.mRecyclerViewNear)
    RecyclerView mRecyclerViewNear;
    @BindView(R.id.mStatusViewLayoutSearch)
    StatusViewLayout mStatusViewLayoutSearch;
    @BindView(R.id.mRecyclerViewSearch)
    RecyclerView mRecyclerViewSearch;
    @BindView(R.id.mEditText)
    EditText mEditText;
    @BindView(R.id.mClearIv)
    ImageView mClearIv;
    @BindView(R.id.mNearlyDrugstoreTv)
    TextView mNearlyDrugstoreTv;

    /**
     * Last submitted trimmed keyword, handed to the search adapter together with each result list.
     */
    private String searchKeyword;//搜索关键词
    /**
     * Latitude and longitude of the latest Baidu fix, written only in onGetLocation.
     */
    private double latitude;
    private double longitude;
    private NearAdressAdapter nearAdapter;
    private SearchAddressAdapter searchAdapter;
    /**
     * City that scopes keyword searches and is passed to SelectCityActivity. It is set from stored
     * data, from showCity while relocating, or from a city pick, and stays null until one of these
     * runs.
     */
    private String cityName;
    /**
     * Page index sent with every search; it starts at 1.
     */
    private int pageNum = 1;
    /**
     * Created lazily on the first startLocation call and reused afterwards, so a relocation
     * restarts the same listener rather than building a new one.
     */
    private BaiduLocationUtil locationHelper;
    /**
     * Set by the relocate button and by a city pick. showCity refreshes the header, stores the
     * address and posts the RxBus event only while this is true, then clears it.
     */
    private boolean relocating = false;//是否是重新定位

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return AddressPresenter.create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_location;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        new DefaultTitleBar.DefaultBuilder(this)
                .setTitle(getString(R.string.title_select_drugstore))
                .create();
        // The clear icon follows the trimmed text, so whitespace-only input counts as empty and
        // hides it.
        mEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    mClearIv.setVisibility(View.INVISIBLE);
                } else {
                    mClearIv.setVisibility(View.VISIBLE);
                }
            }
        });
        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_DOWN makes one Enter press run one search, and returning
                // false leaves the key to the EditText's normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    searchAddress();
                    hideSoftInput();
                }
                return false;
            }
        });
        mClearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing returns to the nearby view: the address header and nearby list reappear
                // and the search panel is removed from layout.
                mEditText.setText("");
                mAddressLayout.setVisibility(View.VISIBLE);
                mStatusViewLayoutNear.setVisibility(View.VISIBLE);
                mStatusViewLayoutSearch.setVisibility(View.GONE);
            }
        });
        // Retry reruns the search with whatever text is currently in the box.
        mStatusViewLayoutSearch.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchAddress();
            }
        });
        mCityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectCityActivity.Companion.jumpTo(SelectLocationActivity.this, cityName);
            }
        });
        mRelocationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag must be set before startLocation so the resulting showCity updates the
                // header instead of only the list.
                relocating = true;
                mLocationTv.setText("定位中...");
                startLocation();
            }
        });
        // Registration lets RxBus deliver to the @RxSubscribe method onSelectCity; onDestroy
        // removes it.
        RxBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister(this);
    }

    @Override
    protected void dealLogicAfterInitView() {
        // Stored coordinates are reused only when both are non-empty. The header is then filled
        // from the stored city and address and only the nearby list is queried. Otherwise a new
        // fix is requested.
        if (!TextUtils.isEmpty(LocationHelper.getInstance().getLatitude()) && !TextUtils.isEmpty(LocationHelper.getInstance().getLongitude())) {
            cityName = LocationHelper.getInstance().getCity();
            mCityTv.setText(cityName);
            mLocationTv.setText(LocationHelper.getInstance().getAddress());
            mPresenter.queryCity(LocationHelper.getInstance().getLatitude(), LocationHelper.getInstance().getLongitude());
        } else {
            startLocation();
        }

    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // The wait dialog shown here is dismissed by showCity, hideLoading or onGetLocationFail.
        showWaitDialog();
        //初始化定位
        if (locationHelper == null) {
            locationHelper = new BaiduLocationUtil(new BaiduLocationUtil.MListener() {
                @Override
                public void onGetLocation(BDLocation bdLocation) {
                    // Coordinates are kept as strings by concatenation, so a latitude of 39.9 is
                    // stored and sent as "39.9".
                    latitude = bdLocation.getLatitude();
                    longitude = bdLocation.getLongitude();
                    LocationHelper.getInstance().setLatitude("" + latitude);
                    LocationHelper.getInstance().setLongitude("" + longitude);
                    mPresenter.queryCity("" + latitude, "" + longitude);
                }

                @Override
                public void onGetLocationFail() {
                    // On failure the header shows placeholder text and the nearby panel gets the
                    // location-failed view as its empty view.
                    hideWaitDialog();
                    mCityTv.setText("选择城市");
                    mLocationTv.setText("没能获取到您的定位");
                    mStatusViewLayoutNear.setVisibility(View.VISIBLE);
                    mNearlyDrugstoreTv.setVisibility(View.VISIBLE);
                    showLocationFailedView();
                }
            });
        }
        locationHelper.start();

    }

    @Override
    public void showCity(QueryCityBean cityBean) {
        hideWaitDialog();
        mStatusViewLayoutNear.setVisibility(View.VISIBLE);
        mNearlyDrugstoreTv.setVisibility(View.VISIBLE);
        if (relocating) {
            relocating = false;//重新定位成功后，重置标志
            LocationHelper.getInstance().setAddress(cityBean.getAddress());
            cityName = cityBean.getCity();
            mCityTv.setText(cityName);
            mLocationTv.setText(cityBean.getAddress());
            // The same integer event is posted when a row is picked, so listeners see a relocation
            // like a new selection.
            RxBus.getInstance().post(10010);
        }
        // A null or empty nearby list shows the empty state instead of the list.
        if (cityBean.getNearbyAdressList() != null && cityBean.getNearbyAdressList().size() > 0) {
            mStatusViewLayoutNear.showContent();
            // Layout manager, adapter and click listener are set up once, on the first non-empty
            // result; later calls only replace the data.
            if (nearAdapter == null) {
                mRecyclerViewNear.setLayoutManager(new LinearLayoutManager(mContext));
                nearAdapter = new NearAdressAdapter();
                mRecyclerViewNear.setAdapter(nearAdapter);
                nearAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Nearby rows already carry string coordinates, which are stored as they
                        // are before the screen closes.
                        NearAdressBean bean = (NearAdressBean) adapter.getItem(position);
                        LocationHelper.getInstance().setAddress(bean.getAdress());
                        LocationHelper.getInstance().setLatitude(bean.getLatitude());
                        LocationHelper.getInstance().setLongitude(bean.getLongitude());
                        RxBus.getInstance().post(10010);
                        finish();
                    }
                });
            }
            nearAdapter.setNewData(cityBean.getNearbyAdressList());
            nearAdapter.notifyDataSetChanged();
        } else {
            mStatusViewLayoutNear.showEmpty();
        }

    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
        // Hides the nearby panel and its heading label as well as the dialog.
        mStatusViewLayoutNear.setVisibility(View.GONE);
        mNearlyDrugstoreTv.setVisibility(View.GONE);
    }

    /**
     * 搜索地址
     */
    private void searchAddress() {
        // A blank or whitespace-only keyword only shows the address hint toast and sends no query.
        if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
            showToast(getResources().getString(R.string.hint_receiver_address));
        } else {
            searchKeyword = mEditText.getText().toString().trim();
            mPresenter.queryAddressList(cityName, searchKeyword, pageNum);
        }

    }

    @Override
    public void showAddresses(int pageNum, List<AddressBean> addressList, int type) {
        // Any search result, even an empty one, switches to the search panel and hides the header
        // and nearby list.
        mAddressLayout.setVisibility(View.GONE);
        mStatusViewLayoutNear.setVisibility(View.GONE);
        mStatusViewLayoutSearch.setVisibility(View.VISIBLE);
        mStatusViewLayoutSearch.showContent();
        if (addressList != null && addressList.size() > 0) {
            if (searchAdapter == null) {
                mRecyclerViewSearch.setLayoutManager(new LinearLayoutManager(mContext));
                searchAdapter = new SearchAddressAdapter();
                mRecyclerViewSearch.setAdapter(searchAdapter);
                searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        AddressBean bean = (AddressBean) adapter.getItem(position);
                        LocationHelper.getInstance().setAddress(bean.getTitle());
                        // Coordinates are overwritten only when the row has a location; otherwise
                        // the new title is stored alongside the previous coordinates.
                        if (bean.getLocation() != null) {
                            LocationHelper.getInstance().setLatitude("" + bean.getLocation().getLat());
                            LocationHelper.getInstance().setLongitude("" + bean.getLocation().getLng());
                        }
                        RxBus.getInstance().post(10010);
                        finish();
                    }
                });
            }
            searchAdapter.setKeyword(searchKeyword);
            searchAdapter.setNewData(addressList);
        } else {
            showSearchFailedView();
        }

    }

    @Override
    public void showLoading() {
        // Switches to the search panel in its loading state, the same panel showAddresses later
        // fills.
        mAddressLayout.setVisibility(View.GONE);
        mStatusViewLayoutNear.setVisibility(View.GONE);
        mStatusViewLayoutSearch.setVisibility(View.VISIBLE);
        mStatusViewLayoutSearch.showLoading();
    }

    /**
     * 接收选择城市返回值
     */
    @RxSubscribe
    public void onSelectCity(SelectCityEvent event) {
        CityBean data = event.getCityBean();
        if (data != null) {
            // Picking the city already shown does nothing, which avoids a redundant query.
            if (data.getCityName().equals(cityName)) {
                return;
            }
            cityName = data.getCityName();
            mCityTv.setText(cityName);
            LocationBean location = data.getLocation();
            // Without a location only the city name and label change, and no nearby query is made.
            if (location != null) {
                // Marking this as a relocation makes the following showCity copy the new city's
                // address into the header and LocationHelper.
                relocating = true;
                mPresenter.queryCity("" + location.getLat(), "" + location.getLng());
                LocationHelper.getInstance().setLatitude("" + location.getLat());
                LocationHelper.getInstance().setLongitude("" + location.getLng());
            }
        }
    }


    /**
     * 显示定位失败页面
     */
    public void showLocationFailedView() {
        // Both failure views inflate the same layout with no parent and differ only in message and
        // in which status layout receives them; this one serves the nearby panel.
        View view = LayoutInflater.from(this).inflate(R.layout.custom_no_drugstore, null);
        ImageView ivIcon = view.findViewById(R.id.iv_1);
        TextView tvMessage = view.findViewById(R.id.tv_1);
        TextView tvHint = view.findViewById(R.id.tv_2);
        ivIcon.setBackground(getResources().getDrawable(R.drawable.ic_input_address));
        tvMessage.setText("定位失败，请开启定位、网络、再重试");
        tvHint.setVisibility(View.GONE);
        mStatusViewLayoutNear.setEmptyView(view);
    }

    /**
     * 显示搜索无结果页面
     */
    public void showSearchFailedView() {
        // Same construction as the location-failed view, installed as the empty view of the search
        // panel.
        View view = LayoutInflater.from(this).inflate(R.layout.custom_no_drugstore, null);
        ImageView ivIcon = view.findViewById(R.id.iv_1);
        TextView tvMessage = view.findViewById(R.id.tv_1);
        TextView tvHint = view.findViewById(R.id.tv_2);
        ivIcon.setBackground(getResources().getDrawable(R.drawable.ic_input_address));
        tvMessage.setText("没有查询到您要搜索的信息 建议更换关键词重新搜索");
        tvHint.setVisibility(View.GONE);
        mStatusViewLayoutSearch.setEmptyView(view);
    }
}
