/*
 * Maps each download state onto the dialog's status text, progress bar and action button. Idle and
 * Error fill the bar and arm the button with different codes, Preparing shows live progress, and
 * Available runs the callback and closes the dialog.
 */
package com.gallarex.booker.listen

import com.jisuxs.jsrdapp.R

private fun DownloadListenResourceDialog.handleState(state: EmptyPresetBase) {
    when (state) {
        Idle -> {
            binding.tvStatus.text = context.getString(R.string.dialog_start_down)
            binding.progressBar.progress = 100
            binding.btnAction.setOnClickListener(PopupClickListener(this, 2))
        }
        is Preparing -> {
            binding.tvStatus.text = context.getString(R.string.down_now, state.progress)
            binding.progressBar.progress=state.progress
            // The empty listener replaces the earlier one, so taps do nothing while preparing.
            binding.btnAction.setOnClickListener { _ ->
            }
        }
        is Available ->{
            onAvailable()
            dismiss()
        }
        is Error ->{
            binding.tvStatus.text = context.getString(R.string.levelupfailure)
            binding.progressBar.progress=100
            binding.btnAction.setOnClickListener(PopupClickListener(this, 1))
        }
    }
}
