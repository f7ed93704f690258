public final class Catalog {

    public long counter = 0;
    /**
     * Wall-clock milliseconds taken when this catalog is constructed.
     */
    public long startedAt = System.currentTimeMillis();

    public Handler[] handlers;
    public CatalogItem[] entries;
    public short[] codes;
}
