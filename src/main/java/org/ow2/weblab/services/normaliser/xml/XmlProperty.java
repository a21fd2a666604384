package org.ow2.weblab.services.normaliser.xml;

import java.util.List;

/**
 * Configuration of one xpath property extraction
 */
public class XmlProperty {

  /**
   * Specifies the type of data extracted that will be created as normalised annotation.
   */
  public enum NormalisedPropertyType {
    /**
     * LITERAL writes the node value as a literal statement, RESOURCE as a resource statement; the
     * value is used as is in both cases.
     */
    LITERAL, RESOURCE
  }

  /**
   * Compiled on every process call and evaluated as a node set against the parsed document.
   */
  protected String xpathExpression;

  /**
   * When true, every matched node value is appended, followed by a line feed, to one Text unit
   * shared by all properties.
   */
  protected boolean appendValuesToTextUnit;
  protected NormalisedPropertyType normalisedPropertyType;
  /**
   * Every matched node value is written to each URI in this list; process iterates it without a
   * null check. An empty list writes no statements, but text appending still happens.
   */
  protected List<String> normalisedPropertyURI;

  public XmlProperty() {

  }

  /**
   * Configuration of one xpath property extraction
   */
  public XmlProperty(final String xpathExpression, final boolean appendValuesToTextUnit, final NormalisedPropertyType normalisedPropertyType, final List<String> normalisedPropertyURI) {
    this.xpathExpression = xpathExpression;
    this.appendValuesToTextUnit = appendValuesToTextUnit;
    this.normalisedPropertyType = normalisedPropertyType;
    this.normalisedPropertyURI = normalisedPropertyURI;
  }

  /**
   * xpath expression to be run on the xml file to extract data.
   */
  public String getXpathExpression() {
    return xpathExpression;
  }

  /**
   * xpath expression to be run on the xml file to extract data.<br>
   * Note : Expression that will return a node set as result.
   */
  public void setXpathExpression(final String xpathExpression) {
    this.xpathExpression = xpathExpression;
  }

  public boolean isAppendValuesToTextUnit() {
    return appendValuesToTextUnit;
  }

  /**
   * Flag that specifies if the extracted value will be appended to some text or not.
   */
  public void setAppendValuesToTextUnit(final boolean appendValuesToTextUnit) {
    this.appendValuesToTextUnit = appendValuesToTextUnit;
  }

  public NormalisedPropertyType getNormalisedPropertyType() {
    return normalisedPropertyType;
  }

  /**
   * Specifies the type of data extracted that will be created as normalised annotation.
   */
  public void setNormalisedPropertyType(final NormalisedPropertyType normalisedPropertyType) {
    this.normalisedPropertyType = normalisedPropertyType;
  }

  /**
   * Returns the list of normalised property uri
   */
  public List<String> getNormalisedPropertyURI() {
    return normalisedPropertyURI;
  }

  /**
   * Sets the list of normalised property uri
   */
  public void setNormalisedPropertyURI(final List<String> normalisedPropertyURI) {
    this.normalisedPropertyURI = normalisedPropertyURI;
  }

  /**
   * Hash and equality cover all four fields; the URI lists must hold the same elements in the same
   * order.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // 1231 and 1237 match Boolean.hashCode for true and false.
    result = prime * result + (appendValuesToTextUnit ? 1231 : 1237);
    result = prime * result + (normalisedPropertyType == null ? 0 : normalisedPropertyType.hashCode());
    result = prime * result + (normalisedPropertyURI == null ? 0 : normalisedPropertyURI.hashCode());
    result = prime * result + (xpathExpression == null ? 0 : xpathExpression.hashCode());
    return result;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    final XmlProperty other = (XmlProperty) obj;
    if (appendValuesToTextUnit != other.appendValuesToTextUnit) {
      return false;
    }
    if (normalisedPropertyType == null) {
      if (other.normalisedPropertyType != null) {
        return false;
      }
    } else if (!normalisedPropertyType.equals(other.normalisedPropertyType)) {
      return false;
    }
    if (normalisedPropertyURI == null) {
      if (other.normalisedPropertyURI != null) {
        return false;
      }
    } else if (!normalisedPropertyURI.equals(other.normalisedPropertyURI)) {
      return false;
    }
    if (xpathExpression == null) {
      if (other.xpathExpression != null) {
        return false;
      }
    } else if (!xpathExpression.equals(other.xpathExpression)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "XmlProperty [appendValuesToTextUnit=" + appendValuesToTextUnit + ", normalisedPropertyType=" + normalisedPropertyType + ", normalisedPropertyURI=" + normalisedPropertyURI + ", xpathExpression=" + xpathExpression + "]";
  }

}
