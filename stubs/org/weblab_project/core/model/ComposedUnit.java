// Stand-in for the platform core's model, which can't be had: only what the normaliser calls.
package org.weblab_project.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A media unit made of other media units.
 */
public class ComposedUnit extends MediaUnit {

  protected List<MediaUnit> mediaUnit;

  /**
   * @return the live list of media units held by this unit
   */
  public List<MediaUnit> getMediaUnit() {
    if (mediaUnit == null) {
      mediaUnit = new ArrayList<MediaUnit>();
    }
    return mediaUnit;
  }

}
