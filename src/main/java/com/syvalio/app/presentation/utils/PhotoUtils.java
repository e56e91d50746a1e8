package com.syvalio.app.presentation.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Utility class where common methods for dealing with photos are encapsulated: select photos from the gallery or take
 * photos with the camera.
 */
public class PhotoUtils {

    private static final String TAG = "PhotoUtils";

    public static final int REQUEST_PICTURE_FROM_GALLERY = 330;
    public static final int REQUEST_PICTURE_FROM_CAMERA = 340;
    public static final int REQUEST_PICTURE_CROP = 350;

    private File tempFileFromSource = null;
    private Uri tempUriFromSource = null;
    private File tempFileFromCrop = null;
    private Uri tempUriFromCrop = null;

    private Activity mContext;
    private Fragment fragment;

    private ImageActionListener imageActionListener;

    public PhotoUtils(final Activity context) {
        mContext = context;
    }

    public PhotoUtils(Fragment fragment) {
        this.fragment = fragment;
        mContext = fragment.getActivity();
    }

    public void setImageActionListener(ImageActionListener imageActionListener) {
        this.imageActionListener = imageActionListener;
    }

    /**
     * Listener must already be set, as it is used without a null check. Unknown request codes and
     * non-OK results are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICTURE_FROM_GALLERY && resultCode == Activity.RESULT_OK) {
            // The picked image's URI comes from the result Intent, not from tempUriFromSource.
            imageActionListener.onImageSelectedFromGallery(data.getData(), tempFileFromSource);
        } else if (requestCode == REQUEST_PICTURE_FROM_CAMERA && resultCode == Activity.RESULT_OK) {
            // The camera wrote to the EXTRA_OUTPUT URI given at launch, so the result Intent's
            // data is not read here.
            imageActionListener.onImageTakenFromCamera(tempUriFromSource, tempFileFromSource);
        } else if (requestCode == REQUEST_PICTURE_CROP && resultCode == Activity.RESULT_OK) {
            imageActionListener.onImageCropped(tempUriFromCrop, tempFileFromCrop);
        }

        // Result of an external crop activity
        if (requestCode == 203 && resultCode == Activity.RESULT_OK) {
            imageActionListener.onImageCropped(tempUriFromCrop, tempFileFromCrop);
        }
    }

    /**
     * Creates and starts an Intent to choose an image from the gallery of photos/images.<br>Must be followed by {@link
     * #onActivityResult(int, int, Intent)}.
     */
    public void selectImageFromGallery() {
        checkListener();

        // Created once per instance and reused by later gallery and camera requests, so it is
        // shared through the FileProvider as the camera needs. If creation fails the URI stays
        // null and the Intent is still launched.
        if (tempFileFromSource == null) {
            try {
                tempFileFromSource = File.createTempFile("choose", "png", mContext.getExternalCacheDir());
                tempUriFromSource = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", tempFileFromSource);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUriFromSource);

        // Launching through the fragment makes the result arrive in that fragment's
        // onActivityResult instead of the activity's.
        if (fragment == null) {
            mContext.startActivityForResult(intent, REQUEST_PICTURE_FROM_GALLERY);
        } else {
            fragment.startActivityForResult(intent, REQUEST_PICTURE_FROM_GALLERY);
        }
    }

    /**
     * Creates and starts an Intent to take an image from the camera.<br> Must be followed by {@link
     * #onActivityResult(int, int, Intent)}.
     */
    public void takePhotoWithCamera() {
        checkListener();

        if (tempFileFromSource == null) {
            try {
                tempFileFromSource = File.createTempFile("choose", ".png", mContext.getExternalCacheDir());
                // Authority must match a FileProvider declared as package name + ".provider";
                // getUriForFile throws IllegalArgumentException for files outside its configured
                // paths.
                tempUriFromSource = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", tempFileFromSource);
            } catch (IOException e) {
                // Without a file for the photo the camera is not opened.
                e.printStackTrace();
                return;
            }
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUriFromSource);

        if (fragment == null) {
            mContext.startActivityForResult(intent, REQUEST_PICTURE_FROM_CAMERA);
        } else {
            fragment.startActivityForResult(intent, REQUEST_PICTURE_FROM_CAMERA);
        }
    }

    /**
     * Prepares the temporary file and uri where the cropped image is stored.
     *
     * @param croppedAspectX The desired output aspect ratio for the width of the cropped image.
     * @param croppedAspectY The desired output aspect ratio for the height of the cropped image.
     * @param croppedWidth   The desired output width of the cropped image.
     * @param croppedHeight  The desired output height of the cropped image.
     */
    public void requestCropImage(Uri uri, final int croppedAspectX, final int croppedAspectY, final int croppedWidth,
                                 final int croppedHeight) {
        checkListener();

        // Created once and reused, so every crop result reported by onActivityResult points to
        // this same file.
        if (tempFileFromCrop == null) {
            try {
                tempFileFromCrop = File.createTempFile("crop", ".png", mContext.getExternalCacheDir());
                tempUriFromCrop = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", tempFileFromCrop);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called first in each request so a missing listener fails right away, not with a
     * NullPointerException when the result comes back.
     */
    private void checkListener() {
        if (imageActionListener == null)
            throw new RuntimeException("ImageSelectionListener must be set before calling openGalleryIntent(), " +
                    "openCameraIntent() or requestCropImage().");
    }


    /**
     * The EXIF data is read from the URI's path, so that path must be a readable file. The rotated
     * image is written to tempFileFromSource, not returned; the passed bitmap is left unchanged.
     */
    public void rotateImageIfRequired(Bitmap bitmap, Uri selectedImageUri) throws IOException {

        ExifInterface ei = new ExifInterface(selectedImageUri.getPath());
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotateImage(bitmap, 90);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                rotateImage(bitmap, 180);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                rotateImage(bitmap, 270);
                break;

            // Normal or unrecognised orientation: nothing is written.
            case ExifInterface.ORIENTATION_NORMAL:
            default:
        }
    }

    /**
     * Rotates clockwise by grados degrees and overwrites tempFileFromSource. PNG is lossless, so
     * the quality value 90 has no effect. Errors are only logged and the caller is not told.
     */
    private void rotateImage(Bitmap bitmap, final int grados) {
        Matrix matrix = new Matrix();

        matrix.postRotate(grados);

        Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        try {
            FileOutputStream out = new FileOutputStream(tempFileFromSource);
            rotateBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
        } catch (FileNotFoundException e) {
            Log.d(TAG, "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d(TAG, "Error accessing file: " + e.getMessage());
        }
    }

    public interface ImageActionListener {
        void onImageSelectedFromGallery(Uri originalUri, File file);

        void onImageTakenFromCamera(Uri originalUri, File file);

        void onImageCropped(Uri resultUri, File file);
    }
}
