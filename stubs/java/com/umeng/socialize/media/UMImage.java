// Stand-in for Umeng share (service not rebuilt): an image to share, from a drawable id or a URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final Object source;

    public UMImage(Context context, int drawableId) {
        source = drawableId;
    }

    public UMImage(Context context, String url) {
        source = url;
    }
}
