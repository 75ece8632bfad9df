/*
 * Backs the patient-note list. It fetches a page of a doctor's notes, deletes a note and fetches a
 * single note, each by building a parameter map with RequestParams and sending it to a
 * YkqApiService endpoint. deleteNote also reads the signed-in user's id from AppPreferences, so
 * stored user info must be present when it is called.
 */
package com.normeno.app.ykq.note;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.note.PatientNoteBean;
import com.normeno.app.ykq.bean.note.PatientNoteListBean;
import com.normeno.app.ykq.contract.note.NoteListContract;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.lib.base.BaseMvpModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public class PatientNoteListModel extends BaseMvpModel implements NoteListContract.Model {

    public static PatientNoteListModel newInstance() {
        return new PatientNoteListModel();
    }

    @Override
    public Observable<BaseResponseBean<PatientNoteListBean>> fetchNoteList(String doctorId, int page, int rows) {

        // page and rows are sent as given. No bounds are checked here, so zero or negative values
        // reach the server.
        Map<String, Object> params = RequestParams.newBuilder()
                .put("doctorId", doctorId)
                .put("page", page)
                .put("rows", rows)
                .build();
        return RetrofitClient.createService(YkqApiService.class).queryPatientNoteList(params);
    }

    @Override
    public Observable<BaseResponseBean<String>> deleteNote(String doctorId, int id) {
        // getUserInfo() is called as soon as the map is built. A null user info therefore throws
        // here, before any Observable is returned, rather than on subscription.
        Map<String, Object> params = RequestParams.newBuilder()
                .put("id", id)
                .put("doctorId", doctorId)
                .put("suffererUserId", AppPreferences.getInstance().getUserInfo().getId())
                .build();
        return RetrofitClient.createService(YkqApiService.class).deletePatientNote(params);
    }

    @Override
    public Observable<BaseResponseBean<PatientNoteBean>> fetchNote(int noteId) {

        // noteId is the only key, and stored user info is not consulted for a read.
        Map<String, Object> params = RequestParams.newBuilder()
                .put("noteId", noteId)
                .build();
        return RetrofitClient.createService(YkqApiService.class).queryPatientNote(params);
    }
}
