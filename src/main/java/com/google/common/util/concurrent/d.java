package com.google.common.util.concurrent;

import java.util.concurrent.Callable;

public final class d implements Runnable {
    public final int b;
    public final Object a;

    public d(Object value, int selector) {
        this.b = selector;
        this.a = value;
    }

    @Override
    public final void run() {
        int sel = this.b;
        Object value = this.a;
        // The selector picks which deferred action this runnable performs.
        switch (sel) {
            case 0:
                JdkFutureAdapters.ListenableFutureAdapter.a((JdkFutureAdapters.ListenableFutureAdapter) value);
                return;
            // Every selector except 0 lands here, so value must then be a Callable; a wrong type
            // fails with ClassCastException only when run.
            default:
                WrappingExecutorService.a((Callable) value);
                return;
        }
    }
}
