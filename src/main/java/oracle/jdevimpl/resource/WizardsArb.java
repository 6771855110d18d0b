package oracle.jdevimpl.resource;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

public final class WizardsArb extends ArrayResourceBundle {

  static private final ArrayResourceBundle resources = 
    (ArrayResourceBundle) 
      BundleLoader.getBundle(WizardsArb.class.getName(), WizardsArb.class.getClassLoader());

  protected Object[] getContents(){
    return contents;
  }

  public static String getString(int key){
    return resources.getStringImpl(key);
  }

  public static final int DEFAULT_BASE_NAME = 186;

  /**
   * Entries are found by position; only DEFAULT_BASE_NAME, the default name of a new file, is
   * filled.
   */
  private static final Object[] contents = new Object[DEFAULT_BASE_NAME + 1];
  static {
    contents[DEFAULT_BASE_NAME] = "untitled";
  }

}
