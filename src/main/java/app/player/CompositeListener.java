/*
 * Fans each video-frame and camera-motion callback out to up to two listeners held in mutable
 * fields, and skips any that is null. handleMessage fills those fields: message types 7 and 8 each
 * set one listener directly. Type 10000 takes the other two listeners from a MetadataProvider, or
 * clears them when the message is null. Frame callbacks go to videoListener and then
 * audioListener; camera-motion callbacks go to cameraMotionListener and then audioSurfaceListener.
 */
package app.player;

import android.media.MediaFormat;

import media.common.MediaFormatInfo;

import media.video.VideoFrameListener;
import androidx.media3.exoplayer.video.spherical.CameraMotionListener;
import media.camera.MetadataProvider;

public final class CompositeListener implements VideoFrameListener, CameraMotionListener, PlayerMessageHandler
{
    public CameraMotionListener cameraMotionListener;
    public VideoFrameListener audioListener;
    public CameraMotionListener audioSurfaceListener;
    public VideoFrameListener videoListener;

    @Override
    public void onCameraMotion(long timeUs, float[] rotation) {
        // Each field is read once into a local, so the null check and the call use the same
        // reference.
        CameraMotionListener listener = this.cameraMotionListener;
        if(listener != null) {
            listener.onCameraMotion(timeUs, rotation);
        }

        listener = this.audioSurfaceListener;
        if(listener != null) {
            listener.onCameraMotion(timeUs, rotation);
        }
    }

    @Override
    public void onCameraMotionReset() {
        CameraMotionListener listener = this.cameraMotionListener;
        if(listener != null) {
            listener.onCameraMotionReset();
        }

        listener = this.audioSurfaceListener;
        if(listener != null) {
            listener.onCameraMotionReset();
        }
    }

    @Override
    public void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, MediaFormatInfo format, MediaFormat mediaFormat) {
        VideoFrameListener listener = this.videoListener;
        if(listener != null) {
            listener.onVideoFrameAboutToBeRendered(presentationTimeUs, releaseTimeNs, format, mediaFormat);
        }

        listener = this.audioListener;
        if(listener != null) {
            listener.onVideoFrameAboutToBeRendered(presentationTimeUs, releaseTimeNs, format, mediaFormat);
        }
    }

    @Override
    public void handleMessage(int messageType, Object message) {
        // Any other message type is ignored and leaves every field unchanged.
        switch(messageType) {
            case 7: {
                this.audioListener = (VideoFrameListener)message;
                return;
            }
            case 8: {
                this.audioSurfaceListener = (CameraMotionListener)message;
                return;
            }
            case 10000: {
                // A null provider clears both listeners it supplied, and leaves the ones set by
                // types 7 and 8 in place.
                if(((MetadataProvider)message) == null) {
                    this.videoListener = null;
                    this.cameraMotionListener = null;
                }
                else {
                    this.videoListener = ((MetadataProvider)message).getVideoFrameMetadataListener();
                    this.cameraMotionListener = ((MetadataProvider)message).getCameraMotionListener();
                }
            }
        }
    }
}
