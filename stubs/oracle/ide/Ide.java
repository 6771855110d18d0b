// Stand-in for the host IDE's type: the running IDE; the host sets its active project.
package oracle.ide;

import oracle.ide.model.Project;

public final class Ide {
  private static Project _activeProject;

  public static Project getActiveProject() {
    return _activeProject;
  }

  public static void setActiveProject(Project project) {
    _activeProject = project;
  }
}
