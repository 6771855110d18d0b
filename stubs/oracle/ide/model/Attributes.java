// Stand-in for the host IDE's type: the flags of a node (ElementAttributes bits).
package oracle.ide.model;

public class Attributes {
  private int _bits;

  public void set(int bits) {
    _bits |= bits;
  }
}
