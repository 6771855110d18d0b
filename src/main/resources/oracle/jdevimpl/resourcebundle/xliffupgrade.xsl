<?xml version="1.0" encoding="UTF-8"?>
<!-- Upgrades an XLIFF file to 1.1: elements with no namespace or the XLIFF 1.0 namespace move into
     the 1.1 namespace (prefix xlf), the root's version becomes 1.1, and all else is copied. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8"/>

  <xsl:template match="*[namespace-uri() = '' or namespace-uri() = 'urn:oasis:names:tc:xliff:document:1.0']
                       | /*[local-name() = 'xliff']">
    <xsl:element name="xlf:{local-name()}" namespace="urn:oasis:names:tc:xliff:document:1.1">
      <xsl:apply-templates select="@*"/>
      <xsl:if test="not(parent::*/parent::*) and local-name() = 'xliff'">
        <xsl:attribute name="version">1.1</xsl:attribute>
      </xsl:if>
      <xsl:apply-templates select="node()"/>
    </xsl:element>
  </xsl:template>

  <xsl:template match="@*|node()">
    <xsl:copy>
      <xsl:apply-templates select="@*|node()"/>
    </xsl:copy>
  </xsl:template>
</xsl:stylesheet>
