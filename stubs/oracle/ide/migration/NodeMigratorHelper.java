// Stand-in for the host IDE's type: one step of a node migrator.
package oracle.ide.migration;

import oracle.ide.panels.TraversableContext;

public abstract class NodeMigratorHelper {
  public abstract void migrate(MigrationInfo[] migrationInfos, TraversableContext context);
}
