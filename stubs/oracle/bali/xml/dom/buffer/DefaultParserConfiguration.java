// Stand-in for the host IDE's type: the default parser configuration.
package oracle.bali.xml.dom.buffer;

import oracle.bali.xml.dom.buffer.textsync.TextSyncOptions;
import oracle.bali.xml.dom.buffer.textsync.TextSyncOptionsDecorator;

public class DefaultParserConfiguration implements ParserConfiguration {
  public TextSyncOptions getTextSyncOptions() {
    return new TextSyncOptionsDecorator();
  }
}
