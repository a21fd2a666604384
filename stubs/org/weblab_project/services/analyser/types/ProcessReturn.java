// Stand-in for the platform's analyser service interface, which can't be had.
package org.weblab_project.services.analyser.types;

import org.weblab_project.core.model.Resource;

/**
 * The answer of {@link org.weblab_project.services.analyser.Analyser#process}: a resource.
 */
public class ProcessReturn {

  protected Resource resource;

  /**
   * @return the resource
   */
  public Resource getResource() {
    return resource;
  }

  /**
   * @param resource
   * the resource
   */
  public void setResource(final Resource resource) {
    this.resource = resource;
  }

}
