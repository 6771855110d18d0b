// Stand-in for the host IDE's type: small model helpers.
package oracle.javatools.util;

public final class ModelUtil {
  public static boolean hasLength(String s) {
    return s != null && s.length() > 0;
  }
}
