/*
 * Binds the rows of a mixed home-screen list, where every item is a UserOrderListBean and its view
 * type picks the layout: recommendation cards, order cards, doctor cards, a tab header, news items
 * and a footer. convert casts each item and dispatchItem routes it by view type to one bind
 * method. The tab header is rebuilt only while tabsDirty is set, so setContentTypes and
 * setListener must be called before that flag is raised and the row is bound. Order cards always
 * pass through bindOrderDetails first, which fills shared fields and hides every optional view.
 * bindGroupOrder or bindOnlineOrder then shows only the views that the order's state needs.
 */
package com.normeno.app.ykq.ui.adapter.home;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.group.JoinOrderUserListBean;
import com.normeno.app.ykq.bean.home.HomeContentTypeBean;
import com.normeno.app.ykq.bean.home.UserOrderListBean;
import com.normeno.app.ykq.bean.personal.YkqOrderProductMedicinesEntity;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.app.ykq.widget.CustomTabLayout;
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils;
import com.normeno.lib.utils.ColorUtils;
import com.normeno.lib.utils.DensityUtils;
import com.normeno.lib.utils.ScreenUtils;
import com.normeno.lib.widgets.roundview.RoundTextView;

import java.util.List;

/**
 * The adapter is declared with raw types, so item casts are unchecked and the compiler warnings
 * for them are suppressed.
 */
@SuppressWarnings({ "unchecked", "ResultOfMethodCallIgnored" })
public class HomeWaitTaskAdapter extends BaseMultiItemQuickAdapter {

    // Tab titles for the header row; each element becomes one tab, in list order.
    private List<HomeContentTypeBean> contentTypes;
    // Receives tab selection, tab-strip scrolling and the scroll-lock flag; it is called without a
    // null check once the header is rebuilt.
    private TabActionListener listener;
    // When true, the next bind of a type-5 row replaces the tab strip, and the flag is then
    // cleared; while false, rebinding that row leaves its current views untouched.
    private boolean tabsDirty;
    // The tab strip from the latest rebuild; it stays null until the header row has been bound
    // once with tabsDirty set.
    private CustomTabLayout tabLayout;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a UserOrderListBean; any other object makes this cast throw
        // ClassCastException.
        dispatchItem(helper, (UserOrderListBean) item);
    }


    // Maps view-type codes to layouts; types 1 and 2 share the order layout and are bound the same
    // way. A failure while registering is only logged.
    public HomeWaitTaskAdapter(List data) {
        super(data);
        try {
            addItemType(0, R.layout.item_home_recommend_drug);
            addItemType(1, R.layout.item_home_order_list);
            addItemType(2, R.layout.item_home_order_list);
            addItemType(3, R.layout.item_home_doctor_list);
            addItemType(4, R.layout.item_doctor_title);
            addItemType(5, R.layout.item_home_news_title2);
            addItemType(6, R.layout.item_news_layout);
            addItemType(7, R.layout.item_home_tast_footer);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    // The view type comes from the holder, which the base adapter took from the item; a code with
    // no case leaves the recycled view as it was.
    protected void dispatchItem(BaseViewHolder holder, UserOrderListBean data) {
        switch (holder.getItemViewType()) {
            case 0:
                bindRecommendItem(holder, data);
                break;
            case 1:
            case 2:
                bindOrderItem(holder, data);
                break;
            case 3:
                bindDoctorItem(holder, data);
                break;
            case 4:
                bindDoctorTitle(holder, data);
                break;
            case 5:
                bindTabTitle(holder, data);
                break;
            case 6:
                bindNewsItem(holder, data);
                break;
            case 7:
                bindFooter(holder, data);
                break;
            default:
                break;
        }
    }

    private void bindFooter(BaseViewHolder helper, UserOrderListBean item) {
        // The tap is reported through the adapter's child-click listener and is not handled here.
        helper.addOnClickListener(R.id.ll_more_order);
    }

    // Clearing the parent first removes the old strip, so exactly one tab strip is attached after
    // each rebuild.
    private void bindTabTitle(BaseViewHolder holder, UserOrderListBean data) {
        LinearLayout parent = holder.getView(R.id.item_home_news_tab_title_parent);
        if (tabsDirty) {
            parent.removeAllViews();
            tabLayout = new CustomTabLayout(mContext);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setSelectedTabIndicatorHeight(DensityUtils.dp2px(3));
            tabLayout.setTabRippleColorResource(R.color.transparent);
            tabLayout.setTabIndicatorFullWidth(false);
            tabLayout.setTabTextColors(mContext.getResources().getColor(R.color.color_666666), mContext.getResources().getColor(R.color.color_333333));
            // The flag is cleared before tabs are added, so any further bind of this row keeps the
            // strip built here.
            tabsDirty = false;
            listener.onTabLockChanged(false);
            for (int i = 0; i < contentTypes.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                // Each tab's tag is its index, so with three content types the tags are 0, 1 and
                // 2, matching the positions reported on selection.
                tab.setTag(Integer.valueOf(i));
                tab.setText(contentTypes.get(i).getTypeName());
                tabLayout.addTab(tab);
            }
            parent.addView(tabLayout);
            tabLayout.setScrollViewListener(new CustomTabLayout.OnScrollViewListener() {
                @Override
                public void onScrollChanged(int x, int y, int oldx, int oldy) {
                    // Raw scroll coordinates are passed on unchanged, in the order current x,
                    // current y, old x, old y.
                    listener.onScrolled(x, y, oldx, oldy);
                }
            });
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Only the position is reported; reselecting the current tab or leaving one
                    // does nothing.
                    listener.onTabSelected(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    private void bindNewsItem(BaseViewHolder holder, UserOrderListBean data) {

        // The image count arrives as a string: "1" selects the single-picture layout and "3" the
        // three-picture one. Any other value leaves both containers as a recycled view had them.
        if ("1".equals(data.getContentImageUrlSize())) {
            holder.getView(R.id.cl_one_pic).setVisibility(View.VISIBLE);
            holder.getView(R.id.cl_three_pic).setVisibility(View.GONE);

            holder.setText(R.id.tv_name, data.getContentTitle());
            holder.setText(R.id.tv_author, data.getContentAuthor());
            ImageLoader.loadImage(mContext, data.getContentImageUrl(), (ImageView) holder.getView(R.id.iv_headCover), R.drawable.icon_default1);
        } else if ("3".equals(data.getContentImageUrlSize())) {
            holder.getView(R.id.cl_one_pic).setVisibility(View.GONE);
            holder.getView(R.id.cl_three_pic).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_name_2, data.getContentTitle());
            holder.setText(R.id.tv_author_2, data.getContentAuthor());

            // The pipe must be escaped because split takes a regex. For example "a|b|c" gives
            // three URLs, while any other count loads no images and leaves the old ones in place.
            String[] imgs = data.getContentImageUrl().split("\\|");
            if (imgs.length == 3) {
                ImageLoader.loadImage(mContext, imgs[0], (ImageView) holder.getView(R.id.iv_headCover_1), R.drawable.icon_default1);
                ImageLoader.loadImage(mContext, imgs[1], (ImageView) holder.getView(R.id.iv_headCover_2), R.drawable.icon_default1);
                ImageLoader.loadImage(mContext, imgs[2], (ImageView) holder.getView(R.id.iv_headCover_3), R.drawable.icon_default1);
            }
        }

    }

    // Nothing is bound, so the title row shows its layout as inflated.
    private void bindDoctorTitle(BaseViewHolder holder, UserOrderListBean data) {

    }

    private void bindDoctorItem(BaseViewHolder holder, UserOrderListBean data) {
        ImageLoader.loadImage(mContext, data.getDoctorHeadPhoto(), (ImageView) holder.getView(R.id.iv_headCover), R.drawable.icon_doctor_default_portrait);
        holder.setText(R.id.tv_name, data.getDoctorName());
        holder.setText(R.id.tv_job, data.getDoctorProfessionalTitleName());
        holder.setText(R.id.tv_distance, data.getDistanceStr());
        // Institution and department are joined by a separator; a null value would appear as the
        // text "null" because of string concatenation.
        holder.setText(R.id.tv_describe, data.getDoctorInstitutionName() + "ㆍ" + data.getDeptName());
        // In this helper a true argument makes the view visible, so only experts show the expert
        // tag and all other doctors hide it.
        if ("1".equals(data.getDoctorIsExpert())) {
            holder.setGone(R.id.tv_tag, true);
            holder.setText(R.id.tv_tag, "专家");
        } else {
            holder.setGone(R.id.tv_tag, false);
        }
        FlexboxLayout flexboxLayout = holder.getView(R.id.flexBoxLayout);
        // Holders are recycled, so old labels are cleared first; otherwise each rebind would add
        // labels on top of the previous doctor's.
        flexboxLayout.removeAllViews();

        List<String> labels = data.getDoctorLabelArr();
        if (labels != null && !labels.isEmpty())
            for (String label : labels) {
                View view = createLabelView(label);
                flexboxLayout.addView(view);
            }

        // Taps on the distance text go to the adapter's child-click listener.
        holder.addOnClickListener(R.id.tv_distance);
    }

    private View createLabelView(String label) {
        // With a null parent, the layout_ attributes on the inflated root are not applied; the
        // FlexboxLayout supplies default params when the view is added.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_flex_box_layout, null, false);
        ((TextView) view.findViewById(R.id.item_tv)).setText(label);
        return view;
    }

    // Rows with no medicine entities return before anything is bound, so a recycled view keeps its
    // earlier content.
    private void bindOrderItem(BaseViewHolder holder, UserOrderListBean data) {
        //防止数据出现异常
        if (data == null || data.getYkqOrderProductMedicinesEntities() == null || data.getYkqOrderProductMedicinesEntities().size() <= 0) {
            return;
        }
        //当前页面订单类型
        switch (data.getOrderType()) {
            // Group-purchase orders show group state and member heads; online and health-note
            // orders share the delivery-based layout. Any other order type is left unbound.
            case "PURCHASEORDER":
                bindGroupOrder(holder, data);
                break;
            case "ONLINE":
            case "HEALTHYNOTE":
                bindOnlineOrder(holder, data);
                break;
            default:
                break;

        }

    }


    private void bindRecommendItem(BaseViewHolder holder, UserOrderListBean data) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The card is set to 95% of the screen width; on a 1080 px screen that is (int) 1026.0 =
        // 1026 px.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.95);
        holder.itemView.setLayoutParams(layoutParams);

        ImageLoader.displayImage(mContext, data.getDoctorHeadPhoto(), (ImageView) holder.getView(R.id.iv_item_doctor_pic)
                , R.drawable.icon_doctor_default_portrait);
        // Empty fields are explicitly reset to empty text so a recycled card does not keep the
        // previous doctor's values.
        if (!TextUtils.isEmpty(data.getDiagnosisDoctorName())) {
            holder.setText(R.id.tv_item_doctor_name, data.getDiagnosisDoctorName());
        } else {
            holder.setText(R.id.tv_item_doctor_name, "");
        }

        if (!TextUtils.isEmpty(data.getDoctorProfessionalTitle())) {
            holder.setText(R.id.tv_item_recommend_doctor_text, data.getDoctorProfessionalTitle());
        } else {
            holder.setText(R.id.tv_item_recommend_doctor_text, "");
        }

        if (!TextUtils.isEmpty(data.getGruopPurchaseUserDiagnosis())) {
            holder.setText(R.id.tv_item_diagnosis, "诊断说明:" + data.getGruopPurchaseUserDiagnosis());
        } else {
            holder.setText(R.id.tv_item_diagnosis, "诊断说明:暂无");
        }

        if (!TextUtils.isEmpty(data.getCreateDateTime())) {
            holder.setText(R.id.tv_item_recommend_time, "推荐时间:" + data.getCreateDateTime());
        } else {
            holder.setText(R.id.tv_item_recommend_time, "推荐时间:");
        }

        // Taps on store selection are reported through the adapter's child-click listener.
        holder.addOnClickListener(R.id.tv_item_select_store);


        RoundTextView statusView = holder.getView(R.id.tv_item_take_drug_status);

        //倒计时已结束则直接显示最终状态
        if (data.getCountdown() <= System.currentTimeMillis()) {
            // getCountdown holds an absolute deadline in epoch milliseconds; a deadline at or
            // before now shows the final status instead of a timer.
            bindFinishedStatus(holder, data, statusView);
        } else {
            bindProcessingStatus(holder, data, statusView);
        }
    }

    private void bindProcessingStatus(BaseViewHolder holder, final UserOrderListBean data, RoundTextView statusView) {
        // Only PROCESSING diagnoses show the store row and a running timer; other statuses show
        // the status label instead.
        if (data.getDiagnosisStatus().equals("PROCESSING")) {
            holder.setGone(R.id.rl_item_select_store_layout, true);
            CountdownView cvCountdownView = holder.getView(R.id.cv_item_count_down);
            // The time left is measured again here, so a deadline 60,000 ms ahead starts a
            // 60-second timer. A value that reached zero between the two checks shows zeros
            // instead.
            long leftTime = data.getCountdown() - System.currentTimeMillis();
            if (leftTime > 0) {
                cvCountdownView.start(leftTime);
                cvCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // When the timer ends, the whole list rebinds, and this row then takes the
                        // finished branch because its deadline has passed.
                        notifyDataSetChanged();
                    }
                });
            } else {
                cvCountdownView.allShowZero();
            }
            statusView.setVisibility(View.GONE);
        } else {
            holder.setGone(R.id.rl_item_select_store_layout, false);

            // The label is updated only when status text exists; otherwise it keeps the text and
            // visibility from a previous binding.
            if (!TextUtils.isEmpty(data.getDiagnosisStatusStr())) {
                statusView.setText(data.getDiagnosisStatusStr());
                applyStatusStyle(data, statusView);
                statusView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindFinishedStatus(BaseViewHolder holder, UserOrderListBean data, RoundTextView statusView) {
        holder.setGone(R.id.rl_item_select_store_layout, false);

        if (!TextUtils.isEmpty(data.getDiagnosisStatusStr())) {
            // The label reads differently from the raw status, but applyStatusStyle still matches
            // the raw string, and both strings share one style case.
            if ("未选择药店".equals(data.getDiagnosisStatusStr())) {
                statusView.setText("未取药");
            } else {
                statusView.setText(data.getDiagnosisStatusStr());
            }
            applyStatusStyle(data, statusView);
            statusView.setVisibility(View.VISIBLE);
        }
    }

    private void applyStatusStyle(UserOrderListBean data, RoundTextView statusView) {
        // Status strings with no case keep whatever colors the recycled view already had.
        switch (data.getDiagnosisStatusStr()) {
            case "已取药":
            case "已过期":
            case "发生异常":
                statusView.setBackgroundColor(mContext.getResources().getColor(R.color.color_FBFBFB));
                statusView.setTextColor(mContext.getResources().getColor(R.color.color_CDC5C5));
                break;
            case "未取药":
            case "未选择药店":
                statusView.setBackgroundColor(mContext.getResources().getColor(R.color.color_F2FCFB));
                statusView.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryGreen));
                break;
            case "部分取药":
                statusView.setBackgroundColor(mContext.getResources().getColor(R.color.color_FFF9F4));
                statusView.setTextColor(mContext.getResources().getColor(R.color.color_FE8F3E));
                break;
        }
    }

    // Fills the parts common to every order card, then hides the delivery time, the button bar,
    // all four buttons and the head list. Callers must run it before their own visibility calls,
    // which re-show what each state needs.
    private void bindOrderDetails(BaseViewHolder holder, UserOrderListBean data) {
        holder.setGone(R.id.ll_item_layout, true);
        //药房名称
        holder.setText(R.id.tv_drugstore_name, data.getDrugstoreName());
        //支付的总价
        holder.setText(R.id.tv_total_price, BigDecimalUtils.formatTwoDecimals(data.getTotalPrice()));
        //首先获取到用户订单列表返回实体中的商品列表
        List<YkqOrderProductMedicinesEntity> ykqOrderProductMedicinesEntities = data.getYkqOrderProductMedicinesEntities();
        //商品列表不为空时，绑定第一个商品的图片和所有商品的描述
        if (ykqOrderProductMedicinesEntities.size() > 0) {
            ImageLoader.loadImage(mContext, ykqOrderProductMedicinesEntities.get(0)
                            .getMedicinesPhoto(), (ImageView) holder.getView(R.id.iv_good_img)
                    , R.drawable.icon_doctor_default_portrait);

            holder.setText(R.id.tv_num, "共" + data.getMedicinesCount() + "件");

            // Each entity adds name, space, common name, specification, "x" and unit, then "; ",
            // so two items give "A a1s1xu1; B b1s2xu2; " with a trailing separator.
            StringBuffer buffer = new StringBuffer();
            for (YkqOrderProductMedicinesEntity entity : ykqOrderProductMedicinesEntities) {
                buffer.append(entity.getMedicinesName()
                        + " " + entity.getMedicinesCommonName()
                        + entity.getMedicinesSpecifications()
                        + "x" + entity.getOrderMedicinesUtil());
                buffer.append("; ");
            }
            holder.setText(R.id.textView2, buffer.toString());
        }

        // This is the default pay-type label; online store-pickup orders override it afterwards.
        holder.setText(R.id.tv_pay_type, "到货付：");

        holder.setGone(R.id.tv_delivery_time, false);


        //绑定点击按钮
        holder.addOnClickListener(R.id.tv_to_drugstore, R.id.tv_contact_drugstore, R.id.tv_invite_friends, R.id.tv_again_open_group);

        // Click listeners are registered on all four buttons, and visibility alone decides which
        // can be tapped.
        holder.setGone(R.id.view_btn_list, false);
        holder.setGone(R.id.ll_btn_list, false);

        holder.setGone(R.id.tv_to_drugstore, false);
        holder.setGone(R.id.tv_contact_drugstore, false);
        holder.setGone(R.id.tv_invite_friends, false);
        holder.setGone(R.id.tv_again_open_group, false);
        holder.setGone(R.id.rv_head_list, false);
    }

    private void bindHeadList(BaseViewHolder holder, UserOrderListBean data) {
        // The list is shown before the emptiness check, so an empty member list leaves it visible
        // with any adapter set during an earlier bind.
        holder.setGone(R.id.rv_head_list, true);
        RecyclerView recyclerView = holder.getView(R.id.rv_head_list);
        List<JoinOrderUserListBean> joinOrderUserList = data.getJoinOrderUserList();
        if (joinOrderUserList == null || joinOrderUserList.size() <= 0) {
            return;
        }

        // Short groups are padded with blank entries, appended to the list the getter returned.
        // For example, a 3-person group with one member and getMissingPeople() of 2 ends with
        // three heads.
        if (joinOrderUserList.size() < data.getPeopleNumber()) {
            for (int i = 0; i < data.getMissingPeople(); i++) {
                joinOrderUserList.add(new JoinOrderUserListBean());
            }
        }
        // A new adapter and horizontal layout manager are created on every bind, replacing any set
        // earlier on this recycled view.
        HomeHeadImgListAdapter homeHeadImgListAdapter = new HomeHeadImgListAdapter(joinOrderUserList);
        //设置线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        //设置横向滚动
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(homeHeadImgListAdapter);

    }

    private void bindGroupOrder(BaseViewHolder holder, UserOrderListBean data) {
        bindOrderDetails(holder, data);

        // Status 9 is handled apart from the others: it only sets the status text and color, and
        // the buttons stay hidden by bindOrderDetails.
        if (data.getOrderStatus() != 9) {
            switch (data.getOrderStatus()) {
                case 1:
                    // For example, a group of 3 that is missing 1 person shows "3人团·差1人" in the
                    // alert color, with the invite button visible.
                    holder.setText(R.id.tv_order_status, data.getPeopleNumber() + "人团" + "·" + "差" + data.getMissingPeople() + "人");
                    holder.setTextColor(R.id.tv_order_status, ColorUtils.getColor(mContext, R.color.text_color_FF3B30));
                    bindHeadList(holder, data);
                    holder.setGone(R.id.tv_to_drugstore, true);
                    holder.setGone(R.id.tv_contact_drugstore, true);
                    holder.setGone(R.id.tv_invite_friends, true);
                    holder.setGone(R.id.ll_total_price, false);

                    break;
                case 2:
                    holder.setText(R.id.tv_order_status, "提货码：" + data.getTicketNumber());
                    holder.setTextColor(R.id.tv_order_status, ColorUtils.getColor(mContext, R.color.colorPrimaryGreen));
                    holder.setGone(R.id.tv_delivery_time, true);
                    holder.setText(R.id.tv_delivery_time, "提货时间：" + data.getDeliveryTime());
                    bindHeadList(holder, data);
                    holder.setGone(R.id.tv_to_drugstore, true);
                    holder.setGone(R.id.tv_contact_drugstore, true);
                    holder.setGone(R.id.ll_total_price, true);

                    break;
                case 3:
                    holder.setText(R.id.tv_order_status, "已完成");
                    holder.setTextColor(R.id.tv_order_status, ColorUtils.getColor(mContext, R.color.text_color_CDC5C5));
                    bindHeadList(holder, data);
                    holder.setGone(R.id.tv_again_open_group, true);
                    holder.setGone(R.id.ll_total_price, true);

                    break;
                case 4:
                case 5:
                case 6:
                    holder.setText(R.id.tv_order_status, "已取消");
                    holder.setTextColor(R.id.tv_order_status, ColorUtils.getColor(mContext, R.color.text_color_CDC5C5));
                    holder.setGone(R.id.tv_again_open_group, true);
                    holder.setGone(R.id.ll_total_price, true);

                    break;
                default:
                    // An unrecognised status hides the whole order body, including the layout
                    // bindOrderDetails just showed.
                    holder.setGone(R.id.ll_item_layout, false);
                    break;

            }
        } else {
            holder.setText(R.id.tv_order_status, "已退货");
            holder.setTextColor(R.id.tv_order_status, ColorUtils.getColor(mContext, R.color.text_color_CDC5C5));
        }
    }

    // Online cards get the same 95% width as recommendation cards and always show the total price.
    // The pay type string then picks pickup, home delivery or a server-provided status.
    private void bindOnlineOrder(BaseViewHolder holder, UserOrderListBean data) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.95);
        holder.itemView.setLayoutParams(layoutParams);
        bindOrderDetails(holder, data);
        holder.setGone(R.id.ll_total_price, true);
        if ("1".equals(data.getPalyType())) {//到店自取
            holder.setText(R.id.tv_order_status, "提货码：" + data.getTicketNumber());
            holder.setTextColor(R.id.tv_order_status, ColorUtils.getColor(mContext, R.color.colorPrimaryGreen));
            holder.setGone(R.id.tv_delivery_time, true);
            holder.setText(R.id.tv_delivery_time, "提货时间：" + data.getDeliveryTime());
            // Pickup orders replace the default pay label that bindOrderDetails set.
            holder.setText(R.id.tv_pay_type, "到店付：");
        } else if ("2".equals(data.getPalyType())) {//到家配送
            holder.setText(R.id.tv_order_status, "提货码：" + data.getTicketNumber());
            holder.setTextColor(R.id.tv_order_status, ColorUtils.getColor(mContext, R.color.colorPrimaryGreen));
            holder.setGone(R.id.tv_delivery_time, true);
            holder.setText(R.id.tv_delivery_time, "预计送达时间" + data.getSendTime());
        } else if ("3".equals(data.getPalyType())) {
            holder.setText(R.id.tv_order_status, data.getOrderStatusStr());
            holder.setTextColor(R.id.tv_order_status, ColorUtils.getColor(mContext, R.color.text_color_CDC5C5));
        }
    }

    public void setContentTypes(List<HomeContentTypeBean> contentTypes) {
        this.contentTypes = contentTypes;
    }

    public void setListener(TabActionListener listener) {
        this.listener = listener;
    }

    // Setting the flag alone rebinds nothing; the header row is rebuilt only when the list next
    // binds it.
    public void setTabsDirty(boolean tabsDirty) {
        this.tabsDirty = tabsDirty;
    }

    // This returns null until the first rebuild, and a different instance after each later
    // rebuild.
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    // Implemented by the host to react to the tab strip, which is built lazily inside the list.
    public interface TabActionListener {
        void onTabSelected(int position);

        /**
         * It is called with current x, current y, old x and old y in that order, so the first two
         * arguments are positions rather than deltas.
         */
        void onScrolled(int deltaX, int deltaY, int dx, int dy);

        /**
         * It is called with false each time the tab strip is rebuilt.
         */
        void onTabLockChanged(boolean lockScroll);
    }
}
