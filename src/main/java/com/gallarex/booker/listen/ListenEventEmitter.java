package com.gallarex.booker.listen;

import app.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.S_2;
import kotlinx.coroutines.flow.h_2;

import unit.Unit;

public abstract class ListenEventEmitter {
    public static final S_2 eventFlow = h_2.b(0, 6);

    public static Object emit(EmptyPresetM el, Continuation continuation) {
        Object emit = eventFlow.emit((Object) el, continuation);
        // Passes COROUTINE_SUSPENDED through so the caller suspends; any completed emit becomes
        // Unit.
        return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
    }
}
