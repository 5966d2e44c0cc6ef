/*
 * Each test gets a fresh window, because JUnit builds a new instance per test. It also gets a
 * socat process that joins two pseudo-terminals, so bytes written to one link come out of the
 * other, and a ServerSocket on a free port as the TCP peer. The tests click the buttons and poll
 * the socket feedback label for status prefixes.
 */
package meldelor;

import static org.junit.Assert.*;

import java.io.*;
import java.net.*;
import org.junit.*;

/**
 * Drives the window as main makes it: a socat pair is the serial line, a ServerSocket the TCP peer
 */
public class Socket2RS232ClassTest {

static final String PORT = new File("target/ttyA").getAbsolutePath();
static final String FAR = new File("target/ttyB").getAbsolutePath();

Process socat;
ServerSocket server;
Socket2RS232Class window = new Socket2RS232Class();

@Before
public void setUp() throws Exception {
    socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + PORT, "pty,raw,echo=0,link=" + FAR).start();
    // socat creates the links asynchronously, so opening them before they exist would fail.
    while (!new File(PORT).exists() || !new File(FAR).exists())
        Thread.sleep(50);
    // Port 0 lets the system choose a free port.
    server = new ServerSocket(0);
    window.socketPort.setText("" + server.getLocalPort());
}

@After
public void tearDown() throws Exception {
    window.serial.close();
    window.dispose();
    server.close();
    socat.destroy();
}

/**
 * Has no limit of its own; the test timeouts stop a wait for a status that never arrives.
 */
void waitFor(String status) throws Exception {
    while (!window.socketFeedback.getText().startsWith(status))
        Thread.sleep(20);
}

Socket openAndConnect() throws Exception {
    window.serialName.setSelectedItem(PORT);
    window.serialOpen.doClick();
    assertTrue(window.serialFeedback.getText().startsWith("Got it"));
    window.socketConnect.doClick();
    Socket peer = server.accept();
    waitFor("Got Connection");
    return peer;
}

@Test(timeout = 20000)
public void relaysSocketToSerial() throws Exception {
    InputStream far = new FileInputStream(FAR);
    openAndConnect().getOutputStream().write('h');
    assertEquals('h', far.read());
}

@Test(timeout = 20000)
public void relaysSerialToSocket() throws Exception {
    Socket peer = openAndConnect();
    new FileOutputStream(FAR).write('h');
    assertEquals('h', peer.getInputStream().read());
}

@Test(timeout = 20000)
public void reportsRefusalAndBadPortThenReconnectsAfterPeerDrops() throws Exception {
    // Binding and then closing a socket gives a port with no listener, so the connect attempt is
    // refused.
    ServerSocket closed = new ServerSocket(0);
    window.socketPort.setText("" + closed.getLocalPort());
    closed.close();
    window.socketConnect.doClick();
    waitFor("Loss Connection");
    window.socketPort.setText("" + server.getLocalPort());
    window.socketConnect.doClick();
    // Closing at once makes the window see the peer drop.
    server.accept().close();
    waitFor("Socket Disconnected");
    // A non-numeric port must also end in Loss Connection, and the next click must still recover.
    window.socketPort.setText("x");
    window.socketConnect.doClick();
    waitFor("Loss Connection");
    window.socketPort.setText("" + server.getLocalPort());
    window.socketConnect.doClick();
    Socket peer = server.accept();
    waitFor("Got Connection");
    // Calls the serial callback directly, so this path needs no open serial port.
    window.gotFromSerial(new byte[] {7});
    assertEquals(7, peer.getInputStream().read());
}

@Test
public void missingPortIsReportedAndBytesAreDropped() {
    window.serialName.setSelectedItem("/tmp/no-such-port");
    window.serialOpen.doClick();
    assertEquals("Not able to open /tmp/no-such-port", window.serialFeedback.getText());
    // No assertion follows; the test passes if writing with no open port returns without throwing.
    window.relayToSerial('x');
}
}
