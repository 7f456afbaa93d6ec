package com.gallarex.booker.listen

import com.qq.wx.offlinevoice.synthesizer.SynthesisMode
import com.qq.wx.offlinevoice.synthesizer.TtsPlaybackState

/**
 * What ListenService reports to the reader through ListenEventEmitter.eventFlow.
 */
sealed class TtsEvent : EmptyPresetM()

/** The player's state changed. */
data class TtsStateEvent(val state: TtsPlaybackState) : TtsEvent()

/** The text handed over (one page) has been read to its end. */
object TtsCompleteEvent : TtsEvent()

/** The controls should be looked at again. */
object TtsRefreshEvent : TtsEvent()

/** Data for the reader's collectors. */
data class TtsDataEvent(val data: Any) : TtsEvent()

/** The service ended listening. */
object TtsExitEvent : TtsEvent()

/** Characters read so far in the text: offset of the sentence and its length. */
data class TtsProgressEvent(val offset: Int, val length: Int) : TtsEvent()

/** A sentence starts: its index, its text, its place in the page text and the synthesis used. */
data class TtsSegmentEvent(
    val index: Int,
    val text: String,
    val start: Int,
    val end: Int,
    val first: SynthesisMode?,
    val second: String?
) : TtsEvent()

/** The sleep timer's time left. */
data class TtsMessageEvent(val message: ListenTimer) : TtsEvent()

/** The place being read in the page text; -1 when none. */
open class Position(val start: Int = -1, val end: Int = -1)

/** The sentence being read, from start to end. */
class Position2(start: Int, end: Int) : Position(start, end)

/** A speaker that can be chosen. */
object Ready : EmptyPresetBase()

/** Resource states: Idle (nothing yet), Preparing, Available, Error. */
typealias ResourceStatus = EmptyPresetBase

/** No voice pack yet. */
val Idle: EmptyPresetBase get() = EmptyPresetA.instance
