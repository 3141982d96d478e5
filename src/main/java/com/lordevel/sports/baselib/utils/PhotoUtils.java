/*
 * Starts the system camera, album and crop pages and resolves picked images to file paths. Results
 * come back in the caller's onActivityResult under the request code passed in. cropImage sends its
 * source through FileProvider7 and writes to a new file in the photo cache directory, whose path
 * it returns for reading once the result arrives.
 */
package com.lordevel.sports.baselib.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * Photo helpers, used through INSTANCE: camera, album, crop, and file paths.
 */
public final class PhotoUtils {

    public static final PhotoUtils INSTANCE = new PhotoUtils();

    private PhotoUtils() {
    }

    public boolean isStorageAvailable() {
        // True only when shared storage is mounted for reading and writing.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Directory for captured and cropped photos. */
    public String getCacheDirPath() {
        Context context = AppUtils.getApp();
        // External cache is null when shared storage is unavailable, so the internal cache is used
        // instead.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // Only builds the path; cropOutput creates the directory when needed.
        return new File(dir, "photo").getAbsolutePath();
    }

    /** File path of a picked image, or null when it cannot be resolved. */
    public String getPathFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        // A file Uri already carries its path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Content Uris are resolved by reading the media DATA column.
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // The column index is -1 when the provider lacks that column, which gives null.
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    private Intent cameraIntent(Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With an output Uri the camera writes the full image there, and the result intent carries
        // no image data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Lets the camera app read and write the given Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public void takePicture(Activity activity, Uri output, int requestCode) {
        activity.startActivityForResult(cameraIntent(output), requestCode);
    }

    public void takePhotoFromFragment(Fragment fragment, Activity activity, Uri output, int requestCode) {
        // The result comes back to the fragment's onActivityResult.
        fragment.startActivityForResult(cameraIntent(output), requestCode);
    }

    private Intent albumIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Restricts the pick to images in shared storage.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    public void openAlbum(Activity activity, int requestCode) {
        activity.startActivityForResult(albumIntent(), requestCode);
    }

    public void openGallery(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(albumIntent(), requestCode);
    }

    private Intent cropIntent(Context context, String sourcePath, File output) {
        // Shares the source as a content Uri so the cropping app can read it.
        Uri source = FileProvider7.INSTANCE.getUriForFile(context, new File(sourcePath));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        // Asks for a 1:1 crop scaled to 300 by 300 pixels.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // Asks for the crop to go to the output file instead of coming back as a bitmap in the
        // result.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        // Lets the cropping app read the source and write the output.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    private File cropOutput() {
        File dir = new File(getCacheDirPath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Named by the current time in milliseconds, so each crop gets a new file.
        return new File(dir, "crop_" + System.currentTimeMillis() + ".png");
    }

    /** Starts cropping the image at sourcePath to a square; returns the path the crop goes to. */
    public String cropImage(Activity activity, String sourcePath, int requestCode) {
        // The path is returned at once, before cropping finishes; the caller keeps it to read when
        // the result arrives.
        File output = cropOutput();
        activity.startActivityForResult(cropIntent(activity, sourcePath, output), requestCode);
        return output.getAbsolutePath();
    }

    /**
     * Same as the activity version, with the result sent to the fragment and the activity used as
     * context.
     */
    public String cropImage(Fragment fragment, Activity activity, String sourcePath, int requestCode) {
        File output = cropOutput();
        fragment.startActivityForResult(cropIntent(activity, sourcePath, output), requestCode);
        return output.getAbsolutePath();
    }
}
