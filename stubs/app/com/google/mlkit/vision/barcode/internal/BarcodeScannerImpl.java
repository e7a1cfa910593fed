// Stand-in for ML Kit's barcode scanner as QRAnalyzer drives it (the served ML Kit decodes in a
// native library that does not run here): closed flag (e), task runner (f), cancellation (g),
// executor (h), and the detector delegate; a_2 holds the delegate cache and the default executor.
package com.google.mlkit.vision.barcode.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.barcode.BarcodeFormatFilter;
import common.TaskRunner;
import detector.ScannerDelegate;
import providers.Provider;
import tasks.CancelToken;

public final class BarcodeScannerImpl {
    public final AtomicBoolean e = new AtomicBoolean(false);
    public final TaskRunner f = new TaskRunner();
    public final Cancellation g = new Cancellation();
    public final Executor h;
    public final Object owner;
    public final BarcodeFormatFilter options;
    public final ScannerDelegate delegate;

    public BarcodeScannerImpl(Object owner, BarcodeFormatFilter options, ScannerDelegate delegate, Executor executor) {
        this.owner = owner;
        this.options = options;
        this.delegate = delegate;
        this.h = executor;
    }

    public void close() {
        e.set(true);
        g.token.cancel();
    }

    public static final class Cancellation {
        public final CancelToken token = new CancelToken();
    }

    /** The scanners' shared parts: their owner (a), one delegate per options (b), the default executor (c). */
    public static final class a_2 {
        public final Object a;
        public final DelegateCache b = new DelegateCache();
        public final ExecutorSource c = new ExecutorSource();

        public a_2(Object owner) {
            this.a = owner;
        }
    }

    public static final class DelegateCache {
        public final Map<Object, Object> instances = new HashMap<>();

        public Object create(Object options) {
            return new ScannerDelegate((BarcodeFormatFilter) options);
        }
    }

    public static final class ExecutorSource {
        private final Executor background = Executors.newSingleThreadExecutor();
        public final Provider<Executor> executorProvider = () -> background;
    }
}
