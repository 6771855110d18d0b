// Stand-in for the host IDE's type: the context an action runs in.
package oracle.ide;

import oracle.ide.model.Node;

public class Context {
  private Node _node;

  public Node getNode() {
    return _node;
  }

  public void setNode(Node node) {
    _node = node;
  }
}
