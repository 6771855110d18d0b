// Stand-in for the host IDE's type: the version a project was saved with.
package oracle.ide.model;

import oracle.ide.util.VersionNumber;

public class ProjectVersion {
  private final Project _project;

  public ProjectVersion(Project project) {
    _project = project;
  }

  public VersionNumber getCurrentVersion() {
    return new VersionNumber(_project.getVersion());
  }
}
