/*
 * Stores a view's rotation, scale, translation, pivot and alpha in a zero-length animation that
 * stays applied after it ends and is attached to the view. Each draw then reads these values
 * through applyTransformation, and the view's own layout is left unchanged. getOrCreate keeps one
 * instance per view in a weak map. Every geometric setter records the current screen bounds,
 * stores the new value, then invalidates the parent over the union of the old and new bounds.
 * applyMatrix builds the same matrix for drawing and for computeBounds.
 */
package app.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation {

  /**
   * True when the platform's reported SDK level, parsed from its string form, is below 11.
   */
  public static final boolean IS_LEGACY_SDK = (Integer.valueOf(Build.VERSION.SDK) < 11);

  /**
   * Keys are held weakly, and each value reaches its view only through viewRef, so an entry does
   * not keep its view alive.
   */
  public static final WeakHashMap<View, ViewTransformAnimation> ANIMATIONS = new WeakHashMap<View, ViewTransformAnimation>();

  public final Camera camera;
  public boolean pivotSet;
  public float pivotX;
  public float pivotY;
  public float rotationX;
  public float rotationY;
  public float rotationZ;
  public float alpha = 1;
  public float scaleX = 1;
  public float scaleY = 1;
  public float translationX;
  public float translationY;
  /**
   * Parent-coordinate bounds taken just before the latest change; invalidateView unions them with
   * the new bounds so the vacated area is repainted too.
   */
  public final RectF originalBounds;
  public final RectF invalidateBounds;
  public final Matrix transformMatrix;
  public final WeakReference<View> viewRef;

  public ViewTransformAnimation(View view) {
    this.camera = new Camera();
    this.originalBounds = new RectF();
    this.invalidateBounds = new RectF();
    this.transformMatrix = new Matrix();

    // Zero duration plus fill-after keep the final transformation in force after the animation
    // ends, and that final state is the only one this class uses.
    this.setDuration(0);
    this.setFillAfter(true);
    view.setAnimation(this);

    this.viewRef = new WeakReference<View>(view);
  }

  public static ViewTransformAnimation getOrCreate(View view) {

    ViewTransformAnimation viewAnimation = ANIMATIONS.get(view);

    // A new instance is made when another animation has replaced this one on the view; stored
    // values are not carried over, so a rotation of 30 goes back to 0.
    if ((viewAnimation == null) || (viewAnimation != view.getAnimation())) {

      viewAnimation = new ViewTransformAnimation(view);
      ANIMATIONS.put(view, viewAnimation);
    }

    return viewAnimation;
  }

  private void invalidateView() {
    View view = this.viewRef.get();

    // Only views with a parent are redrawn, and the parent is cast to View.
    if ((view != null) && (view.getParent() != null)) {
      RectF invalidateBounds = this.invalidateBounds;

      computeBounds(invalidateBounds, view);
      // After the union, edges are rounded outward so partial pixels are covered: left 10.4 and
      // right 20.2 invalidate columns 10 to 21.
      invalidateBounds.union(this.originalBounds);

      ((View) view.getParent()).invalidate((int) Math.floor(invalidateBounds.left), (int) Math.floor(invalidateBounds.top), (int) Math.ceil(invalidateBounds.right), (int) Math.ceil(invalidateBounds.bottom));
    }
  }

  private void captureBounds() {
    View view = this.viewRef.get();

    if (view != null) {
      computeBounds(this.originalBounds, view);
    }
  }

  /**
   * interpolatedTime is ignored because nothing is interpolated; the stored alpha and matrix are
   * applied on every frame.
   */
  @Override
  public void applyTransformation(float interpolatedTime, Transformation transformation) {
    View view = this.viewRef.get();

    if (view != null) {
      transformation.setAlpha(this.alpha);
      applyMatrix(transformation.getMatrix(), view);
    }
  }

  public float getPivotX() {
    return this.pivotX;
  }

  public float getPivotY() {
    return this.pivotY;
  }

  public float getRotationZ() {
    return this.rotationZ;
  }

  public float getRotationX() {
    return this.rotationX;
  }

  public float getRotationY() {
    return this.rotationY;
  }

  public float getScaleX() {
    return this.scaleX;
  }

  public float getScaleY() {
    return this.scaleY;
  }

  public int getScrollX() {
    View view = this.viewRef.get();

    return ((view == null) ? 0 : view.getScrollX());
  }

  public int getScrollY() {
    View view = this.viewRef.get();

    return ((view == null) ? 0 : view.getScrollY());
  }

  public float getTranslationX() {
    return this.translationX;
  }

  public float getTranslationY() {
    return this.translationY;
  }

  public float getX() {
    View view = this.viewRef.get();

    return ((view == null) ? 0 : view.getLeft() + this.translationX);
  }

  public float getY() {
    View view = this.viewRef.get();

    return ((view == null) ? 0 : view.getTop() + this.translationY);
  }

  public void setPivotX(float pivotX) {

    // The first call always applies, even for 0, because pivotSet starts false. Once either pivot
    // setter has run, applyMatrix uses both stored pivots, so an untouched pivotY counts as 0
    // rather than half the height.
    if ((!this.pivotSet) || (this.pivotX != pivotX)) {
      captureBounds();
      this.pivotSet = true;
      this.pivotX = pivotX;
      invalidateView();
    }
  }

  public void setPivotY(float pivotY) {

    if ((!this.pivotSet) || (this.pivotY != pivotY)) {
      captureBounds();
      this.pivotSet = true;
      this.pivotY = pivotY;
      invalidateView();
    }
  }

  public void setRotationZ(float rotationZ) {

    if (this.rotationZ != rotationZ) {
      // The capture must come before the assignment so that originalBounds describes the old
      // transform and the old area gets cleared.
      captureBounds();
      this.rotationZ = rotationZ;
      invalidateView();
    }
  }

  public void setRotationX(float rotationX) {

    if (this.rotationX != rotationX) {
      captureBounds();
      this.rotationX = rotationX;
      invalidateView();
    }
  }

  public void setRotationY(float rotationY) {

    if (this.rotationY != rotationY) {
      captureBounds();
      this.rotationY = rotationY;
      invalidateView();
    }
  }

  public void setScaleX(float scaleX) {

    if (this.scaleX != scaleX) {
      captureBounds();
      this.scaleX = scaleX;
      invalidateView();
    }
  }

  public void setScaleY(float scaleY) {

    if (this.scaleY != scaleY) {
      captureBounds();
      this.scaleY = scaleY;
      invalidateView();
    }
  }

  public void setX(float x) {
    View view = this.viewRef.get();

    if (view != null) {
      // Converts an absolute position into a translation: with left 100, setX(150) stores
      // translationX 50, and getX reverses this.
      setTranslationX(x - view.getLeft());
    }
  }

  public void setY(float y) {
    View view = this.viewRef.get();

    if (view != null) {
      setTranslationY(y - view.getTop());
    }
  }

  public void setTranslationX(float translationX) {

    if (this.translationX != translationX) {
      captureBounds();
      this.translationX = translationX;
      invalidateView();
    }
  }

  public void setTranslationY(float translationY) {

    if (this.translationY != translationY) {
      captureBounds();
      this.translationY = translationY;
      invalidateView();
    }
  }

  public float getAlpha() {
    return this.alpha;
  }

  public void setAlpha(float alpha) {
    // Alpha does not change geometry, so no bounds are captured and only the view itself is
    // invalidated.
    if (this.alpha != alpha) {
      this.alpha = alpha;

      View view = this.viewRef.get();

      if (view != null) {
        view.invalidate();
      }
    }
  }

  public void setScrollY(int scrollY) {
    View view = this.viewRef.get();

    if (view != null) {
      view.scrollTo(view.getScrollX(), scrollY);
    }
  }

  public void setScrollX(int scrollX) {
    View view = this.viewRef.get();

    if (view != null) {
      view.scrollTo(scrollX, view.getScrollY());
    }
  }

  private void computeBounds(RectF outBounds, View view) {

    // Starts from the view's local rect, maps it through a freshly reset matrix, then offsets it
    // by the layout position to get parent coordinates.
    outBounds.set(0, 0, view.getWidth(), view.getHeight());

    Matrix transformMatrix = this.transformMatrix;

    transformMatrix.reset();
    applyMatrix(transformMatrix, view);
    transformMatrix.mapRect(outBounds);
    outBounds.offset(view.getLeft(), view.getTop());

    // Reversed edges, for example from a negative scale, are swapped so that union and invalidate
    // receive an ordered rect.
    if (outBounds.right < outBounds.left) {
      float t = outBounds.right;

      outBounds.right = outBounds.left;
      outBounds.left = t;
    }

    if (outBounds.bottom < outBounds.top) {
      float t = outBounds.top;

      outBounds.top = outBounds.bottom;
      outBounds.bottom = t;
    }
  }

  private void applyMatrix(Matrix matrix, View view) {
    float w = view.getWidth();
    float h = view.getHeight();
    // With no pivot set, the view centre is used: a 200 by 100 view pivots at 100, 50.
    float centerX = this.pivotSet ? this.pivotX : (w / 2);
    float centerY = this.pivotSet ? this.pivotY : (h / 2);
    float rotationX = this.rotationX;
    float rotationY = this.rotationY;
    float rotationZ = this.rotationZ;

    // When any rotation is non-zero, camera.getMatrix overwrites the matrix that was passed in.
    // The pre- and post-translations move the pivot to the origin and back so the rotation turns
    // about it. Z rotation is negated before it goes to the camera.
    if ((rotationX != 0) || (rotationY != 0) || (rotationZ != 0)) {
      Camera camera = this.camera;
      camera.save();
      camera.rotateX(rotationX);
      camera.rotateY(rotationY);
      camera.rotateZ(-rotationZ);
      camera.getMatrix(matrix);
      camera.restore();
      matrix.preTranslate(-centerX, -centerY);
      matrix.postTranslate(centerX, centerY);
    }

    float scaleX = this.scaleX;
    float scaleY = this.scaleY;

    if ((scaleX != 1) || (scaleY != 1)) {
      matrix.postScale(scaleX, scaleY);

      // After scaling about the origin, this shifts by -pivot*(scale-1) so the pivot stays fixed:
      // with w 200, pivot 100 and scale 2, dx is -100, and point 100 maps to 200 - 100 = 100.
      float dx = -(centerX / w) * ((w * scaleX) - w);
      float dy = -(centerY / h) * ((h * scaleY) - h);

      matrix.postTranslate(dx, dy);
    }
    // Translation is added last, so it is never scaled or rotated.
    matrix.postTranslate(this.translationX, this.translationY);
  }
}
