/*
 * A SurfaceView that shows a live camera preview for a Camera supplied through the bindable
 * "camera" attribute. Surface callbacks do the work. On creation the surface is attached as the
 * preview display if a camera is already bound. On each change CameraManager applies the camera
 * parameters and the preview is attached and started again. Releasing the camera is left to the
 * owner; the view only logs when the surface is destroyed.
 */
package com.torvirex.cutieface.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.torvirex.cutieface.util.CameraManager;

import gueei.binding.IBindableView;
import gueei.binding.ViewAttribute;

import java.io.IOException;

/** A basic Camera preview class */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, IBindableView<CameraPreview> {
    
    private static final String TAG = CameraPreview.class.getName();
    
    private Camera mCamera;
    private final SurfaceHolder mHolder;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHolder = getHolder();
        mHolder.addCallback(this);
        // Push-buffer surfaces are what older Android versions need for a camera preview. The
        // setting is deprecated, which is why deprecation warnings are suppressed.
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        Log.v(TAG, "surfaceCreated()");
        try {
            // The camera may not be bound yet when the surface appears; surfaceChanged attaches it
            // later.
            if (mCamera != null) {
                mCamera.setPreviewDisplay(holder);
            }
        } catch (IOException e) {
            Log.d(TAG, "Error setting camera preview: " + e.getMessage());
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Take care of releasing the Camera preview in your activity.
        Log.v(TAG, "surfaceDestroyed()");
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // start preview with new settings
        CameraManager.setCameraParameters(mCamera);
        try {
            // The display is attached again here because the camera may have been bound after
            // surfaceCreated ran.
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();

        } catch (Exception e){
            Log.d(TAG, "Error starting camera preview: " + e.getMessage());
        }
    }

    private ViewAttribute<CameraPreview, Camera> cameraVA = new ViewAttribute<CameraPreview, Camera>(Camera.class, this, "camera") {
        
        @Override
        public Camera get() {
            return mCamera;
        }
        
        @Override
        protected void doSetAttributeValue(Object value) {
            // Binding a camera does not start the preview itself. That waits for the next
            // surfaceChanged.
            if(value != null && value instanceof Camera) {
                mCamera = (Camera)value;
            }
        }
    };
    
    public ViewAttribute<CameraPreview, ?> getViewAttribute(String attrName) {
        if(attrName.equals("camera")) {
            return cameraVA;
        }
        return null;
    }
}
