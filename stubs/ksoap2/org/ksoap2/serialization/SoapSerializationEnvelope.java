package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

/**
 * Stand-in for ksoap2's SoapSerializationEnvelope (no reachable registry serves ksoap2): the
 * request going out and the response coming back.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Every caller sets it: requests are always written the way a .NET service reads them. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The response element's first property: a .NET service's opResult inside opResponse. */
    public Object getResponse() {
        return ((SoapObject) bodyIn).getProperty(0);
    }
}
