/*
 * Callback interface receiving the integer position reported as selected.
 */
package app.dialog2;

/**
 * 选中listener
 */
public interface OnPositionSelectedListener {
  void onPositionSelected(int position);
}
