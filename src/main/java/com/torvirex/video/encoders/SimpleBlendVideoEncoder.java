/*
 * Turns an ordered list of photo files into a video: each photo is resized to the video size,
 * shown for a fixed number of frames, and joined to the previous photo by a cross-fade of blended
 * frames. init must supply the nine parameters before encodeVideo, because the background task
 * reads them. encodeVideo starts an AsyncTask whose background step writes frames through an
 * FFmpegFrameRecorder and reports progress to the listener. When the task ends, onPostExecute
 * reports finish or error, while a cancel from stop reports onStop instead. state is RUNNING while
 * a task is live and STOPPED otherwise.
 */
package com.torvirex.video.encoders;

import static com.googlecode.javacv.cpp.opencv_core.IPL_DEPTH_8U;
import static com.googlecode.javacv.cpp.opencv_core.CvSize;
import static com.googlecode.javacv.cpp.opencv_core.IplImage;
import static com.googlecode.javacv.cpp.opencv_core.cvAddWeighted;
import static com.googlecode.javacv.cpp.opencv_core.cvCreateImage;
import static com.googlecode.javacv.cpp.opencv_core.cvReleaseImage;
import static com.googlecode.javacv.cpp.opencv_core.cvSize;
import static com.googlecode.javacv.cpp.opencv_highgui.cvLoadImage;
import static com.googlecode.javacv.cpp.opencv_imgproc.CV_INTER_LINEAR;
import static com.googlecode.javacv.cpp.opencv_imgproc.cvResize;

import android.os.AsyncTask;
import android.util.Log;

import com.googlecode.javacv.FFmpegFrameRecorder;
import com.torvirex.video.IVideoEncoder;
import com.torvirex.video.IVideoEncoderListener;
import com.torvirex.video.VideoEncoderError;
import com.torvirex.video.VideoEncoderState;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SimpleBlendVideoEncoder implements IVideoEncoder{
	
	/**
	 * The task most recently started; stop cancels it.
	 */
	private EncodingTask encodingTask;
	private List<String> photosPathList;
	private IVideoEncoderListener listener;
	private static final String TAG = "VideoEncoder";
	
	
	//Encoding Parameters
	private String videoPath;
	private int videoWidth;
	private int videoHeight;
	private int videoFrameRate;
	private String videoFormat;
	/**
	 * Added to the frame total in calculateVideoDuration.
	 */
	private int introFrameCount;
	private int imageChannels;
	/**
	 * Number of blended frames between two consecutive photos.
	 */
	private int mergedFramesCount;
	/**
	 * Number of frames each photo is shown unblended.
	 */
	private int singleImageFrameCount;
	/**
	 * Set by init; calculateVideoDuration returns -1 until then.
	 */
	private boolean initialized; 
	
	private VideoEncoderState state;
	
	public SimpleBlendVideoEncoder()
	{
		state = VideoEncoderState.STOPPED;
		initialized = false;
	}

	@Override
	public void encodeVideo(List<String> paths) {
		try
		{
			// A second call while running only reports ALREADY_RUNNING. It does not queue the new
			// list, nor replace the one being encoded.
			if (state == VideoEncoderState.RUNNING)
			{
				if (listener != null)
				{
					listener.onError(null, VideoEncoderError.ALREADY_RUNNING, "please stop the current task before calling encodeVideo(...)");
				}
			}
			else
			{
				// The list is read later on the background thread, not copied.
				photosPathList = paths;
				/* Instantiate a new encoding task.*/
				encodingTask = new EncodingTask();
				/* Invoke the "execute" method in order to fire up the Thread. */
				encodingTask.execute();
				// Set on the calling thread right after scheduling; the task sets STOPPED again
				// when it completes or is cancelled.
				state = VideoEncoderState.RUNNING;
			}
		}
		catch(Exception ex)
		{
			String errorText = (ex != null)?ex.getMessage():"Exception not especified";
			if (listener != null)
				listener.onError(null,VideoEncoderError.UNKNONW,errorText);
			state = VideoEncoderState.STOPPED;
		}
	}

	@Override
	public VideoEncoderState getState() {
		return state;
	}

	@Override
	public IVideoEncoderListener getVideoEnconderListener() {
		return listener;
	}

	@Override
	public void setVideoEncoderListener(IVideoEncoderListener listener) {
		this.listener = listener;
	}

	@Override
	public void stop() {
		// Cancels with interrupt. The loop checks isCancelled after each photo, so encoding ends
		// at a photo boundary, and AsyncTask then runs onCancelled instead of onPostExecute.
		if (encodingTask != null)
			encodingTask.cancel(true);
	}

	/* Encodes the photos into a video in the background, blending consecutive photos */
	private class EncodingTask extends AsyncTask<Integer , Integer , Boolean > {
		
		/**
		 * Set on the background thread and read by onPostExecute when success is false.
		 */
		private VideoEncoderError errorCode;
		private String errorMessage;
		private String fileName;
		/**
		 * Shared by the progress reports and onCancelled so that a progress report and the stop
		 * report never run at the same time.
		 */
		private Object lockObject = new Object();
		
		@Override
        protected Boolean doInBackground(Integer...  params ) {	
                
			boolean success = false;
			// Declared out here so that every end, stopped or failed too, closes the file and frees
			// the buffers.
			FFmpegFrameRecorder fRecorder = null;
			IplImage prevImage = null;
			IplImage currentImage = null;
			IplImage result = null;
			
			try
			{	
				// A null or empty list records the NO_PHOTOS error, and no file is opened.
				if (photosPathList != null && photosPathList.size() > 0)
				{
					int photosCount = photosPathList.size();

					synchronized (lockObject) {
						if (listener != null && !this.isCancelled()){
							listener.photosToEncode(null, photosPathList.size());
						}
					}

					Date start = Calendar.getInstance().getTime();
					
					File videoFile = new File(videoPath);
					// Kept for onFinish, which reports the name without its directory.
					fileName = videoFile.getName();
					
					fRecorder = new FFmpegFrameRecorder(videoFile, videoWidth, videoHeight);
					fRecorder.setFrameRate(videoFrameRate);
					fRecorder.setCodecID(13); // MPEG-4
					fRecorder.setFormat(videoFormat);
	                fRecorder.setPixelFormat(0); // YUV420P
					// Opens the output; from here on, the finally block stops the recorder on any
					// failure.
					fRecorder.start();   
					
					
					for (int i=0;i<introFrameCount;i++)
					{
					}

					CvSize size = cvSize(videoWidth, videoHeight);	         
					// One blend buffer, allocated once and reused for every cross-fade frame.
					result = cvCreateImage(size, IPL_DEPTH_8U, imageChannels); 
					
					IplImage image;
					int fileIndex = 1;
					for (String imagePath: photosPathList)
					{
						image = cvLoadImage(imagePath);
						// The buffer has the video size but keeps the loaded photo's depth and
						// channel count; the full-size original is released right after resizing.
						currentImage = cvCreateImage(size, image.depth(), image.nChannels()); 
						cvResize(image, currentImage, CV_INTER_LINEAR);
						cvReleaseImage(image);
						
						// The first photo has no predecessor, so no blended frames come before it.
						if (prevImage != null)
						{
							// Weight of the previous photo. With mergedFramesCount 4 it runs 1.0,
							// 0.75, 0.5, 0.25, so the first blended frame equals the previous
							// photo, and the new photo appears fully only in its own frames.
							double  w = 1.0;
							for (int k=1;k<=mergedFramesCount;k++)
							{
				                cvAddWeighted(prevImage, w, currentImage, 1.0 - w , 0.0, result);  
				                fRecorder.record(result);  
				                w -= 1.0/mergedFramesCount;  
			                
							}
						}
						
						//add current image singleImageFrameCount times
						for (int j=1;j<=singleImageFrameCount;j++)
							fRecorder.record(currentImage);
							
						
						
						//keeps previous image
						if (prevImage != null) cvReleaseImage(prevImage);
						// The current buffer now also serves as the previous one. It is released
						// on the next iteration or in the finally block.
						prevImage = currentImage;
						
						synchronized (lockObject) {
							if (listener != null && !this.isCancelled())
								listener.onPhotoEncoded(null, fileIndex, photosCount);
						}
						fileIndex +=1;
						// Checked after the progress report; returning here skips fRecorder.stop
						// in the try, but the finally block still stops the recorder and frees the
						// buffers.
						if (this.isCancelled())
						{
							return false;
						}
					}
					
					
					// Finalises the file only on the full path; success is set afterwards, so a
					// failure here is reported as an error.
					fRecorder.stop();
					success = true;
					
					Date end = Calendar.getInstance().getTime();
					long durationTime = end.getTime() - start.getTime();
					Log.i(TAG, "Time elapsed->" + durationTime + " ms");
				}
				else
				{
					errorCode = VideoEncoderError.NO_PHOTOS;
					errorMessage = "Can't generate video without photos";
				}		
			}
			catch(Exception ex)
			{
				// Falls back to a fixed text when the exception has no message.
				errorMessage = (ex != null && ex.getMessage() != null) ? ex.getMessage():"unknown error";
				errorCode = VideoEncoderError.UNKNONW;
				Log.e(TAG,errorMessage);
			}
			finally
			{
				// A failed photo may leave the current buffer apart from the previous one.
				if (currentImage != null && currentImage != prevImage) cvReleaseImage(currentImage);
				if (prevImage != null) cvReleaseImage(prevImage);
				if (result != null) cvReleaseImage(result);
				// Only failed or cancelled runs stop here; a successful run already stopped the
				// recorder.
				if (!success && fRecorder != null)
				{
					try
					{
						fRecorder.stop();
					}
					catch(Exception ex)
					{
						// The error or stop already reported stands.
					}
				}
			}
            return success;
        }

		/**This method is called when the doInBackground has finish*/
        protected void onPostExecute( Boolean success ) {
        	// Success reports onFinish with the file name; otherwise onError with the code and
        	// message from the background step.
        	if (!this.isCancelled()){
        		if (listener != null) {	
        			if (success)
        				listener.onFinish(null,fileName);
        			else
        				listener.onError(null,errorCode,errorMessage);
        		}
        	}
            // The encoder is idle again, so a new encodeVideo call is accepted.
            state = VideoEncoderState.STOPPED;
        }
        
        @Override
        protected void onCancelled()
        {
        	synchronized (lockObject) {
            	super.onCancelled();
            	// Set before onStop because the service's onStop immediately calls encodeVideo,
            	// which would otherwise still see RUNNING.
            	state = VideoEncoderState.STOPPED;
	            if (listener != null) {
	                listener.onStop(null);
	            }
        	}
        }

	}


	@Override
	public double calculateVideoDuration(int photosCount) {
		double result;
		if (initialized)
		{
			// Example: 5 photos, 30 single frames, 10 merged, 0 intro gives 150 + 40 + 0 = 190
			// frames; at 25 fps, integer division gives 7 rather than 7.6.
			int totalFrames = (this.singleImageFrameCount * photosCount) + ((photosCount - 1) * this.mergedFramesCount) + this.introFrameCount;
			result = totalFrames / videoFrameRate;
		}
		else
		{
			// -1 signals that init has not been called.
			result = -1;
		}
		return result;
	}

	@Override
	public void init(Object... params) {
		// The order is fixed: path, width, height, frame rate, format, intro frames, channels,
		// merged frames, single frames. Fewer than nine entries or a wrong type throws before
		// initialized is set.
		videoPath = (String)params[0];
		videoWidth = (int)params[1];
		videoHeight = (int)params[2];
		videoFrameRate = (int)params[3];
		videoFormat = (String)params[4];
		introFrameCount = (int)params[5];
		imageChannels = (int)params[6];
		mergedFramesCount = (int)params[7];
		singleImageFrameCount = (int)params[8];
		initialized = true;
	}

}
