// Stand-in for the host IDE's type: what a builder adds to the project when its dialog is done.
package oracle.jdeveloper.builder;

import java.net.URL;

import oracle.ide.model.Node;

public abstract class SourceModel {
  public abstract URL getURL();

  protected abstract Class getNodeType();

  /** A node of getNodeType() for getURL(). */
  public Node createNode() throws ReflectiveOperationException {
    Node node = (Node) getNodeType().getDeclaredConstructor().newInstance();
    node.setURL(getURL());
    return node;
  }
}
