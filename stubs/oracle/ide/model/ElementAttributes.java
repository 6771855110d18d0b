// Stand-in for the host IDE's type: the flags a node can carry.
package oracle.ide.model;

public final class ElementAttributes {
  public static final int CLOSEABLE = 1;
  public static final int DELETEABLE = 2;
  public static final int DEPLOYABLE = 4;
  public static final int PRINTABLE = 8;
  public static final int SAVEABLE = 16;
  public static final int RENAMEABLE = 32;
}
