package r3;

/**
 * Supplies an empty onDestroy() so subclasses implement only the rest of g_2.
 */
@Deprecated
public abstract class a_2<Z> implements g_2<Z> {
  @Override
  public void onDestroy() {
  }
}
