/*
 * Shows a doctor's notes in a list with pull-to-refresh and load-more, driven by NoteListPresenter
 * through NoteListContract.View. The doctor id from the intent goes with every request. Refresh
 * and load-more both go through loadNotes, and the presenter reports back through showNoteList,
 * showEmptyView, showNoMoreData or showNetworkError. Tapping a row or the create button opens
 * CreateNoteActivity for a result: a 201 result with a position fetches that one note and patches
 * its row in showNoteAt, and a result without a position reloads the whole list. Deleting a row
 * asks for confirmation first, and onDeleteSuccess then removes the row from the adapter.
 */
package com.normeno.app.ykq.ui.activity.note;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.contract.note.NoteListContract;
import com.normeno.app.ykq.bean.note.PatientNoteBean;
import com.normeno.app.ykq.presenter.note.NoteListPresenter;
import com.normeno.app.ykq.ui.adapter.note.PatientNoteAdapter;
import com.normeno.lib.utils.ColorUtils;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.widgets.dialog.DialogBuilder;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultBuilder;

import java.util.List;

public class NoteListActivity extends BaseMVPCompatActivity<NoteListPresenter>
        implements NoteListContract.View {

    /**
     * One request code serves both create and edit launches; onActivityResult tells them apart by
     * the position extra.
     */
    private static final int REQUEST_CREATE_NOTE = 200;

    @BindView(R.id.rv_patient_note_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_patient_note)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_patient_note)
    StatusViewLayout mStatusViewLayout;
    @BindView(R.id.tv_note_list_create)
    ImageView mCreateNote;

    /**
     * Created on the first showNoteList call and reused afterwards. It is null until then, which
     * the callbacks check for.
     */
    private PatientNoteAdapter adapter;
    private int page;
    private String doctorId;
    private Handler handler = new Handler();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_list;
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return NoteListPresenter.newInstance();
    }

    @Override
    protected void initData() {
        super.initData();
        // If the extra is missing this is null, and that null is passed to every request and to
        // CreateNoteActivity.
        doctorId = getIntent().getStringExtra("doctorId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        new DefaultBuilder(this)
                .setTitle(getString(R.string.note_title))
                .create();
        @SuppressLint("InflateParams")
        View emptyView = LayoutInflater.from(this).inflate(R.layout.item_note_empty, null);
        // Tapping the empty placeholder opens the create screen, so an empty list leads straight
        // to writing a first note.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCreateNote();
            }
        });
        mStatusViewLayout.setOnRetryListener(new RetryListener());
        mStatusViewLayout.setEmptyView(emptyView);
        mStatusViewLayout.setNoNetWorkDrawable(R.drawable.icon_status_view_net_error_green);
        // The loading state stays until a presenter callback switches to content, empty or error.
        mStatusViewLayout.showLoading();
        setupRefreshLayout();
    }

    @OnClick({R.id.tv_note_list_create})
    public void onClick(View v){
        if(v.getId() == R.id.tv_note_list_create){
            openCreateNote();
        }
    }

    private void openCreateNote() {
        Bundle bundle = new Bundle();
        bundle.putString("doctorId", doctorId);
        startNewActivityForResult(CreateNoteActivity.class, bundle, REQUEST_CREATE_NOTE);
    }

    /**
     * 初始化刷新模块
     */
    private void setupRefreshLayout() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        initRefreshHeader(mRefreshLayout);
        // Refresh resets the no-more-data flag and load-more does not, so once the last page is
        // reached only a refresh turns load-more back on.
        mRefreshLayout.setEnableLoadMore(true);
        // 请求数据
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadNotes(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadNotes(false);
            }
        });
    }

    /**
     * A flag of true means a fresh load from the start; false asks for the next page. Only a fresh
     * load clears the end-of-list state set by showNoMoreData.
     */
    private void loadNotes(boolean flag) {
        if (flag) {
            mRefreshLayout.setNoMoreData(false);
        }
        // Paging state is not kept here; only the flag and the doctor id are passed to the
        // presenter.
        mPresenter.getNoteList(flag, doctorId);
    }

    @Override
    protected void loadData() {
        // The first load and the full reload after a new note are both fresh loads from the start.
        loadNotes(true);
    }

    @Override
    public void showNoMoreData() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onLoadMoreFinished(boolean hasMoreData) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showEmptyView() {
        if (mStatusViewLayout != null) {
            mStatusViewLayout.showEmpty();
        }
    }

    @Override
    public void showNoteList(List<PatientNoteBean> dataList, boolean isRefresh) {
        // An empty list keeps the current status view, so the switch to the placeholder is left to
        // showEmptyView.
        if (!dataList.isEmpty()) {
            mStatusViewLayout.showContent();
        }
        initAdapter(dataList);
    }

    @Override
    public void onDeleteSuccess(int position) {
        if (adapter != null) {
            // The position is the one given to deleteNote, so it refers to the row as it was when
            // the dialog was confirmed.
            adapter.remove(position);
            adapter.notifyDataSetChanged();
            showToast("删除成功");
            // When the last row is removed, the placeholder is shown without a new request.
            if (adapter.getItemCount() == 0) {
                mStatusViewLayout.showEmpty();
            }
        }
    }

    @Override
    public void showNoteAt(int position, PatientNoteBean note) {
        if (adapter != null) {
            try {
                // Updates the existing row object in place rather than replacing it, so its other
                // fields, such as the id, are kept.
                PatientNoteBean oldNote = (PatientNoteBean) adapter.getItem(position);
                // With a separator, only the second part of the split content is stored. split
                // treats the separator as a regular expression; for example, "head##body" split on
                // "##" stores "body". Content without the separator yields a single part, so index
                // 1 throws and the catch block falls back to a full refresh.
                if (!TextUtils.isEmpty(note.getNoteSeparator())) {
                    oldNote.setNoteContent(note.getNoteContent().split(note.getNoteSeparator())[1]);
                } else {
                    oldNote.setNoteContent(note.getNoteContent());
                }
                oldNote.setNoteMainHeadTitle(note.getNoteMainHeadTitle());
                // Passing the note as a payload lets the adapter rebind only this row.
                adapter.notifyItemChanged(position, oldNote);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while patching, such as a bad position or null content, reloads the
                // whole list instead.
                mRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * 初始化适配器
     *
     * @param data 数据
     */
    private void initAdapter(List<PatientNoteBean> data) {
        if (adapter == null) {
            // The adapter is built with this first list. Later calls only call
            // notifyDataSetChanged without passing the new list, so the rows shown come from the
            // list the adapter was built with.
            adapter = new PatientNoteAdapter(data);
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        // Of the row's child views, only the delete button is handled.
                        case R.id.tv_item_note_delete:
                            PatientNoteBean note = (PatientNoteBean) adapter.getItem(position);
                            confirmDelete(position, note);
                            break;
                    }
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PatientNoteBean note = (PatientNoteBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    // A row tap opens edit mode: noteId selects that mode in CreateNoteActivity,
                    // and position comes back in the result so this row can be patched.
                    bundle.putInt("noteId", note.getId());
                    bundle.putString("doctorId", doctorId);
                    bundle.putInt("position", position);
                    startNewActivityForResult(CreateNoteActivity.class, bundle, REQUEST_CREATE_NOTE);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 确定删除
     *
     * @param position 位置
     * @param note     数据
     */
    @SuppressWarnings("ConstantConditions")
    private void confirmDelete(int position, PatientNoteBean note) {
        if (note != null) {
            DialogBuilder deleteDialog = new DialogBuilder(this, null, true);
            deleteDialog.setTitleVisible(false);
            deleteDialog.setContent("确定删除这条笔记？");
            deleteDialog.setRightButtonTextColor(
                    ColorUtils.getColor(mContext, R.color.colorPrimaryGreen));
            // Both buttons dismiss the dialog, and only the right one goes on to delete.
            deleteDialog.setLeftButton("取消", v -> dismissDialog(deleteDialog, v));
            deleteDialog.setRightButton("确定", v -> deleteNote(deleteDialog, position, note, v)).show();
        }
    }

    private static void dismissDialog(DialogBuilder deleteDialog, View v) {
        deleteDialog.dismiss();
    }

    private void deleteNote(DialogBuilder deleteDialog, int position, PatientNoteBean note, View v) {
        deleteDialog.dismiss();
        // The position is passed through so that onDeleteSuccess can remove the same row.
        mPresenter.deleteNote(
                position, doctorId, note.getId());
    }

    @Override
    public void showNetworkError() {
        // Does nothing if either view is already unbound. Otherwise it ends the refresh animation
        // and shows the error view, whose retry starts a fresh load.
        if (mRefreshLayout != null && mStatusViewLayout != null) {
            mRefreshLayout.finishRefresh();
            mStatusViewLayout.showError();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CREATE_NOTE:
                // 201 comes from CreateNoteActivity.onNoteSaved; any other code, such as a cancel,
                // leaves the list unchanged.
                if (resultCode == 201) {
                    // Edit results carry the row position. Create results have none and read as
                    // -1, so a new note triggers a full reload.
                    int position = data.getIntExtra("position", -1);
                    if (position != -1 && adapter != null) {
                        PatientNoteBean note = (PatientNoteBean) adapter.getItem(position);
                        // Only the edited note is fetched, and its position is passed along so the
                        // reply can be matched to this row.
                        mPresenter.getNoteDetail(note.getId(), position);
                    } else {
                        loadData();
                    }
                }
                break;
            default:
                break;
        }
    }

    class RetryListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Works like pull-to-refresh: clears the no-more-data state and loads from the start.
            loadNotes(true);
        }
    }
}
