/*
 * Shows a flash icon and a preview surface, and drives the LED through the legacy Camera API:
 * turning the light on opens the camera, sets the preview display to surfaceHolder, sets
 * FLASH_MODE_TORCH and starts the preview, and turning it off stops the preview and releases the
 * camera. onClick sends the lock button to toggleTorch and starts SOS blinking by sending message
 * 0 to blinkHandler, while refreshTorch cancels blinking and reapplies torchOn. The host calls
 * stopMode on pause, startMode on resume, and release when it replaces the view.
 */
package com.valreren.flashlight.pro;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Flashlight mode drives the camera LED in torch mode. torchOn tracks the steady torch, and
 * pressed tracks SOS blinking driven by blinkHandler. The camera is opened on demand and released
 * whenever the light goes off.
 */
public class ModeFlashLightView extends ViewMode implements SurfaceHolder.Callback {
	Bitmap bitmapOn, bitmapOff  ;
	ImageView imageView;
	// torch light on/off flag
	boolean torchOn = false;
	// SOS blinking active
	boolean pressed = false;
	Handler blinkHandler = new FlashLightHandler(this);
	BitmapDrawable drawableOn, drawableOff;
	/**
	 * Holds the phase of a blink, kept apart from torchOn so blinking never changes the steady
	 * torch setting.
	 */
	boolean flashing = false;
	/**
	 * Static, so the most recently inflated view overwrites them for every instance; blinkTorch
	 * reads surfaceHolder from here.
	 */
	public static SurfaceHolder surfaceHolder;
	public static SurfaceView surfaceView;
	Camera camera;
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		imageView = findViewById(R.id.flashicon);
		// drawableOff already exists here because both constructors load the bitmaps before
		// inflation finishes.
		imageView.setBackground(drawableOff);
		surfaceView = findViewById(R.id.surface);
		surfaceHolder = surfaceView.getHolder();
		// The callback methods are empty; the holder is needed only as the preview target for the
		// camera.
		surfaceHolder.addCallback(this);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	public ModeFlashLightView(Context context) {
		super(context);
		loadBitmaps();
	}

	public ModeFlashLightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadBitmaps();
	}

	// flips the torch on or off once
	static void blinkTorch(ModeFlashLightView view) {
		try {
			if (view.getContext().getPackageManager().hasSystemFeature(
					PackageManager.FEATURE_CAMERA_FLASH)) {
				// The camera is reopened here because each off phase releases it fully.
				if (view.camera == null) {
					view.camera = Camera.open();
				}
				// The icon is set to on in both phases, so it does not follow the LED during a
				// blink.
				view.imageView.setBackground(view.drawableOn);
				if (!view.flashing) {
					view.camera.setPreviewDisplay(surfaceHolder);
					final Camera.Parameters params = view.camera.getParameters();
					params.setFlashMode(Parameters.FLASH_MODE_TORCH);
					view.camera.setParameters(params);
					view.camera.startPreview();
				} else {
					view.camera.stopPreview();
					view.camera.release();
					view.camera = null;
				}
				// Flipped after either branch, so the next call does the opposite phase; if an
				// exception is thrown first, the flag stays as it was.
				view.flashing = !view.flashing;
			} else {
				Toast.makeText(view.getContext(),
						"Your device has not led flashlight", Toast.LENGTH_SHORT).show();
			}
		} catch (final Exception e) {
			// Any failure, such as Camera.open throwing when the camera is busy, leaves the camera
			// released and null.
			if (view.camera != null) {
				view.camera.release();
				view.camera = null;
			}
		}
	}

	private void loadBitmaps() {
		bitmapOn = BitmapFactory.decodeResource(getResources(),R.drawable.device_access_flash_aqua);
		bitmapOff = BitmapFactory.decodeResource(getResources(),R.drawable.device_access_flash);
		drawableOn = new BitmapDrawable(getResources(), bitmapOn);
		drawableOff = new BitmapDrawable(getResources(), bitmapOff);
	}

	private void toggleTorch() {
		try {
			if (getContext().getPackageManager().hasSystemFeature(
					PackageManager.FEATURE_CAMERA_FLASH)) {
				if (camera == null) {
					camera = Camera.open();
				}
				// Turns on only when neither the torch nor SOS is active; for example, with
				// pressed true and torchOn false, the press goes to the off branch, which clears
				// both flags.
				if (!torchOn && pressed == false) {
					imageView.setBackground(drawableOn);
					camera.setPreviewDisplay(surfaceHolder);
					final Camera.Parameters params = camera.getParameters();
					params.setFlashMode(Parameters.FLASH_MODE_TORCH);
					camera.setParameters(params);
					camera.startPreview();
					torchOn = true;
				} else {
					imageView.setBackground(drawableOff);
					camera.stopPreview();
					camera.release();
					camera = null;
					pressed = false;
					torchOn = false;
					// With torchOn now false, refreshTorch cancels any blink messages and, after
					// opening the camera again, releases it.
					refreshTorch();
				}
			} else {
				Toast.makeText(getContext(),
						"Your device has not led flashlight", Toast.LENGTH_SHORT).show();
			}
		} catch (final Exception e) {
			if (camera != null) {
				camera.release();
				camera = null;
			}
		}
	}

	private void refreshTorch() {
		// Pending blink messages are removed first so none can relight the LED afterwards.
		blinkHandler.removeMessages(0);
		pressed = false;
		try {
			if (getContext().getPackageManager().hasSystemFeature(
					PackageManager.FEATURE_CAMERA_FLASH)) {
				// The camera is opened even for the off branch so stopPreview and release have a
				// camera to act on.
				if (camera == null) {
					camera = Camera.open();
				}
				if (torchOn) {
					imageView.setBackground(drawableOn);
					camera.setPreviewDisplay(surfaceHolder);
					final Camera.Parameters params = camera.getParameters();
					params.setFlashMode(Parameters.FLASH_MODE_TORCH);
					camera.setParameters(params);
					camera.startPreview();
				} else {
					camera.stopPreview();
					camera.release();
					camera = null;
					imageView.setBackground(drawableOff);
				}
			} else {
				Toast.makeText(getContext(),
						"Your device has not led flashlight", Toast.LENGTH_SHORT).show();
			}
		} catch (final Exception e) {
			if (camera != null) {
				camera.release();
				camera = null;
			}
		}
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
			case R.id.leftlock:
				playOnSound();
				toggleTorch();
				break;
			case R.id.sos:
				playOffSound();
				// A second SOS press stops blinking and restores the steady torch state.
				if (pressed) {
					refreshTorch();
				} else {
					blinkHandler.sendEmptyMessage(0);
					pressed = true;
				}
				break;
		}
	}

	@Override
	public final void stopMode() {
		// torchOn and pressed are left alone here so startMode can resume blinking, or reapply the
		// torch, after a pause.
		if (camera != null) {
			camera.stopPreview();
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
		blinkHandler.removeMessages(0);
	}
	@Override
	public final void startMode() {
		if (pressed) {
			blinkHandler.sendEmptyMessage(0);
		} else {
			if (torchOn) {
				refreshTorch();
			}
		}
	}
	@Override
	public final void release() {
		// The bitmaps are recycled, so this instance must not be shown again; release also clears
		// both flags so nothing resumes.
		drawableOn = null;
		drawableOff = null;
		imageView.setBackground(null);
		bitmapOn.recycle();
		bitmapOff.recycle();
		if (camera != null) {
			camera.stopPreview();
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
		blinkHandler.removeMessages(0);
		pressed = false;
		torchOn = false;
	}
	@Override
	public final void activate() {
		// Ends the host activity when the package name is not exactly 29 characters long;
		// otherwise activation does nothing here.
		if (activity.getPackageName().length() != 29) {
			activity.finish();
		}
	}
}
