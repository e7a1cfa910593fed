/*
 * Builds two lookup tables, indexed by enum ordinal, that turn protobuf wire FieldType and
 * JavaType constants into small consecutive case numbers for int switches. Each assignment sits in
 * its own try block that catches NoSuchFieldError. A constant missing from the protobuf runtime on
 * the class path therefore leaves its slot at 0 instead of failing class loading. Slots for
 * constants that are not listed also stay 0.
 */
package proto;

import com.google.protobuf.WireFormat.FieldType;
import com.google.protobuf.WireFormat.JavaType;

/** Ordinal-to-case tables for switches over FieldType and JavaType. */
public final class SwitchMaps {
  /**
   * Sized from the live enum, so every ordinal has a slot, unlisted constants included; FieldType
   * cases run from 1 to 18.
   */
  public static final int[] $SwitchMap$proto$FieldType = new int[FieldType.values().length];
  /**
   * Assigned inside the static block, once the FieldType table is filled.
   */
  public static final int[] $SwitchMap$proto$JavaType;

  static {
    try {
      // Example: the slot at DOUBLE's ordinal receives 1, so a switch over the table value sends
      // DOUBLE to case 1.
      $SwitchMap$proto$FieldType[FieldType.DOUBLE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$proto$FieldType[FieldType.FLOAT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$proto$FieldType[FieldType.INT64.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$proto$FieldType[FieldType.UINT64.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$proto$FieldType[FieldType.INT32.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$proto$FieldType[FieldType.FIXED64.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$proto$FieldType[FieldType.FIXED32.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$proto$FieldType[FieldType.BOOL.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$proto$FieldType[FieldType.GROUP.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$proto$FieldType[FieldType.MESSAGE.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$proto$FieldType[FieldType.STRING.ordinal()] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$proto$FieldType[FieldType.BYTES.ordinal()] = 12;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$proto$FieldType[FieldType.UINT32.ordinal()] = 13;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$proto$FieldType[FieldType.SFIXED32.ordinal()] = 14;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$proto$FieldType[FieldType.SFIXED64.ordinal()] = 15;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$proto$FieldType[FieldType.SINT32.ordinal()] = 16;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$proto$FieldType[FieldType.SINT64.ordinal()] = 17;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$proto$FieldType[FieldType.ENUM.ordinal()] = 18;
    } catch (NoSuchFieldError e) {}
    // Sized from JavaType.values(), so the fixed indices below need at least six constants;
    // JavaType cases run from 1 to 9.
    $SwitchMap$proto$JavaType = new int[JavaType.values().length];
    try {
      // The next six writes use hard-coded indices 0 to 5 rather than ordinal(), so they rely on
      // INT through STRING holding those ordinals. The local only touches the constant, so a
      // missing one raises NoSuchFieldError.
      JavaType javaType = JavaType.INT;
      $SwitchMap$proto$JavaType[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      JavaType javaType = JavaType.LONG;
      $SwitchMap$proto$JavaType[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      JavaType javaType = JavaType.FLOAT;
      $SwitchMap$proto$JavaType[2] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      JavaType javaType = JavaType.DOUBLE;
      $SwitchMap$proto$JavaType[3] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      JavaType javaType = JavaType.BOOLEAN;
      $SwitchMap$proto$JavaType[4] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      JavaType javaType = JavaType.STRING;
      $SwitchMap$proto$JavaType[5] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      // From here on, the index comes from ordinal() again, so these three slots follow their
      // constants wherever they sit.
      $SwitchMap$proto$JavaType[JavaType.BYTE_STRING.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$proto$JavaType[JavaType.ENUM.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$proto$JavaType[JavaType.MESSAGE.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
  }
}
