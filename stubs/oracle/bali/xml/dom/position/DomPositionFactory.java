// Stand-in for the host IDE's type: makes DOM positions.
package oracle.bali.xml.dom.position;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class DomPositionFactory {
  /** Inside element, before its first child. */
  public static DomPosition beforeFirstChildOrInside(Element element) {
    return new DomPosition(element, element.getFirstChild());
  }

  /** Right after node. */
  public static DomPosition lastOffsetOrAfter(Node node) {
    return new DomPosition(node.getParentNode(), node.getNextSibling());
  }
}
