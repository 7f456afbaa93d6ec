/*
 * Watches a stream of network-good flags. After an offline-to-online change that still holds on a
 * 600 ms recheck, it restarts synthesis online from the sentence after the one playing, while the
 * player keeps the audio it already has.
 */
package com.qq.wx.offlinevoice.synthesizer

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkRecoveryCollector(
    private val wasOffline: Ref.BooleanRef,
    private val synthesizer: TtsSynthesizer,
    private val loopJobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Only an offline-then-good pair goes further; any other value just records the current
        // offline state.
        if (!wasOffline.element || !value) {
            wasOffline.element = !value
            return
        }
        // 稳定窗口：等待后再次确认网络状态
        delay(600)

        if (!synthesizer.networkMonitor.networkGoodFlow.value) {
            AppLogger.info("TtsSynthesizer", "网络恢复检测在稳定窗口后失效，取消本次升级触发。")
            wasOffline.element = !synthesizer.networkMonitor.networkGoodFlow.value
            return
        }

        // Returns without updating wasOffline, so the next good value tries again.
        if (!synthesizer.isIdle()) return

        if (synthesizer.inUpgradeWindow) {
            AppLogger.info("TtsSynthesizer", "升级窗口仍在进行，忽略重复触发。")
            wasOffline.element = !synthesizer.networkMonitor.networkGoodFlow.value
            return
        }

        synthesizer.switchToOnlineMode()
        AppLogger.info("TtsSynthesizer", "网络已恢复且通过稳定窗口。执行升级：软重启合成循环并进入升级窗口（保护期）。")

        // The old loop must stop completely before the indices change. For example, if sentence 4
        // is playing, synthesis restarts at 5; with 5 chunks, nothing restarts.
        loopJobRef.element?.cancelAndJoin()

        val fromIndex = synthesizer.playingSentenceIndex
        synthesizer.player.flushKeeping(fromIndex)

        val to = (fromIndex + 1)
        synthesizer.inUpgradeWindow = true
        synthesizer.upgradeStartIndex = fromIndex
        synthesizer.updateSynthesisSentenceIndex(to)

        if (synthesizer.synthesisSentenceIndex < synthesizer.chunks.size) {
            AppLogger.info(
                "TtsSynthesizer", "将从句子 ${synthesizer.synthesisSentenceIndex} 处重新开始在线合成（升级窗口生效中）。"
            )
            synthesizer.runSynthesisLoop(loopJobRef, scope)
        } else {
            AppLogger.info("TtsSynthesizer", "所有句子均已播放或正在播放，无需重启合成。")
        }
        wasOffline.element = !value
    }
}
