// Stand-in for the host IDE's type: the default text sync options.
package oracle.bali.xml.dom.buffer.textsync;

import org.w3c.dom.Element;

public class TextSyncOptionsDecorator implements TextSyncOptions {
  public boolean prefersWhitespaceInside(Element parent) {
    return true;
  }
}
