package com.torvirex.cutieface.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.media.FaceDetector;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Helpers that crop a bitmap to a detected face and turn camera or bitmap bytes into RGB_565
 * bitmaps.
 */
public class ImageUtil {

    private final static String TAG = "ImageUtil";

    /*
     * Margins around the face mid point, as multiples of the distance between the eyes
     */
    private final static RectF FACE_DISTANCES = new RectF(1.5f, 1.5f, 1.5f, 2.5f);

    /*
     * Define the space dimensions for the face to crop the image from
     */
    public static Bitmap cropToFace(Bitmap bmp, FaceDetector.Face face) {

        PointF midPoint = new PointF();
        face.getMidPoint(midPoint);

        float distanceBetweenEyes = face.eyesDistance();

        // The box reaches 1.5 eye-distances left, right and above the mid point, and 2.5 below.
        // For example, a mid point of (200,150) with eyes 40 apart gives x 140..260 and y 90..250,
        // so the crop is 120x160.
        int startWidth  = (int) (midPoint.x - (FACE_DISTANCES.left*distanceBetweenEyes));
        if(startWidth < 0) startWidth = 0;
        int width       = (int) (midPoint.x + (FACE_DISTANCES.right*distanceBetweenEyes));
        if(width > bmp.getWidth()) width = bmp.getWidth();
        // Start and end are clamped to the bitmap before end becomes a size, so the rectangle
        // stays inside the bitmap as createBitmap requires.
        width           = width - startWidth;

        int startHeight = (int) (midPoint.y - (FACE_DISTANCES.top*distanceBetweenEyes));
        if(startHeight < 0) startHeight = 0;
        int height      = (int) (midPoint.y + (FACE_DISTANCES.bottom*distanceBetweenEyes));
        if(height > bmp.getHeight()) height = bmp.getHeight();
        height          = height - startHeight;

        Bitmap cropped = Bitmap.createBitmap(bmp, startWidth, startHeight, width, height);

        return cropped;
    }

    /*
     * Re-encode a Bitmap object as JPEG bytes and process them
     */
    public static Bitmap processBitmap(Bitmap bitmap, int format){

        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        // The bytes passed on are always JPEG-encoded, whatever format says. Width and height are
        // the source bitmap's.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

        byte[] bitmapdata = bos.toByteArray();

        return processRawImage(bitmapdata, bitmap.getWidth(), bitmap.getHeight(), format);
    }
    /*
     *	Convert byte array to Bitmap object and process if necessary
     */
    public static Bitmap processRawImage(byte[] data, int width, int height, int format) {

        boolean recycle = false; 
        Bitmap bitmap = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            // JPEG and RGB_565 data is decoded directly. The YUV formats are first compressed to a
            // full-frame JPEG at quality 90. Any other format, and NV16 or YV12 that YuvImage
            // rejects, is logged and returns null.
            switch(format) 
            { 
                case ImageFormat.JPEG: 
                case ImageFormat.RGB_565:        
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    recycle = false; 
                    break; 

                case ImageFormat.YUY2: 
                case ImageFormat.NV16: 
                case ImageFormat.NV21:  
                case ImageFormat.YV12:    

                    // Null strides make YuvImage use the default row strides for this format and
                    // width.
                    YuvImage image = new YuvImage(data, format, width, height, null);
                    image.compressToJpeg(new Rect(0, 0, width, height), 90, bos);

                    ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inPreferredConfig = Bitmap.Config.RGB_565;

                    bitmap = BitmapFactory.decodeStream(bis, null, opts);

                    recycle = false;
                    break;
                default : 
                    Log.e(TAG, "unknow format: " + format);
            } 
        } catch (OutOfMemoryError e) { 
            if (recycle) {
                bitmap.recycle();
            }
            Log.e(TAG, "oom error", e);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "unknow format: " + format, e);
        }

        // Null on an unknown format, out of memory, or undecodable data.
        return bitmap; 
    }
}
