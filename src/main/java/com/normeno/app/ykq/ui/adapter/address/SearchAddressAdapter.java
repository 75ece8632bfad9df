/*
 * Binds search results to address rows and colours every occurrence of the current search keyword
 * inside each title. setKeyword must run before rows are bound, because the matching loop reads
 * the keyword's length.
 */
package com.normeno.app.ykq.ui.adapter.address;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.location.AddressBean;
import com.normeno.lib.utils.AppContextHolder;

public class SearchAddressAdapter extends BaseQuickAdapter<AddressBean,BaseViewHolder> {

    private String keyword;

    public SearchAddressAdapter() {
        super(R.layout.item_select_address);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        bindSearchAddress(helper,item);
    }

    protected void bindSearchAddress(BaseViewHolder helper,AddressBean item){
        String title = item.getTitle();
        if (!TextUtils.isEmpty(title)){
            SpannableStringBuilder spannableString= new SpannableStringBuilder(title);
            // Every start index is checked, case-sensitively, so overlapping hits each get their
            // own span: title "aaa" with keyword "aa" colours 0–2 and 1–3. regionMatches returns
            // false when the keyword would run past the end, so no span exceeds the title.
            for (int i =0;i<title.length();i++){
                if (title.regionMatches(false,i,keyword,0,keyword.length())){
                    spannableString.setSpan(new ForegroundColorSpan(AppContextHolder.getContext().getColor(R.color.color_00B9AD)),i,i+keyword.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
            helper.setText(R.id.mTitleTv,spannableString);
        } else{
            helper.setText(R.id.mTitleTv,item.getTitle());
        }

        if (!TextUtils.isEmpty(item.getAddress())){
            helper.setText(R.id.mContentTv,item.getAddress());
        } else{
            // With no address, the second line repeats the title instead of staying blank.
            helper.setText(R.id.mContentTv,item.getTitle());
        }
    }
}
