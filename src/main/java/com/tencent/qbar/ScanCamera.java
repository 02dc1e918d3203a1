/*
 * Opens the first back-facing camera through the legacy android.hardware.Camera API, sets it up
 * for barcode scanning and runs its preview. Call openCamera first, then startPreview with a
 * surface holder. startPreview applies the parameters and reads the zoom table, after which
 * setZoom, getZoomIndex, autoFocus and takeOneShot act on the running camera. close releases the
 * camera on a background executor, and the isPreviewing and isClosingCamera flags keep the other
 * methods away from a camera that is being released.
 */
package com.tencent.qbar;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.tencent.wltsdk.base.log.LogUtil;
import com.tencent.wltsdk.base.util.AppExecutors;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScanCamera {

  /**
   * Null until openCamera succeeds and again once close has released it; isCameraOpened reports
   * exactly this.
   */
  public Camera camera;
  public Camera.Parameters mCameraParameters;
  public Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
  public boolean isPreviewing;
  public boolean isClosingCamera;
  public Size mBestSize = new Size();
  /**
   * Zoom ratios reported by the camera in hundredths (100 means 1.0x), sorted ascending;
   * getZoomIndex searches them.
   */
  public List<Integer> zoomRatios = new ArrayList<>();

  /** 摄像头是否已打开 */
  public boolean isCameraOpened() {
    return camera != null;
  }

  /** 打开后置摄像头 */
  public synchronized void openCamera(@NonNull Context context) {

    try {
      // Seeds the size with the screen dimensions, so getPreviewSize has a value even if no
      // preview size is chosen later.
      mBestSize.init(CameraUtil.getScreenWidth(), CameraUtil.getFullScreenHeight());

      if (camera == null) {
        int numberOfCameras = Camera.getNumberOfCameras();
        int cameraId = 0;

        // Stops at the first back-facing camera; if none matches, the loop ends with cameraId
        // equal to numberOfCameras.
        for (; cameraId < numberOfCameras; cameraId++) {
          Camera.getCameraInfo(cameraId, cameraInfo);
          if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            break;
          }
        }

        if (cameraId < 0 || cameraId >= numberOfCameras) {
          return;
        }

        camera = Camera.open(cameraId);
        mCameraParameters = camera.getParameters();
      }

    } catch (Exception e) {
      LogUtil.INSTANCE.e(e.getMessage());
    }
  }

  /**
   * Edits the cached parameters for scene, orientation, anti-banding, exposure, flash, NV21
   * format, preview size and focus, then writes them with a single setParameters call. Returns
   * early if openCamera never read parameters.
   */
  private void initCameraParameter() {

    if (mCameraParameters == null) {
      return;
    }

    List<String> sceneModes = mCameraParameters.getSupportedSceneModes();
    if (sceneModes != null && sceneModes.contains(Camera.Parameters.SCENE_MODE_BARCODE)) {
      mCameraParameters.setSceneMode(Camera.Parameters.SCENE_MODE_BARCODE);
    }

    // 按摄像头的安装方向设置预览显示角度
    camera.setDisplayOrientation(cameraInfo.orientation);

    List<String> antiBandingList = mCameraParameters.getSupportedAntibanding();
    if (antiBandingList != null && antiBandingList.contains(Camera.Parameters.ANTIBANDING_50HZ)) {
      // 防止谱带现象
      mCameraParameters.setAntibanding(Camera.Parameters.ANTIBANDING_50HZ);
    }

    // 曝光
    mCameraParameters.setAutoExposureLock(false);

    // 闪光灯设为自动
    List<String> flashModes = mCameraParameters.getSupportedFlashModes();
    if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
      mCameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
    }

    mCameraParameters.setPreviewFormat(ImageFormat.NV21);

    // Must run before the setParameters call below, so the chosen preview size goes out in the
    // same update.
    initPreviewSize();

    String focusMode = null;
    List<String> focusModes = mCameraParameters.getSupportedFocusModes();
    if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
      focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
    } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
      focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
    } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
      focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
    }
    LogUtil.INSTANCE.i("set focus mode " + focusMode);

    if (focusMode != null) {
      mCameraParameters.setFocusMode(focusMode);
    }

    camera.setParameters(mCameraParameters);
  }

  /**
   * 获取最适合全屏扫码的预览尺寸， <br>
   * 面积不小于 800 * 480，且最接近屏幕长宽比
   */
  private void initPreviewSize() {
    if (mCameraParameters == null) {
      return;
    }

    List<Camera.Size> originSupportedSizes = mCameraParameters.getSupportedPreviewSizes();
    if (originSupportedSizes == null || originSupportedSizes.size() <= 0) {
      return;
    }

    // 按面积从大到小排序
    Collections.sort(
        originSupportedSizes,
        (size1, size2) -> {
          int multi1 = size1.width * size1.height;
          int multi2 = size2.width * size2.height;

          if (multi1 == multi2) {
            return 0;
          } else if (multi1 < multi2) {
            return 1;
          } else {
            return -1;
          }
        });

    // Screen height over width, for example 2340 / 1080 ≈ 2.167, compared against each size's
    // width over height.
    final double ratio = (double) CameraUtil.getScreenHeight() / CameraUtil.getScreenWidth();

    double bestWidth = 0, bestHeight = 0;
    double minRatioDiff = Integer.MAX_VALUE;

    // 在面积不小于 800 * 480 的尺寸中选出长宽比最接近屏幕的
    final int minAreaLimit = 800 * 480;
    for (Camera.Size size : originSupportedSizes) {

      if (size == null) {
        continue;
      }

      // The list is sorted by descending area, so the first size below 384000 pixels means all the
      // remaining sizes are smaller, and the loop stops.
      if (size.width * size.height < minAreaLimit) {
        break;
      }

      final double ratioDiff = Math.abs((double) size.width / size.height - ratio);

      // The strict comparison keeps the earlier, larger size on a tie. With a ratio of 2.167,
      // 2340x1080 comes first with a difference of 0. 1920x1080 and 1280x720 both differ by 0.389,
      // so neither can replace it.
      if (minRatioDiff > ratioDiff) {
        minRatioDiff = ratioDiff;
        bestWidth = size.width;
        bestHeight = size.height;
      }
    }

    if (bestWidth > 0 && bestHeight > 0) {
      mBestSize.setSize((int) bestWidth, (int) bestHeight);
      LogUtil.INSTANCE.i("Found best size " + mBestSize.width + " * " + mBestSize.height);
      mCameraParameters.setPreviewSize(mBestSize.width, mBestSize.height);
    }
  }

  /** 异步关闭摄像头 */
  public void close() {
    // The null check runs on the caller's thread and the release runs later on the executor, so
    // camera can still be non-null right after close returns.
    if (camera != null) {
      AppExecutors.INSTANCE
          .getCpuIO()
          .execute(
              () -> {
                try {
                  synchronized (ScanCamera.this) {
                    // Set before releasing, so the unsynchronized startPreview, autoFocus and
                    // setZoom skip the camera in the meantime.
                    isClosingCamera = true;
                    isPreviewing = false;
                    camera.stopPreview();
                    camera.setPreviewCallback(null);
                    camera.setPreviewCallbackWithBuffer(null);
                    camera.release();
                    camera = null;
                    isClosingCamera = false;
                  }
                } catch (Throwable e) {
                  LogUtil.INSTANCE.e(e.getMessage());
                }
              });
    }
  }

  public Size getPreviewSize() {
    return mBestSize;
  }

  public boolean startPreview(SurfaceHolder surfaceHolder) {

    try {
      // Returns false without acting when no camera is open, the holder is null, a preview is
      // already running or a close is in progress. Any exception also gives false.
      if (camera != null && surfaceHolder != null && !isPreviewing && !isClosingCamera) {
        camera.setPreviewDisplay(surfaceHolder);
        initCameraParameter();
        initZoomRatios();
        camera.startPreview();
        isPreviewing = true;
        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  public void autoFocus(Camera.AutoFocusCallback autoFocusCallback) {
    if (camera != null && autoFocusCallback != null && !isClosingCamera) {
      try {
        camera.autoFocus(autoFocusCallback);
      } catch (Exception e) {
        LogUtil.INSTANCE.e(e.getMessage());
      }
    }
  }

  private void initZoomRatios() {
    if (mCameraParameters != null) {
      zoomRatios = mCameraParameters.getZoomRatios();
      if (zoomRatios != null && zoomRatios.size() > 0) {
        Collections.sort(zoomRatios, CameraUtil::compare);
      }
    }
  }

  /**
   * level is an index into the camera's zoom table and is accepted only from 0 to getMaxZoom.
   * Other values, or a camera without zoom support, leave the zoom unchanged.
   */
  public void setZoom(int level) {
    if (camera == null || isClosingCamera) {
      return;
    }

    if (mCameraParameters != null
        && mCameraParameters.isZoomSupported()
        && level >= 0
        && level <= mCameraParameters.getMaxZoom()) {
      mCameraParameters.setZoom(level);
      camera.setParameters(mCameraParameters);
    }
  }

  public synchronized void takeOneShot(Camera.PreviewCallback previewCallback) {
    if (camera != null && !isClosingCamera) {
      camera.setOneShotPreviewCallback(previewCallback);
    }
  }

  /**
   * Converts the ratio to hundredths and returns the index just before the first listed ratio
   * above it. With ratios 100, 120, 150, 200, a ratio of 1.3 becomes 130, and 150 at index 2 is
   * the first larger value, so 1 is returned. A ratio of 2.5 passes every entry and returns the
   * last index, 3.
   */
  public int getZoomIndex(float zoomRatio) {
    zoomRatio *= 100.0f;
    if (zoomRatio > 100.0f && zoomRatios != null && zoomRatios.size() > 0) {
      for (int i = 1, size = zoomRatios.size(); i < size; i++) {

        if (zoomRatios.get(i) == null) {
          continue;
        }

        if (zoomRatios.get(i) > zoomRatio) {
          return i - 1;
        }
      }
      return zoomRatios.size() - 1;
    }
    // Returned for ratios of 1.0 or less, or an empty list.
    return 20;
  }

}
