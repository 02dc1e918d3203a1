/*
 * Builds an AlertDialog from the VersionData that newInstance stores in the fragment's arguments,
 * with an update button that hands the same data to ApkDownloadService.
 */
package com.norlebex.greenway.widget

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import app.dialog3.SafeDialogFragment
import com.norlebex.greenway.R
import com.norlebex.greenway.network.model.VersionData
import com.norlebex.greenway.version.ApkDownloadService

/**
 * Offers the newer version: its name and what changed; "update" starts the APK download in
 * ApkDownloadService. A forced update cannot be put off.
 */
class VersionUpdateDialog : SafeDialogFragment() {

    companion object {
        private const val ARG_DATA = "data"

        @JvmStatic
        fun newInstance(data: VersionData): VersionUpdateDialog = VersionUpdateDialog().apply {
            arguments = Bundle().apply { putParcelable(ARG_DATA, data) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments fall back to an empty VersionData rather than failing.
        val data = arguments?.getParcelable<VersionData>(ARG_DATA) ?: VersionData()
        // A forced update also turns off dismissal by back press or by a tap outside the dialog.
        isCancelable = !data.force
        // The title uses the name, else the code, else an empty string.
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.version_update_title, data.name ?: data.code ?: ""))
            .setMessage(data.content ?: "")
            .setPositiveButton(R.string.version_update_now) { _, _ ->
                ApkDownloadService.start(context, data)
            }
        if (!data.force) {
            builder.setNegativeButton(R.string.version_update_later, null)
        }
        return builder.create()
    }
}
