package com.googlecode.javacv.cpp;

/**
 * Stand-in for the old com.googlecode.javacv OpenCV binding (no registry serves it): the members
 * the video encoder uses, handing on to org.bytedeco's OpenCV.
 */
public class opencv_core {

	public static final int IPL_DEPTH_8U = org.bytedeco.opencv.global.opencv_core.IPL_DEPTH_8U;

	public static class CvSize {
		final org.bytedeco.opencv.opencv_core.CvSize size;

		CvSize(org.bytedeco.opencv.opencv_core.CvSize size) {
			this.size = size;
		}
	}

	/**
	 * This wraps the image instead of extending a native pointer type, and it offers only depth,
	 * nChannels and image(), where the library's IplImage also has accessors such as width and
	 * height.
	 */
	public static class IplImage {
		private final org.bytedeco.opencv.opencv_core.IplImage image;

		IplImage(org.bytedeco.opencv.opencv_core.IplImage image) {
			this.image = image;
		}

		public int depth() {
			return image.depth();
		}

		public int nChannels() {
			return image.nChannels();
		}

		/** The org.bytedeco image behind this one. */
		public org.bytedeco.opencv.opencv_core.IplImage image() {
			return image;
		}
	}

	public static CvSize cvSize(int width, int height) {
		return new CvSize(org.bytedeco.opencv.global.opencv_core.cvSize(width, height));
	}

	public static IplImage cvCreateImage(CvSize size, int depth, int channels) {
		return new IplImage(org.bytedeco.opencv.global.opencv_core.cvCreateImage(size.size, depth, channels));
	}

	public static void cvAddWeighted(IplImage src1, double alpha, IplImage src2, double beta, double gamma, IplImage dst) {
		org.bytedeco.opencv.global.opencv_core.cvAddWeighted(src1.image(), alpha, src2.image(), beta, gamma, dst.image());
	}

	public static void cvReleaseImage(IplImage image) {
		org.bytedeco.opencv.global.opencv_core.cvReleaseImage(image.image());
	}
}
