// Stand-in for the platform core's RDF helpers, which can't be had: plain DOM on rdf:RDF elements.
package org.weblab_project.core.helper;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.weblab_project.core.model.Annotation;
import org.weblab_project.core.model.Resource;

/**
 * Reads the statements of a resource's annotations: rdf:Description elements whose children are
 * the predicates, with an rdf:resource attribute for a resource or text for a literal.
 */
public class ResourceHelper {

  private final Resource resource;

  ResourceHelper(final Resource resource) {
    this.resource = resource;
  }

  /**
   * @param subject
   * the subject URI
   * @param predicate
   * the predicate URI
   * @return the literal values, an empty list when none
   */
  public List<String> getLitsOnPredSubj(final String subject, final String predicate) {
    return getObjects(subject, predicate, false);
  }

  /**
   * @param subject
   * the subject URI
   * @param predicate
   * the predicate URI
   * @return the resource URIs, an empty list when none
   */
  public List<String> getRessOnPredSubj(final String subject, final String predicate) {
    return getObjects(subject, predicate, true);
  }

  private List<String> getObjects(final String subject, final String predicate, final boolean resources) {
    final List<String> objects = new ArrayList<String>();
    for (final Annotation annotation : resource.getAnnotation()) {
      if (annotation.getData() == null) {
        continue;
      }
      final NodeList descriptions = annotation.getData().getElementsByTagNameNS(RDFHelperFactory.RDF, "Description");
      for (int i = 0; i < descriptions.getLength(); i++) {
        final Element description = (Element) descriptions.item(i);
        if (!subject.equals(description.getAttributeNS(RDFHelperFactory.RDF, "about"))) {
          continue;
        }
        for (Node node = description.getFirstChild(); node != null; node = node.getNextSibling()) {
          if (node instanceof Element && predicate.equals(node.getNamespaceURI() + node.getLocalName())) {
            final Element statement = (Element) node;
            if (statement.hasAttributeNS(RDFHelperFactory.RDF, "resource") == resources) {
              objects.add(resources ? statement.getAttributeNS(RDFHelperFactory.RDF, "resource") : statement.getTextContent());
            }
          }
        }
      }
    }
    return objects;
  }

}
