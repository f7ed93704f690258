/*
 * Pairs a byte tag with in-memory binary data: one constructor sets up a writable buffer, another
 * reads a supplied array, and the no-argument one sets up neither. closeQuietly then closes
 * whichever data stream exists.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class TaggedByte {
  ByteArrayOutputStream out = null;
  DataOutputStream dataOut = null;

  private ByteArrayInputStream byteIn = null;
  DataInputStream dataIn = null;

  public byte value;

  /**
   * Write mode: dataIn stays null, so getDataIn returns null for this instance.
   */
  public TaggedByte(byte tag) {
    value = tag;
    out = new ByteArrayOutputStream();
    dataOut = new DataOutputStream(out);
  }

  public final DataInputStream getDataIn() {
    return dataIn;
  }

  public TaggedByte(final byte tag, final byte[] inputArray) {
    value = tag;

    byteIn = new ByteArrayInputStream(inputArray);
    dataIn = new DataInputStream(byteIn);
  }

  /**
   * With no streams created, closeQuietly does nothing.
   */
  public TaggedByte() {
  }

  /**
   * Closing a data stream also closes its wrapped byte stream, and any IOException is ignored.
   */
  public final void closeQuietly() {
    try {
      if (isNotNull(dataIn))
        dataIn.close();
      if (isNotNull(dataOut))
        dataOut.close();
    } catch (final IOException e) {
    }
  }

  private static boolean isNotNull(final Object o) {
    return o != null;
  }
}
