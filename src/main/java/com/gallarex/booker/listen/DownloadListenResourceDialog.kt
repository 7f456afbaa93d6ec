package com.gallarex.booker.listen

import android.os.Bundle
import android.view.View
import app.dialog.BaseDialog
import com.gallarex.booker.activity.BookContentActivity
import com.gallarex.booker.databinding.DialogBdResBinding
import com.jisuxs.jsrdapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Asks for the voice pack before listening: download, progress, and retry after a failure. Once
 * the pack is in place the reader starts listening and the dialog closes.
 */
class DownloadListenResourceDialog(
    val activity: BookContentActivity,
    @JvmField val manager: TtsResourceManager
) : BaseDialog(activity) {
    lateinit var binding: DialogBdResBinding
    private var job: Job? = null

    override fun getLayoutId(): Int = R.layout.dialog_bd_res

    override fun bindViews(view: View) {
        binding = DialogBdResBinding.bind(view)
        binding.ivClose.setOnClickListener(PopupClickListener(this, 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
    }

    override fun onStart() {
        super.onStart()
        job = manager.status.onEach { handleState(it) }.launchIn(CoroutineScope(Dispatchers.Main))
    }

    override fun onStop() {
        job?.cancel()
        job = null
        super.onStop()
    }

    fun onAvailable() {
        activity.startListening()
    }

    private fun handleState(state: EmptyPresetBase) {
        when (state) {
            Idle -> {
                binding.tvStatus.text = context.getString(R.string.dialog_start_down)
                // Idle and Error both show a full bar rather than an empty one.
                binding.progressBar.progress = 100
                binding.btnAction.setOnClickListener(PopupClickListener(this, 2))
            }
            is Preparing -> {
                binding.tvStatus.text = context.getString(R.string.down_now, state.progress)
                binding.progressBar.progress=state.progress
                // Taps on the action button do nothing while preparing.
                binding.btnAction.setOnClickListener { _ ->
                }
            }
            is Available ->{
                // Available updates no view; it hands off to onAvailable, then closes the dialog.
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
}
