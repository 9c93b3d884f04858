/*
 * Turns a store link for the running app into a 400 by 400 QR code with ZXing, copies the code's
 * modules into a bitmap, and shows it alone in a dialog.
 */
package com.telvalix.xzmappmanager.ShareFile;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class FileShareSDK {

    private static final FileShareSDK mFileShareSDK = new FileShareSDK();
    private static final int SIZE = 400;

    public static FileShareSDK getInstance() {
        return mFileShareSDK;
    }

    public void zxing(Activity activity) {
        try {
            BitMatrix bitMatrix = new QRCodeWriter().encode("market://details?id=" + activity.getPackageName(), BarcodeFormat.QR_CODE, SIZE, SIZE);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Row-major index: x=3, y=2 lands at 2*400+3=803; set modules become black,
                    // the rest white.
                    pixels[y * SIZE + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            ImageView imageView = new ImageView(activity);
            imageView.setImageBitmap(Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888));
            new AlertDialog.Builder(activity).setView(imageView).show();
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
