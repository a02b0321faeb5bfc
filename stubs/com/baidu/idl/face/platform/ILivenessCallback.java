// Stand-in for the Baidu face SDK: the liveness result callback.
package com.baidu.idl.face.platform;

import java.util.HashMap;

public interface ILivenessCallback {
    void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap);
}
