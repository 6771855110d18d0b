// Stand-in for the host IDE's type: one node the host migrates.
package oracle.ide.migration;

import oracle.ide.model.Node;

public class MigrationInfo {
  private final Node _node;

  public MigrationInfo(Node node) {
    _node = node;
  }

  public Node getNode() {
    return _node;
  }
}
