package org.ow2.weblab.services.normaliser.xml;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.jws.WebService;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ow2.weblab.content.binary.BinaryFolderContentManager;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.weblab_project.core.exception.WebLabCheckedException;
import org.weblab_project.core.factory.AnnotationFactory;
import org.weblab_project.core.factory.MediaUnitFactory;
import org.weblab_project.core.helper.BeanHelper;
import org.weblab_project.core.helper.PoKHelper;
import org.weblab_project.core.helper.RDFHelperFactory;
import org.weblab_project.core.helper.ResourceHelper;
import org.weblab_project.core.model.Annotation;
import org.weblab_project.core.model.ComposedUnit;
import org.weblab_project.core.model.Resource;
import org.weblab_project.core.model.text.Text;
import org.weblab_project.services.analyser.Analyser;
import org.weblab_project.services.analyser.ProcessException;
import org.weblab_project.services.analyser.types.ProcessArgs;
import org.weblab_project.services.analyser.types.ProcessReturn;
import org.weblab_project.services.exception.WebLabException;
import org.xml.sax.SAXException;

/**
 * This component provides a processor that is intended for assisting in migrate an application based on traditional XML storage to WebLab.
 * Its implementation allows to extract data from the XML file and put it on the model using URI.
 * This xpath component is highly related to the content type. This normaliser can be instantiated as many times as different mime types are to be supported.
 */

@WebService(endpointInterface = "org.weblab_project.services.analyser.Analyser")
public class XmlNormaliser implements Analyser {



  /** Logger. */
  private final static Log logger = LogFactory.getLog(XmlNormaliser.class);

  // Content manager for accessing XML documents.
  private BinaryFolderContentManager contentManager = BinaryFolderContentManager.getInstance();

  // list of mimetype that can be processed by this normaliser
  private static List<String> XML_TYPES;

  static {
    final List<String> tempList = new ArrayList<String>();
    tempList.add("application/xml");
    tempList.add("application/rdf+xml");
    tempList.add("application/rss+xml");
    XML_TYPES = Collections.unmodifiableList(tempList);
  }


  /**
   * Loaded from the bean file when the service is instantiated; setConf can replace it afterwards.
   */
  private NormaliserConfig conf = BeanHelper.getInstance().getSpecificInstance(NormaliserConfig.DEFAULT_CONF_FILE, true)
      .getBean(NormaliserConfig.DEFAULT_BEAN_NAME, NormaliserConfig.class);

  /**
   * Creates a normalised annotation by extracting data from the XML file.
   */
  @Override
  public ProcessReturn process(final ProcessArgs args) throws ProcessException {
    // Check that the parameters are correct.
    final ProcessReturn pr = new ProcessReturn();
    final ComposedUnit cu = checkArgs(args);
    final ResourceHelper resourceHelper = RDFHelperFactory.getResourceHelper(cu);
    // format is an optional property, so it can be null
    final List<String> formatList = resourceHelper.getLitsOnPredSubj(cu.getUri(), "http://purl.org/dc/elements/1.1/format");
    // Only the first format value is tested, lowercased and matched by containment, so
    // "Application/XML; charset=UTF-8" is accepted.
    if (formatList != null && formatList.size() > 0) {
      // if format is set, it must be a XMLmimetype to process the doc
      boolean isXml = false;
      for (final String type : XML_TYPES) {
        if (formatList.get(0).toLowerCase().contains(type)) {
          isXml = true;
        }
      }
      // A non-XML unit is returned unchanged rather than rejected with an exception.
      if (!isXml) {
        logger.warn("Non XML resources could not be processed by XML normaliser");
        pr.setResource(cu);
        return pr;
      }
    } else {
      // A unit without a format is also passed through untouched.
      logger.warn("http://purl.org/dc/elements/1.1/format property not found, " + cu.getUri() + " will not be processed by XML normaliser.");
      pr.setResource(cu);
      return pr;
    }
    logger.info("Process the document " + cu.getUri() + ".");

    // get content file
    File file;
    try {
      file = contentManager.getNativeFileFromResource(cu);
    } catch (final WebLabCheckedException wlce) {
      final WebLabException wle = new WebLabException();
      wle.setErrorId("E3");
      wle.setErrorMessage("Content not available");
      throw new ProcessException("Unable to retrieve content.", wle, wlce);
    }

    // Creates a DocumentBuilderFactory using namespaces for qualified name.
    final DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
    // Namespace-aware parsing keeps namespace URIs on nodes.
    domFactory.setNamespaceAware(true);
    // Gets a parser using this factory.
    DocumentBuilder builder;
    try {
      // external entities and DTDs are not resolved
      domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      domFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      builder = domFactory.newDocumentBuilder();
    } catch (final ParserConfigurationException pce) {
      final WebLabException wle = new WebLabException();
      wle.setErrorId("E5");
      wle.setErrorMessage("Unsupported configuration for XML parser.");
      throw new ProcessException("Unsupported configuration for XML parser.", wle, pce);
    }

    // getting parser result
    Document doc;
    try {
      doc = builder.parse(file);
    } catch (final SAXException saxe) {
      // Parse error
      final WebLabException wle = new WebLabException();
      // E0 marks malformed XML; I/O failures while reading are E3, like an unavailable content
      // file.
      wle.setErrorId("E0");
      wle.setErrorMessage("Unexpected error when trying to parse xml resource.");
      throw new ProcessException("Unexpected error when trying to parse xml resource.", wle, saxe);
    } catch (final IOException ioe) {
      final WebLabException wle = new WebLabException();
      wle.setErrorId("E3");
      wle.setErrorMessage("Content not available");
      throw new ProcessException("Unable to parse retrieved content.", wle, ioe);
    }

    final XPathFactory factory = XPathFactory.newInstance();
    final XPath xpath = factory.newXPath();

    // Created lazily on the first appended value and shared by every property in this call.
    Text text = null;
    // create an annotation created by the normaliser and to containing created data
    final Annotation annot = AnnotationFactory.createAndLinkAnnotation(cu);
    // The existing-value check reads the unit's statements, not the new annotation.
    final ResourceHelper rh = RDFHelperFactory.getResourceHelper(cu);
    final PoKHelper h = RDFHelperFactory.getPoKHelper(annot);
    // Statements are buffered until commit; an exception thrown inside the loop leaves them
    // uncommitted.
    h.setAutoCommitMode(false);
    for (final XmlProperty xmlProperty : conf.getPropertyList()) {
      // getting expression result
      Object result;
      try {
        final XPathExpression expr = xpath.compile(xmlProperty.getXpathExpression());
        // The expression must yield a node set; any other result type fails here and is reported
        // as E3.
        result = expr.evaluate(doc, XPathConstants.NODESET);
      } catch (final XPathExpressionException xpee) {
        final WebLabException wle = new WebLabException();
        wle.setErrorId("E3");
        wle.setErrorMessage("Content not available for xpath expression: " + xmlProperty.getXpathExpression());
        throw new ProcessException("Unable to parse retrieved content.", wle, xpee);
      }
      final NodeList nodes = (NodeList) result;

      // getting all resultvalues
      for (int i = 0; i < nodes.getLength(); i++) {
        // getNodeValue is null for element nodes, so expressions should select text or attribute
        // nodes, e.g. "/doc/title/text()" or "//@id".
        logger.debug("node value: " + nodes.item(i).getNodeValue());
        for (final String propertyURI : xmlProperty.getNormalisedPropertyURI()) {
          // Reduces to: override off and the unit already has a literal or resource for
          // propertyURI. In override mode every node value is written. Without override, each node
          // value is written only if the property had no value before.
          if (!conf.isInOverrrideMode() && (conf.isInOverrrideMode() || rh.getLitsOnPredSubj(cu.getUri(), propertyURI).size() != 0 || rh.getRessOnPredSubj(cu.getUri(), propertyURI).size() != 0)) {
              logger.info("Property \"" + propertyURI + "\" is already present on Resource and 'override mode' is disabled.");
          } else if (xmlProperty.getNormalisedPropertyType().equals(XmlProperty.NormalisedPropertyType.LITERAL)) {
              // add data to the model as literal
              h.createLitStat(cu.getUri(), propertyURI, nodes.item(i).getNodeValue());            
          } else if (xmlProperty.getNormalisedPropertyType().equals(XmlProperty.NormalisedPropertyType.RESOURCE)) {
              // add data to the model as ressource
              h.createResStat(cu.getUri(), propertyURI, nodes.item(i).getNodeValue());            
          }
        }
        // if  XmlProperty.isAppendValuesToTextUnit() is true, add result at the end of content
        if (xmlProperty.isAppendValuesToTextUnit()) {
          // Only one Text unit is created per call, whatever the number of appending properties.
          if (text == null) {
            // if no text existing, create text
            text = MediaUnitFactory.createAndLinkMediaUnit(cu, Text.class);
          }
          // each appended value is followed by a line feed
          if (text.getContent() != null) {
            // Values "a" then "b" give content "a\nb\n".
            text.setContent(text.getContent() + nodes.item(i).getNodeValue() + "\n");
          } else {
            text.setContent(nodes.item(i).getNodeValue() + "\n");
          }

        }
      }
    }
    h.commit();

    // The same unit is returned, with the annotation and text unit linked to it.
    pr.setResource(cu);

    // Return the last ProcessReturn structure.
    return pr;

  }


  /**
   * Check that parameters for the process function are in good shape.
   *
   * @param args
   * the argument given to the function.
   * @return the ComposedUnit present in the args.
   * @throws ProcessException
   * thrown to notify that one parameter was not in good shape.
   */
  protected static ComposedUnit checkArgs(final ProcessArgs args) throws ProcessException {
    // All three argument failures share error id E1.
    final WebLabException wle = new WebLabException();
    wle.setErrorId("E1");
    wle.setErrorMessage("Invalid parameter.");

    if (args == null) {
      throw new ProcessException("ProcessArgs was null.", wle);
    }

    final Resource res = args.getResource();
    if (res == null) {
      throw new ProcessException("Resource of ProcessArgs was null.", wle);
    }
    // Only a ComposedUnit is accepted, since the annotation and text unit are linked to it.
    if (!(res instanceof ComposedUnit)) {
      throw new ProcessException("Resource of ProcessArgs was not a ComposedUnit, but a " + res.getClass().getName() + ".", wle);
    }

    return (ComposedUnit) res;
  }

  /**
   * @return the conf
   */
  public NormaliserConfig getConf() {
    return conf;
  }

  /**
   * @param conf
   * the conf to set
   */
  public void setConf(final NormaliserConfig conf) {
    this.conf = conf;
  }



}
