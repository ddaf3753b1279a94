// Stand-in for the old WeChat SDK (service not rebuilt): a request the app sends through IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
