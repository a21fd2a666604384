// Stand-in for the platform core's model, which can't be had: only what the normaliser calls.
package org.weblab_project.core.model.text;

import org.weblab_project.core.model.MediaUnit;

/**
 * A media unit holding text.
 */
public class Text extends MediaUnit {

  protected String content;

  /**
   * @return the text, or null when none was set
   */
  public String getContent() {
    return content;
  }

  /**
   * @param content
   * the text
   */
  public void setContent(final String content) {
    this.content = content;
  }

}
