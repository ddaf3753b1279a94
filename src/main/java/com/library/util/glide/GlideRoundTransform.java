/*
 * Center-crops to the requested size and rounds the corners by mRadius pixels, both through
 * Glide's TransformationUtils and bitmap pool. Equality, hashCode and the disk cache key all
 * include the radius, so results for different radii are cached apart.
 */
package com.library.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Center-crops the image to the target size, then rounds its corners by radius pixels.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.library.util.glide.GlideRoundTransform";
    private final int mRadius;

    public GlideRoundTransform(Context context, int radius) {
        mRadius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), mRadius);
    }

    @Override
    public boolean equals(Object o) {
        // The same class and radius give the same output, which lets Glide reuse cached results.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + mRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is ID followed by the radius digits, so radius 8 appends "8".
        messageDigest.update((ID + mRadius).getBytes(Charset.forName("UTF-8")));
    }
}
