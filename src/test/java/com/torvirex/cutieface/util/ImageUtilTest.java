/*
 * Checks ImageUtil's two image helpers: cropping a bitmap around a detected face without leaving
 * its bounds, and decoding raw camera bytes into an RGB_565 bitmap according to their format.
 * Faces are built with TakePhotoTest.face.
 */
package com.torvirex.cutieface.util;

import static com.torvirex.cutieface.activities.TakePhotoTest.face;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.FaceDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilTest {

	private static void assertSize(int width, int height, Bitmap bitmap) {
		assertEquals(width, bitmap.getWidth());
		assertEquals(height, bitmap.getHeight());
	}

	@Test
	public void cropToFaceStaysInsideTheBitmap() {
		Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
		FaceDetector detector = new FaceDetector(100, 100, 1);
		// The sizes fit a box 3 eye distances wide centred on x and 4 tall starting 1.5 above y;
		// here that is 35..65 across and 25..65 down.
		assertSize(30, 40, ImageUtil.cropToFace(bitmap, face(detector, 50, 40, 10)));
		// The box spans -20..40 across and -20..60 down, and clipping at 0 leaves 40 by 60.
		assertSize(40, 60, ImageUtil.cropToFace(bitmap, face(detector, 10, 10, 20)));
		// The box spans 60..120 and 60..140, and the bitmap edge at 100 cuts it to 40 by 40.
		assertSize(40, 40, ImageUtil.cropToFace(bitmap, face(detector, 90, 90, 20)));
	}

	@Test
	public void processRawImageDecodesJpegAndYuvToRgb565() throws Exception {
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		Bitmap fromJpeg = ImageUtil.processRawImage(jpeg.toByteArray(), 40, 30, ImageFormat.JPEG);
		assertSize(40, 30, fromJpeg);
		assertEquals(Bitmap.Config.RGB_565, fromJpeg.getConfig());

		// Robolectric's YuvImage writes a JPEG of its own size, so only the branch's result is checked.
		Bitmap fromNv21 = ImageUtil.processRawImage(new byte[40 * 30 * 3 / 2], 40, 30, ImageFormat.NV21);
		assertEquals(Bitmap.Config.RGB_565, fromNv21.getConfig());

		// YUV_420_888 is not one of the handled formats, so the result is null.
		assertNull(ImageUtil.processRawImage(new byte[40 * 30 * 3 / 2], 40, 30, ImageFormat.YUV_420_888));
		// YuvImage takes no NV16 or YV12, so they are unknown formats too.
		assertNull(ImageUtil.processRawImage(new byte[40 * 30 * 2], 40, 30, ImageFormat.NV16));
	}
}
