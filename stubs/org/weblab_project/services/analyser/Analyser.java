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
@WebService(targetNamespace = Analyser.NAMESPACE)
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface Analyser {

  /**
   * The namespace of the service's messages.
   */
  String NAMESPACE = "http://weblab_project.org/services/analyser";

  /**
   * @param args
   * the resource to process
   * @return the processed resource
   * @throws ProcessException
   * when the resource can't be processed
   */
  @WebMethod
  @WebResult(name = "processReturn", targetNamespace = NAMESPACE)
  ProcessReturn process(@WebParam(name = "processArgs", targetNamespace = NAMESPACE) ProcessArgs args) throws ProcessException;

}
