// Stand-in for the Tencent IM SDK's TIMFriendshipManager (com.tencent.imsdk): keeps the nickname and
// face URL of the logged-in user's profile in memory.
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

public class TIMFriendshipManager {
    /** Error code of this stand-in when no user is logged in. */
    public static final int ERR_NOT_LOGGED_IN = 6014;

    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    private final Map<String, ModifyUserProfileParam> profiles = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void modifyProfile(ModifyUserProfileParam param, TIMCallBack callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            callBack.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        // Profiles live only in this map, per logged-in identifier, and TIMManager.reset clears
        // them; the real SDK saves the profile on the IM service.
        ModifyUserProfileParam profile = profiles.get(user);
        if (profile == null) {
            profile = new ModifyUserProfileParam();
            profiles.put(user, profile);
        }
        if (param.nickname != null) {
            profile.nickname = param.nickname;
        }
        if (param.faceUrl != null) {
            profile.faceUrl = param.faceUrl;
        }
        callBack.onSuccess();
    }

    /** The stored profile of identifier, or null. */
    public ModifyUserProfileParam getProfile(String identifier) {
        return profiles.get(identifier);
    }

    void clear() {
        profiles.clear();
    }

    public static class ModifyUserProfileParam {
        private String nickname;
        private String faceUrl;

        public ModifyUserProfileParam setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public ModifyUserProfileParam setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
            return this;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFaceUrl() {
            return faceUrl;
        }
    }
}
