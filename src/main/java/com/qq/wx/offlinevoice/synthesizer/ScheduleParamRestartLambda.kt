package com.qq.wx.offlinevoice.synthesizer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class ScheduleParamRestartLambda(
    private val job: Job?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Only waits for the previous job to finish. A null job returns at once.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Failures while waiting for the previous job are ignored
        try {
            job?.join()
        } catch (e: Exception) {
        }
    }
}
