// Stand-in for EaseUI's EaseChatFragment (the chat SDK's UI module, not served): lists the messages of the
// conversation with the "userId" argument, marks them read, and sends typed text into the local conversation.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

public class EaseChatFragment extends Fragment {
    private ArrayAdapter<String> adapter;
    private String toChatUserId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        toChatUserId = args.getString("userId");
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(getContext());
        // Each message is one plain text row here, while EaseUI's fragment shows messages in its
        // own chat list with bubbles and avatars.
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputBar = new LinearLayout(getContext());
        EditText input = new EditText(getContext());
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            if (TextUtils.isEmpty(input.getText())) return;
            EMMessage message = EMMessage.createTxtSendMessage(input.getText().toString(), toChatUserId);
            message.setAttribute("nickname", args.getString("my_nick_name", ""));
            message.setAttribute("avatar", args.getString("my_avatar", ""));
            // EaseUI's fragment passes the message to chatManager().sendMessage, which delivers it
            // to the other user; saving it here keeps it on this device only.
            EMClient.getInstance().chatManager().saveMessage(message);
            input.setText("");
            refresh();
        });
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(send);
        root.addView(inputBar);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        adapter.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUserId);
        if (conversation == null) return;
        conversation.markAllMessagesAsRead();
        String other = getArguments() == null ? null : getArguments().getString("nick_name");
        for (EMMessage message : conversation.getAllMessages()) {
            String name = message.getStringAttribute("nickname", other);
            adapter.add(TextUtils.isEmpty(name) ? message.getText() : name + ": " + message.getText());
        }
    }
}
