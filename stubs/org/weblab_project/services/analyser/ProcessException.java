// Stand-in for the platform's analyser service interface, which can't be had.
package org.weblab_project.services.analyser;

import javax.xml.ws.WebFault;

import org.weblab_project.services.exception.WebLabException;

/**
 * Thrown by {@link Analyser#process}; reaches a SOAP caller as a fault whose detail is the fault
 * info.
 */
@WebFault(name = "processException")
public class ProcessException extends Exception {

  private static final long serialVersionUID = 1L;

  private final WebLabException faultInfo;

  /**
   * @param message
   * what failed
   * @param faultInfo
   * the error id and message
   */
  public ProcessException(final String message, final WebLabException faultInfo) {
    super(message);
    this.faultInfo = faultInfo;
  }

  /**
   * @param message
   * what failed
   * @param faultInfo
   * the error id and message
   * @param cause
   * why it failed
   */
  public ProcessException(final String message, final WebLabException faultInfo, final Throwable cause) {
    super(message, cause);
    this.faultInfo = faultInfo;
  }

  /**
   * @return the error id and message
   */
  public WebLabException getFaultInfo() {
    return faultInfo;
  }

}
