/*
 * Publishes EmptyPresetM events to one static shared flow that collectors subscribe to.
 */
package com.gallarex.booker.listen;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlin.Unit;

public abstract class ListenEventEmitter {
    /**
     * With no replay, no extra buffer and SUSPEND on overflow, emit waits for current subscribers
     * and drops the value when none exist.
     */
    public static final MutableSharedFlow eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public static Object emit(EmptyPresetM el, Continuation continuation) {
        Object emit = eventFlow.emit((Object) el, continuation);
        // Hands the suspension marker back so the caller suspends; otherwise reports completion as
        // Unit.
        return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
    }
}
