/*
 * Callback that receives an activity result: request code, result code and an optional returned
 * intent.
 */
package app.base.fragment;

public abstract interface OnActivityResultListener {
    
    public abstract void onActivityResult(int requestCode, int resultCode, @org.jetbrains.annotations.Nullable()
    android.content.Intent data);
}
