// Stand-in for the zxing scanner screen (com.yzq.zxinglibrary.android.CaptureActivity), a camera device that
// can't run here: the picture the camera sees is the file the intent's data names; its QR or bar code is read
// with zxing core and returned as "codedContent" (RESULT_OK), else the screen closes with RESULT_CANCELED.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ZxingConfig extra the real screen reads is ignored here, and no camera preview, beep
        // or vibration takes place.
        String content = decode(getIntent().getData());
        if (content == null) setResult(RESULT_CANCELED);
        else setResult(RESULT_OK, new Intent().putExtra("codedContent", content));
        finish();
    }

    private static String decode(Uri picture) {
        if (picture == null || picture.getPath() == null) return null;
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(new File(picture.getPath()).toPath());
        } catch (IOException e) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) return null;
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                    Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
