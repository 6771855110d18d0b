/*
 * Holds the ja-locale entries for the XLIFF file wizard, written as Unicode escape sequences. The
 * key constants repeat those of XliffArb, and each is the index of its entry in contents. The
 * escaped strings must therefore stay in the order short label, long label, title. The long label
 * keeps two embedded newlines, splitting it into two paragraphs like the base text.
 */
package oracle.jdevimpl.resource;

import oracle.ide.util.ArrayResourceBundle;

public final class XliffArb_ja extends ArrayResourceBundle {

  public static final int WIZARD_SHORT_LABEL = 0;
  public static final int WIZARD_LONG_LABEL = 1;
  public static final int WIZARD_TITLE = 2;

  protected Object[] getContents(){
    return contents;
  }

  /**
   * Adding a key means appending an entry here and a constant with the next index, in every locale
   * variant alike.
   */
  private static final Object[] contents = new Object[] {
    // WIZARD_SHORT_LABEL
    "XML\u30ed\u30fc\u30ab\u30e9\u30a4\u30bc\u30fc\u30b7\u30e7\u30f3\u30fb\u30d5\u30a1\u30a4\u30eb(XLIFF)",
    // WIZARD_LONG_LABEL
    "\u300cXliff\u30d5\u30a1\u30a4\u30eb\u306e\u4f5c\u6210\u300d\u30c0\u30a4\u30a2\u30ed\u30b0\u3092\u958b\u304d\u3001\u65b0\u898fXliff\u30d5\u30a1\u30a4\u30eb\u306e\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u304a\u3088\u3073\u30d5\u30a1\u30a4\u30eb\u540d\u3092\u5b9a\u7fa9\u3057\u307e\u3059\u3002\u3053\u306e\u30d5\u30a1\u30a4\u30eb\u306b\u306fXliff\u30d5\u30a1\u30a4\u30eb\u306e\u6700\u5c0f\u69cb\u9020\u304c\u542b\u3081\u3089\u308c\u307e\u3059\u3002\n"+
    "\n"+
    "\u3053\u306e\u30aa\u30d7\u30b7\u30e7\u30f3\u3092\u6709\u52b9\u306b\u3059\u308b\u306b\u306f\u3001\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ca\u30d3\u30b2\u30fc\u30bf\u3067\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u307e\u305f\u306f\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u5185\u306e\u30d5\u30a1\u30a4\u30eb\u3092\u9078\u629e\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002",
    // WIZARD_TITLE
    "Xliff\u30d5\u30a1\u30a4\u30eb",
  };

}
