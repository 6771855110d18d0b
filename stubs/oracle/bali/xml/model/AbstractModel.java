// Stand-in for the host IDE's type: a DOM model edited in transactions.
package oracle.bali.xml.model;

import java.util.List;

import oracle.bali.xml.dom.position.DomPosition;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class AbstractModel {
  public abstract Document getDocument();

  public abstract void startTransaction(String name);

  public abstract void commitTransaction() throws XmlCommitException;

  public abstract void rollbackTransaction();

  public void insertNodes(DomPosition position, String transactionName, List nodes, boolean select) {
    for (Object node : nodes) {
      position.insert((Node) node);
    }
  }

  public void deleteNodes(String transactionName, List nodes, boolean select) {
    for (Object node : nodes) {
      ((Node) node).getParentNode().removeChild((Node) node);
    }
  }
}
