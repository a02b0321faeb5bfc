/*
 * Two static helpers that pass a conversation's pin or mute flag to RongIM with a callback.
 * Success is only logged through NLog; failure shows a short toast. Both return before the SDK
 * answers, so callers get no result.
 */
package com.evsalin.server.utils;

import android.content.Context;
import android.widget.Toast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Conversation settings through the chat SDK: pinning and do-not-disturb.
 */
public class OperationRong {

    public static void setConversationTop(Context context, Conversation.ConversationType type, String targetId, boolean state) {
        RongIM.getInstance().setConversationToTop(type, targetId, state, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                NLog.e("top", targetId + " " + state);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // The toast uses context after the call has returned, so it must still be usable
                // when the SDK answers.
                Toast.makeText(context, "设置失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void setConversationNotif(Context context, Conversation.ConversationType type, String targetId, boolean state) {
        // true mutes the conversation (DO_NOT_DISTURB); false restores NOTIFY.
        Conversation.ConversationNotificationStatus status = state
                ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                : Conversation.ConversationNotificationStatus.NOTIFY;
        RongIM.getInstance().setConversationNotificationStatus(type, targetId, status, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus notificationStatus) {
                NLog.e("notif", targetId + " " + notificationStatus);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Toast.makeText(context, "设置失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
