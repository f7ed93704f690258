/*
 * Static helpers for splitting and replacing text, grouping digits, formatting durations, reading
 * length-prefixed byte blocks, drawing random values, sending an SMS and making a platform
 * request. Most numbers the methods use come from the constants table, which the static block
 * fills when the class loads, before any method can run. Each read method reads an int length and
 * passes it to readLength; they differ only in how failures are reported.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public final class SmsUtil {
	
	private static Random random = new Random();
	
	public static int nextRandomInt() {
		// Random.nextInt(9) gives 0 to 8 inclusive.
		return random.nextInt(constants[0]);
	}
	
	public static int randomRange() {
		// -7 plus a value from 0 to 13 gives -7 to 6 inclusive.
		return constants[1] + random.nextInt(constants[2]);
	}
	
    public static String[] split(String src, String delim) {
        SyncVector v = new SyncVector();
        int i;
        
        // Each pass cuts off the text before the next delimiter and keeps the rest, so "a,,b" with
        // "," gives "a", "", "b".
        while(isNotNegative(i = src.indexOf(delim))) {
            v.addElement(src.substring(constants[4], i));
            src = src.substring(i + delim.length());
        }
        
        // The remainder is always added, so text without the delimiter gives a one-element array
        // and a trailing delimiter gives a final empty string.
        v.addElement(src);

        String result[] = new String[v.size()];
        
        if(isPositive(v.size())){
        	for (int j = constants[4]; isLess(j, v.size()); j++) {
        		result[j] = (String) (v.elementAt(j));
        	}	
        }
        return result;
    }
    
    /**
     * Divides by 60, 60 and 24. For 3725, minutes=62 and seconds=5, then hours=1 and minutes=2,
     * giving "1h2'"; 125 gives "02:05".
     */
    public static String formatDuration(int seconds) {
        String num = "";
        
        int minutes = constants[4];
        if(!isLess(seconds, constants[10])) {
            minutes = seconds / constants[10];
            seconds = seconds % constants[10];
        }
        
        int hours = constants[4];
        if(!isLess(minutes, constants[10])) {
            hours = minutes / constants[10];
            minutes = minutes % constants[10];
        }
        
        int days = constants[4];
        if(!isLess(hours, constants[11])) {
            days = hours / constants[11];
            hours = hours % constants[11];
        }
        
		// Once days are present, minutes and seconds are dropped; with hours present, seconds are
		// dropped.
		if(isPositive(days)) {
			num += days;
			num += "d";

			num += hours;
			num += "h";
		} else if (isPositive(hours)) {
			num += hours;
			num += "h";

			num += minutes;
			num += "'";
		} else {
			// Values of 9 or less get a leading zero.
			if(isGreater(minutes, constants[0]))
				num += minutes;
			else
				num += "0" + minutes;
			num += ":";

			if(isGreater(seconds, constants[0]))
				num += seconds;
			else
				num += "0" + seconds;
		}
		return num;
    }
    
    public static byte[] readBytesChecked(DataSource in) {
        try {
            // An EOF, including one on the length itself, is printed and turned into null, like
            // any other IOException.
            return readLength(in.input, in.input.readInt());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] readBytes(DataInputStream in) {
        try {
            return readLength(in, in.readInt());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        
    }
    
    public static byte[] readBytes(DataSource in) {
        try {
            return readLength(in.input, in.input.readInt());
        } catch (EOFException e) {
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        
    }
    
    public static String replaceAll(String src, String substring, String string) {
    	StringBuffer s = new StringBuffer();
    	int index;
    	// indexOf returns -1 when no match is left; matching is literal and left to right, so
    	// "aaa" with "aa" replaced by "b" gives "ba".
    	while(isNotEqual(index = src.indexOf(substring), constants[3])) {
    		s.append(src.substring(constants[4], index) + string);
    		src = src.substring(index + substring.length());
    	}
    	s.append(src);
    	return s.toString();
	}
    
    // Inserts a '.' between every group of three digits, keeping a leading '-'.
    public static String formatNumber(String str) {
        String num = "";
        
        String neg = "";
        
        if(str.equals("")) {
            return num;
        }
        
        if(isEqual(str.charAt(constants[4]), constants[5])) {
            neg = "-";
            str = str.substring(constants[6]);
        }
        
        // Walks from the last digit, placing a dot before every third digit counted from the
        // right. For "1234", positions 0 to 2 give "234", and position 3 gives "1.234". A lone "-"
        // gives "-".
        int i = str.length() - constants[6];
        while(isNotNegative(i)) {
            if(isZero((str.length() - constants[6] - i) % constants[7]) && isPositive(str.length() - constants[6] - i))
                num = str.charAt(i) + "." + num;
            else 
                num = str.charAt(i) + num;
            i--;
        }
        
        return neg + num;
    }
    
    public static void sendSms(String message, short port) {
        // The two Request objects differ only in their third value.
        SmsSender.sendAsync(message, "sms://".concat(String.valueOf(port)),
            new Request("", Defaults.getDefaults(), constants[8], null),
            new Request("", Defaults.getDefaults(), constants[9], null));
    }
    
    public static void openUrl(String url) {
        try {
            Midlet.app.platformRequest(url);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            // The finally block runs after the catch's return too, so the application is asked to
            // close whether or not the request failed.
            Midlet.app.notifyDestroyed();
        }
    }
    
    private static byte[] readLength(InputStream in, int length) throws IOException {
        // A length of zero skips the loop and returns an empty array.
        if (length < 0) {
            throw new IOException("Invalid length: " + length);
        }
        // Buffers start at no more than 4096 bytes, so a large declared length does not allocate
        // its full size up front.
        ByteArrayOutputStream buf = new ByteArrayOutputStream(Math.min(length, 4096));
        byte[] chunk = new byte[Math.min(length, 4096)];
        int remaining = length;
        while (remaining > 0) {
            // read may return fewer bytes than asked, so the loop continues until the count is
            // met; -1 means the stream ended early.
            int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
            if (n < 0) {
                throw new EOFException();
            }
            buf.write(chunk, 0, n);
            remaining -= n;
        }
        return buf.toByteArray();
    }
    
    private static boolean isNotNegative(int i) {
		return i >= 0;
	}

	private static boolean isNotEqual(int index, int i) {
		return index != i;
	}

	private static boolean isEqual(int n, int i) {
		return n == i;
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	private static boolean isPositive(int i) {
		return i > 0;
	}

	private static boolean isLess(int j, int i) {
		return j < i;
	}

	private static boolean isGreater(int i, int j) {
		return i > j;
	}
	
	/**
	 * Set only by initConstants; the methods above index into it.
	 */
	private static int[] constants;
	
	private static void initConstants() {
		constants = new int[12];
		constants[0] = 9;
		
		constants[1] = -7;
		
		constants[2] = 14;
		
		constants[3] = -1;
		
		constants[4] = 0;
		
		constants[5] = 45;
		
		constants[6] = 1;
		
		constants[7] = 3;
		
		constants[8] = 88827;
		
		constants[9] = 88828;
		
		constants[10] = 60;
		
		constants[11] = 24;
		
	}
	
	static {
		// Runs once at class initialisation, so constants is filled before any static method is
		// called.
		initConstants();
	}
}
