package ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog3.SafeDialogFragment
import app.nearby.PhoneAdapter
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener

/**
 * The phone-number chooser of a restaurant or hotel page: one row per number and, last, the cancel
 * entry the caller appends. A number opens the dialer with it; the last row only closes the dialog.
 */
class ActionDialog : SafeDialogFragment() {

    companion object {
        private const val KEY_ITEMS = "items"

        fun newInstance(items: List<String>): ActionDialog {
            val dialog = ActionDialog()
            dialog.arguments = Bundle().apply { putStringArrayList(KEY_ITEMS, ArrayList(items)) }
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val items = arguments?.getStringArrayList(KEY_ITEMS) ?: arrayListOf()
        val adapter = PhoneAdapter()
        adapter.setItems(items)
        adapter.setOnItemClickListener(OnItemClickListener { _, position ->
            if (position < items.size - 1) {
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + items[position].trim())))
            }
            dismiss()
        })
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            this.adapter = adapter
        }
    }

    fun show(manager: FragmentManager) {
        showSafely(manager)
    }
}
