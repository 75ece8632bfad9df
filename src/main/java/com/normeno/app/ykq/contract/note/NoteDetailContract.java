package com.normeno.app.ykq.contract.note;

import com.normeno.app.ykq.bean.note.PatientNoteBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.BaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

public interface NoteDetailContract {

    interface Model extends IBaseModel {
        /**
         * Notes are read by int id but added and updated by doctorId. updateNote needs both the
         * doctorId and the note id.
         */
        Observable<BaseResponseBean<PatientNoteBean>> fetchNote(int id);

        Observable<BaseResponseBean<String>> saveNote(String doctorId, String content);

        Observable<BaseResponseBean<String>> updateNote(String doctorId, String content, int id);

    }

    interface View extends BaseView {

        void showNetworkError();

        void onNoteSaved();

        void showNote(PatientNoteBean patientNoteBean);

    }

}
