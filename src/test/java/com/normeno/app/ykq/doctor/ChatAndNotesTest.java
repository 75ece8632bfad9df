/*
 * Runs the doctor chat screen and the patient notes screens against LocalServer and the chat SDK's
 * local message store. The chat test saves an unread message, raises its notification and follows
 * the notification's intent into ChatActivity. The notes test walks through listing, creating,
 * editing and deleting notes, handing each editor result back to the list with receiveResult. The
 * last test logs in with a replaced token and expects the error view and a login screen.
 */
package com.normeno.app.ykq.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.Ui;
import com.normeno.app.ykq.ui.activity.doctor.ChatActivity;
import com.normeno.app.ykq.ui.activity.login.LoginActivity;
import com.normeno.app.ykq.ui.activity.note.CreateNoteActivity;
import com.normeno.app.ykq.ui.activity.note.NoteListActivity;
import com.normeno.app.ykq.utils.NotificationHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Chat with a doctor, and patient notes. */
@RunWith(RobolectricTestRunner.class)
public class ChatAndNotesTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        LocalServer.reset();
        Ui.login("10001");
        Ui.locate("30.2741", "120.1551");
    }

    @Test
    public void aChatNotificationOpensTheConversationReadAndClearsNotifications() {
        Context app = RuntimeEnvironment.getApplication();
        EMMessage message = EMMessage.createTxtSendMessage("请按时服药", "ykq_user_10001");
        message.setFrom("ykq_doctor_2005");
        message.setUnread(true);
        message.setAttribute("nickname", "刘芳");
        message.setAttribute("em_apns_ext", "{\"text\":\"请按时服药\"}");
        // Saved in the chat store first, so the conversation exists with an unread message when
        // the chat opens.
        EMClient.getInstance().chatManager().saveMessage(message);
        NotificationHelper.showChatNotification(app, message);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("请按时服药", shadowOf(notification).getContentText().toString());
        // The notification's PendingIntent is unwrapped to the intent it would send, and that
        // intent is what opens the chat.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), tap.getComponent().getClassName());
        ChatActivity chat = Ui.open(ChatActivity.class, tap);
        // Opening the chat clears every notification from the manager.
        assertEquals(0, shadowOf(manager).size());
        assertEquals("张明", chat.getIntent().getStringExtra("my_nick_name"));
        // The message is shown after the sender's nickname attribute.
        assertNotNull(Ui.find(chat, "刘芳: 请按时服药"));
        // Opening the chat also marks the doctor's conversation as read.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("ykq_doctor_2005").getUnreadMsgCount());
    }

    @Test
    public void notesAreListedCreatedEditedAndDeleted() {
        NoteListActivity list = Ui.open(NoteListActivity.class, new Intent().putExtra("doctorId", "2001"));
        RecyclerView rows = list.findViewById(R.id.rv_patient_note_list);
        // The server returns two notes for doctor 2001, and position 0 must be bound before its
        // text is read.
        Ui.await(() -> Ui.rows(rows) == 2 && rows.findViewHolderForAdapterPosition(0) != null);
        assertNotNull(Ui.find(Ui.row(rows, 0), "复诊提醒"));
        assertNotNull(Ui.find(Ui.row(rows, 0), "下周一上午复诊，带上近一周的血压记录。"));

        Ui.click(list.findViewById(R.id.tv_note_list_create));
        // The editor is started for a result, so its intent comes from the for-result queue.
        Intent create = shadowOf(list).getNextStartedActivityForResult().intent;
        // The first line becomes the note's title and the rest its content, which is why the new
        // row is found by the title alone.
        CreateNoteActivity editor = save(Ui.open(CreateNoteActivity.class, create), "咳嗽\n夜间咳嗽加重");
        // The result code 201 and the editor's intent are handed back by the test; the list then
        // reloads to three rows with the new note first.
        shadowOf(list).receiveResult(create, 201, shadowOf(editor).getResultIntent());
        Ui.await(() -> Ui.rows(rows) == 3 && rows.findViewHolderForAdapterPosition(0) != null && Ui.find(Ui.row(rows, 0), "咳嗽") != null);

        // Row 1 is now the note that was at position 0, pushed down by the new note.
        Ui.click(Ui.row(rows, 1));
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        CreateNoteActivity opened = Ui.open(CreateNoteActivity.class, edit);
        EditText content = opened.findViewById(R.id.et_create_note_content);
        // The editor loads the note as title, newline, content; waiting for it keeps the load from
        // overwriting the text typed next.
        Ui.await(() -> content.getText().toString().startsWith("复诊提醒\n"));
        editor = save(opened, "复诊改期\n改到周三上午");
        shadowOf(list).receiveResult(edit, 201, shadowOf(editor).getResultIntent());
        Ui.await(() -> Ui.find(Ui.row(rows, 1), "改到周三上午") != null && Ui.find(Ui.row(rows, 1), "复诊改期") != null);

        // Delete asks for confirmation first, and the confirm button is then searched in the list
        // page's window.
        Ui.click(Ui.row(rows, 2).findViewById(R.id.tv_item_note_delete));
        Ui.click(Ui.find(list, "确定"));
        Ui.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && Ui.rows(rows) == 2);
        // The note is removed from the server table as well as from the list.
        assertEquals(2, LocalServer.table("patientNotes").size());
    }

    /**
     * Types title and content as one text, saves, and waits until the editor finishes with result
     * code 201. The editor is returned so its result intent can be handed to the list.
     */
    private static CreateNoteActivity save(CreateNoteActivity editor, String text) {
        Ui.type(editor, R.id.et_create_note_content, text);
        Ui.click(editor.findViewById(R.id.tv_create_note_save));
        Ui.await(editor::isFinishing);
        assertEquals(201, shadowOf(editor).getResultCode());
        return editor;
    }

    @Test
    public void anExpiredLoginOnNotesShowsTheErrorViewAndTheLoginScreen() {
        JsonObject user = LocalServer.table("users").get(0).getAsJsonObject();
        // The first users row with userToken set to expired-token becomes the logged-in user, so
        // the notes request carries that token.
        user.addProperty("userToken", "expired-token");
        Ui.login(user);
        NoteListActivity list = Ui.open(NoteListActivity.class, new Intent().putExtra("doctorId", "2001"));
        // isShown is true only once the retry button and all its ancestors are visible.
        Ui.await(() -> list.findViewById(R.id.bt_afreshLoad).isShown());
        Ui.started(list, LoginActivity.class);
        // <= 0 accepts both no adapter (-1) and an empty one.
        assertTrue(Ui.rows(list.findViewById(R.id.rv_patient_note_list)) <= 0);
    }
}
