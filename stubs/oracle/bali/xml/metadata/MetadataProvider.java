// Stand-in for the host IDE's type: what the XML editor knows of elements beyond their grammar.
package oracle.bali.xml.metadata;

public class MetadataProvider {
  // The editor that reads metadata is not rebuilt: the base provider knows nothing more.
}
