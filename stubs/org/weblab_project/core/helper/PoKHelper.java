// Stand-in for the platform core's RDF helpers, which can't be had: plain DOM on rdf:RDF elements.
package org.weblab_project.core.helper;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.weblab_project.core.model.Annotation;

/**
 * Writes statements into an annotation's rdf:RDF element, one rdf:Description each. The predicate
 * URI is split after its last '#' or '/' into the element's namespace and local name.
 */
public class PoKHelper {

  private final Annotation annotation;

  private final List<Element> uncommitted = new ArrayList<Element>();

  private boolean autoCommitMode = true;

  PoKHelper(final Annotation annotation) {
    this.annotation = annotation;
  }

  /**
   * @param autoCommitMode
   * true (the default) to write each statement at once, false to buffer them until
   * {@link #commit()}
   */
  public void setAutoCommitMode(final boolean autoCommitMode) {
    this.autoCommitMode = autoCommitMode;
  }

  /**
   * Writes the buffered statements into the annotation.
   */
  public void commit() {
    for (final Element description : uncommitted) {
      annotation.getData().appendChild(description);
    }
    uncommitted.clear();
  }

  /**
   * @param subject
   * the subject URI
   * @param predicate
   * the predicate URI
   * @param literal
   * the literal value
   */
  public void createLitStat(final String subject, final String predicate, final String literal) {
    createStatement(subject, predicate).setTextContent(literal);
  }

  /**
   * @param subject
   * the subject URI
   * @param predicate
   * the predicate URI
   * @param object
   * the URI of the object resource
   */
  public void createResStat(final String subject, final String predicate, final String object) {
    createStatement(subject, predicate).setAttributeNS(RDFHelperFactory.RDF, "rdf:resource", object);
  }

  private Element createStatement(final String subject, final String predicate) {
    final Element rdf = annotation.getData();
    final Element description = rdf.getOwnerDocument().createElementNS(RDFHelperFactory.RDF, "rdf:Description");
    description.setAttributeNS(RDFHelperFactory.RDF, "rdf:about", subject);
    final int split = Math.max(predicate.lastIndexOf('#'), predicate.lastIndexOf('/')) + 1;
    final Element statement = rdf.getOwnerDocument().createElementNS(predicate.substring(0, split), predicate.substring(split));
    description.appendChild(statement);
    if (autoCommitMode) {
      rdf.appendChild(description);
    } else {
      uncommitted.add(description);
    }
    return statement;
  }

}
