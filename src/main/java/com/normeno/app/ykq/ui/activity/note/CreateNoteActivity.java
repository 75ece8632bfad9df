/*
 * Screen for writing a new note or editing an existing one for the doctor passed in the intent; it
 * works with NotePresenter through NoteDetailContract.View. The intent's noteId picks the mode: -1
 * means create and shows the current time, while any other value means edit and shows a loading
 * state until the presenter calls showNote. Saving sends the trimmed text to createNote or
 * updateNote. onNoteSaved then returns result code 201, adding the list position in edit mode, and
 * finishes the activity. A text watcher keeps the save button's clickability and background, and
 * the character count, in step with the content.
 */
package com.normeno.app.ykq.ui.activity.note;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.contract.note.NoteDetailContract;
import com.normeno.app.ykq.bean.note.PatientNoteBean;
import com.normeno.app.ykq.presenter.note.NotePresenter;
import com.normeno.lib.utils.DatePickerUtils;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultBuilder;

import java.util.Date;

public class CreateNoteActivity extends BaseMVPCompatActivity<NotePresenter> implements NoteDetailContract.View {

    @BindView(R.id.sv_create_note)
    StatusViewLayout mStatusViewLayout;
    @BindView(R.id.tv_create_note_time)
    TextView mTime;
    @BindView(R.id.et_create_note_content)
    EditText mContent;
    @BindView(R.id.tv_create_note_show_num)
    TextView mShowNum;
    @BindView(R.id.tv_create_note_save)
    TextView mSave;
    /**
     * 医生ID
     */
    private String doctorId;
    /**
     * 笔记ID
     */
    private int noteId = -1;
    /**
     * 笔记的位置
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_note;
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return NotePresenter.newInstance();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Missing extras give a null doctorId and -1 for position and noteId, so an intent without
        // noteId opens in create mode.
        doctorId = getIntent().getStringExtra("doctorId");
        position = getIntent().getIntExtra("position", -1);
        noteId = getIntent().getIntExtra("noteId", -1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // -1 marks create mode; any other id, including 0, is treated as an existing note.
        if (noteId != -1) {
            new DefaultBuilder(this)
                    .setTitle(getString(R.string.editor_note))
                    .create();
            // Retry on the error view calls loadData again, which re-requests the note detail.
            mStatusViewLayout.setOnRetryListener(new RetryListener());
            // The loading state stays until showNote or showNetworkError replaces it.
            mStatusViewLayout.showLoading();
        } else {
            new DefaultBuilder(this)
                    .setTitle(getString(R.string.create_note))
                    .create();
            try {
                // Create mode stamps the current local time using the given pattern. If formatting
                // throws, the time view keeps whatever it held.
                String time = DatePickerUtils.formatDate(
                        new Date(System.currentTimeMillis()), "yyyy年MM月dd日 HH:mm:ss");
                mTime.setText(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The watcher is registered in both modes. It also fires when showNote sets the loaded
        // text, so the count and the button state follow the loaded content.
        setupTextWatcher();
    }

    @Override
    protected void loadData() {
        // 请求笔记详情
        if (noteId != -1) {
            // In create mode nothing is requested; the screen is ready once initView has run.
            mPresenter.loadNoteDetail(noteId);
        }
    }

    @OnClick({R.id.tv_create_note_save})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_create_note_save) {
            // Leading and trailing whitespace is dropped, so content made only of spaces counts as
            // empty and is rejected with a toast.
            String content = mContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                showToast("请输入内容");
                return;
            }
            if (noteId != -1) {
                showToast("修改笔记");
                // The update carries noteId so that the presenter changes the stored note rather
                // than adding a new one.
                mPresenter.updateNote(doctorId, content, noteId);
            } else {
                mPresenter.createNote(doctorId, content);
            }
        }
    }


    @Override
    public void showNetworkError() {
        if (mStatusViewLayout != null) {
            // Only the status view is switched; the edit text keeps whatever it held.
            mStatusViewLayout.showError();
        }
    }

    @Override
    public void showNote(PatientNoteBean note) {
        // Content is shown even when note is null, and in that case the time and content views are
        // left as they were.
        mStatusViewLayout.showContent();
        if(note != null) {
            try {
                // Null or empty values set blank text instead of keeping earlier text.
                if (!TextUtils.isEmpty(note.getNoteCreateTime())) {
                    mTime.setText(note.getNoteCreateTime());
                } else {
                    mTime.setText("");
                }
                if (!TextUtils.isEmpty(note.getNoteContent())) {
                    mContent.setText(note.getNoteContent());
                } else {
                    mContent.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNoteSaved() {
        Intent intent = new Intent();
        // Only edit mode adds position. The list reads a missing position as -1 and so tells a new
        // note from an edit.
        if (noteId != -1) {
            intent.putExtra("position", position);
        }
        // 201 is the result code that NoteListActivity.onActivityResult checks for; any other code
        // is ignored there.
        setResult(201, intent);
        showToast("保存成功");
        finish();
    }

    /**
     * 根据输入内容切换保存按钮状态并显示字数
     */
    private void setupTextWatcher() {
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This uses the same trimmed emptiness test as onClick, so the button is disabled
                // exactly when a save would be rejected.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mSave.setClickable(false);
                    mSave.setBackgroundResource(R.drawable.icon_note_save_btn_press);
                } else {
                    mSave.setClickable(true);
                    mSave.setBackgroundResource(R.drawable.icon_note_save_btn_normal);
                }
                // The count uses the trimmed length; for example, "  ab " shows 2.
                mShowNum.setText(getString(R.string.task_description_number,
                        s.toString().trim().length()));
            }
        });
    }

    class RetryListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Retry reruns the same detail request as the first load.
            loadData();
        }
    }
}
