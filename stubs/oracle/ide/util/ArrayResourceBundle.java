// Stand-in for the host IDE's type: a resource bundle whose entries are found by position.
package oracle.ide.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public abstract class ArrayResourceBundle extends ResourceBundle {
  protected abstract Object[] getContents();

  public String getStringImpl(int key) {
    return (String) getContents()[key];
  }

  public char getCharImpl(int key) {
    return getStringImpl(key).charAt(0);
  }

  public Integer getIntegerImpl(int key) {
    return (Integer) getContents()[key];
  }

  /** The key is the entry's position. */
  protected Object handleGetObject(String key) {
    int index = Integer.parseInt(key);
    return index < getContents().length ? getContents()[index] : null;
  }

  public Enumeration<String> getKeys() {
    return Collections.enumeration(IntStream.range(0, getContents().length)
      .mapToObj(String::valueOf).collect(Collectors.toList()));
  }
}
