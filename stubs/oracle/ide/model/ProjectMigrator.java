// Stand-in for the host IDE's type: names the migrator the host runs on older projects.
package oracle.ide.model;

public final class ProjectMigrator {
  public static final String MIGRATOR_NAME = "oracle.ide.model.ProjectMigrator";
}
