/*
 * Reacts to each TTS event from the speech service by updating the manager's observable states.
 * When a text finishes, the reader moves one page forward, or to the next chapter at a chapter's
 * end, and listening stops if neither move succeeds. Segment events advance the sentence,
 * paragraph and character positions. Exit events clear the running and playing flags and cancel
 * the job that collects events.
 */
package com.gallarex.booker.listen

import com.gallarex.booker.utils.AppUtils
import com.wonderful.noenemy.talkservice.TalkServiceLauncher

// 处理TTS事件
internal suspend fun ListenManager.handleTtsEvent(m: TtsEvent) {
    when (m) {
        //TTS engine状态更新
        is TtsStateEvent -> {
            updateControls()
            // 记录状态变化
            ListenUtils.saveToFile("TTS State changed: ${m.state}", "TTSManager")
            playbackState.value = m.state
        }
        TtsCompleteEvent -> {
            //当前文本朗读结束
            updateControls()
            reset()
            //jump to nextpage
            var result = false
            val reader = pageReader
            reader.getCurrChapter()?.chapter?.let {
                // pageIndex counts from zero: with 10 pages, indexes 0 to 8 move within the
                // chapter and index 9 goes to the next chapter.
                if (reader.pageIndex < it.pages.size - 1) {
                    // 如果当前章节未读完，直接跳转到下一页
                    val nextPage = reader.pageIndex + 1

                    val bookOpened = reader.isBookOpened
                    if (bookOpened) {
                        // 立即禁用缓存状态
                        reader.isPositionCached = false
                        // 清除位置缓存
                        reader.clearCachedPosition()
                        reader.jumpToPage(nextPage)
                    }
                    // Set even when no book is open, so the move counts as done without a jump.
                    result= true
                }else {
                    // 如果当前章节已读完，尝试跳转到下一章
                    result = reader.goToNextChapter()
                }
            }
            // Also reached when there is no current chapter, because result stays false.
            if (!result){
                TalkServiceLauncher.playFinish(context)
                this.exit()
            }
        }

        TtsRefreshEvent -> {
            updateControls()
        }

        is TtsDataEvent -> {
            val event = m.data
            events.emit(event)
        }

        is TtsExitEvent -> {
            AppUtils.logDebug("TTSManager", "TTS EXIT event received")
            runningState.value = false
            PlayingStateStore.playingState.value = false
            reset()
            progressState.value = ListenTimer(0L, 0L)
            // Cancelling and clearing the job stops event handling until startTts launches a new
            // collector.
            job?.cancel()
            job = null
        }

        is TtsProgressEvent -> {
            updateControls()
            chapterIndexState.value = m.offset + m.length
        }

        is TtsSegmentEvent -> {
            // 更新TTS状态
            updateControls()
            val index = m.index
            // Only a higher segment index adds the text length, so repeated events for one segment
            // are not counted twice. For example, a sentence value of 40 and a 12-character
            // segment give 52.
            if (index > currentIndex) {
                //下一段
                val currentSentenceIndex = sentenceIndexState.value.toInt()
                sentenceIndexState.value = currentSentenceIndex + m.text.length
                currentIndex = index
            }
            paragraphIndexState.value = index
            chapterIndexState.value = index

            val position = Position2(m.start, m.end)
            positionState.value = position
            ListenUtils.saveToFile("_ttsProgress: ${m.start} / ${m.end}", "TTSManager")
            //更新转录状态
            synthesisState.value = m.first to m.second
        }

        is TtsMessageEvent -> {
            progressState.value = m.message
        }
    }

}
