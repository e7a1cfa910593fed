/*
 * Deprecated subclass of g6.c_2 that declares no members of its own.
 */
package app.compat;

@Deprecated
public class LegacyCompatAdapter extends g6.c_2 {}
