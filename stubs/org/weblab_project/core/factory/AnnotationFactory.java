// Stand-in for the platform core's annotation factory, which can't be had.
package org.weblab_project.core.factory;

import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.weblab_project.core.helper.RDFHelperFactory;
import org.weblab_project.core.model.Annotation;
import org.weblab_project.core.model.Resource;

/**
 * Creates annotations linked to a resource.
 */
public final class AnnotationFactory {

  private AnnotationFactory() {

  }

  /**
   * Creates an annotation with an empty rdf:RDF element and a URI unique within the resource, and
   * adds it to the resource's annotations.
   *
   * @param resource
   * the annotated resource
   * @return the new annotation
   */
  public static Annotation createAndLinkAnnotation(final Resource resource) {
    final Document document;
    try {
      document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    } catch (final ParserConfigurationException pce) {
      throw new IllegalStateException(pce);
    }
    document.appendChild(document.createElementNS(RDFHelperFactory.RDF, "rdf:RDF"));
    final Annotation annotation = new Annotation();
    annotation.setUri(resource.getUri() + "#" + UUID.randomUUID());
    annotation.setData(document.getDocumentElement());
    resource.getAnnotation().add(annotation);
    return annotation;
  }

}
