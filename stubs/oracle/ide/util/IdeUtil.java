// Stand-in for the host IDE's type: IDE-wide settings.
package oracle.ide.util;

import java.nio.charset.Charset;

public final class IdeUtil {
  /** The encoding the IDE reads and saves files with: the JVM's default. */
  public static String getIdeIanaEncoding() {
    return Charset.defaultCharset().name();
  }
}
