/*
 * Declares an empty class with no fields or methods.
 */
package app.stack;

public class Marker {}
