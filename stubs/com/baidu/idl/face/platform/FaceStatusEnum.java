// Stand-in for the Baidu face SDK: detection results.
package com.baidu.idl.face.platform;

public enum FaceStatusEnum { OK, Error_LicenseNotSuccess }
