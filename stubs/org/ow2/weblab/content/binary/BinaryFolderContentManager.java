// Stand-in for the platform's content manager, which can't be had: content is a local file.
package org.ow2.weblab.content.binary;

import java.io.File;
import java.net.URI;
import java.util.List;

import org.weblab_project.core.exception.WebLabCheckedException;
import org.weblab_project.core.helper.RDFHelperFactory;
import org.weblab_project.core.model.Resource;

/**
 * Finds the native content of a resource: the file named by the file: URI of its
 * {@link #HAS_NATIVE_CONTENT} resource statement.
 */
public final class BinaryFolderContentManager {

  /**
   * The predicate linking a resource to the file: URI of its native content.
   */
  public static final String HAS_NATIVE_CONTENT = "urn:normaliser:content#hasNativeContent";

  private static final BinaryFolderContentManager INSTANCE = new BinaryFolderContentManager();

  private BinaryFolderContentManager() {

  }

  /**
   * @return the content manager
   */
  public static BinaryFolderContentManager getInstance() {
    return INSTANCE;
  }

  /**
   * @param resource
   * the resource whose native content is wanted
   * @return the readable native content file
   * @throws WebLabCheckedException
   * when the resource names no native content, or a file that can't be read
   */
  public File getNativeFileFromResource(final Resource resource) throws WebLabCheckedException {
    final List<String> uris = RDFHelperFactory.getResourceHelper(resource).getRessOnPredSubj(resource.getUri(), HAS_NATIVE_CONTENT);
    if (uris.isEmpty()) {
      throw new WebLabCheckedException("No native content for " + resource.getUri() + ".");
    }
    final File file;
    try {
      file = new File(new URI(uris.get(0)));
    } catch (final Exception e) {
      throw new WebLabCheckedException("Native content is not a file URI: " + uris.get(0), e);
    }
    if (!file.canRead()) {
      throw new WebLabCheckedException("Native content can't be read: " + file);
    }
    return file;
  }

}
