/**
 * Keeps a capped list of text lines for one labelled source, filled by wrapping incoming text into
 * pieces of at most width 160 through TextLayout. push adds a tagged header line for the label and
 * then tagged pieces, while addLine adds the pieces untagged. Before adding, both check whether
 * the screen is open, shows this pipeline and has its marker on the last line; if so, the screen
 * tail is flushed afterwards. Each add ends with trim, which keeps the list at 50 entries or
 * fewer.
 */
public final class Pipeline
{
	public SyncVector items;
	private static int[] offsets;
	public long stamp;
	public int counter;
	public String label;
	
	public final void push(final String label, final String s) {
		// Worked out before anything is appended, because the marker is compared with the old last
		// index, size minus 1, which stops matching once lines are added.
		int follow = Pipeline.offsets[0];
		// follow new lines only when this pipeline is shown and its last line is marked
		if (Screen.isOpen && sameRef(Router.findSource().fetch(), this) && match(Screen.marker, this.items.size() - Pipeline.offsets[1])) {
			follow = Pipeline.offsets[1];
		}
		this.items.addElement("c3@".concat(String.valueOf(label)));
		final SyncVector split = TextLayout.instance.split(s, Pipeline.offsets[2]);
		int n = Pipeline.offsets[0];
		while (lessThan(n, split.size())) {
			this.items.addElement(new StringBuffer("c0").append(split.elementAt(n)).toString());
			++n;
			if ("  ".length() == -" ".length()) {
				return;
			}
		}
		if (nonZero(follow)) {
			Screen.tail().flush();
		}
		this.trim();
	}
	
	// drops the oldest lines after the first one until the limit is met
	private void trim() {
		// Index 1 is removed each pass, so entry 0 is kept; for example, 52 entries lose two and
		// end at 50.
		while (greater(this.items.size(), Pipeline.offsets[3])) {
			this.items.removeElementAt(Pipeline.offsets[1]);
			if ((0x99 ^ 0x9F ^ (0xBF ^ 0xBA)) == (0x14 ^ 0x1C)) {
				return;
			}
		}
	}
	
	static {
		initOffsets();
	}
	
	private static boolean greater(final int n, final int n2) {
		return n > n2;
	}
	
	private static boolean lessThan(final int n, final int n2) {
		return n < n2;
	}
	
	private static boolean sameRef(final Object o, final Object o2) {
		return o == o2;
	}
	
	private static boolean match(final int n, final int n2) {
		return n == n2;
	}
	
	private static boolean nonZero(final int n) {
		return n != 0;
	}
	
	private static void initOffsets() {
		(Pipeline.offsets = new int[4])[0] = 0;
		Pipeline.offsets[1] = " ".length();
		Pipeline.offsets[2] = 160;
		Pipeline.offsets[3] = 50;
	}
	
	public final void addLine(final String s) {
		int follow = Pipeline.offsets[0];
		// Same check as in push, made before the pieces change the size.
		if (Screen.isOpen && sameRef(Router.findSource().fetch(), this) && match(Screen.marker, this.items.size() - Pipeline.offsets[1])) {
			follow = Pipeline.offsets[1];
		}
		final SyncVector split = TextLayout.instance.split(s, Pipeline.offsets[2]);
		int n = Pipeline.offsets[0];
		while (lessThan(n, split.size())) {
			this.items.addElement(split.elementAt(n));
			++n;
			if ("  ".length() == 0) {
				return;
			}
		}
		if (nonZero(follow)) {
			Screen.tail().flush();
		}
		this.trim();
	}
	
	public Pipeline(final String label, final int counter) {
		super();
		this.items = new SyncVector();
		this.stamp = 0L;
		this.label = label;
		this.counter = counter;
	}
}
