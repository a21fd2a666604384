// Stand-in for the platform core's model, which can't be had: only what the normaliser calls.
package org.weblab_project.core.model;

/**
 * A unit of media: a composed unit or one of the units it holds.
 */
public abstract class MediaUnit extends Resource {

}
