// Stand-in for the host IDE's type: a resource bundle kept in a node that the host hands it.
package oracle.ide.resourcebundle;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.Ide;
import oracle.ide.model.Node;
import oracle.javatools.resourcebundle.ResourceBundleWrapper;
import oracle.javatools.util.ModelUtil;

public abstract class NodeResourceBundle implements ResourceBundleWrapper {
  /** What the host hears of a bundle's keys. */
  public interface Listener {
    void keyAdded(String key, String text, Map<String, String> metadata);

    void keyRemoved(String key);

    void keyChanged(String key, String text, Map<String, String> metadata);
  }

  private final List<Listener> _listeners = new CopyOnWriteArrayList<>();
  private Node _node;

  public Node getResourceBundleNode() {
    return _node;
  }

  public void setResourceBundleNode(Node node) {
    _node = node;
  }

  public void addListener(Listener listener) {
    _listeners.add(listener);
  }

  public String getBundleId() {
    return ResourceBundleUtils.deriveBundleId(Ide.getActiveProject(), _node.getURL());
  }

  /** The host's dialog is a line on stderr. */
  protected void showReadOnlyDialog() {
    System.err.println("Bundle " + getBundleId() + " is read-only.");
  }

  protected boolean preUpdateValidation(String key, String text, boolean showDialog) {
    if (!ModelUtil.hasLength(key)) {
      throw new NullPointerException("key cannot be null");
    }
    if (text == null) {
      throw new NullPointerException("text cannot be null");
    }
    if (ResourceBundleUtils.isBundleReadOnly(this)) {
      if (showDialog) {
        showReadOnlyDialog();
      }
      return false;
    }
    return keySet().contains(key);
  }

  protected void fireKeyAdded(String key, String text, Map<String, String> metadata) {
    for (Listener listener : _listeners) {
      listener.keyAdded(key, text, metadata);
    }
  }

  protected void fireKeyRemoved(String key) {
    for (Listener listener : _listeners) {
      listener.keyRemoved(key);
    }
  }

  protected void fireKeyChanged(String key, String text, Map<String, String> metadata) {
    for (Listener listener : _listeners) {
      listener.keyChanged(key, text, metadata);
    }
  }
}
