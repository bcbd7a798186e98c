// Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): what the SDK may read off the device.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public abstract boolean alist();
    public abstract boolean isCanUseLocation();
    public abstract boolean isCanUsePhoneState();
    public abstract boolean isCanUseWriteExternal();
    public abstract boolean isCanUseAndroidId();
}
