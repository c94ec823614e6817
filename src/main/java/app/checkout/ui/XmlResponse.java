/*
 * Parses an XML response body into a DOM document and decides whether it is a success or a
 * failure. parseBody reads the inherited responseBody as UTF-8, then runs processErrors. A
 * document that processErrors marks as failed is turned into reported errors, and handleDocument
 * is skipped. Any other document goes to the subclass's handleDocument. An exception thrown
 * anywhere in that sequence is reported as a single ParseFailure. The static appendElement helper
 * builds tagged XML text.
 */
package app.checkout.ui;

import java.io.ByteArrayInputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import app.checkout.model.RequestBody2;
import app.text.TextHelper;
import com.paypal.android.sdk.a_2;
import com.paypal.android.sdk.g_2;

public abstract class XmlResponse extends ServerRequest {
    public XmlResponse(a_2 sdkConfig, String jsonText, ResponseListener
            responseListener, RequestBody2
                               requestBody, Environment2
                               environment) {
        super(sdkConfig, requestBody, environment);
    }

    /**
     * Appends an opening tag, the value and a closing tag through TextHelper, then returns the
     * same builder so calls can be chained.
     */
    public static StringBuilder appendElement(StringBuilder builder, String tagName, String value) {
        TextHelper.appendFourStrings(builder, "<", tagName, ">", value);
        TextHelper.appendStrings(builder, "</", tagName, ">");
        return builder;
    }

    /**
     * Subclasses read their result here, but only for documents that processErrors did not mark as
     * failed.
     */
    public abstract void handleDocument(Document document);

    @Override
    public final void parseBody() throws ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        // External entities in the response are never resolved.
        builder.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });

        try {
            // Exceptions from parsing, from processErrors or from handleDocument are all caught
            // below. This includes a null dereference on a missing text node, so any of them ends
            // in one ParseFailure report.
            Document document = builder.parse(new ByteArrayInputStream(this.responseBody.getBytes("UTF-8")));
            if (!this.processErrors(document, this.requestBody)) {
                this.handleDocument(document);
            }
        } catch (Exception e) {
            this.reportError(new ParseFailure(g_2.PARSE_RESPONSE_ERROR, e));
        }

    }

    // Reports every error found in a failed response; returns true when the response is a failure.
    public final boolean processErrors(Document doc, RequestBody2 requestBody) {
        // corrId stays empty when no CorrelationID element exists. Otherwise it is the text of the
        // first such element's first child.
        String corrId = "";
        NodeList nodes = doc.getElementsByTagName("CorrelationID");
        if (nodes != null && nodes.getLength() > 0) {
            corrId = nodes.item(0).getChildNodes().item(0).getNodeValue();
        }

        boolean hasErrors = false;
        nodes = doc.getElementsByTagName("Ack");
        if (nodes == null || nodes.getLength() == 0) {
            // The lowercase tag is only a fallback, used when no "Ack" element is present.
            nodes = doc.getElementsByTagName("ack");
        }

        // A missing ack element counts as failure. Otherwise only the exact text "Failure" does,
        // so values such as "Success" leave hasErrors false.
        if (nodes == null || nodes.getLength() == 0 ||
                nodes.item(0).getChildNodes().item(0).getNodeValue().equals("Failure")) {
            hasErrors = true;
        }

        if (hasErrors) {
            nodes = doc.getElementsByTagName("Errors");
            NodeList children;
            Node child;
            String value;
            // Each Errors element yields one ApiError. Fields that are absent stay as empty
            // strings, and every error carries the same corrId.
            if (nodes.getLength() > 0) {
                for (int i = 0; i < nodes.getLength(); ++i) {
                    children = nodes.item(i).getChildNodes();
                    String errorCode = "";
                    String shortMessage = "";
                    String longMessage = "";

                    for (int j = 0; j < children.getLength(); ++j) {
                        child = children.item(j);
                        NodeList grandChildren = child.getChildNodes();
                        // Children without child nodes, such as empty elements or whitespace text
                        // nodes, are skipped here.
                        if (grandChildren.getLength() > 0) {
                            value = grandChildren.item(0).getNodeValue();
                            if (child.getNodeName().equals("ErrorCode")) {
                                errorCode = value;
                            } else if (child.getNodeName().equals("ShortMessage")) {
                                shortMessage = value;
                            } else if (child.getNodeName().equals("LongMessage")) {
                                longMessage = value;
                            }
                        }
                    }

                    this.requestInfo.toString();
                    this.reportError(new ApiError(errorCode, shortMessage, longMessage, corrId));
                }
            } else {
                // This second error format is tried only when no "Errors" element exists. It reads
                // errorId, severity, message and parameter.
                NodeList errorNodes = doc.getElementsByTagName("error");
                if (errorNodes.getLength() > 0) {
                    for (int i = 0; i < errorNodes.getLength(); ++i) {
                        children = errorNodes.item(i).getChildNodes();
                        String errorId = "";
                        String severity = "";
                        String message = "";
                        String parameter = "";

                        for (int j = 0; j < children.getLength(); ++j) {
                            child = children.item(j);
                            // This loop does no child-count check. A child with no child nodes
                            // makes item(0) null, and the resulting exception reaches parseBody's
                            // catch.
                            value = child.getChildNodes().item(0).getNodeValue();
                            if (child.getNodeName().equals("errorId")) {
                                errorId = value;
                            } else if (child.getNodeName().equals("severity")) {
                                severity = value;
                            } else if (child.getNodeName().equals("message")) {
                                message = value;
                            } else if (child.getNodeName().equals("parameter")) {
                                parameter = value;
                            }
                        }

                        this.requestInfo.toString();
                        this.reportError(new ApiErrorDetail(errorId, severity, message, corrId, parameter));
                    }
                } else {
                    // When a failure has neither error format, one ApiError is reported with the
                    // raw response body as its long message.
                    this.reportError(new ApiError(g_2.PARSE_RESPONSE_ERROR.toString(), "Error response was unparsable", this.responseBody, corrId));
                }
            }
        }

        // True means the errors were already reported and parseBody will not call handleDocument.
        return hasErrors;
    }
}
