// Stand-in for the RongCloud CallKit SDK: a call is only recorded and announced with a toast.
package io.rong.callkit;

import android.content.Context;
import android.widget.Toast;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

public class RongCallKit {

    public enum CallMediaType { CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO }

    public static final class Call {
        public final Conversation.ConversationType conversationType;
        public final String targetId;
        public final CallMediaType mediaType;
        public final ArrayList<String> userIds;

        Call(Conversation.ConversationType conversationType, String targetId, CallMediaType mediaType, ArrayList<String> userIds) {
            this.conversationType = conversationType;
            this.targetId = targetId;
            this.mediaType = mediaType;
            this.userIds = userIds;
        }
    }

    private static Call lastCall;

    public static void startMultiCall(Context context, Conversation.ConversationType conversationType, String targetId,
                                      CallMediaType mediaType, ArrayList<String> userIds) {
        // Copied: callers reuse and clear their list.
        lastCall = new Call(conversationType, targetId, mediaType, new ArrayList<>(userIds));
        Toast.makeText(context, mediaType == CallMediaType.CALL_MEDIA_TYPE_VIDEO ? "视频通话已发起" : "语音通话已发起",
                Toast.LENGTH_SHORT).show();
    }

    /** The last call started, or null. */
    public static Call lastCall() {
        return lastCall;
    }
}
