// Stand-in for the host IDE's type: the names the IDE leaves out of every listing.
package oracle.ide.config;

import java.io.File;

import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLFilter;

public final class GlobalIgnoreList {
  /** Leaves out hidden names, those that start with a dot. */
  public static URLFilter getURLFilter() {
    return url -> !new File(URLFileSystem.getPath(url)).getName().startsWith(".");
  }
}
