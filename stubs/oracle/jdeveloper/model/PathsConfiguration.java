// Stand-in for the host IDE's type: a project's paths; its Java sources are in its src folder.
package oracle.jdeveloper.model;

import java.io.File;
import java.net.MalformedURLException;

import oracle.ide.model.ContentSet;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;

public class PathsConfiguration {
  private final Project _project;

  private PathsConfiguration(Project project) {
    _project = project;
  }

  public static PathsConfiguration getInstance(Project project) {
    return new PathsConfiguration(project);
  }

  public ContentSet getJavaContentSet() {
    try {
      File src = new File(URLFileSystem.getPath(_project.getURL()), "src");
      return new ContentSet(new URLPath(src.toURI().toURL()));
    } catch (MalformedURLException e) {
      throw new IllegalStateException(e);
    }
  }
}
