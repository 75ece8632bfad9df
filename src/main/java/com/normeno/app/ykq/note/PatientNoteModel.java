/*
 * Backs the note detail screen. fetchNote reads one note by id, saveNote creates a note and
 * updateNote edits one, each through a RequestParams map sent to a YkqApiService endpoint. The
 * save and update maps both carry suffererUserId from AppPreferences, doctorId and noteContent.
 * Only the update map adds the note's id.
 */
package com.normeno.app.ykq.note;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.note.PatientNoteBean;
import com.normeno.app.ykq.contract.note.NoteDetailContract;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.lib.base.BaseMvpModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public class PatientNoteModel extends BaseMvpModel implements NoteDetailContract.Model {

    public static PatientNoteModel newInstance() {
        return new PatientNoteModel();
    }

    @Override
    public Observable<BaseResponseBean<PatientNoteBean>> fetchNote(int noteId) {

        // A read needs only noteId, so this call works even when no user info is stored.
        Map<String, Object> params = RequestParams.newBuilder()
                .put("noteId", noteId)
                .build();
        return RetrofitClient.createService(YkqApiService.class).queryPatientNote(params);
    }

    /**
     * The user id is read from AppPreferences when this method runs, not when the returned Observable is
     * subscribed. getUserInfo() must not be null at that point.
     */
    @Override
    public Observable<BaseResponseBean<String>> saveNote(String doctorId, String noteContent) {
        Map<String, Object> params = RequestParams.newBuilder()
                .put("suffererUserId", AppPreferences.getInstance().getUserInfo().getId())
                .put("doctorId", doctorId)
                .put("noteContent", noteContent)
                .build();
        return RetrofitClient.createService(YkqApiService.class).addPatientNote(params);
    }

    /**
     * As in saveNote, the user id is read eagerly when the map is built, so stored user info must
     * exist. The id key is the one field that the save request lacks.
     */
    @Override
    public Observable<BaseResponseBean<String>> updateNote(String doctorId, String noteContent, int id) {
        Map<String, Object> params = RequestParams.newBuilder()
                .put("suffererUserId", AppPreferences.getInstance().getUserInfo().getId())
                .put("doctorId", doctorId)
                .put("id", id)
                .put("noteContent", noteContent)
                .build();
        return RetrofitClient.createService(YkqApiService.class).updatePatientNote(params);
    }
}
