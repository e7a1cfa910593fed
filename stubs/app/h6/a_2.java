// Stand-in for the library base class (shrunk h6.a_2) that app.compat.LegacyCompatBase extends; nothing of it is used.
package h6;

public class a_2 {
}
