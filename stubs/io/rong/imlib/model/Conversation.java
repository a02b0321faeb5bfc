// Stand-in for the RongCloud IMLib SDK: a conversation's type, target and pin state.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType { PRIVATE, DISCUSSION }

    public enum ConversationNotificationStatus { DO_NOT_DISTURB, NOTIFY }

    private final ConversationType conversationType;
    private final String targetId;
    private final boolean top;

    public Conversation(ConversationType conversationType, String targetId, boolean top) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.top = top;
    }

    public boolean isTop() {
        return top;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }
}
