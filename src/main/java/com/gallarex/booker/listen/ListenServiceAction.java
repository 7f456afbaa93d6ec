/*
 * Function object whose mode picks which ListenService static factory supplies the value.
 */
package com.gallarex.booker.listen;

import kotlin.jvm.functions.Function0;

public final class ListenServiceAction implements Function0 {
    public final int mode;
    public final ListenService service;

    public ListenServiceAction(ListenService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final Object invoke() {
        // Mode 0 returns notificationManagerFor's result; any other mode, not only 1, returns
        // ttsFor's result.
        switch (this.mode) {
            case 0:
                return ListenService.notificationManagerFor(this.service);
            default:
                return ListenService.ttsFor(this.service);
        }
    }
}
