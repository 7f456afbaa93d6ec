/*
 * Runs when synthesis ends. After a failure it marks a stop as requested and sends StopCommand;
 * otherwise it only logs that it is waiting for playback to finish.
 */
package com.qq.wx.offlinevoice.synthesizer

import kotlin.jvm.internal.Ref

internal class SynthesisFinishAction(
    private val failed: Ref.BooleanRef,
    private val synthesizer: TtsSynthesizer
) : () -> Unit {
    override fun invoke() {
        if (failed.element) {
            synthesizer.stopRequested = true
            synthesizer.sendCommand(StopCommand.INSTANCE)
        } else {
            AppLogger.info("TtsSynthesizer", "所有句子正常合成完毕，等待播放结束...")
        }
    }
}
