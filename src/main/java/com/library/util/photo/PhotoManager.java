/*
 * A dialog launches the camera or the gallery picker under its own request code. onActivityResult
 * clears the stored path, gets the bitmap for that code, writes it as a JPEG into the cache folder
 * and then records the path. Gallery images are decoded at reduced size by decode. release
 * dismisses the dialog if it is still showing.
 */
package com.library.util.photo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Gets a photo from the camera or the album for an avatar: showGetPhotoDialog lets the user pick
 * the source, the host activity forwards its result to onActivityResult, which returns the bitmap
 * and keeps a JPEG copy of it whose path getFilePath gives.
 */
public class PhotoManager {
    public static final int REQUEST_CAMERA = 0x301;
    public static final int REQUEST_ALBUM = 0x302;
    private static final int MAX_SIDE = 1080;

    private AlertDialog mDialog;
    private String mFilePath;

    public void showGetPhotoDialog(final Activity activity) {
        mDialog = new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    if (which == 0) {
                        // No output uri is passed, so the camera hands back only a small thumbnail
                        // in the "data" extra.
                        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                    } else {
                        activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), REQUEST_ALBUM);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** The picked photo, or null when the result is not a photo of this manager (then getFilePath is null too). */
    public Bitmap onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        mFilePath = null;
        if (resultCode != Activity.RESULT_OK || data == null) return null;
        Bitmap bitmap = null;
        try {
            if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
                bitmap = (Bitmap) data.getExtras().get("data");
            } else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
                bitmap = decode(activity, data.getData());
            }
            if (bitmap == null) return null;
            // Uses the external cache when present and the internal one otherwise; the millisecond
            // timestamp gives each save its own name.
            File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
            File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            mFilePath = file.getAbsolutePath();
        } catch (Exception e) {
            // If saving fails, the bitmap is still returned and the path stays null.
            e.printStackTrace();
        }
        return bitmap;
    }

    private static Bitmap decode(Activity activity, Uri uri) throws Exception {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // This pass fills only outWidth and outHeight; no pixels are allocated.
            BitmapFactory.decodeStream(in, null, opts);
        }
        // Doubles the sample size until the longer side fits MAX_SIDE. For 4000x3000, 4000 and
        // 2000 are too big and 1000 fits, so inSampleSize 4 gives about 1000x750.
        opts.inSampleSize = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > MAX_SIDE) opts.inSampleSize *= 2;
        opts.inJustDecodeBounds = false;
        // Opens a fresh stream, since the bounds pass consumed the first one.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, opts);
        }
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void release() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        mDialog = null;
    }
}
