package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.serialization.SoapObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for ksoap2's SoapEnvelope (no reachable registry serves ksoap2), written from the app's
 * calls: it writes a SOAP 1.1 request around bodyOut and reads a response's Body into bodyIn.
 */
public class SoapEnvelope {
    public static final int VER11 = 110;
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public Object bodyOut;
    public Object bodyIn;

    /** Only SOAP 1.1, the version every caller asks for, is written. */
    public SoapEnvelope(int version) {
    }

    public byte[] toXml() throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"")
                .append(ENV).append("\"><soap:Body>");
        ((SoapObject) bodyOut).write(xml);
        return xml.append("</soap:Body></soap:Envelope>").toString().getBytes("UTF-8");
    }

    /** Reads the first element of the response's Body into bodyIn. A SOAP Fault throws. */
    public void parse(InputStream in) throws IOException {
        Element envelope;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            throw new IOException("Unreadable SOAP response: " + e.getMessage(), e);
        }
        Element body = firstElement(envelope);
        while (body != null && !"Body".equals(body.getLocalName())) {
            body = nextElement(body);
        }
        if (body == null) {
            throw new IOException("SOAP response has no Body");
        }
        Element result = firstElement(body);
        if ("Fault".equals(result.getLocalName())) {
            throw new IOException("SOAP Fault: " + result.getTextContent());
        }
        bodyIn = read(result);
    }

    /** An element with child elements, or none and no text, is a SoapObject; else its text. */
    private static Object read(Element element) {
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Element child = firstElement(element); child != null; child = nextElement(child)) {
            object.addProperty(child.getLocalName(), read(child));
        }
        String text = element.getTextContent();
        return object.getPropertyCount() == 0 && !text.isEmpty() ? text : object;
    }

    private static Element firstElement(Node parent) {
        Node node = parent.getFirstChild();
        return node == null || node instanceof Element ? (Element) node : nextElement(node);
    }

    private static Element nextElement(Node node) {
        do {
            node = node.getNextSibling();
        } while (node != null && !(node instanceof Element));
        return (Element) node;
    }
}
