package meldelor;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Mileage may vary on the outcome from using the "getPortsList" method
 *
 * Using connect method will return initialized streams or a response of not able to or got it
 *
 */
interface AnySerialPort {
    ArrayList getPortsList();
    /**
     * Reports the outcome as returned text; use the streams only after a successful connect.
     */
    String connect(String serialPortName, int speed);
    InputStream getInputStream();
    OutputStream getOutputStream();
    void close();
}
