// Stand-in for the host IDE's type: how the XML model reads and writes its text.
package oracle.bali.xml.dom.buffer;

import oracle.bali.xml.dom.buffer.textsync.TextSyncOptions;

public interface ParserConfiguration {
  TextSyncOptions getTextSyncOptions();
}
