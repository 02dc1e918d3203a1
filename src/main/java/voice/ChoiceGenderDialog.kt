package voice

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.dialog3.SafeDialogFragment
import com.norlebex.greenway.R

/**
 * Asks which voice the audio guide speaks in: the man's or the woman's. The choice goes to the
 * callback (true for the man's voice) and the dialog closes. The framework restores the dialog
 * (after a rotation or the process's end) without the callback, so the restored one closes at once
 * instead of taking a choice it cannot hand on.
 */
class ChoiceGenderDialog : SafeDialogFragment() {

    private var onChoice: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onChoice == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items = arrayOf(getString(R.string.home_voice_man), getString(R.string.home_voice_woman))
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.home_voice_choice)
            .setItems(items) { _, which -> choose(which == 0) }
            .create()
    }

    /** Hands the choice on (true: the man's voice) and closes. */
    fun choose(isMan: Boolean) {
        onChoice?.invoke(isMan)
        dismissAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun newInstance(onChoice: (isSelectedMan: Boolean) -> Unit): ChoiceGenderDialog =
            ChoiceGenderDialog().also { it.onChoice = onChoice }
    }
}
