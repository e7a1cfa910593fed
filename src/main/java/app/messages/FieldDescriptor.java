/*
 * Describes one field to the runtime: its number, its wire and Java types, whether it repeats or
 * is packed, and how to merge it into a mutable message or a builder.
 */
package app.messages;

import com.google.protobuf.MessageLite;
import com.google.protobuf.WireFormat;

/**
 * Extends Comparable over its own type, so descriptors of one kind can be ordered.
 */
public interface FieldDescriptor<T extends FieldDescriptor<T>> extends Comparable<T> {
  int getNumber();

  WireFormat.FieldType getLiteType();

  WireFormat.JavaType getLiteJavaType();

  boolean isRepeated();

  boolean isPacked();

  MutableMessage internalMergeFrom(
      MutableMessage to, MutableMessage from);

  MessageLite.Builder mergeFrom(
      MessageLite.Builder builder, MessageLite message);
}
