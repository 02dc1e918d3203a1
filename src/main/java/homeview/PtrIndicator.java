/*
 * Holds pull-to-refresh drag state: the last touch point, the current and previous content
 * positions, and thresholds derived from the header height. moveTo turns each touch move into a
 * delta from the previous point and scales the vertical part by resistance. Callers push positions
 * through setCurrentPos, which shifts current into last before the onUpdatePos hook runs. The
 * boolean queries compare these positions with 0, the header height, offsetToRefresh, offsetToKeep
 * and a marked position.
 */
package homeview;

import android.graphics.PointF;

public class PtrIndicator {
    
    public static final int POS_START = 0;
    public float offsetX;
    public float offsetY;
    public int headerHeight;
    public int offsetToRefresh = 0;
    public PointF pressedPoint = new PointF();
    public int currentPos = 0;
    public int lastPos = 0;
    public int pressedPos = 0;
    public float ratioOfHeaderHeightToRefresh = 1.2f;
    public float resistance = 1.7f;
    public boolean pressed = false;
    public int offsetToKeep = -1;
    public int markPos = 0;

    public void onPress(float x, float y) {
        pressed = true;
        pressedPos = currentPos;
        pressedPoint.set(x, y);
    }

    /**
     * Example: a 34 px vertical move with resistance 1.7 stores offsetY 20. The horizontal delta
     * is kept unscaled.
     */
    public void onMove(float x, float y, float offsetX, float offsetY) {
        setOffset(offsetX, offsetY / resistance);
    }

    public void onRelease() {
        pressed = false;
    }

    public boolean isInStartPos() {
        return currentPos == POS_START ;
    }

    public boolean hasLeftStart() {
        return currentPos > POS_START;
    }

    public boolean isOverOffsetToRefresh() {
        return currentPos >= getOffsetToRefresh();
    }

    public boolean hasMovedSincePressed() {
        return currentPos != pressedPos;
    }

    public boolean isJustLeftStart() {
        return lastPos == POS_START && hasLeftStart();
    }

    public boolean isJustReturnedToStart() {
        return lastPos != POS_START && isInStartPos();
    }

    public boolean isMovingUp(int deltaY) {
        return deltaY < 0;
    }

    public boolean isOverMark() {
        return currentPos >= markPos;
    }

    public void updateMarkPos() {
        markPos = currentPos;
    }

    public boolean isAtPos(int pos) {
        return currentPos == pos;
    }

    public void setResistance(float resistance) {
        this.resistance = resistance;
    }

    public boolean isOverOffsetToKeep() {
        return currentPos > getOffsetToKeep();
    }

    public boolean isJustReachedHeaderHeight() {
        return lastPos < headerHeight && currentPos >= headerHeight;
    }

    /**
     * True only on the update that moves from below the refresh offset to at or above it.
     */
    public boolean isCrossingRefreshPos() {
        return lastPos < getOffsetToRefresh() && currentPos >= getOffsetToRefresh();
    }

    public boolean isPressed() {
        return pressed;
    }

    public void setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
    }

    /**
     * Sets the offset directly from the current header height. With height 100 and ratio 1.5, it
     * becomes 150.
     */
    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        this.ratioOfHeaderHeightToRefresh = ratio;
        this.offsetToRefresh = (int) (headerHeight * ratio);
    }

    /**
     * Because this method is final, every position change records lastPos, which the transition
     * queries depend on.
     */
    final public void setCurrentPos(int current) {
        lastPos = currentPos;
        currentPos = current;
        onUpdatePos(current, lastPos);
    }

    public void onUpdatePos(int current, int last) {

    }

    public void setHeaderHeight(int height) {
        headerHeight = height;
        updateOffsetToRefresh();
    }

    public void updateOffsetToRefresh() {
        offsetToRefresh = (int) (ratioOfHeaderHeightToRefresh * headerHeight);
    }

    public int getOffsetToRefresh() {
        return offsetToRefresh;
    }

    /**
     * Storing the ratio as well means a later setHeaderHeight rescales the offset. Offset 150 at
     * height 100 gives a ratio of 1.5, and height 200 then yields an offset of 300.
     */
    public void setOffsetToRefresh(int offset) {
        // Float division: headerHeight 0 makes the ratio infinite, or NaN when offset is also 0.
        ratioOfHeaderHeightToRefresh = offset * 1.0f / headerHeight;
        this.offsetToRefresh = offset;
    }

    public float getResistance() {
        return resistance;
    }

    public float getRatioOfHeaderHeightToRefresh() {
        return ratioOfHeaderHeightToRefresh;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetToKeep(int offset) {
        offsetToKeep = offset;
    }

    public int getOffsetToKeep() {
        // A negative value, including the initial -1, falls back to the header height.
        return offsetToKeep >= 0 ? offsetToKeep : headerHeight;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public int getLastPos() {
        return lastPos;
    }

    public float getLastPercent() {
        float oldPercent = headerHeight == 0 ? 0 : lastPos * 1.0f / headerHeight;
        return oldPercent;
    }

    public float getCurrentPercent() {
        // Current 60 over header 120 gives 0.5.
        float currentPercent = headerHeight == 0 ? 0 : currentPos * 1.0f / headerHeight;
        return currentPercent;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    final public void moveTo(float x, float y) {
        final float offsetX = x - pressedPoint.x;
        final float offsetY = y - pressedPoint.y;
        onMove(x, y, offsetX, offsetY);
        // Resetting the point after each move makes the offsets per-move deltas rather than totals
        // since the press.
        pressedPoint.set(x, y);
    }

    /**
     * Copies only the two positions and the header height. Thresholds, offsets and press state are
     * left as they are.
     */
    public void copyFrom(PtrIndicator ptrSlider) {
        currentPos = ptrSlider.currentPos;
        lastPos = ptrSlider.lastPos;
        headerHeight = ptrSlider.headerHeight;
    }
}
