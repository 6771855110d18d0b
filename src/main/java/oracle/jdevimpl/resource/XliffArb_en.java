/*
 * Holds the en-locale entries for the XLIFF file wizard, with the same key constants and the same
 * text as the base XliffArb. getContents returns the array in which each constant is the index of
 * its entry, so the order must follow the constants.
 */
package oracle.jdevimpl.resource;

import oracle.ide.util.ArrayResourceBundle;

public final class XliffArb_en extends ArrayResourceBundle {

  public static final int WIZARD_SHORT_LABEL = 0;
  public static final int WIZARD_LONG_LABEL = 1;
  public static final int WIZARD_TITLE = 2;

  protected Object[] getContents(){
    return contents;
  }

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
