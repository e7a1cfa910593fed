package app.messages;

public interface FieldDescriptor<T extends FieldDescriptor<T>> extends Comparable<T> {
  int getNumber();

  WireFieldType getLiteType();

  JavaFieldType getLiteJavaType();

  boolean isRepeated();

  boolean isPacked();

  MutableMessage internalMergeFrom(
      MutableMessage to, MutableMessage from);

  MessageBuilder mergeFrom(
      MessageBuilder builder, Message message);
}
