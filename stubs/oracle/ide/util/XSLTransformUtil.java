// Stand-in for the host IDE's type: runs an XSLT stylesheet on a file.
package oracle.ide.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;

import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public final class XSLTransformUtil {
  /** Writes out only when the whole transform succeeded. */
  public static void transformFile(File in, File out, URL xsl) throws IOException {
    ByteArrayOutputStream result = new ByteArrayOutputStream();
    try {
      TransformerFactory.newInstance().newTransformer(new StreamSource(xsl.toString()))
        .transform(new StreamSource(in), new StreamResult(result));
    } catch (TransformerException e) {
      throw new IOException("cannot transform " + in + ": " + e.getMessage(), e);
    }
    Files.write(out.toPath(), result.toByteArray());
  }
}
