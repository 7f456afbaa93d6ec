/*
 * Starts the synthesis loop in the given scope and keeps its job in a shared reference. Under
 * ONLINE_PREFERRED it first launches a coroutine that collects the strategy flow and hands that
 * reference and scope to the collector.
 */
package com.qq.wx.offlinevoice.synthesizer

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class StartSynthesisLambda(
    private val synthesizer: TtsSynthesizer
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val synthJobRef = Ref.ObjectRef<Job?>()

        if (synthesizer.strategyState.strategy == TtsStrategy.ONLINE_PREFERRED) {
            scope.launch {
                val wasOffline = Ref.BooleanRef()
                // Seeded with the inverse of the flow's current value.
                wasOffline.element = !synthesizer.strategyState.flow.value

                synthesizer.strategyState.flow.collect(NetworkRecoveryCollector(wasOffline, synthesizer, synthJobRef, scope))
            }
        }

        synthJobRef.element?.cancel()
        synthJobRef.element = synthesizer.launchSynthesisLoop(scope)
    }
}
