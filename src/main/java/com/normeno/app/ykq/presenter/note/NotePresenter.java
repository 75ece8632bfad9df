/*
 * Reads, creates and edits one patient note through PatientNoteModel. loadNoteDetail passes the
 * fetched PatientNoteBean to showNote. createNote and updateNote both end in onNoteSaved, so the
 * view cannot tell from the callback which one succeeded. Every method first returns early if the
 * view or model is null.
 */
package com.normeno.app.ykq.presenter.note;

import com.normeno.app.ykq.bean.note.PatientNoteBean;
import com.normeno.app.ykq.contract.note.NoteDetailContract;
import com.normeno.app.ykq.note.PatientNoteModel;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ResponseTransformer;

/**
 * Loads a single note, creates notes and updates them by id. All three requests show a loading
 * message and use only the base error handling.
 */
public class NotePresenter extends BasePresenter<NoteDetailContract.Model, NoteDetailContract.View> {

    @Override
    protected PatientNoteModel createService() {
        return PatientNoteModel.newInstance();
    }

    public static NotePresenter newInstance() {
        return new NotePresenter();
    }

    /**
     * Requests the note by id and hands it to showNote; a failure shows the error state.
     */
    public void loadNoteDetail(int id) {
        if (null == mView || null == mModel) return;
        mCompositeDisposable.add(
                mModel.fetchNote(id)
                        .compose(new ResponseTransformer<PatientNoteBean>())
                        .subscribe(new LoadingConsumer<PatientNoteBean>((IBaseView) mView, "加载中") {
                                       @Override
                                       public void onSuccess(PatientNoteBean data) {
                                           mView.showNote(data);
                                       }
                                   }
                                , new ErrorHandlerObserver((IBaseView) mView) {
                                    @Override
                                    protected void onErrorHandled(Throwable throwable, String message) {
                                        super.onErrorHandled(throwable, message);
                                        // Runs after the base handling, so a failed load produces
                                        // both that handling and the view's error state.
                                        mView.showNetworkError();
                                    }
                                }));
    }

    /**
     * Sends doctorId and content to saveNote with no note id, unlike updateNote. The String
     * response is not read; it only leads to onNoteSaved.
     */
    public void createNote(String doctorId, String content) {
        if (null == mView || null == mModel) return;
        mCompositeDisposable.add(
                mModel.saveNote(doctorId,content)
                        .compose(new ResponseTransformer<String>())
                        .subscribe(new LoadingConsumer<String>((IBaseView) mView, "加载中") {
                                       @Override
                                       public void onSuccess(String data) {
                                           mView.onNoteSaved();
                                       }
                                   }
                                , new ErrorHandlerObserver((IBaseView) mView) {
                                    // This override only delegates to the base handler, so a
                                    // failed save is treated as with a plain ErrorHandlerObserver.
                                    @Override
                                    protected void onErrorHandled(Throwable throwable, String message) {
                                        super.onErrorHandled(throwable, message);
                                    }
                                }));
    }

    /**
     * noteId goes to the model as the third argument of updateNote. Nothing here checks its
     * range.
     */
    public void updateNote(String doctorId, String content, int noteId) {
        if (null == mView || null == mModel) return;
        mCompositeDisposable.add(
                mModel.updateNote(doctorId,content,noteId)
                        .compose(new ResponseTransformer<String>())
                        .subscribe(new LoadingConsumer<String>((IBaseView) mView, "加载中") {
                                       @Override
                                       public void onSuccess(String data) {
                                           // Uses the same onNoteSaved callback as createNote, so
                                           // any view logic after saving applies to both new and
                                           // edited notes.
                                           mView.onNoteSaved();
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
