// Stand-in for the host IDE's type: helpers of the host's resource bundle support.
package oracle.ide.resourcebundle;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.PathsConfiguration;

public final class ResourceBundleUtils {
  /** The path below the project's Java source root without extension, dots for separators;
   *  elsewhere, or with no project, the file's base name. */
  public static String deriveBundleId(Project project, URL url) {
    String path = URLFileSystem.getPath(url);
    String id = new File(path).getName();
    if (project != null) {
      Iterator<URL> roots = PathsConfiguration.getInstance(project).getJavaContentSet().getURLPath().iterator();
      while (roots.hasNext()) {
        String root = URLFileSystem.getPath(roots.next()) + File.separator;
        if (path.startsWith(root)) {
          id = path.substring(root.length());
        }
      }
    }
    id = id.substring(0, id.length() - URLFileSystem.getSuffix(url).length());
    return id.replace(File.separatorChar, '.');
  }

  /** The node's file exists and its owner may not write it (the mode bits, so that root sees it too). */
  public static boolean isBundleReadOnly(NodeResourceBundle bundle) {
    Path path = Paths.get(URLFileSystem.getPath(bundle.getResourceBundleNode().getURL()));
    try {
      return Files.exists(path) && !Files.getPosixFilePermissions(path).contains(PosixFilePermission.OWNER_WRITE);
    } catch (IOException e) {
      return false;
    }
  }

  /** Same entries; null counts as empty. */
  public static boolean isMetadataEqual(Map<String, String> a, Map<String, String> b) {
    Map<String, String> none = Collections.emptyMap();
    return Objects.requireNonNullElse(a, none).equals(Objects.requireNonNullElse(b, none));
  }
}
