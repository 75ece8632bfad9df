/*
 * Shows a form for creating or editing a delivery address and returns the result to the caller as
 * a RecommendDrugAddressBean under EXTRA_ADDRESS_BEAN. The intent picks the mode: an address type
 * of 0 gives the normal form with a three-level region picker, and any other value gives the
 * hospital form; a bean in the intent switches from create to edit and prefills the fields. A
 * shared TextWatcher enables or greys out the save button as required fields fill. Normal
 * addresses go to the AreaPresenter to save or update, and showSavedAddress returns the bean once
 * it receives an id. Hospital addresses are returned at once.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.contract.doctor.ProvinceContract;
import com.normeno.app.ykq.bean.doctor.ProvinceBean;
import com.normeno.app.ykq.bean.doctor.RecommendDrugAddressBean;
import com.normeno.app.ykq.presenter.business.AreaPresenter;
import com.normeno.app.ykq.widget.picker.LinkagePickerBuilder;
import com.normeno.app.ykq.widget.picker.LinkagePickerView;
import com.normeno.app.ykq.widget.picker.OnLinkageSelectListener;
import com.normeno.lib.utils.StringUtils;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;

import java.util.List;

/**
 * 新增/编辑收货地址
 *
 */
public class RecommendDrugAddressEditActivity extends BaseMVPCompatActivity<AreaPresenter> implements ProvinceContract.ProvinceView {

    /**
     * Intent extra key used both to receive the bean to edit and to return the resulting bean
     * through setResult.
     */
    public static final String EXTRA_ADDRESS_BEAN = "address_bean";

    @BindView(R.id.et_address_edit_consignee)
    EditText mEtConsignee;
    @BindView(R.id.et_address_edit_phone)
    EditText mEtPhone;
    @BindView(R.id.et_address_edit_detail_province)
    TextView mEtProvince;
    @BindView(R.id.et_address_edit_detail_address)
    EditText mEtAddress;
    /**
     * Used as an image toggle: its drawable swaps between the open and closed icons to mirror
     * isDefault.
     */
    @BindView(R.id.ch_set_default)
    ImageView mCbDefault;

    @BindView(R.id.rg_address_label)
    RadioGroup mRgLabelView;
    @BindView(R.id.rb_address_label_home)
    RadioButton mLabelHome;
    @BindView(R.id.rb_address_label_company)
    RadioButton mLabelCompany;
    @BindView(R.id.rb_address_label_school)
    RadioButton mLabelSchool;

    @BindView(R.id.ll_address_hospital_layout)
    LinearLayout mHospitalAddressLayout;
    @BindView(R.id.et_address_hospital_address)
    TextView mHospitalAddress;
    @BindView(R.id.et_address_hospital_department)
    EditText mDepartment;
    @BindView(R.id.ll_address_normal_layout)
    LinearLayout mNormalAddressLayout;

    @BindView(R.id.tv_address_edit_save)
    TextView mSaveAddress;

    /**
     * Region names from the picker or the edited bean; showSavedAddress copies them into the
     * returned bean next to the matching codes.
     */
    String provinceName = "";
    String districtName = "";
    String cityName = "";
    /**
     * These strings are stored on the bean and also matched in populateForm's switch, so a bean
     * label checks a radio button only when it equals one of them exactly.
     */
    public static final String LABEL_HOME = "家";
    public static final String LABEL_COMPANY = "公司";
    public static final String LABEL_SCHOOL = "学校";

    private RecommendDrugAddressBean addressBean; //编辑地址时使用的地址bean
    private int addressType;  //地址类型，普通地址为0，其他为医院地址
    private String label;  //地址标签
    /**
     * Holds 0 or 1; the default-toggle click flips the value and the icon together.
     */
    private int isDefault;  //是否为默认
    private String consignee;  //收货人
    private String phone;  //收货人手机号
    private String detailAddress; //详细地址
    private String provinceCode;  //省 level 1
    private String cityCode;   //市 level 2
    private String districtCode;  //区 level 3
    /**
     * cityList and districtList hold the latest lists from appendProvinces and showProvincesPage;
     * the cached variants are set only when those callbacks report cache data, and they seed a
     * newly built picker.
     */
    private List<ProvinceBean> provinceList; //第一级数据
    private List<ProvinceBean> districtList; //第三级数据
    private List<ProvinceBean> cityList; //第二级数据
    private List<ProvinceBean> cachedCityList; //第二级数据
    private List<ProvinceBean> cachedDistrictList;//第三级数据
    private int provinceIndex, cityIndex, districtIndex; //三级联动选中位置
    private LinkagePickerView picker;
    /**
     * Codes last seen by the selection-change listener; a mismatch with the current wheel position
     * is what triggers loading the next level.
     */
    private String lastProvinceCode;
    private String lastCityCode;

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return AreaPresenter.create();
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // Missing extras fall back to type 0, a normal address, and a null bean, which means
        // create mode.
        addressType = getIntent().getIntExtra("key_address_type", 0);
        addressBean = (RecommendDrugAddressBean) getIntent().getSerializableExtra(EXTRA_ADDRESS_BEAN);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The edit-mode button state is set here because populateForm fills the fields before the
        // watcher is attached, so its setText calls never run the watcher.
        if (addressBean == null) {
            new DefaultTitleBar.DefaultBuilder(this).setTitle("新建地址").create();
        } else {
            new DefaultTitleBar.DefaultBuilder(this).setTitle("编辑地址").create();
            if (addressType == 0) {
                mSaveAddress.setBackgroundResource(R.drawable.icon_note_save_btn_normal);
                mSaveAddress.setClickable(true);
            } else {
                //医院收货地址，有数据直接可以保存
                if (!TextUtils.isEmpty(addressBean.getConsignee()) && !TextUtils.isEmpty(addressBean.getPhone())
                        && !TextUtils.isEmpty(addressBean.getDepartment())) {
                    mSaveAddress.setBackgroundResource(R.drawable.icon_note_save_btn_normal);
                    mSaveAddress.setClickable(true);
                }
            }
        }

        // Only one of the two layouts is made visible here; the other keeps the visibility the
        // layout file gives it.
        if (addressType == 0) {
            mNormalAddressLayout.setVisibility(View.VISIBLE); //普通地址
        } else {
            mHospitalAddressLayout.setVisibility(View.VISIBLE);//医院地址
        }
        populateForm();
        // Attached after populateForm so that prefilling does not toggle the save button.
        bindTextWatchers();
    }

    /**
     * One watcher instance serves all four inputs; it re-checks every field on each change, so it
     * does not matter which input fired.
     */
    private void bindTextWatchers() {
        mEtConsignee.addTextChangedListener(addressTextWatcher);
        mEtPhone.addTextChangedListener(addressTextWatcher);
        mEtAddress.addTextChangedListener(addressTextWatcher);
        mDepartment.addTextChangedListener(addressTextWatcher);
    }

    private TextWatcher addressTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Normal addresses need consignee, phone, region text and detail address to be
            // non-empty; hospital addresses need consignee, phone and department. Only emptiness
            // is checked; the phone format is checked in submitAddress. Example: typing the first
            // character of the detail address while the other three are filled sets the normal
            // drawable and makes the button clickable.
            if (addressType == 0) {
                //普通地址
                if (!TextUtils.isEmpty(mEtConsignee.getText().toString())
                        && !TextUtils.isEmpty(mEtPhone.getText().toString())
                        && !TextUtils.isEmpty(mEtProvince.getText().toString())
                        && !TextUtils.isEmpty(mEtAddress.getText().toString())
                        && !TextUtils.isEmpty(mEtProvince.getText().toString())
                        && !TextUtils.isEmpty(mEtAddress.getText().toString())) {
                    mSaveAddress.setBackgroundResource(R.drawable.icon_note_save_btn_normal);
                    mSaveAddress.setClickable(true);
                } else {
                    // Any empty required field greys the button and makes it unclickable, so taps
                    // on it do not reach onClick.
                    mSaveAddress.setBackgroundResource(R.drawable.icon_note_save_btn_press);
                    mSaveAddress.setClickable(false);
                }
            } else {
                //医院地址
                if (!TextUtils.isEmpty(mEtConsignee.getText().toString())
                        && !TextUtils.isEmpty(mEtPhone.getText().toString())
                        && !TextUtils.isEmpty(mDepartment.getText().toString())) {
                    mSaveAddress.setBackgroundResource(R.drawable.icon_note_save_btn_normal);
                    mSaveAddress.setClickable(true);
                } else {
                    mSaveAddress.setBackgroundResource(R.drawable.icon_note_save_btn_press);
                    mSaveAddress.setClickable(false);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Copies the edited bean into the form, then installs the label listener, which happens in
     * both create and edit mode.
     */
    private void populateForm() {
        if (addressBean != null) {
            if (!TextUtils.isEmpty(addressBean.getConsignee())) {
                mEtConsignee.setText(addressBean.getConsignee());
                // Places the cursor after the prefilled name.
                mEtConsignee.setSelection(addressBean.getConsignee().length());
            }
            if (!TextUtils.isEmpty(addressBean.getPhone())) {
                mEtPhone.setText(addressBean.getPhone());
            }
            if (addressType == 0) {
                // With no province name the whole region text is empty; otherwise the province
                // name is followed by the city and district names, each left out if empty.
                // Example: province A, empty city and district C give AC.
                String address = TextUtils.isEmpty(addressBean.getProvinceName()) ? "" : addressBean.getProvinceName()
                        + ((TextUtils.isEmpty(addressBean.getCityName())) ? "" : addressBean.getCityName())
                        + ((TextUtils.isEmpty(addressBean.getDistrictName())) ? "" : addressBean.getDistrictName());
                mEtProvince.setText(address);
                mEtProvince.setTextColor(getResources().getColor(R.color.text_color_333333));
                // Names and codes are copied so an edit can be saved without reopening the picker;
                // submitAddress checks provinceCode, not the region text.
                provinceName = addressBean.getProvinceName();
                districtName = addressBean.getDistrictName();
                cityName = addressBean.getCityName();
                provinceCode = addressBean.getProvince();
                cityCode = addressBean.getCity();
                districtCode = addressBean.getDistrict();
                if (!TextUtils.isEmpty(addressBean.getAddress())) {
                    mEtAddress.setText(addressBean.getAddress());
                }
                //地址标签info
                if (!TextUtils.isEmpty(addressBean.getLabel())) {
                    // label keeps the bean's value even if it matches none of the constants, so an
                    // unknown label is sent back unchanged unless the user picks a radio button.
                    label = addressBean.getLabel();
                    switch (addressBean.getLabel()) {
                        case LABEL_HOME:
                            mLabelHome.setChecked(true);
                            break;
                        case LABEL_COMPANY:
                            mLabelCompany.setChecked(true);
                            break;
                        case LABEL_SCHOOL:
                            mLabelSchool.setChecked(true);
                            break;
                        default:
                            break;
                    }
                }
                //是否默认
                if (addressBean.getIsDefault() == 0) {
                    mCbDefault.setImageResource(R.drawable.icon_address_default_close);
                } else {
                    mCbDefault.setImageResource(R.drawable.icon_address_default_open);
                }
                isDefault = addressBean.getIsDefault();
            } else {
                //医院地址
                if (!TextUtils.isEmpty(addressBean.getAddress())) {
                    mHospitalAddress.setText(addressBean.getAddress());
                }
                if (!TextUtils.isEmpty(addressBean.getDepartment())) {
                    mDepartment.setText(addressBean.getDepartment());
                }
            }
        }

        // Set after the prefill checks a radio button, so that programmatic check does not pass
        // through this listener; label was already assigned directly above.
        mRgLabelView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_address_label_home:
                        label = LABEL_HOME;
                        break;
                    case R.id.rb_address_label_company:
                        label = LABEL_COMPANY;
                        break;
                    case R.id.rb_address_label_school:
                        label = LABEL_SCHOOL;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The three views bound with click handling in the ViewBinding class all land here and are
     * told apart by id.
     */
    @OnClick({R.id.ll_address_edit_province_layout, R.id.ch_set_default, R.id.tv_address_edit_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ch_set_default:
                //是否默认
                if (isDefault == 0) {
                    mCbDefault.setImageResource(R.drawable.icon_address_default_open);
                    isDefault = 1;
                } else {
                    mCbDefault.setImageResource(R.drawable.icon_address_default_close);
                    isDefault = 0;
                }
                break;
            case R.id.ll_address_edit_province_layout:
                //选所在地区
                if (provinceList == null || provinceList.isEmpty()) {
                    loadProvinceData();
                } else {
                    showPicker();
                }
                break;
            case R.id.tv_address_edit_save:
                submitAddress();
                break;
            default:
                break;
        }
    }


    /**
     * 保存地址
     */
    private void submitAddress() {
        // The trimmed values are kept in fields because showSavedAddress builds the result bean from
        // them after the presenter answers.
        consignee = mEtConsignee.getText().toString().trim();
        phone = mEtPhone.getText().toString().trim();
        detailAddress = mEtAddress.getText().toString().trim();

        // Checks run in order and stop at the first failure, each with its own toast: consignee,
        // phone present, phone format, then the fields of the address type.
        if (TextUtils.isEmpty(consignee)) {
            showToast("请输入收货人");
            return;
        } else if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        } else if (!StringUtils.isMobileNumber(phone)) {
            showToast("手机号格式有误，请重新输入");
            return;
        }

        // The detail text is checked before provinceCode, so a missing region is reported only
        // after a detail address is entered.
        if (addressType == 0) {
            //普通地址
            if (TextUtils.isEmpty(detailAddress)) {
                showToast("请输入详细地址");
                return;
            } else if (TextUtils.isEmpty(provinceCode)) {
                showToast("请选择所在地区");
                return;
            }

            //保存/更新收货地址
            if (addressBean == null) {
                //新建
                mPresenter.saveAddress(consignee, phone, provinceCode, cityCode, districtCode, detailAddress, label, 0, isDefault);
            } else {
                //编辑
                mPresenter.updateAddress(addressBean.getId(), consignee, phone, provinceCode, cityCode, districtCode, detailAddress, label, 0, isDefault);
            }
        } else {
            //医院地址
            String department = mDepartment.getText().toString().trim();
            // Hospital addresses skip the presenter: a bean is built from the form and returned at
            // once, taking the hospital address text as shown, without an emptiness check.
            if (TextUtils.isEmpty(department)) {
                showToast("请输入配送地址");
                return;
            }
            Intent intent = new Intent();
            RecommendDrugAddressBean bean = new RecommendDrugAddressBean();
            bean.setConsignee(consignee);
            bean.setPhone(phone);
            bean.setAddress(mHospitalAddress.getText().toString());
            bean.setDepartment(department);
            bean.setAddressType(addressType);
            intent.putExtra(EXTRA_ADDRESS_BEAN, bean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    /**
     * 加载省数据
     */
    @Override
    protected void loadProvinceData() {
        // Passes true to the presenter; showProvinces is the callback that stores the province
        // list.
        mPresenter.loadProvinces(true);
    }

    @Override
    public void showProvinces(List<ProvinceBean> provinceList) {
        // Only stores the list; onClick uses its being non-empty to choose between loading and
        // showing the picker.
        this.provinceList = provinceList;
    }

    @Override
    public void showSavedAddress(String address_id) {
        // Builds the returned bean from the values submitAddress captured and the current region
        // state, adds the given id, then finishes with RESULT_OK.
        showToast("保存成功");
        Intent intent = new Intent();
        RecommendDrugAddressBean bean = new RecommendDrugAddressBean();
        bean.setId(address_id);
        bean.setConsignee(consignee);
        bean.setPhone(phone);
        bean.setProvinceName(provinceName);
        bean.setProvince(provinceCode);
        bean.setCityName(cityName);
        bean.setCity(cityCode);
        bean.setDistrictName(districtName);
        bean.setDistrict(districtCode);
        bean.setAddress(detailAddress);
        bean.setLabel(label);
        bean.setIsDefault(isDefault);
        bean.setAddressType(addressType);
        intent.putExtra(EXTRA_ADDRESS_BEAN, bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showProvincesPage(List<ProvinceBean> districtList, boolean isFromCache) {
        // Handles the third-level, district list. Only cache results are kept for seeding a new
        // picker, but every result replaces districtList and, while the picker shows, its third
        // wheel.
        if (isFromCache) {
            cachedDistrictList = districtList;
        }
        this.districtList = districtList;
        if (picker != null && picker.isShowing()) {
            picker.setThirdOptions(this.districtList);
        }
    }

    @Override
    public void appendProvinces(List<ProvinceBean> districtList, boolean isFromCache) {
        // Handles the second-level, city list, with the same pattern as showProvincesPage but for
        // cityList and the second wheel.
        if (isFromCache) {
            cachedCityList = districtList;
        }
        this.cityList = districtList;
        if (picker != null && picker.isShowing()) {
            picker.setSecondOptions(cityList);
        }
    }

    private void showPicker() {
        // A tap while the picker is showing is ignored, so only one picker is on screen.
        if (picker != null && picker.isShowing()) { //是否显示
            return;
        }
        picker = new LinkagePickerBuilder(this, new OnLinkageSelectListener() {
            @Override
            public void onSelected(int options1, int options2, int options3, View v) {
                // The indices are positions in provinceList, cityList and districtList as they
                // stand on confirmation; an empty list gives an empty code and name for that
                // level. Example: options 2, 0, 3 take provinceList[2], cityList[0] and
                // districtList[3].
                provinceIndex = options1;
                cityIndex = options2;
                districtIndex = options3;
                if (!provinceList.isEmpty()) {
                    //返回的分别是三个级别的选中位置
                    provinceCode = provinceList.get(options1).getCode();
                    provinceName = provinceList.get(options1).getName();
                } else {
                    provinceCode = "";
                    provinceName = "";
                }
                if (!districtList.isEmpty()) {
                    districtCode = districtList.get(options3).getCode();
                    districtName = districtList.get(options3).getName();
                } else {
                    districtCode = "";
                    districtName = "";
                }
                if (!cityList.isEmpty()) {
                    cityCode = cityList.get(options2).getCode();
                    cityName = cityList.get(options2).getName();
                } else {
                    cityCode = "";
                    cityName = "";
                }
                // The region text joins the three names with no separator.
                mEtProvince.setText(provinceName + cityName + districtName);
                mEtProvince.setTextColor(getResources().getColor(R.color.text_color_333333));
                // Unlike the watcher, this branch only enables the button and never disables it.
                if (!TextUtils.isEmpty(mEtConsignee.getText().toString())
                        && !TextUtils.isEmpty(mEtPhone.getText().toString())
                        && !TextUtils.isEmpty(mEtProvince.getText().toString())
                        && !TextUtils.isEmpty(mEtAddress.getText().toString())
                        && !TextUtils.isEmpty(mEtProvince.getText().toString())
                        && !TextUtils.isEmpty(mEtAddress.getText().toString())) {
                    mSaveAddress.setBackgroundResource(R.drawable.icon_note_save_btn_normal);
                    mSaveAddress.setClickable(true);
                }
            }
        }).setOnSelectChangeListener(new OnOptionsSelectChangeListener() {
            //联动
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                // A province change requests that province's cities and returns, so the city
                // comparison waits for the next change event. Example: moving the first wheel from
                // index 0 to 1 stores provinceList[1]'s code and passes it to loadCities;
                // appendProvinces then replaces the second wheel.
                if (!lastProvinceCode.equals(provinceList.get(options1).getCode())) {
                    lastProvinceCode = provinceList.get(options1).getCode();
                    requestCityData(provinceList.get(options1).getCode(), false);
                    return;
                }
                // Otherwise a new city code loads that city's districts, which reach the third
                // wheel through showProvincesPage.
                if (!lastCityCode.equals(cityList.get(options2).getCode())) {
                    lastCityCode = cityList.get(options2).getCode();
                    mPresenter.loadDistricts(cityList.get(options2).getCode(), false);
                }
            }
        }).setTitleText("").setTitleColor(getResources().getColor(R.color.color_333333))
                .setSubmitText("完成").setSubmitTextSize(16).setTitleBgColor(getResources().getColor(R.color.white)).setCyclic(false)
                .setSubmitColor(getResources().getColor(R.color.colorPrimaryGreen))
                .setDividerColor(getResources().getColor(R.color.text_color_eeeeee))
                .setTextColorCenter(getResources().getColor(R.color.color_333333))
                .setContentTextSize(18)
                .build();
        // The wheels start from provinceList and the cached city and district lists, which are set
        // only when a callback reported cache data.
        picker.setOptions(provinceList,
                cachedCityList,
                cachedDistrictList);
        picker.show();
        // Set after show so the first change event compares against the first entries; get(0)
        // needs provinceList and cityList to be non-empty.
        lastProvinceCode = provinceList.get(0).getCode();
        lastCityCode = cityList.get(0).getCode();
    }

    //请求第二级数据,联动
    private void requestCityData(String provinceCode, boolean fromCache) {
        //省
        mPresenter.loadCities(provinceCode, fromCache);
    }


    /**
     * This layout must hold every id that RecommendDrugAddressEditActivity_ViewBinding looks up,
     * since those lookups are required.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_drug_address_edit;
    }
}
