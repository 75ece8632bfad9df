// Stand-in for EaseUI's ChatFragment (the chat SDK's UI module, not served): the chat screen as the app uses it.
package com.hyphenate.easeui.ui;

public class ChatFragment extends EaseChatFragment {
}
