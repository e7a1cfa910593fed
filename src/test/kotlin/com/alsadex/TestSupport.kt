/*
 * Lets tests wait for asynchronous app work while Robolectric's main looper is paused. waitFor
 * polls a condition and runs the queued main-thread messages between checks; await and waitForText
 * are built on it. drainAsyncTasks and settleQueries block the test thread on a task queued behind
 * earlier background work, so that work has finished and posted its results before the looper is
 * idled.
 */
package com.alsadex

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (and so background work's results) until [done] holds, for [seconds] at most. */
fun waitFor(what: String = "condition", seconds: Int = 10, done: () -> Boolean) {
    // The deadline is wall-clock time, not the looper's clock, because the work being waited for
    // runs on real background threads.
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done()) {
        // fail throws an AssertionError, which ends the loop on timeout.
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idle()
        // The short sleep gives background threads time to post their results between idles.
        Thread.sleep(5)
    }
}

/** Observes [this] until its value satisfies [check], and returns that value. */
fun <T> LiveData<T>.await(check: (T?) -> Boolean = { it != null }): T? {
    var value: T? = null
    // Keeps only the latest value. observeForever hands over a value that is already set at once,
    // and later values arrive during waitFor's idle() calls.
    val observer = Observer<T> { value = it }
    observeForever(observer)
    try {
        waitFor("LiveData value") { check(value) }
    } finally {
        // The observer is removed even when waitFor fails, so no observer stays on a LiveData that
        // outlives the test.
        removeObserver(observer)
    }
    return value
}

/** The first visible TextView below [this] whose text is [text], or null. */
fun android.view.View.findText(text: String): android.widget.TextView? {
    if (this is android.widget.TextView && this.text.toString() == text && isShown) return this
    if (this is android.view.ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
    return null
}

/** Waits until an activity's window shows [text] (a snackbar's, say). */
fun android.app.Activity.waitForText(text: String) = waitFor("\"$text\" on screen") { window.decorView.findText(text) != null }

/** Waits until every AsyncTask queued so far (the repositories' writes run on that queue) has run. */
fun drainAsyncTasks() {
    val done = java.util.concurrent.CountDownLatch(1)
    // SERIAL_EXECUTOR runs its tasks one at a time in the order they were submitted, so this
    // countDown runs only after every task queued earlier has finished.
    android.os.AsyncTask.SERIAL_EXECUTOR.execute { done.countDown() }
    done.await(10, java.util.concurrent.TimeUnit.SECONDS)
}

/**
 * Lets the database queries in flight finish and hands their LiveData values to the main looper.
 * Robolectric empties that looper after each test, and a LiveData whose posted value is dropped
 * there never posts again; the repositories' LiveData outlive the test. Room computes them on
 * ArchTaskExecutor's four disk-IO threads: once four tasks hold all four, every earlier one is done.
 */
fun settleQueries() {
    // There are five parties: the four disk-IO tasks and this thread. The barrier trips only when
    // all four executor threads are held at the same time.
    val all = java.util.concurrent.CyclicBarrier(5)
    repeat(4) { androidx.arch.core.executor.ArchTaskExecutor.getInstance().executeOnDiskIO { all.await(10, java.util.concurrent.TimeUnit.SECONDS) } }
    all.await(10, java.util.concurrent.TimeUnit.SECONDS)
    shadowOf(Looper.getMainLooper()).idle()
}

/** The fragment the tabs show now (the navigation host's current destination). */
fun com.alsadex.ui.TabsActivity.shownTab(): androidx.fragment.app.Fragment =
    supportFragmentManager.findFragmentById(com.alsadex.nubeprint.R.id.nav_host_fragment)!!.childFragmentManager.fragments.first()
