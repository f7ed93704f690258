public final class Interrupter implements Runnable {

    private Worker worker;


    public Interrupter(Lookup lookup, Worker worker) {
        this.worker = worker;
    }

    // Waits 20 seconds, then interrupts the worker's thread if it is still active.
    public final void run() {
        try {
            Thread.sleep(20000L);
        } catch (InterruptedException ignored) {}
        // Any Exception from the check or the interrupt is swallowed here.
        try {
            if (worker.context.active) {
                Lookup.find(worker).interrupt();
            }
        } catch (Exception ignored) {}
    }
}
