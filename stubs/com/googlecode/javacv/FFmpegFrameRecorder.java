package com.googlecode.javacv;

import com.googlecode.javacv.cpp.opencv_core.IplImage;

import org.bytedeco.javacv.FrameRecorder;
import org.bytedeco.javacv.OpenCVFrameConverter;

import java.io.File;

/**
 * Stand-in for the old com.googlecode.javacv recorder (no registry serves it), handing on to
 * org.bytedeco.javacv.FFmpegFrameRecorder.
 */
public class FFmpegFrameRecorder {

	private final org.bytedeco.javacv.FFmpegFrameRecorder recorder;
	private final OpenCVFrameConverter.ToIplImage converter = new OpenCVFrameConverter.ToIplImage();

	public FFmpegFrameRecorder(File file, int imageWidth, int imageHeight) {
		recorder = new org.bytedeco.javacv.FFmpegFrameRecorder(file, imageWidth, imageHeight);
	}

	public void setFrameRate(double frameRate) {
		recorder.setFrameRate(frameRate);
	}

	/**
	 * Takes the old FFmpeg codec numbering, which still had MPEG2VIDEO_XVMC (3): from 4 on its ids
	 * are one above today's, so its MPEG-4 (13) is AV_CODEC_ID_MPEG4 (12).
	 */
	public void setCodecID(int codecID) {
		recorder.setVideoCodec(codecID > 3 ? codecID - 1 : codecID);
	}

	public void setFormat(String format) {
		recorder.setFormat(format);
	}

	public void setPixelFormat(int pixelFormat) {
		recorder.setPixelFormat(pixelFormat);
	}

	public void start() throws FrameRecorder.Exception {
		recorder.start();
	}

	public void record(IplImage image) throws FrameRecorder.Exception {
		recorder.record(converter.convert(image.image()));
	}

	public void stop() throws FrameRecorder.Exception {
		recorder.stop();
	}
}
