/*
 * Binds each follow-up note to one row of item_patient_note, filling title, content and creation
 * time, and registers the delete view so its taps reach the adapter's child-click listener.
 */
package com.normeno.app.ykq.ui.adapter.note;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.note.PatientNoteBean;

import java.util.List;

/**
 * 跟进笔记适配器
 */
public class PatientNoteAdapter extends BaseQuickAdapter<PatientNoteBean, BaseViewHolder> {

    public PatientNoteAdapter(@Nullable List<PatientNoteBean> data) {
        super(R.layout.item_patient_note, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientNoteBean item) {
        // Empty or null fields are set to an empty string rather than skipped, because a recycled
        // row would otherwise still show the previous note's text.
        if(!TextUtils.isEmpty(item.getNoteMainHeadTitle())){
            helper.setText(R.id.tv_item_note_title, item.getNoteMainHeadTitle());
        }else {
            helper.setText(R.id.tv_item_note_title, "");
        }

        if(!TextUtils.isEmpty(item.getNoteContent())){
            helper.setText(R.id.tv_item_note_content, item.getNoteContent());
        }else {
            helper.setText(R.id.tv_item_note_content, "");
        }

        if(!TextUtils.isEmpty(item.getNoteCreateTime())){
            helper.setText(R.id.tv_item_note_time, item.getNoteCreateTime());
        }else {
            helper.setText(R.id.tv_item_note_time, "");
        }

        // Registered on every bind so a delete tap reports this row's position to the child-click
        // listener.
        helper.addOnClickListener(R.id.tv_item_note_delete);
    }
}
