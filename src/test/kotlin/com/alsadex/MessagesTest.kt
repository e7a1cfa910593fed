/*
 * Checks the message runtime the app uses. Each message class has one default instance and one
 * parser, and builders point back to that instance. The info factories answer only for message
 * classes, and a composite of them asks each in turn. The schema registry keeps one codec per
 * class. The long list grows, checks indices and freezes. The session manager is built once by its
 * container. The tests are independent and share only `fails`, which runs a block and hands back
 * the exception it expected.
 */
package com.alsadex

import app.messages.BatchRecord
import app.messages.Bounds
import app.messages.CompositeMessageInfoFactory
import app.messages.ExtensionSchemas
import app.messages.FieldDescriptor
import app.messages.ImmutableSmallFieldMap
import app.messages.LongArrayList
import app.messages.MessageInfoFactory
import app.messages.SchemaRegistry
import app.messages.SessionManager
import app.messages.Settings
import app.messages.UserRecord
import com.google.protobuf.MessageLite
import com.google.protobuf.WireFormat
import common.ConcatHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    /**
     * When the thrown exception is of type E it is returned, so the caller can check its message;
     * any other throwable is rethrown unchanged. fail() sits after the try, so its AssertionError
     * is not swallowed by the catch-all. The last throw only gives the function a way to end,
     * since fail always throws.
     */
    private inline fun <reified E : Throwable> fails(block: () -> Unit): E {
        try { block() } catch (e: Throwable) { if (e is E) return e; throw e }
        fail("expected ${E::class.java.simpleName}"); throw IllegalStateException()
    }

    @Test
    fun messageClassesGiveOneDefaultInstanceBuildersAndOneParser() {
        // The same three identities must hold for every message class, including the one from the
        // proto package: the instance, its builder and its toBuilder copy all report the same
        // default instance, and the parser getter returns one object each time.
        for (default in listOf<MessageLite>(BatchRecord.getDefaultInstance(), Bounds.getDefaultInstance(), Settings.getDefaultInstance(),
                UserRecord.getDefaultInstance(), proto.Config.getDefaultInstance())) {
            assertSame(default, default.defaultInstanceForType)
            assertSame(default, default.newBuilderForType().defaultInstanceForType)
            assertSame(default.parserForType, default.parserForType)
            assertTrue(default.isInitialized)
            assertEquals(default, default.toBuilder().defaultInstanceForType)
        }
    }

    @Test
    fun messageInfoFactoriesAnswerForTheirMessages() {
        assertTrue(MessageInfoFactory.instance.isSupported(BatchRecord::class.java))
        assertFalse(MessageInfoFactory.instance.isSupported(String::class.java))
        assertSame(BatchRecord.getDefaultInstance(), MessageInfoFactory.instance.messageInfoFor(BatchRecord::class.java).defaultInstance())
        // A single factory rejects an unknown class with IllegalArgumentException, while the empty
        // factory rejects everything with IllegalStateException.
        fails<IllegalArgumentException> { MessageInfoFactory.instance.messageInfoFor(String::class.java) }
        val none = proto.NullMessageInfoFactory()
        assertFalse(none.isSupported(BatchRecord::class.java))
        fails<IllegalStateException> { none.messageInfoFor(BatchRecord::class.java) }
        // The composite asks `none` first. Because `none` reports Bounds as unsupported, the
        // answer comes from the second factory. When no factory supports a class, the composite
        // throws UnsupportedOperationException naming that class.
        val composite = CompositeMessageInfoFactory(none, MessageInfoFactory.instance)
        assertSame(Bounds.getDefaultInstance(), composite.messageInfoFor(Bounds::class.java).defaultInstance())
        assertEquals("No factory is available for message type: java.lang.String",
            fails<UnsupportedOperationException> { composite.messageInfoFor(String::class.java) }.message)
    }

    @Test
    fun schemaRegistryKeepsOneCodecPerClass() {
        val codec = SchemaRegistry.INSTANCE.schemaFor(UserRecord::class.java)
        assertSame(codec, SchemaRegistry.INSTANCE.schemaFor(UserRecord.getDefaultInstance()))
        // A null class is rejected at once, and the exception message is the parameter name
        // "messageType".
        assertEquals("messageType", fails<NullPointerException> { SchemaRegistry.INSTANCE.schemaFor(null as Class<Any>?) }.message)
        assertNotNull(ExtensionSchemas.LITE_SCHEMA)
        // Only the lite extension schema is present; the full one is null.
        assertNull(ExtensionSchemas.FULL_SCHEMA)
    }

    @Test
    fun longArrayListGrowsChecksIndicesAndFreezes() {
        val list = LongArrayList()
        // values is the backing array, so its size is the capacity, not the element count. It
        // starts at 10, and the twelve adds grow it once to 16 while the list holds 12.
        assertEquals(10, list.values.size)
        for (i in 1..12) list.add(i.toLong())
        assertEquals(16, list.values.size)
        assertEquals(12L, list.getLong(11))
        // An index equal to the size is rejected, and the message gives both numbers.
        assertEquals("Index:12, Size:12", fails<IndexOutOfBoundsException> { list.getLong(12) }.message)
        // Equality must ignore spare capacity. A list wrapping a three-slot array with size 3
        // equals one filled by three adds, even though the second has 10 slots.
        assertEquals(LongArrayList(longArrayOf(1, 2, 3), 3), LongArrayList().apply { add(1L); add(2L); add(3L) })
        list.makeImmutable()
        fails<UnsupportedOperationException> { list.add(13L) }
    }

    /**
     * The smallest descriptor the field map needs. Order and number both come from the field
     * number. Every field is an unpacked INT64 read as a long. Both merge methods hand back their
     * first argument, since the map test never merges.
     */
    private class Field(private val number: Int, private val repeated: Boolean) : FieldDescriptor<Field> {
        override fun compareTo(other: Field) = number - other.number
        override fun getNumber() = number
        override fun getLiteType(): WireFormat.FieldType = WireFormat.FieldType.INT64
        override fun getLiteJavaType(): WireFormat.JavaType = WireFormat.JavaType.LONG
        override fun isRepeated() = repeated
        override fun isPacked() = false
        override fun internalMergeFrom(to: app.messages.MutableMessage?, from: app.messages.MutableMessage?) = to
        override fun mergeFrom(builder: MessageLite.Builder?, message: MessageLite?) = builder
    }

    @Test
    fun smallFieldMapFreezesRepeatedFields() {
        // After makeImmutable, the list value of every repeated field must reject add. Two fields
        // are stored so that the check covers more than the first entry.
        val map = ImmutableSmallFieldMap<Field>(1)
        map.put(Field(1, true), mutableListOf(1L))
        map.put(Field(2, true), mutableListOf(2L))
        map.makeImmutable()
        for (entry in map.entries) fails<UnsupportedOperationException> { (entry.value as MutableList<Long>).add(3L) }
    }

    @Test
    fun sessionManagerIsAComponentBuiltFromItsContainer() {
        // The component declares three dependencies. ConcatHelper's container builds the manager
        // with the application's package name and returns the same manager on each get. Its
        // session id provider also yields one object.
        assertEquals(3, SessionManager.component.dependencies.size)
        val manager = ConcatHelper.getInstance().get(SessionManager::class.java)
        assertEquals(RuntimeEnvironment.getApplication().packageName, manager.packageName)
        assertSame(manager, ConcatHelper.getInstance().get(SessionManager::class.java))
        assertSame(manager.sessionIdProvider.get(), manager.sessionIdProvider.get())
    }

    @Test
    fun protoSwitchMapsNumberTheWireTypes() {
        // The tables are indexed by an enum's ordinal, so reordering WireFormat's enums would
        // change which entry these lookups read.
        assertEquals(1, proto.SwitchMaps.`$SwitchMap$proto$FieldType`[WireFormat.FieldType.DOUBLE.ordinal])
        assertEquals(10, proto.SwitchMaps.`$SwitchMap$proto$FieldType`[WireFormat.FieldType.MESSAGE.ordinal])
        assertEquals(1, proto.SwitchMaps.`$SwitchMap$proto$JavaType`[0])
    }
}
