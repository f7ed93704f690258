public final class Entry {

    public int first;
    public int second;
    public String name;
    public String label;
    public int kind;
    public int last;
    public int extra;

    /**
     * Arguments come in a different order from the fields; kind arrives as a byte.
     */
    public Entry(byte kind, int first, int second, String name, String label, int extra, int last) {
        this.first = first;
        this.second = second;
        this.kind = kind;
        this.name = name;
        this.label = label;
        this.extra = extra;
        this.last = last;
    }
}
