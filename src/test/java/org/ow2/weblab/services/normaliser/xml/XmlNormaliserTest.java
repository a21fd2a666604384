/*
 * Tests the XML normaliser service: it reads a composed unit's native XML file, evaluates XPath
 * properties against it, and writes the matches as RDF statements and, for appending properties,
 * as text. The unit helper builds each input: a file in the temporary folder, plus one annotation
 * carrying an optional dc:format and a native-content link to that file. The tests call process
 * directly, except serviceAnswersOverSoap, which publishes the normaliser as a JAX-WS endpoint and
 * calls it through a generated port. Failures are checked by the error id in the ProcessException
 * fault info.
 */
package org.ow2.weblab.services.normaliser.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.ws.Endpoint;
import javax.xml.ws.Service;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.ow2.weblab.content.binary.BinaryFolderContentManager;
import org.ow2.weblab.services.normaliser.xml.XmlProperty.NormalisedPropertyType;
import org.weblab_project.core.factory.AnnotationFactory;
import org.weblab_project.core.helper.PoKHelper;
import org.weblab_project.core.helper.RDFHelperFactory;
import org.weblab_project.core.helper.ResourceHelper;
import org.weblab_project.core.model.ComposedUnit;
import org.weblab_project.core.model.Resource;
import org.weblab_project.core.model.text.Text;
import org.weblab_project.services.analyser.Analyser;
import org.weblab_project.services.analyser.ProcessException;
import org.weblab_project.services.analyser.types.ProcessArgs;

public class XmlNormaliserTest {

  /**
   * Predicate URIs are built by appending a local name, so DC + "title" is the dc:title predicate.
   */
  private static final String DC = "http://purl.org/dc/elements/1.1/";

  /**
   * Every statement the tests write or read has this URI as its subject.
   */
  private static final String URI = "urn:doc";

  /**
   * Holds two title texts and one href, so a title query yields two values and an href query
   * yields one.
   */
  private static final String DOC = "<doc><title>First</title><title>Second</title><link href='http://example.org/a'/></doc>";

  /**
   * Each test gets a fresh folder that is removed afterwards.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /** A unit of the given format (none when null) whose native content is a file holding xml. */
  private ComposedUnit unit(final String format, final String xml) throws Exception {
    final File file = folder.newFile();
    Files.write(file.toPath(), xml.getBytes("UTF-8"));
    final ComposedUnit cu = new ComposedUnit();
    cu.setUri(URI);
    // Every unit therefore starts with one annotation, which is why processed units are expected
    // to carry two.
    final PoKHelper pok = RDFHelperFactory.getPoKHelper(AnnotationFactory.createAndLinkAnnotation(cu));
    if (format != null) {
      pok.createLitStat(URI, DC + "format", format);
    }
    // The content manager reads the first native-content statement and needs its file to be
    // readable.
    pok.createResStat(URI, BinaryFolderContentManager.HAS_NATIVE_CONTENT, file.toURI().toString());
    return cu;
  }

  private static ProcessArgs args(final Resource resource) {
    final ProcessArgs args = new ProcessArgs();
    args.setResource(resource);
    return args;
  }

  private static XmlProperty property(final String xpath, final boolean append, final NormalisedPropertyType type, final String uri) {
    return new XmlProperty(xpath, append, type, Collections.singletonList(uri));
  }

  private static String text(final Resource resource) {
    // Assumes the first media unit is a Text; otherwise the cast or the get(0) throws.
    return ((Text) ((ComposedUnit) resource).getMediaUnit().get(0)).getContent();
  }

  private static void assertError(final String errorId, final XmlNormaliser normaliser, final ProcessArgs args) {
    try {
      normaliser.process(args);
      // fail throws an AssertionError, not a ProcessException, so the catch below does not swallow
      // it.
      fail("expected " + errorId);
    } catch (final ProcessException pe) {
      assertEquals(errorId, pe.getFaultInfo().getErrorId());
    }
  }

  @Test
  public void processWritesConfiguredPropertiesInOneNewAnnotation() throws Exception {
    // A mixed-case media type with a charset parameter is still expected to count as XML.
    final ComposedUnit cu = unit("Application/XML; charset=UTF-8", DOC);
    final ComposedUnit out = (ComposedUnit) new XmlNormaliser().process(args(cu)).getResource();
    final ResourceHelper rh = RDFHelperFactory.getResourceHelper(out);
    assertEquals(Arrays.asList("First", "Second"), rh.getLitsOnPredSubj(URI, DC + "title"));
    assertEquals(Arrays.asList("http://example.org/a"), rh.getRessOnPredSubj(URI, DC + "source"));
    // One annotation comes from unit() and one is added by the normaliser.
    assertEquals(2, out.getAnnotation().size());
    assertEquals("First\nSecond\n", text(out));
  }

  @Test
  public void appendingPropertiesShareOneTextUnit() throws Exception {
    final XmlNormaliser normaliser = new XmlNormaliser();
    normaliser.setConf(new NormaliserConfig(Arrays.asList(property("//title/text()", true, NormalisedPropertyType.LITERAL, DC + "title"),
        property("//link/@href", true, NormalisedPropertyType.RESOURCE, DC + "source"))));
    final ComposedUnit out = (ComposedUnit) normaliser.process(args(unit("application/xml", DOC))).getResource();
    // Values from both appending properties go into one Text, each value followed by a newline.
    assertEquals(1, out.getMediaUnit().size());
    assertEquals("First\nSecond\nhttp://example.org/a\n", text(out));
  }

  @Test
  public void overrideModeDecidesWhetherHeldPropertiesAreWritten() throws Exception {
    final XmlNormaliser normaliser = new XmlNormaliser();
    final List<String> held = Arrays.asList(DC + "title", DC + "source");
    for (final boolean override : new boolean[] { false, true }) {
      final ComposedUnit cu = unit("application/xml", DOC);
      // The held values are written with the opposite kinds: a resource on title and a literal on
      // source. The getters below therefore count only what the normaliser writes, two title
      // literals and one source resource.
      final PoKHelper pok = RDFHelperFactory.getPoKHelper(AnnotationFactory.createAndLinkAnnotation(cu));
      pok.createResStat(URI, held.get(0), "http://example.org/held");
      pok.createLitStat(URI, held.get(1), "held");
      final NormaliserConfig conf = new NormaliserConfig(Arrays.asList(property("//title/text()", false, NormalisedPropertyType.LITERAL, held.get(0)),
          property("//link/@href", false, NormalisedPropertyType.RESOURCE, held.get(1))));
      conf.setOverrideMode(override);
      normaliser.setConf(conf);
      final ResourceHelper rh = RDFHelperFactory.getResourceHelper(normaliser.process(args(cu)).getResource());
      // Without override mode, predicates already on the unit are skipped entirely.
      assertEquals(override ? 2 : 0, rh.getLitsOnPredSubj(URI, held.get(0)).size());
      assertEquals(override ? 1 : 0, rh.getRessOnPredSubj(URI, held.get(1)).size());
    }
  }

  @Test
  public void unitWithoutXmlFormatPassesThroughUnchanged() throws Exception {
    for (final String format : new String[] { null, "text/plain" }) {
      final ComposedUnit cu = unit(format, DOC);
      // A unit that is not marked as XML comes back as the same object, with no annotation or
      // media unit added.
      assertSame(cu, new XmlNormaliser().process(args(cu)).getResource());
      assertEquals(1, cu.getAnnotation().size());
      assertEquals(0, cu.getMediaUnit().size());
    }
  }

  @Test
  public void badInputGivesErrorIds() throws Exception {
    final XmlNormaliser normaliser = new XmlNormaliser();
    // A null argument, a null resource and a resource that is not a composed unit all give E1.
    assertError("E1", normaliser, null);
    assertError("E1", normaliser, args(null));
    assertError("E1", normaliser, args(new Text()));
    // A title element that is never closed makes the XML malformed, which gives E0.
    assertError("E0", normaliser, args(unit("application/xml", "<doc><title>x</doc>")));
    // Covers an XPath with broken syntax and one that yields a number rather than nodes.
    for (final String xpath : new String[] { "//title[", "count(//title)" }) {
      normaliser.setConf(new NormaliserConfig(Arrays.asList(property(xpath, false, NormalisedPropertyType.LITERAL, DC + "title"))));
      assertError("E3", normaliser, args(unit("application/xml", DOC)));
    }
    final ComposedUnit missing = unit("application/xml", DOC);
    // Deleting the folder removes the native file written by unit() before it is processed.
    folder.delete();
    assertError("E3", normaliser, args(missing));
  }

  @Test
  public void serviceAnswersOverSoap() throws Exception {
    final int port;
    // Port 0 lets the system pick a free port; the socket is closed before publishing so the
    // endpoint can bind it.
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    final String address = "http://127.0.0.1:" + port + "/XmlNormaliser";
    final Endpoint endpoint = Endpoint.publish(address, new XmlNormaliser());
    try {
      // The service QName must match the namespace and name under which the endpoint publishes its
      // WSDL.
      final Analyser analyser = Service.create(new URL(address + "?wsdl"), new QName("http://xml.normaliser.services.weblab.ow2.org/", "XmlNormaliserService"))
          .getPort(Analyser.class);
      final Resource out = analyser.process(args(unit("application/xml", DOC))).getResource();
      assertEquals(Arrays.asList("First", "Second"), RDFHelperFactory.getResourceHelper(out).getLitsOnPredSubj(URI, DC + "title"));
      assertEquals("First\nSecond\n", text(out));
      try {
        // Over SOAP the fault detail is expected to carry the same error id as a direct call.
        analyser.process(args(null));
        fail("expected E1");
      } catch (final ProcessException pe) {
        assertEquals("E1", pe.getFaultInfo().getErrorId());
      }
    } finally {
      // Stopping in finally frees the port even when an assertion fails.
      endpoint.stop();
    }
  }

}
