// Stand-in for the platform core's model, which can't be had: only what the normaliser calls.
package org.weblab_project.core.model;

import javax.xml.bind.annotation.XmlAnyElement;

import org.w3c.dom.Element;

/**
 * A set of RDF statements, held as one rdf:RDF element.
 */
public class Annotation extends Resource {

  @XmlAnyElement
  protected Element data;

  /**
   * @return the rdf:RDF element holding the statements
   */
  public Element getData() {
    return data;
  }

  /**
   * @param data
   * the rdf:RDF element holding the statements
   */
  public void setData(final Element data) {
    this.data = data;
  }

}
