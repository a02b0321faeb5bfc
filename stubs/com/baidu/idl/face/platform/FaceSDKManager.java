// Stand-in for the Baidu face SDK: keeps the FaceConfig; its licence is always refused, so liveness never runs.
package com.baidu.idl.face.platform;

import android.content.Context;

import java.util.HashMap;

public class FaceSDKManager {

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();
    // Recorded only: there is no licence key to check against, so none passes.
    private String licenseId;
    private String licenseFileName;

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
        this.licenseId = licenseId;
        this.licenseFileName = licenseFileName;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }

    public void startLiveness(ILivenessCallback callback) {
        callback.onLivenessCompletion(FaceStatusEnum.Error_LicenseNotSuccess, "人脸识别授权失败，无法进行活体检测", new HashMap<>());
    }
}
