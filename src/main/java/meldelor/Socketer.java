/*
 * Opens a client socket on a background thread started by the constructor, using the host and port
 * typed into the parent's fields, and passes each byte read to the parent's relayToSerial. send
 * writes single bytes back through the same socket. The two threads share the flags and stream
 * fields. reconnect clears stillRunning and closes the socket, which ends the read loop.
 */
package meldelor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Connects to a socket; data that comes in goes out to the serial port
 */
class Socketer {
    
/**
 * run opens a connection only while this is true, and clears it first; reconnect sets it again.
 */
boolean newTry = true;
boolean stillRunning = true;
Socket2RS232Class parent;
Thread listeningThread;

ServerSocket listener = null;
Socket client;
OutputStream out;
InputStream in;
String feedback = "Okay";

Socketer(Socket2RS232Class _parent){
    parent = _parent;
    listeningThread = new Thread(new ListeningThread());
    listeningThread.start();
    }
    
/**
 * Closing the socket while the thread is blocked in read makes that read throw, so the loop exits
 * through the catch block.
 */
public void reconnect(){
    newTry = true;
    stillRunning = false;
    if (client != null) {
        try {
            if (!client.isClosed())
                client.close();
        } catch (IOException e) {
            System.out.println("Try to close " + e);
        }
    }
}
    
/**
 * Writes only the low eight bits of output; returns "NOT OKAY" until run has set out, or when the
 * write fails.
 */
public String send(int output){
    try {
        if (out == null)
            return "NOT OKAY";
        
        out.write(output);
        return "OKAY";
    } catch (IOException e) {
        System.out.println("I/O Error no more port? "+ e);
        return "NOT OKAY";
    }
}
    
public class ListeningThread implements Runnable {
        
    public void run() {
        try{	
            if(newTry){
                newTry = false;
                parent.socketStatus("Trying to connect ");
                // A non-numeric port makes parseInt throw NumberFormatException, an
                // IllegalArgumentException, so it is caught below.
                client = new Socket(parent.hostName.getText(), Integer.parseInt(parent.socketPort.getText()));
                System.out.println(client.getSoLinger());
                in = client.getInputStream();
                out = client.getOutputStream();
                parent.socketStatus("Got Connection on port " +parent.socketPort.getText()+" from "+
                                    client.getInetAddress().getHostName());
                stillRunning = true;
                while (stillRunning) {
                    int input = in.read();
                    // -1 means the peer closed the stream; any other value (0 to 255) is one byte
                    // relayed on.
                    if (input == -1){
                        stillRunning = false;
                        parent.socketStatus("Socket Disconnected - 1");
                    }
                    else{
                        parent.relayToSerial(input);
                    }
                }
                System.out.println("Close client " );
                if (client != null) 
                    client.close();
                client = null;
            }
        }catch (IOException | IllegalArgumentException e) {
            stillRunning = false;
            parent.socketStatus("Loss Connection on port ");
            System.out.println("I/O Error They probably left "+ e);
        }
        finally{
            try{
                // Closes the socket when an exception left it open.
                if (client != null && !client.isClosed())
                    client.close();
            }
            catch (IOException e){
                System.out.println("Try to close " + e);
            }
        }
    }
  }

}
