/*
 * Singleton remote loader built on BaseCommonRemoteLoader. getIns and getInstance return the same
 * holder-created instance, and the second is typed as ICommonSource.
 */
package com.common.http.load;

import com.common.http.common.BaseCommonRemoteLoader;
import com.common.http.common.ICommonSource;

public class HttpLoader extends BaseCommonRemoteLoader {
    /**
     * 默认请使用 ICommonSource
     */
    private HttpLoader() {
    }

    public static HttpLoader getIns() {
        return HOLDER.INS;
    }

    private static class HOLDER {
        static final HttpLoader INS = new HttpLoader();
    }

    public static ICommonSource getInstance() {
        return HOLDER.INS;
    }
}
