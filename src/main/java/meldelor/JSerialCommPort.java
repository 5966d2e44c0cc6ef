/*
 * Keeps at most one jSerialComm port open. connect first closes any earlier port, then opens the
 * given name at the given baud rate and registers this object as its data listener. jSerialComm
 * then calls serialEvent with each received block, which is passed unchanged to the SerialListener
 * given to the constructor. The stream getters return null while no port is open.
 */
package meldelor;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortDataListener;
import com.fazecast.jSerialComm.SerialPortEvent;
import com.fazecast.jSerialComm.SerialPortInvalidPortException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * AnySerialPort on jSerialComm; every block of bytes the port receives goes to the listener
 */
class JSerialCommPort implements AnySerialPort, SerialPortDataListener {

SerialListener listener;
SerialPort port;

JSerialCommPort(SerialListener _listener){
    listener = _listener;
    }

public ArrayList getPortsList(){
    ArrayList names = new ArrayList();
    // Enumerates the ports again on each call, so the list reflects the system at that moment.
    SerialPort[] ports = SerialPort.getCommPorts();
    for (int i = 0; i < ports.length; i++)
        names.add(ports[i].getSystemPortPath());
    return names;
}

/**
 * Takes a listed name or a path; closes the port that was open before.
 */
public String connect(String serialPortName, int speed){
    close();
    try {
        port = SerialPort.getCommPort(serialPortName);
        port.setBaudRate(speed);
        if (port.openPort()) {
            port.addDataListener(this);
            return "Got it: " + serialPortName;
        }
    } catch (SerialPortInvalidPortException e) {
        System.out.println("No such port " + e);
    }
    // Reached both for an unknown name and for a failed openPort, so a failed connect leaves no
    // port open.
    port = null;
    return "Not able to open " + serialPortName;
}

public InputStream getInputStream(){
    return port == null ? null : port.getInputStream();
}

public OutputStream getOutputStream(){
    return port == null ? null : port.getOutputStream();
}

public void close(){
    if (port != null)
        port.closePort();
    port = null;
}

public int getListeningEvents(){
    return SerialPort.LISTENING_EVENT_DATA_RECEIVED;
}

public void serialEvent(SerialPortEvent event){
    listener.gotFromSerial(event.getReceivedData());
}
}
