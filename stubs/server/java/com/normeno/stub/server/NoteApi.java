// A stand-in server for the app's HTTP API, for runs and tests on this machine: a patient's notes about a doctor.
package com.normeno.stub.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Notes (patientNotes) belong to the user (suffererUserId) and a doctor. The title is the text's first line: a list
 * item's content is the rest, one note's content is the whole text with "\n" as its separator.
 */
final class NoteApi implements Area {

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        store.seed("seed-notes.json");
        server.route("GET", "miniapp/suffernote/select", r -> {
            List<JsonObject> notes = new ArrayList<>();
            for (JsonObject note : store.where("patientNotes", "suffererUserId", Util.str(store.requireUser(r), "id")))
                if (Util.str(note, "doctorId").equals(r.str("doctorId"))) {
                    JsonObject item = Util.copy(note);
                    String content = Util.str(note, "noteContent");
                    item.addProperty("noteContent", content.substring(content.indexOf('\n') + 1));
                    notes.add(item);
                }
            notes = Util.sorted(notes, "id");
            Collections.reverse(notes);
            return Util.pageOf(notes, r.pageNo(), r.pageSize(10));
        });
        server.route("GET", "miniapp/suffernote/query", r -> {
            JsonObject note = Util.copy(note(store, r, "noteId"));
            if (Util.str(note, "noteContent").contains("\n")) note.addProperty("noteSeparator", "\n");
            return note;
        });
        server.route("POST", "miniapp/suffernote/add", r -> {
            JsonObject note = new JsonObject();
            note.addProperty("suffererUserId", Util.str(store.requireUser(r), "id"));
            note.addProperty("doctorId", r.str("doctorId"));
            note.addProperty("noteCreateTime", new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA).format(new Date()));
            store.insert("patientNotes", write(note, r));
            return "添加成功";
        });
        server.route("POST", "miniapp/suffernote/update", r -> {
            write(note(store, r, "id"), r);
            return "修改成功";
        });
        server.route("POST", "miniapp/suffernote/delete", r -> {
            store.table("patientNotes").remove(note(store, r, "id"));
            return "删除成功";
        });
    }

    /** The user's note named by the parameter. */
    private static JsonObject note(Store store, Request r, String idName) {
        JsonObject note = store.find("patientNotes", "id", r.str(idName));
        if (note == null || !Util.str(note, "suffererUserId").equals(Util.str(store.requireUser(r), "id")))
            throw new StubServer.Fail(1, "备忘不存在");
        return note;
    }

    private static JsonObject write(JsonObject note, Request r) {
        String content = r.str("noteContent");
        if (content == null) throw new StubServer.Fail(1, "请输入内容");
        note.addProperty("noteContent", content);
        note.addProperty("noteMainHeadTitle", content.split("\n")[0]);
        return note;
    }
}
