// Stand-in for the Android-Image-Cropper library (com.theartofdev.edmodo.cropper): only what the app's
// use of CropImage needs. The real activity lets the user move a crop window and saves the cropped part;
// this one takes the whole image, saves it as a JPEG file in the cache and returns its file Uri (an image
// that cannot be read returns RESULT_CANCELED).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        File out = new File(getCacheDir(), "cropped" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(source);
             OutputStream os = new FileOutputStream(out)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
                setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, Uri.fromFile(out)));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        finish();
    }
}
