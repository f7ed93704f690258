import javax.microedition.rms.RecordStore;

/**
 * Keeps one block of bytes per name, as the first record of an RMS record store of that name.
 */
public final class Storage {
	// the stored bytes, null when none
	public static byte[] read(String name) {
		try {
			RecordStore store = RecordStore.openRecordStore(name, false);
			try {
				// Only record 1 is used; record ids start at 1.
				return store.getRecord(1);
			} finally {
				// Closed even when the read fails.
				store.closeRecordStore();
			}
		} catch (Exception e) {
			return null;
		}
	}

	public static void write(String name, byte[] data) {
		try {
			RecordStore store = RecordStore.openRecordStore(name, true);
			// The first write adds record 1; later writes overwrite it.
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
