// Stand-in for the platform's service fault bean, which can't be had.
package org.weblab_project.services.exception;

/**
 * The fault info of a service exception: an error id and a message.
 */
public class WebLabException {

  protected String errorId;

  protected String errorMessage;

  /**
   * @return the error id
   */
  public String getErrorId() {
    return errorId;
  }

  /**
   * @param errorId
   * the error id
   */
  public void setErrorId(final String errorId) {
    this.errorId = errorId;
  }

  /**
   * @return the error message
   */
  public String getErrorMessage() {
    return errorMessage;
  }

  /**
   * @param errorMessage
   * the error message
   */
  public void setErrorMessage(final String errorMessage) {
    this.errorMessage = errorMessage;
  }

}
