/*
 * Runs a once-per-second countdown on the main looper. It calls onStart once, then onTick with
 * each remaining count, then exactly one of onFinish or onCancel.
 */
package com.air.stepaward.base.utils;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * A countdown on the main looper that stops when its scope is cancelled.
 */
public final class Timer {

    public static final Timer INSTANCE = new Timer();

    public void start(int seconds, CoroutineScope scope, Function1<Integer, Unit> onTick,
            Function0<Unit> onStart, Function0<Unit> onFinish, Function0<Unit> onCancel) {
        onStart.invoke();
        tick(seconds, scope, onTick, onFinish, onCancel);
    }

    private void tick(int left, CoroutineScope scope, Function1<Integer, Unit> onTick,
            Function0<Unit> onFinish, Function0<Unit> onCancel) {
        // Cancellation is checked before every step, including the first. Once the scope is
        // inactive, onCancel runs and no further step is posted.
        if (!CoroutineScopeKt.isActive(scope)) {
            onCancel.invoke();
            return;
        }
        // For example, start(3) ticks 3, 2 and 1 one second apart and calls onFinish a second
        // after the 1. Zero or negative seconds finish at once, right after onStart.
        if (left <= 0) {
            onFinish.invoke();
            return;
        }
        onTick.invoke(left);
        new Handler(Looper.getMainLooper()).postDelayed(() -> tick(left - 1, scope, onTick, onFinish, onCancel), 1000);
    }
}
