/*
 * Pages through a doctor's patient notes and keeps all pages loaded so far in one list, so
 * refreshes and load-more calls share pageIndex and notes. getNoteList asks for page 1 on a first
 * load or for pageIndex otherwise, rebuilds or extends notes, and tells the view whether more
 * pages remain. deleteNote and getNoteDetail act on a single note by id and report back by list
 * position. Every request returns early when the view or model is null.
 */
package com.normeno.app.ykq.presenter.note;

import com.normeno.app.ykq.a.AppConstants;
import com.normeno.app.ykq.bean.note.PatientNoteBean;
import com.normeno.app.ykq.bean.note.PatientNoteListBean;
import com.normeno.app.ykq.contract.note.NoteListContract;
import com.normeno.app.ykq.note.PatientNoteListModel;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ResponseTransformer;

import java.util.ArrayList;
import java.util.List;

public class NoteListPresenter extends BasePresenter<NoteListContract.Model, NoteListContract.View> {
    /**
     * Next page to request when the load is not a first load. It starts at 1, and only the success
     * path of getNoteList changes it.
     */
    private int pageIndex = 1;
    private int pageSize = AppConstants.PAGE_SIZE;
    /**
     * Notes gathered across pages: cleared on a first load and appended to on later ones. The same
     * list object is passed to showNoteList each time.
     */
    List<PatientNoteBean> notes = new ArrayList<>();

    @Override
    protected PatientNoteListModel createService() {
        return PatientNoteListModel.newInstance();
    }

    public static NoteListPresenter newInstance() {
        return new NoteListPresenter();
    }

    /**
     * Trace: a first load requests page 1, resets pageIndex to 1, clears notes, then increments
     * pageIndex to 2. The next load-more requests page 2 and leaves pageIndex at 3.
     */
    public void getNoteList(boolean isFirstLoad, String doctorId) {
        if (null == mView || null == mModel) return;
        mCompositeDisposable.add(
                mModel.fetchNoteList(doctorId, isFirstLoad ? 1 : pageIndex,pageSize)
                        .compose(new ResponseTransformer<PatientNoteListBean>())
                        .subscribe(new LoadingConsumer<PatientNoteListBean>((IBaseView) mView, "加载中") {
                                       @Override
                                       public void onSuccess(PatientNoteListBean data) {
                                           // The reset happens only after a successful response,
                                           // so a failed refresh keeps the old notes and the old
                                           // page.
                                           if (isFirstLoad) {
                                               pageIndex = 1;
                                               notes.clear();
                                           }
                                           // A null or empty list means there are no rows at all
                                           // on a first load, but only the end of the data on a
                                           // later load.
                                           if (data.getList() == null || data.getList().isEmpty()) {
                                               if (isFirstLoad) {
                                                   mView.showEmptyView();
                                               } else {
                                                   mView.showNoMoreData();
                                               }
                                           } else {
                                               // a page shorter than pageSize is the last one
                                               if (data.getList().size() < pageSize) {
                                                   mView.showNoMoreData();
                                               } else {
                                                   mView.onLoadMoreFinished(true);
                                               }
                                               notes.addAll(data.getList());
                                           }
                                           // pageIndex advances even when the page came back
                                           // empty, so another load-more after showNoMoreData asks
                                           // for the page after that.
                                           pageIndex++;
                                           // Runs in every success branch, including the empty
                                           // ones, and receives the whole accumulated list rather
                                           // than just this page.
                                           mView.showNoteList(notes, isFirstLoad);
                                       }
                                   }
                                , new ErrorHandlerObserver((IBaseView) mView) {
                                    @Override
                                    protected void onErrorHandled(Throwable throwable, String message) {
                                        super.onErrorHandled(throwable, message);
                                        // After the base handling, the view also switches to its
                                        // network error state. pageIndex and notes stay as they
                                        // were.
                                        mView.showNetworkError();
                                    }
                                }));
    }

    /**
     * Sends deleteNote with the doctor and note ids. On success only position is passed back,
     * and notes is left unchanged.
     */
    public void deleteNote(int position, String doctorId, int noteId) {
        if (null == mView || null == mModel) return;
        mCompositeDisposable.add(
                mModel.deleteNote(doctorId,noteId)
                        .compose(new ResponseTransformer<String>())
                        .subscribe(new LoadingConsumer<String>((IBaseView) mView, "加载中") {
                                       @Override
                                       public void onSuccess(String data) {
                                           mView.onDeleteSuccess(position);
                                       }
                                   }
                                , new ErrorHandlerObserver((IBaseView) mView) {
                                    // This override only delegates to the base handler, so a
                                    // failed delete gets no delete-specific callback.
                                    @Override
                                    protected void onErrorHandled(Throwable throwable, String message) {
                                        super.onErrorHandled(throwable, message);
                                    }
                                }));
    }

    /**
     * Fetches one note by id and passes it to showNoteAt with pos, which is not checked against
     * notes. The notes list itself is not updated with the result.
     */
    public void getNoteDetail(int id, int pos) {
        if (null == mView || null == mModel) return;
        mCompositeDisposable.add(
                mModel.fetchNote(id)
                        .compose(new ResponseTransformer<PatientNoteBean>())
                        .subscribe(new LoadingConsumer<PatientNoteBean>((IBaseView) mView, "加载中") {
                                       @Override
                                       public void onSuccess(PatientNoteBean data) {
                                           mView.showNoteAt(pos, data);
                                       }
                                   }
                                , new ErrorHandlerObserver((IBaseView) mView) {
                                    @Override
                                    protected void onErrorHandled(Throwable throwable, String message) {
                                        super.onErrorHandled(throwable, message);
                                    }
                                }));
    }
}
