// Stand-in for the platform core's checked exception, which can't be had.
package org.weblab_project.core.exception;

/**
 * Thrown by the platform core when an operation fails.
 */
public class WebLabCheckedException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * @param message
   * what failed
   */
  public WebLabCheckedException(final String message) {
    super(message);
  }

  /**
   * @param message
   * what failed
   * @param cause
   * why it failed
   */
  public WebLabCheckedException(final String message, final Throwable cause) {
    super(message, cause);
  }

}
