/*
 * Declares paging over patient notes plus single-note fetch and delete, keyed by doctorId or an
 * int id. The View splits list results into showNoteList, showNoMoreData, showEmptyView and
 * onLoadMoreFinished, and single-note results into showNoteAt by position.
 */
package com.normeno.app.ykq.contract.note;

import com.normeno.app.ykq.bean.note.PatientNoteBean;
import com.normeno.app.ykq.bean.note.PatientNoteListBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.BaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.List;

public interface NoteListContract {

    interface Model extends IBaseModel {

        Observable<BaseResponseBean<PatientNoteBean>> fetchNote(int id);

        Observable<BaseResponseBean<String>> deleteNote(String doctorId, int id);

        /**
         * Takes page and pageSize as ints, with no range fixed by this signature.
         */
        Observable<BaseResponseBean<PatientNoteListBean>> fetchNoteList(String doctorId, int page, int pageSize);

    }

    interface View extends BaseView {

        void showNetworkError();

        void onDeleteSuccess(int currentPage);

        void showNoteAt(int position, PatientNoteBean patientNoteBean);

        void showNoteList(List<PatientNoteBean> list, boolean hasMore);

        void showNoMoreData();

        void showEmptyView();

        void onLoadMoreFinished(boolean hasMoreData);

    }

}
