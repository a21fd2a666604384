// Stand-in for the platform core's RDF helpers, which can't be had: plain DOM on rdf:RDF elements.
package org.weblab_project.core.helper;

import org.weblab_project.core.model.Annotation;
import org.weblab_project.core.model.Resource;

/**
 * Hands out the helpers that read and write RDF statements.
 */
public final class RDFHelperFactory {

  /**
   * The RDF namespace.
   */
  public static final String RDF = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";

  private RDFHelperFactory() {

  }

  /**
   * @param resource
   * the resource whose annotations are read
   * @return a helper reading the statements of the resource's annotations
   */
  public static ResourceHelper getResourceHelper(final Resource resource) {
    return new ResourceHelper(resource);
  }

  /**
   * @param annotation
   * the annotation written into
   * @return a helper writing statements into the annotation
   */
  public static PoKHelper getPoKHelper(final Annotation annotation) {
    return new PoKHelper(annotation);
  }

}
