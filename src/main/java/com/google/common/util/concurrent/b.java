package com.google.common.util.concurrent;

import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableCollection;

public final class b implements Runnable {
    public final int b;
    public final Object a;
    public final Object A;

    public b(int selector, Object first, Object second) {
        this.b = selector;
        this.a = first;
        this.A = second;
    }

    @Override
    public final void run() {
        int sel = this.b;
        Object second = this.A;
        Object first = this.a;
        // The selector picks which deferred action this runnable performs.
        switch (sel) {
            case 0:
                AggregateFuture.A((AggregateFuture) first, (ImmutableCollection) second);
                return;
            // Every selector except 0 lands here, so the fields must hold a Supplier and a
            // Runnable; wrong types fail with ClassCastException only when run.
            default:
                Callables.A((Supplier) first, (Runnable) second);
                return;
        }
    }
}
