// Stand-in for the host IDE's type: how the model lays out the text it writes.
package oracle.bali.xml.dom.buffer.textsync;

import org.w3c.dom.Element;

public interface TextSyncOptions {
  /** Whether the children of parent go on their own indented lines. */
  boolean prefersWhitespaceInside(Element parent);
}
