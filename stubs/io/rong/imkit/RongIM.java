// Stand-in for the RongCloud IMKit SDK: user info and conversation state kept in memory, no network.
package io.rong.imkit;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static UserInfoProvider userInfoProvider;

    private UserInfo currentUserInfo;
    private boolean messageAttachedUserInfo;
    // Discussion id -> its name, in creation order.
    private final Map<String, String> discussions = new LinkedHashMap<>();
    // Keyed by type + "/" + targetId.
    private final Map<String, Conversation> conversations = new HashMap<>();
    private final Map<String, Conversation.ConversationNotificationStatus> statuses = new HashMap<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setMessageAttachedUserInfo(boolean state) {
        messageAttachedUserInfo = state;
    }

    public void logout() {
        currentUserInfo = null;
    }

    public void createDiscussion(String name, List<String> userIds, RongIMClient.CreateDiscussionCallback callback) {
        String id = "discussion-" + (discussions.size() + 1);
        discussions.put(id, name);
        callback.onSuccess(id);
    }

    /** Read-back: the name a discussion was created with. */
    public String getDiscussionName(String discussionId) {
        return discussions.get(discussionId);
    }

    public void getConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation> callback) {
        callback.onSuccess(conversations.get(key(type, targetId)));
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus status = statuses.get(key(type, targetId));
        callback.onSuccess(status == null ? Conversation.ConversationNotificationStatus.NOTIFY : status);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     RongIMClient.ResultCallback<Boolean> callback) {
        conversations.put(key(type, targetId), new Conversation(type, targetId, isTop));
        callback.onSuccess(true);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        String key = key(type, targetId);
        if (!conversations.containsKey(key)) {
            conversations.put(key, new Conversation(type, targetId, false));
        }
        statuses.put(key, status);
        callback.onSuccess(status);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }
}
