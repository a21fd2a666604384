package org.ow2.weblab.services.normaliser.xml;

import java.util.List;

/**
 * Configuration of the XML normaliser: the list of {@link XmlProperty}s to extract
 * from the XML file and the 'override' mode flag.
 */
public class NormaliserConfig {

  /**
   * Bean name looked up inside DEFAULT_CONF_FILE when XmlNormaliser loads its configuration.
   */
  public static final String DEFAULT_BEAN_NAME = "NormaliserConfig";
  public static final String DEFAULT_CONF_FILE = "NormaliserConfigBean.xml";

  /**
   * Defaults to false, so a property already holding a value on the resource is skipped rather
   * than added to.
   */
  boolean overrideMode;

  /**
   * XmlNormaliser.process iterates this list directly, so it must be set before processing.
   */
  List<XmlProperty> propertyList;

  public NormaliserConfig() {

  }

  public NormaliserConfig(final List<XmlProperty> propertyList) {
    this.propertyList = propertyList;
  }

  /**
   * Tells if in 'override' mode, properties already present on the resource do not prevent new data from being added.
   *
   * @return true if 'override' mode is enabled
   */
  public boolean isInOverrrideMode() {

    return overrideMode;
  }

  /**
   * When true, values are added even if the resource already has values for the same property.
   */
  public void setOverrideMode(final boolean overwriteResourceProps) {

    overrideMode = overwriteResourceProps;
  }

  /**
   * Returns the list of {@link XmlProperty}s used to transform the content of
   * an XML file into a PoK.
   *
   * @return the list of properties
   */
  public List<XmlProperty> getPropertyList() {
    return propertyList;
  }

  /**
   * Sets the list of {@link XmlProperty}s used to transform the content of
   * an XML file into a PoK.
   *
   * @param propertyList
   */
  public void setPropertyList(final List<XmlProperty> propertyList) {
    this.propertyList = propertyList;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    result = prime * result + (overrideMode ? 1231 : 1237);
    result = prime * result + (propertyList == null ? 0 : propertyList.hashCode());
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
    final NormaliserConfig other = (NormaliserConfig) obj;
    if (overrideMode != other.overrideMode) {
      return false;
    }
    if (propertyList == null) {
      if (other.propertyList != null) {
        return false;
      }
    } else if (!propertyList.equals(other.propertyList)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "NormaliserConfig [overrideMode=" + overrideMode + ", propertyList=" + propertyList + "]";
  }



}
