// Stand-in for the host IDE's type: the migrator of one name, with its helpers.
package oracle.ide.migration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.panels.TraversableContext;

public class NodeMigrator {
  private static final Map<String, NodeMigrator> _migrators = new HashMap<>();
  private final List<NodeMigratorHelper> _helpers = new ArrayList<>();

  public static synchronized NodeMigrator getNodeMigrator(String name) {
    return _migrators.computeIfAbsent(name, n -> new NodeMigrator());
  }

  public void addHelper(NodeMigratorHelper helper) {
    _helpers.add(helper);
  }

  /** What the host does when it opens older nodes: runs every helper. */
  public void migrate(MigrationInfo[] migrationInfos, TraversableContext context) {
    for (NodeMigratorHelper helper : _helpers) {
      helper.migrate(migrationInfos, context);
    }
  }
}
