/*
 * Android service that owns one encoder, passes its callbacks on to every attached client
 * listener, and keeps an EncodingState that clients can poll. Clients bind to get the service and
 * call setEncoder before encodeVideo or getVideoDuration. The service registers itself as the
 * encoder's listener and relays each callback while holding the lock on the listener list. A
 * restart while running takes two steps: encodeVideo stores the new paths and stops the encoder,
 * and the encoder's onStop callback then encodes the stored paths. The service stops itself on
 * finish, on error, or when it is unbound while idle.
 */
package com.torvirex.video;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class VideoEncodingService extends Service implements IVideoEncoderListener{
	private static final String TAG = "VideoEncodingService";
	/**
	 * Starts as NOT_STARTED, becomes GENERATING when encoding starts, and becomes FINISHED or
	 * ERROR on the matching callback.
	 */
	private EncodingState encodingState;
	private ArrayList<IVideoEncoderListener> vEncodingListeners;
	
	private IVideoEncoder vEncoder;
	
	private VideoEncodingBinder vBinder;
	/**
	 * Paths saved by a restart request and encoded once the encoder reports onStop.
	 */
	private List<String> pathsGiven;
	    
    /**
     * Returned from onBind so that bound clients can call the service's public methods directly.
     */
    public class VideoEncodingBinder extends Binder {
    	public VideoEncodingService getService() { 
            return VideoEncodingService.this;
        }
    }
	
	@Override
    public void onCreate()
    {
        super.onCreate();
        encodingState = EncodingState.NOT_STARTED;
        Log.d(TAG, "created");
        vBinder = new VideoEncodingBinder();
        // The listener list exists only between onCreate and onDestroy, so attach, detach and
        // every callback relay depend on that window.
        vEncodingListeners = new ArrayList<IVideoEncoderListener>();
    }
    
    public int onStartCommand(Intent intent,int flags, int startId)
    {
        Log.d(TAG,"started");
        // Sticky: if the process is killed, the system may recreate the service without
        // redelivering the intent.
        return Service.START_STICKY;
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
        Log.d(TAG,"destroyed");
        if (vEncoder != null)
        {
        	// The listener is detached before stopping so the encoder's onStop callback cannot
        	// reach this service and start a new encoding.
        	vEncoder.setVideoEncoderListener(null);
        	vEncoder.stop();
        }
        vEncoder = null;
        vBinder = null;
        vEncodingListeners.clear();
        vEncodingListeners = null;
    }
    
	@Override
	public IBinder onBind(Intent arg0) {
		return vBinder;
	}
	
	@Override
	public void onError(Context context,VideoEncoderError errorCode,
			String message) {
		//notify all listeners attached to this service
		synchronized (vEncodingListeners) {
			for(IVideoEncoderListener vEncListener: vEncodingListeners)
			{
				// The encoder sends a null context, so listeners receive the application context
				// instead.
				vEncListener.onError(getApplicationContext(),errorCode, message);
			}
		}
		// The state is set only after all listeners have been notified, and stopSelf follows,
		// because the encoding has ended.
		encodingState = EncodingState.ERROR;
		stopSelf();
	}
	

	@Override
	public void onFinish(Context context,String fileName) {
		//notify all listeners attached to this service
		synchronized (vEncodingListeners) {
			for(IVideoEncoderListener vEncListener: vEncodingListeners)
			{
				vEncListener.onFinish(getApplicationContext(),fileName);
			}
		}
		encodingState = EncodingState.FINISHED;
		stopSelf();
	}

	@Override
	public void onPhotoEncoded(Context context,int photoIndex, int photosCount) {
		//notify all listeners attached to this service
		synchronized (vEncodingListeners) {
			for(IVideoEncoderListener vEncListener: vEncodingListeners)
			{
				vEncListener.onPhotoEncoded(getApplicationContext(),photoIndex, photosCount);
			}
		}
	}

	@Override
	public void onStop(Context context) {	
		Log.d(TAG,"Stopped");
		// Reached when the encoder's task is cancelled; re-encodes the paths that encodeVideo
		// saved for a restart.
		encodingState = EncodingState.GENERATING;
		vEncoder.encodeVideo(pathsGiven);
	}
	

	@Override
	public void photosToEncode(Context context, int photosCount) {
		//notify all listeners attached to this service
		synchronized (vEncodingListeners){
			for(IVideoEncoderListener vEncListener: vEncodingListeners)
			{
				vEncListener.photosToEncode(getApplicationContext(), photosCount);
			}
		}	
	}

	
	//service methods

	/** method for clients */
	public boolean encodeVideo(List<String> photosPathList,boolean restartIfRunning)
	{
		// Returns true when encoding started or a restart was requested. Returns false when no
		// encoder is set, or when it is running and restartIfRunning is false.
		boolean result = false;
		if (vEncoder != null)
		{
			if (vEncoder.getState() == VideoEncoderState.RUNNING)
			{
				if (restartIfRunning)
				{
					pathsGiven = photosPathList;
					// Nothing is encoded here: stop cancels the task, and onStop later encodes
					// pathsGiven.
					vEncoder.stop();
					result = true;
				}
			}
			else
			{
				// Set before the call because encodeVideo reports some errors synchronously, and
				// onError then overwrites this with ERROR.
				encodingState = EncodingState.GENERATING;
				vEncoder.encodeVideo(photosPathList);
				result = true;
			}
		}
		return result;
	}
	
	/** method for clients */
	public boolean setEncoder(VideoEncoderType vEncType,Object[] params)
	{
		boolean result = false;
		if (vEncoder != null)
		{
			// Refused while running; otherwise any earlier encoder is replaced by a fresh one.
			if (vEncoder.getState() == VideoEncoderState.RUNNING)
				return false; //can't set encoder when it's running
		}
		
		vEncoder = VideoEncoderFactory.getVideoEncoder(vEncType);
		// params must match what the chosen encoder's init reads.
		vEncoder.init(params);
		vEncoder.setVideoEncoderListener(this);
		result = true;
		
		return result;
	}
	
	/** method for clients */
	public double getVideoDuration(int photosCount)
	{
		// Needs setEncoder to have been called first; an encoder that is not initialised returns
		// -1.
		return vEncoder.calculateVideoDuration(photosCount);
	}
	
	@Override
    public boolean onUnbind(Intent i)
    {
        // Stops the service when clients unbind and nothing is encoding; a running encoding keeps
        // it alive until onFinish or onError.
        if (vEncoder == null || vEncoder.getState() != VideoEncoderState.RUNNING)
        {
        	Log.d(TAG,"Video Encoding Thread not Running so the service is stopped");
        	stopSelf();
        }
        return super.onUnbind(i);
    }
	
	/** method for clients */
	public void attachVideoEncodingListener(IVideoEncoderListener vEncListener)
	{
		synchronized (vEncodingListeners) {
			// Duplicates are not checked, so a listener added twice is notified twice.
			vEncodingListeners.add(vEncListener);
		}
	}
	
	/** method for clients */
	public void deattachVideoEncodingListener(IVideoEncoderListener vEncListener)
	{
		synchronized (vEncodingListeners) {
			// Removes one occurrence of the listener.
			vEncodingListeners.remove(vEncListener);
		}
	}
	
	/** method for clients */
	public EncodingState getEncodingState()
    {
    	return encodingState; 
    }
	
	public void clearAndAdd(IVideoEncoderListener vEncListener)
	{
		// Both the clear and the add run under one lock, so no relay sees the empty list in
		// between.
		synchronized (vEncodingListeners) {
			vEncodingListeners.clear();
			vEncodingListeners.add(vEncListener);
		}
	}
}
