// Stand-in for the host IDE's type: file operations on file: URLs.
package oracle.ide.net;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class URLFileSystem {
  public static String getPath(URL url) {
    try {
      return new File(url.toURI()).getPath();
    } catch (URISyntaxException e) {
      throw new IllegalArgumentException(e);
    }
  }

  public static boolean exists(URL url) {
    return new File(getPath(url)).exists();
  }

  public static boolean isDirectory(URL url) {
    return new File(getPath(url)).isDirectory();
  }

  /** The suffix with its dot, "" for none. */
  public static String getSuffix(URL url) {
    String name = new File(url.getPath()).getName();
    int dot = name.lastIndexOf('.');
    return dot < 0 ? "" : name.substring(dot);
  }

  /** The children the filter accepts, sorted by name; null when url is no folder. */
  public static URL[] list(URL url, URLFilter filter) {
    File[] files = new File(getPath(url)).listFiles();
    if (files == null) {
      return null;
    }
    Arrays.sort(files);
    List<URL> children = new ArrayList<>();
    try {
      for (File file : files) {
        URL child = file.toURI().toURL();
        if (filter.accept(child)) {
          children.add(child);
        }
      }
    } catch (MalformedURLException e) {
      throw new IllegalArgumentException(e);
    }
    return children.toArray(new URL[0]);
  }

  public static void copy(URL from, File to) throws IOException {
    Files.copy(Paths.get(getPath(from)), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
  }
}
