package com.googlecode.javacv.cpp;

import org.bytedeco.opencv.global.opencv_imgcodecs;
import org.bytedeco.opencv.opencv_core.Mat;

/**
 * Stand-in for the old com.googlecode.javacv OpenCV binding (no registry serves it). OpenCV 4 has
 * no cvLoadImage: the file is read with imread and copied into an image of its own.
 */
public class opencv_highgui {

	/** Null when the file cannot be read as an image, as cvLoadImage gave. */
	public static opencv_core.IplImage cvLoadImage(String filename) {
		Mat mat = opencv_imgcodecs.imread(filename);
		try {
			if (mat.empty()) {
				return null;
			}
			return new opencv_core.IplImage(org.bytedeco.opencv.global.opencv_core.cvCloneImage(
					org.bytedeco.opencv.global.opencv_core.cvIplImage(mat)));
		} finally {
			mat.release();
		}
	}
}
