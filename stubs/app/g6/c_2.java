// Stand-in for the library base class (shrunk g6.c_2) that app.compat.LegacyCompatAdapter extends; nothing of it is used.
package g6;

public class c_2 {
}
