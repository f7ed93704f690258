/*
 * Tests the SMS send path, URL requests through the emulator, the saved string list in record
 * "V6PKS", integer settings and length-prefixed byte blocks. Storage is written before
 * StringListStore is first used, so the store loads that record, and the later checks compare the
 * store's record byte for byte with bytes().
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

public class SmsTest {
	@BeforeClass
	public static void start() throws Exception {
		Emulator.start();
		// saved by an earlier run of the MIDlet: StringListStore loads it when first used
		Storage.write("V6PKS", bytes(1, "kept"));
	}

	// an int followed by UTF strings
	private static byte[] bytes(int count, String... texts) throws Exception {
		// This layout is what the list store saves: a count followed by each string, so the test
		// can compare the record directly.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(count);
		for (String text : texts) {
			out.writeUTF(text);
		}
		return bytes.toByteArray();
	}

	@Test
	public void smsGoesThroughTheSmsConnectionAndTheUserIsTold() throws Exception {
		Emulator.chat().removeAllElements();
		// The read below expects the sms.log system property to name target/sms.log, since the SMS
		// connection appends a line only to that file.
		SmsUtil.sendSms("nap the", (short) 8785);
		Emulator.await(() -> Emulator.logged("SMS sent"));
		assertTrue(new String(Files.readAllBytes(Paths.get("target/sms.log"))).contains("SMS to 8785: nap the"));

		// Address -1 is expected to fail and the user is told "SMS failed".
		SmsUtil.sendSms("nap the", (short) -1);
		Emulator.await(() -> Emulator.logged("SMS failed"));
	}

	@Test
	public void openUrlAsksTheHostAndEndsTheMidletAlsoWhenTheRequestThrows() {
		final MicroEmulator emulator = MIDletBridge.getMicroEmulator();
		final Vector<String> calls = new Vector<String>();
		// A proxy stands in for the emulator. It records each platformRequest URL, throws
		// ConnectionNotFoundException for URLs that end in "fail", records notifyDestroyed, and
		// forwards every other call. The real emulator is put back in finally.
		MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { MicroEmulator.class }, (proxy, method, args) -> {
					if (method.getName().equals("platformRequest")) {
						calls.add((String) args[0]);
						if (((String) args[0]).endsWith("fail")) {
							throw new ConnectionNotFoundException();
						}
						return true;
					}
					if (method.getName().equals("notifyDestroyed")) {
						calls.add("destroyed");
						return null;
					}
					return method.invoke(emulator, args);
				}));
		try {
			SmsUtil.openUrl("http://game/nap");
			SmsUtil.openUrl("http://game/fail");
		} finally {
			MIDletBridge.setMicroEmulator(emulator);
		}
		// "destroyed" follows each request, including the one whose request threw.
		assertEquals("[http://game/nap, destroyed, http://game/fail, destroyed]", calls.toString());
	}

	@Test
	public void savedListIsLoadedAndKeptWithoutDuplicates() throws Exception {
		// "kept" comes from the record written before the tests; adding "a" twice stores it once,
		// and the record is rewritten as a count of 2 followed by both strings.
		assertTrue(StringListStore.containsEntry("kept"));
		StringListStore.addEntry("a");
		StringListStore.addEntry("a");
		assertEquals("[0. kept, 1. a]", StringListStore.numberedEntries().toString());
		assertArrayEquals(bytes(2, "kept", "a"), Storage.read("V6PKS"));

		StringListStore.removeEntry("kept");
		assertFalse(StringListStore.containsEntry("kept"));
		// Clearing rewrites the record with a count of 0.
		StringListStore.clear();
		assertArrayEquals(bytes(0), Storage.read("V6PKS"));
	}

	@Test
	public void settingIsTheStoredIntOrMinusOne() throws Exception {
		Storage.write("speed", bytes(42));
		assertEquals(42, Settings.lookup("speed"));
		// A key that has no record gives -1.
		assertEquals(-1, Settings.lookup("none"));
	}

	@Test
	public void lengthPrefixedBlocksAreReadWholeElseNull() throws Exception {
		// A four-byte big-endian length of 3, followed by those three bytes.
		byte[] block = { 0, 0, 0, 3, 7, 8, 9 };
		DataSource source = new DataSource();
		source.input = new DataInputStream(new ByteArrayInputStream(block));
		assertArrayEquals(new byte[] { 7, 8, 9 }, SmsUtil.readBytesChecked(source));
		assertArrayEquals(new byte[] { 7, 8, 9 }, SmsUtil.readBytes(new DataInputStream(new ByteArrayInputStream(block))));
		// A zero length gives an empty array; a length of -1, or a length of 5 with only one byte
		// behind it, gives null.
		assertArrayEquals(new byte[0], SmsUtil.readBytes(new DataInputStream(new ByteArrayInputStream(new byte[4]))));

		byte[] negative = { -1, -1, -1, -1 };
		assertNull(SmsUtil.readBytes(new DataInputStream(new ByteArrayInputStream(negative))));
		source.input = new DataInputStream(new ByteArrayInputStream(new byte[] { 0, 0, 0, 5, 1 }));
		assertNull(SmsUtil.readBytes(source));
	}
}
