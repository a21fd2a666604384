// Stand-in for the platform's analyser service interface, which can't be had.
package org.weblab_project.services.analyser;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.weblab_project.services.analyser.types.ProcessArgs;
import org.weblab_project.services.analyser.types.ProcessReturn;

/**
 * A service that processes a resource and returns it.
 */
@WebService
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface Analyser {

  /**
   * @param args
   * the resource to process
   * @return the processed resource
   * @throws ProcessException
   * when the resource can't be processed
   */
  @WebMethod
  @WebResult(name = "processReturn")
  ProcessReturn process(@WebParam(name = "processArgs") ProcessArgs args) throws ProcessException;

}
