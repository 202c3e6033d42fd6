/*
 * Mutable int box whose value starts at 0 and can be reached from anywhere in the package.
 */
package unnamed;

public final class IntHolder {
  int value;

  public IntHolder() {
    value = 0;
  }
}
