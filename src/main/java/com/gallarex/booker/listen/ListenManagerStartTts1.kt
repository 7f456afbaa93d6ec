/*
 * Starts speaking a text. A single active collector passes emitted TTS events to handleTtsEvent on
 * the main dispatcher. The manager is then marked running, the text is converted line by line for
 * Traditional Chinese or Hong Kong locales, and it is handed to ListenService.
 */
package com.gallarex.booker.listen

import com.gallarex.booker.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// 核心TTS控制方法
private fun ListenManager.startTts(text: String, beginIndex: Int) {
    // A new collector is launched only when no job exists or the old one is inactive, so events
    // are not handled twice.
    if (job?.isActive != true) {
        // 取消之前的任务
        job?.cancel()
        job = null
        val eventFlow = ListenEventEmitter.eventFlow
        // 在主线程处理TTS事件
        job = eventFlow.onEach {
            handleTtsEvent(it)
        }.flowOn(Dispatchers.Main).launchIn(scope)
    }
    runningState.value = true
    var speed_save = text
    if (AppUtils.isTraditionalChinese() || AppUtils.isHongKongLanguage()) {
        speed_save =
            speed_save.split("\n", limit = 0).asSequence().map { it.simplified }.map { it.toTW }
                .map { it.toHK }.joinToString("\n")
        AppUtils.logDebug(
            "TTSManager", """
                    Original Text: $text
                    =========================
                    Normalized Text: $speed_save
                """.trimIndent()
        )
    }
    ListenService.startSpeech(context, speed_save, beginIndex, book)
}
