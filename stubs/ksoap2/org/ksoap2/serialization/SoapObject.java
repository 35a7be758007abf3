package org.ksoap2.serialization;

import java.util.ArrayList;

/**
 * Stand-in for ksoap2's SoapObject (no reachable registry serves ksoap2): an element of a SOAP
 * message with its named properties in order. A property is a SoapObject or a text value.
 */
public class SoapObject {
    private final String namespace;
    private final String name;
    private final ArrayList<String> names = new ArrayList<String>();
    private final ArrayList<Object> values = new ArrayList<Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }

    public int getPropertyCount() {
        return values.size();
    }

    public Object getProperty(int index) {
        return values.get(index);
    }

    /** Throws when no property has that name. */
    public Object getProperty(String name) {
        int index = names.indexOf(name);
        if (index < 0) {
            throw new RuntimeException("illegal property: " + name);
        }
        return values.get(index);
    }

    /** Writes this element, its properties in its own namespace, as a .NET service reads them. */
    public void write(StringBuilder xml) {
        xml.append('<').append(name).append(" xmlns=\"").append(escape(namespace)).append("\">");
        for (int i = 0; i < values.size(); i++) {
            Object value = values.get(i);
            xml.append('<').append(names.get(i)).append('>');
            if (value != null) {
                xml.append(escape(value.toString()));
            }
            xml.append("</").append(names.get(i)).append('>');
        }
        xml.append("</").append(name).append('>');
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
