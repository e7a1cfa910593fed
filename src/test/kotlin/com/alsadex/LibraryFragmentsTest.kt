/*
 * Tests the library code bundled with the app, each test building its objects directly with no
 * state shared between tests. The groups covered are the constraint-solver rows and variables, and
 * a zoom state checked against CameraX's own class. They also cover Glide targets and header
 * parsing, ranges and random numbers, and core value types. The rest are coroutine launch helpers,
 * the activity task-stack builder, and the SNMP comparator and content provider.
 */
package com.alsadex

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import androidx.camera.core.impl.CameraCaptureResult
import app.core.types.Result
import app.core.types.Version
import app.coroutines.internal.checkValueBounds
import app.coroutines.internal.launchCoroutine
import app.coroutines.internal.safeAdd
import app.snmp.SnmpVariableComparator
import app.stack.ActivityStackBuilder
import app.stack.BundleArrays
import com.bumptech.glide.load.HeaderParserUtils
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.github.weltemex.guru.GuruProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.snmp4j.smi.Integer32
import random.ThreadLocalRandomSource
import ranges.IntRange
import solver.ArrayRow
import solver.Cache
import solver.PriorityGoalRow
import solver.RowVariables
import solver.SolverVariable
import zoom.ImmutableZoomState
import zoom.ZoomStateAdapter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LibraryFragmentsTest {
    /**
     * Builds a solver variable with the given priority and sets chosen slots of its values array,
     * each pair giving an index and a value.
     */
    private fun variable(priority: Int, vararg values: Pair<Int, Float>) =
        SolverVariable(3).also { v -> v.priority = priority; values.forEach { v.values[it.first] = it.second } }

    @Test
    fun goalRowAddsPivotsSubstitutesAndRemoves() {
        val goal = PriorityGoalRow(Cache())
        val error = variable(1)
        // Adding a variable to an empty goal puts it in the row with coefficient 1 in values[0]
        // and sets inRow.
        goal.initializeVariable(error)
        assertTrue(error.inRow && goal.size == 1 && error.values[0] == 1.0f)
        // With values[0] positive there is no pivot candidate. Once it turns negative, the same
        // variable is returned.
        assertNull(goal.getPivotCandidate(null, BooleanArray(9)))
        error.values[0] = -1.0f
        assertEquals(error, goal.getPivotCandidate(null, BooleanArray(9)))
        val other = variable(2)
        // A definition row reading error = 3 + 2·other, supplied through a one-entry RowVariables.
        val definition = ArrayRow(Cache()).apply {
            variable = error
            constantValue = 3.0f
            variables = object : RowVariables {
                override fun size() = 1
                override fun variableAt(index: Int) = other
                override fun valueAt(index: Int) = 2.0f
            }
        }
        // Substitution leaves only other in the goal. Its coefficient is −2, which is error's −1
        // times the definition's 2, and the goal constant becomes 6.0 as asserted.
        goal.updateFromRow(null, definition, false)
        assertEquals(listOf(other), goal.rows.take(goal.size))
        assertEquals(-2.0f, other.values[0])
        assertEquals(6.0f, goal.constantValue)
        // The text form puts the constant first, then the coefficients of the row's variables.
        assertTrue(goal.toString().startsWith(" goal -> (6.0) : [ -2.0 "))
        // Removing the last variable empties the goal and clears other's inRow. clear then puts
        // the constant back to 0.
        goal.removeVariable(other)
        assertTrue(goal.isEmpty && !other.inRow)
        goal.clear()
        assertEquals(0.0f, goal.constantValue)
    }

    @Test
    fun solverVariableKeepsItsRowsAndFinalValue() {
        val variable = variable(4, 0 to 1.0f)
        val first = ArrayRow(Cache())
        val second = ArrayRow(Cache())
        // Adding first twice still gives rowCount 2, so a row already held is not added again.
        variable.addRow(first); variable.addRow(second); variable.addRow(first)
        assertEquals(2, variable.rowCount)
        variable.removeRow(first)
        assertEquals(second, variable.rows[0])
        // Fixing the value from the system makes the variable constant at 7.5 and drops its rows.
        // reset then returns priority to −1 and zeroes values[0].
        variable.updateFromSystem(null, 7.5f)
        assertTrue(variable.isConstant && variable.constantValue == 7.5f && variable.rowCount == 0)
        variable.reset()
        assertEquals(-1 to 0.0f, variable.priority to variable.values[0])
    }

    @Test
    fun zoomStateEqualsCameraXsAndCaptureResultIsAnImageInfo() {
        val ours = ImmutableZoomState(2.0f, 8.0f, 1.0f, 0.25f)
        // CameraX's immutable zoom state built with the same four values. Equality must hold both
        // ways and the hashes must match, so instances of either class can be mixed in sets and
        // maps.
        val cameraX = androidx.camera.core.internal.ImmutableZoomState.create(2.0f, 8.0f, 1.0f, 0.25f)
        assertTrue(ours == cameraX && cameraX == ours)
        assertEquals(cameraX.hashCode(), ours.hashCode())
        // Wrapping an empty capture result yields timestamp −1 and rotation 0.
        val info = ZoomStateAdapter(CameraCaptureResult.EmptyCameraCaptureResult.create())
        assertEquals(-1L to 0, info.timestamp to info.rotationDegrees)
    }

    @Test
    fun glideTargetsShowBitmapsDrawablesAndPlaceholders() {
        val context = RuntimeEnvironment.getApplication()
        val bitmapView = ImageView(context)
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        r3.BitmapImageViewTarget(bitmapView).f(bitmap, null)
        assertEquals(bitmap, (bitmapView.drawable as android.graphics.drawable.BitmapDrawable).bitmap)
        val view = ImageView(context)
        val target = r3.DrawableImageViewTarget(view)
        // Two frames make this a real animation that the target is expected to start and, on
        // onStop, to stop.
        val animation = AnimationDrawable().apply { addFrame(ColorDrawable(1), 10); addFrame(ColorDrawable(2), 10) }
        target.f(animation, null)
        assertTrue(animation.isRunning && view.drawable === animation)
        target.onStop()
        assertFalse(animation.isRunning)
        val placeholder = ColorDrawable(3)
        target.c(placeholder)
        assertTrue(view.drawable === placeholder)
    }

    @Test
    fun headerParserUtilsAskEachParser() {
        // Compressing a real 2×2 ARGB bitmap gives genuine PNG header bytes, which the default
        // parser reports as PNG_A.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val pool = LruArrayPool()
        val parsers = listOf<ImageHeaderParser>(DefaultImageHeaderParser())
        assertEquals(ImageHeaderParser.ImageType.PNG_A, HeaderParserUtils.getType(parsers, ByteArrayInputStream(png), pool))
        // An empty parser list or a null stream yields UNKNOWN rather than an exception. A PNG's
        // orientation comes back as UNKNOWN_ORIENTATION.
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, HeaderParserUtils.getType(emptyList(), ByteArrayInputStream(png), pool))
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, HeaderParserUtils.getType(parsers, null, pool))
        assertEquals(ImageHeaderParser.UNKNOWN_ORIENTATION, HeaderParserUtils.getOrientation(parsers, ByteArrayInputStream(png), pool))
    }

    @Test
    fun rangesAndRandom() {
        assertEquals(listOf(1, 2, 3), IntRange(1, 3).toList())
        // A range whose start is past its end, such as 5..2, equals EMPTY and yields no elements.
        assertTrue(IntRange.EMPTY.isEmpty() && IntRange.EMPTY == IntRange(5, 2) && IntRange.EMPTY.toList().isEmpty())
        assertEquals("1..3", IntRange(1, 3).toString())
        val random = ThreadLocalRandomSource()
        // Fifty draws check the bounds: nextInt(5) stays in 0..4, and nextBits(8) stays within the
        // 256 values of eight bits.
        repeat(50) { assertTrue(random.nextInt(5) in 0..4 && random.nextBits(8) in 0..255) }
    }

    @Test
    fun coreTypes() {
        // Each part fills one byte, major first, so 1.2.3 packs to 0x010203. A part of 256 does
        // not fit and raises IllegalArgumentException.
        assertEquals(0x010203, Version(1, 2, 3).packedCode)
        assertTrue(Version(1, 2, 3) < Version(1, 3, 0) && Version(1, 5, 30) == Version.defaultVersion)
        try {
            Version(256, 0, 0); fail()
        } catch (e: IllegalArgumentException) {
        }
        val boom = IllegalStateException("boom")
        assertEquals(Result.Failure(boom), Result.Failure(boom))
        assertEquals(boom, Result.exceptionOrNull(Result.Failure(boom)))
        var calls = 0
        // The first initializer call throws. Nothing is stored, so toString still reports the
        // value as uninitialized. The next read runs the initializer again and caches "ready",
        // giving two reads and two calls in total.
        val lazy = app.core.types.SynchronizedLazy { if (++calls == 1) throw boom else "ready" }
        try { lazy.value; fail() } catch (e: IllegalStateException) { }
        assertEquals("Lazy value not initialized yet.", lazy.toString())
        assertEquals("ready" to "ready", lazy.value to lazy.value)
        assertEquals(2, calls)
    }

    @Test
    fun coroutineLaunchModesAndHelpers() = runBlocking {
        val scope = CoroutineScope(Dispatchers.Default)
        val ran = CountDownLatch(1)
        scope.launchCoroutine { ran.countDown() }
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        var lazyRan = false
        // A LAZY launch does nothing until start; join then waits for the body to finish.
        val lazy = scope.launchCoroutine(start = CoroutineStart.LAZY) { lazyRan = true }
        assertFalse(lazyRan)
        lazy.start(); (lazy as Job).join()
        assertTrue(lazyRan)
        var step = 0
        // UNDISPATCHED runs the body in the caller up to its first suspension at yield, so step is
        // at least 1 as soon as launch returns.
        val undispatched = scope.launchCoroutine(start = CoroutineStart.UNDISPATCHED) { step = 1; yield(); step = 2 }
        assertTrue(step >= 1)
        undispatched.join()
        val handled = CountDownLatch(1)
        // The handler in the context receives the thrown exception. The latch only counts down for
        // the matching message, so an unrelated failure does not satisfy the wait.
        scope.launchCoroutine(CoroutineExceptionHandler { _, e -> if (e.message == "fail") handled.countDown() }) { throw IllegalStateException("fail") }
        assertTrue(handled.await(5, TimeUnit.SECONDS))
        assertEquals(5L, 2L.safeAdd(3L))
        // Overflow past Long.MAX_VALUE raises ArithmeticException instead of wrapping to a
        // negative value.
        try { Long.MAX_VALUE.safeAdd(1); fail() } catch (e: ArithmeticException) { }
        val hour = DateTime().hourOfDay().field
        try {
            // 25 lies outside hourOfDay's 0..23, and the message names the value, the field and
            // the range.
            checkValueBounds(hour, 25, 0, 23); fail()
        } catch (e: org.joda.time.IllegalFieldValueException) {
            assertEquals("Value 25 for hourOfDay must be in the range [0,23]", e.message)
        }
    }

    @Test
    fun taskStackStartsTheIntentsAsOneTask() {
        val context = RuntimeEnvironment.getApplication()
        val stack = ActivityStackBuilder(context)
        stack.addParentActivities(android.content.ComponentName(context, com.alsadex.ui.TabsActivity::class.java))
        // The parent lookup for TabsActivity leaves the intent list empty, so starting the stack
        // throws IllegalStateException.
        try { stack.startTaskStack(); fail() } catch (e: IllegalStateException) { }
        stack.intents.add(Intent(context, com.alsadex.ui.TabsActivity::class.java))
        stack.intents.add(Intent(context, com.alsadex.ui.logging.LoggingActivity::class.java))
        stack.startTaskStack()
        // Both intents are started. The root is picked by class name, so the test does not depend
        // on their order.
        val started = listOf(shadowOf(context).nextStartedActivity, shadowOf(context).nextStartedActivity)
        val root = started.first { it.component!!.className == com.alsadex.ui.TabsActivity::class.java.name }
        // The root intent must carry every bit of this mask, while the other intent carries no
        // flags at all.
        assertEquals(268484608, root.flags and 268484608)
        assertEquals(0, started.first { it !== root }.flags)
        // A null array maps to null and an empty array to an empty one.
        assertNull(BundleArrays.toBundles(null))
        assertEquals(0, BundleArrays.toBundles(arrayOf()).size)
    }

    @Test
    fun snmpVariablesCompareAndTheProviderKeepsItsContext() {
        assertTrue(SnmpVariableComparator.compare(Integer32(1), Integer32(2)) < 0)
        assertEquals(0, SnmpVariableComparator.compare(Integer32(7), Integer32(7)))
        // setupContentProvider creates and attaches the provider. Its query returns null and its
        // delete returns 0, even for an empty Uri.
        val provider = Robolectric.setupContentProvider(GuruProvider::class.java)
        assertEquals(RuntimeEnvironment.getApplication(), GuruProvider.e.applicationContext)
        assertNull(provider.query(android.net.Uri.EMPTY, null, null, null, null))
        assertEquals(0, provider.delete(android.net.Uri.EMPTY, null, null))
    }
}
