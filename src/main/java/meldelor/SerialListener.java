package meldelor;

/**
 * Receives the bytes read from the serial port.
 */
interface SerialListener {
    /**
     * Called with each block of bytes the serial port delivers.
     */
    public void gotFromSerial(byte[] bytesFromSerial);
}
