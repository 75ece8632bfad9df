package com.normeno.app.ykq.contract.note;

import com.normeno.app.ykq.bean.note.PatientNoteBean;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.base.BaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.z;

public interface NoteDetailContract {

    interface Model extends BaseModel {
        /**
         * Notes are read by int id but added and updated by patientId. updateNote needs both the
         * patientId and the note id.
         */
        z<BaseResponseBean<PatientNoteBean>> getNote(int id);

        z<BaseResponseBean<String>> addNote(String patientId, String content);

        z<BaseResponseBean<String>> updateNote(String patientId, String content, int id);

    }

    interface View2 extends BaseView {

        void onRequestFinished();

        void showNote(PatientNoteBean patientNoteBean);

    }

}
