// Stand-in for the host IDE's type: a place in a DOM tree where nodes can go.
package oracle.bali.xml.dom.position;

import org.w3c.dom.Node;

public class DomPosition {
  private final Node _parent;
  private final Node _before;

  DomPosition(Node parent, Node before) {
    _parent = parent;
    _before = before;
  }

  public void insert(Node node) {
    _parent.insertBefore(node, _before);
  }
}
