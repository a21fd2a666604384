// Stand-in for the platform core's model, which can't be had: only what the normaliser calls.
package org.weblab_project.core.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;

import org.weblab_project.core.model.text.Text;

/**
 * Anything named by a URI that can carry annotations.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ ComposedUnit.class, Text.class })
public class Resource {

  @XmlAttribute
  protected String uri;

  protected List<Annotation> annotation;

  /**
   * @return the URI of this resource
   */
  public String getUri() {
    return uri;
  }

  /**
   * @param uri
   * the URI of this resource
   */
  public void setUri(final String uri) {
    this.uri = uri;
  }

  /**
   * @return the live list of annotations on this resource
   */
  public List<Annotation> getAnnotation() {
    if (annotation == null) {
      annotation = new ArrayList<Annotation>();
    }
    return annotation;
  }

}
