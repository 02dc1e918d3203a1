/*
 * Wraps DialogFragment's show and dismiss calls so each runs only when the fragment's added state
 * permits, and logs an IllegalStateException instead of letting it propagate. showWithoutTag skips
 * show() and instead sets two private DialogFragment fields by reflection, then commits its own
 * add transaction. An id-to-view cache is filled on lookup and emptied in onDestroyView.
 */
package app.dialog3

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.tencent.wltsdk.base.log.LogUtil

open class SafeDialogFragment : DialogFragment() {

    /**
     * 避免直接使用 show 方法，而是使用这个方法，防止弹出多个 Dialog。
     */
    open fun showSafely(manager: FragmentManager) {
        // If the fragment is already added, a repeated call does nothing instead of adding it
        // again.
        if (!isAdded) {
            try {
                // Passes the fragment's current tag, which is null if it was never added with one.
                super.show(manager, this.tag)
            } catch (e: IllegalStateException) {
                e.message?.let { LogUtil.e(it) }
            }
        }
    }

    /**
     * 避免直接使用 show 方法，而是使用这个方法，防止弹出多个 Dialog。
     */
    fun showWithoutTag(manager: FragmentManager) {
        if (!isAdded) {
            // Adds the fragment under an empty tag.
            commitShow(manager, "")
        }
    }

    override fun dismiss() {
        // Dismissing a fragment that is not added is skipped.
        if (isAdded) {
            try {
                super.dismiss()
            } catch (e: IllegalStateException) {
                e.message?.let { LogUtil.e(it) }
            }
        }
    }

    override fun dismissAllowingStateLoss() {
        if (isAdded) {
            try {
                super.dismissAllowingStateLoss()
            } catch (e: IllegalStateException) {
                e.message?.let { LogUtil.e(it) }
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded) {
            try {
                super.show(manager, tag)
            } catch (e: IllegalStateException) {
                e.message?.let { LogUtil.e(it) }
            }
        }
    }

    /**
     * Sets DialogFragment's private show state by reflection, then adds this
     * fragment with its own transaction instead of going through show().
     */
    private fun commitShow(manager: FragmentManager, tag: String?) {
        try {
            // If reflection fails, the error is only logged and the transaction below is still
            // committed.
            val mDismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissedField.isAccessible = true
            mDismissedField.set(this, false)
        } catch (e: Exception) {
            e.message?.let { LogUtil.e(it) }
        }

        try {
            val mShownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMeField.isAccessible = true
            mShownByMeField.set(this, true)
        } catch (e: Exception) {
            e.message?.let { LogUtil.e(it) }
        }

        val ft = manager.beginTransaction()

        ft.add(this, tag)
        ft.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied here so cached entries do not refer to views of the destroyed view.
        `_$_clearFindViewByIdCache`()
    }

    /** The view cache that subclasses written as Kotlin synthetic views look their views up in. */
    private var viewCache: HashMap<Int, View?>? = null

    open fun `_$_findCachedViewById`(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        // A found view is stored, so the next lookup of that id skips findViewById. A null result
        // is not stored, so it is searched again on the next call.
        return cache[id] ?: view?.findViewById<View>(id)?.also { cache[id] = it }
    }

    open fun `_$_clearFindViewByIdCache`() {
        viewCache?.clear()
    }
}
