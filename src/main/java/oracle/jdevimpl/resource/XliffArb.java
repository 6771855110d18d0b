/*
 * Holds the English strings of the XLIFF file wizard and serves them by integer key. The static
 * resources field is loaded once through BundleLoader with this class's name and class loader, so
 * a locale variant chosen there, such as XliffArb_ja, may answer instead of this class. The static
 * getters all read from that field. Each key constant is an index into contents, so the array
 * order must match the constants.
 */
package oracle.jdevimpl.resource;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

public final class XliffArb extends ArrayResourceBundle {

  static private final ArrayResourceBundle resources = 
    (ArrayResourceBundle) 
      BundleLoader.getBundle(XliffArb.class.getName(), XliffArb.class.getClassLoader());

  /* Returns the one instance of this class. */
  public static final ArrayResourceBundle getInstance(){
    return resources;
  }

  protected Object[] getContents(){
    return contents;
  }

  public static String getString(int key){
    return resources.getStringImpl(key);
  }
  public static char getChar(int key){
    return resources.getCharImpl(key);
  }
  public static Integer getInteger(int key){
    return resources.getIntegerImpl(key);
  }

  public static final int WIZARD_SHORT_LABEL = 0;
  public static final int WIZARD_LONG_LABEL = 1;
  public static final int WIZARD_TITLE = 2;

  private static final Object[] contents = new Object[] {
    // WIZARD_SHORT_LABEL
    "XML Localization File (XLIFF)",
    // WIZARD_LONG_LABEL
    "Opens the Create Xliff File dialog, in which you define a directory and"+
    " filename for a new Xliff file.  The file will contain a minimal"+
    " structure for an Xliff file.\n"+
    "\n"+
    "To enable this option, you must select a project or file within a project"+
    " in the Application Navigator.",
    // WIZARD_TITLE
    "Xliff File",
  };

}
