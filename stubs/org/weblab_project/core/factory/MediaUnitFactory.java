// Stand-in for the platform core's media unit factory, which can't be had.
package org.weblab_project.core.factory;

import java.util.UUID;

import org.weblab_project.core.model.ComposedUnit;
import org.weblab_project.core.model.MediaUnit;

/**
 * Creates media units held by a composed unit.
 */
public final class MediaUnitFactory {

  private MediaUnitFactory() {

  }

  /**
   * Creates a media unit of the given type with a URI unique within the composed unit, and adds it
   * to the unit's media units.
   *
   * @param unit
   * the composed unit that holds the new one
   * @param type
   * the class of the media unit
   * @return the new media unit
   */
  public static <T extends MediaUnit> T createAndLinkMediaUnit(final ComposedUnit unit, final Class<T> type) {
    final T mediaUnit;
    try {
      mediaUnit = type.getDeclaredConstructor().newInstance();
    } catch (final ReflectiveOperationException roe) {
      throw new IllegalArgumentException("Can't create a " + type.getName(), roe);
    }
    mediaUnit.setUri(unit.getUri() + "#" + UUID.randomUUID());
    unit.getMediaUnit().add(mediaUnit);
    return mediaUnit;
  }

}
