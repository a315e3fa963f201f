package com.googlecode.javacv.cpp;

/**
 * Stand-in for the old com.googlecode.javacv OpenCV binding (no registry serves it), handing on to
 * org.bytedeco's OpenCV.
 */
public class opencv_imgproc {

	public static final int CV_INTER_LINEAR = org.bytedeco.opencv.global.opencv_imgproc.CV_INTER_LINEAR;

	public static void cvResize(opencv_core.IplImage src, opencv_core.IplImage dst, int interpolation) {
		org.bytedeco.opencv.global.opencv_imgproc.cvResize(src.image(), dst.image(), interpolation);
	}
}
