// Stand-in for the host IDE's type: the host's XML editor, which is not rebuilt.
package oracle.bali.xml.addin;

import oracle.ide.model.DocumentInfo;

public final class XMLEditorAddin {
  public static void register(Class nodeClass, String extension, String schema, boolean isDefault,
                              String icon, boolean showInGallery, DocumentInfo documentInfo) {
    // Opens nodeClass files in the host's XML editor window, which lies outside every job.
  }
}
