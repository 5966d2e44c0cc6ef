/*
 * Lays out a two-column Swing form of serial and socket controls and bridges the two links. Each
 * received serial block is sent byte by byte through the Socketer, and relayToSerial writes single
 * bytes to the open serial port. The first Connect click creates the Socketer; each later click
 * reconnects it and starts a fresh listening thread.
 */
package meldelor;

import java.awt.GridLayout;
import java.awt.event.*;
import java.io.IOException;
import java.io.OutputStream;
import javax.swing.*;

/**
 * Main window: bytes from the socket go to the serial port, bytes from the serial port go to the socket
 */
class Socket2RS232Class extends JFrame implements ActionListener, SerialListener {

/**
 * Must stay above serialName, because field initializers run in order and the combo box is filled
 * from this port list.
 */
AnySerialPort serial = new JSerialCommPort(this);
Socketer socketer;

JComboBox serialName = new JComboBox(serial.getPortsList().toArray());
JTextField serialSpeed = new JTextField("9600");
JButton serialOpen = new JButton("Open serial port");
JLabel serialFeedback = new JLabel(" ");
JTextField hostName = new JTextField("localhost");
JTextField socketPort = new JTextField("5000");
JButton socketConnect = new JButton("Connect");
JLabel socketFeedback = new JLabel(" ");

Socket2RS232Class(){
    super("Socket to RS232");
    // Editable so that a path not in the list can be typed; actionPerformed reads the editor text,
    // not the selection.
    serialName.setEditable(true);
    setLayout(new GridLayout(0, 2));
    add(serialName);
    add(serialSpeed);
    add(serialOpen);
    add(serialFeedback);
    add(hostName);
    add(socketPort);
    add(socketConnect);
    add(socketFeedback);
    serialOpen.addActionListener(this);
    socketConnect.addActionListener(this);
    addWindowListener(new WindowAdapter(){
        public void windowClosing(WindowEvent e){
            serial.close();
        }
    });
    setDefaultCloseOperation(EXIT_ON_CLOSE);
    setSize(600, 140);
    }

public static void main(String[] args){
    new Socket2RS232Class().setVisible(true);
}

public void actionPerformed(ActionEvent e){
    // The speed field must hold an integer; otherwise parseInt throws NumberFormatException and
    // the feedback label keeps its old text.
    if (e.getSource() == serialOpen)
        serialFeedback.setText(serial.connect(String.valueOf(serialName.getEditor().getItem()),
                                              Integer.parseInt(serialSpeed.getText().trim())));
    else if (socketer == null)
        socketer = new Socketer(this);
    else {
        socketer.reconnect();
        // Lets the old connection finish, so it can't close the new one.
        try {
            socketer.listeningThread.join(2000);
        } catch (InterruptedException ie) {
            System.out.println("Interrupted " + ie);
        }
        // A new Thread object is needed because a finished Java thread cannot be started again.
        socketer.listeningThread = new Thread(socketer.new ListeningThread());
        socketer.listeningThread.start();
    }
}

public void socketStatus(String text){
    socketFeedback.setText(text);
}

/**
 * Drops the byte when no serial port is open.
 */
public void relayToSerial(int input){
    // OutputStream.write sends only the low eight bits, so an input of 0x141 goes out as 0x41.
    OutputStream out = serial.getOutputStream();
    try {
        if (out != null)
            out.write(input);
    } catch (IOException e) {
        System.out.println("I/O Error on serial port " + e);
    }
}

public void gotFromSerial(byte[] bytesFromSerial){
    // Bytes that arrive before the first Connect click are dropped.
    for (int i = 0; socketer != null && i < bytesFromSerial.length; i++)
        socketer.send(bytesFromSerial[i]);
}
}
