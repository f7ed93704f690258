/**
 * Base class for routes: holds the shared route instances and
 * declares request handling and refreshing.
 */
public abstract class Router {


    public static Route main;
    public static Route back = new Route();
    public static Route home;
    public static Route route;

    static {
        main = new Route();
        route = new Route();
        home = new Route();
    }


    // The route whose current point is the pipeline on show: the chat log.
    public static Route findSource() {
        return main;
    }

    /**
     * Handles a request.
     *
     * @param request the request to handle
     */
    public abstract void
    handle(Request request);


    /**
     * Refreshes the state.
     */
    public abstract void
    refresh();


}
