/*
 * Runs a game on a full-screen MIDP canvas: a thread loop calls Game.update each frame, paint
 * passes drawing to Game.render, and key and pointer events go to the Game, with pointer positions
 * divided by the scale. Static settings feed the scale, the loop flag and the reported screen
 * size.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable {
    
    public static GameCanvas instance;
    
    public static boolean running;
    
    public Game game;
    /**
     * Reads settings while an instance is being built, which works because the static block has
     * already filled the array.
     */
    private int scale = settings[0];
    // [0]: default scale factor, [1]: size reported when the canvas is scaled
    private static int[] settings;
    
    static {
        // Must run before the first instance exists, since the scale initializer and the
        // constructor both read settings.
        initSettings();
    }
    
    private static boolean isEqual(int a, int b) {
        return a == b;
    }
    private static boolean isNull(Object a) {
        return a == null;
    }
    private static int compare(long a, long b) {
        return a < b ? -1 : a == b ? 0 : 1;
    }
    private static boolean isNegative(int a) {
        return a < 0;
    }
    public final void run() {
        try {
            Thread.sleep(10L);
        }
        catch (InterruptedException e) {
        }
        // The loop runs only when settings[0] is nonzero, and clearing running ends it after the
        // current frame.
        running = settings[0] != 0;
        while (running) {
            try {
                long l = System.currentTimeMillis();
                game.update();
                // For example, with a 40 ms frame time a 15 ms update is followed by a 25 ms
                // sleep, while a 50 ms update is followed by a 1 ms sleep.
                l = System.currentTimeMillis() - l;
                try {
                    // sleep for the rest of the frame, or briefly if the update overran it
                    Thread.sleep(isNegative(compare(l, Timing.frameTime)) ? (Timing.frameTime - l) : 1L);
                }
                catch (InterruptedException e) {
                }
            }
            catch (Exception e) {
                try {
                    // Any exception from update is swallowed, and the loop retries after a
                    // one-second pause.
                    Thread.sleep(1000L);
                }
                catch (InterruptedException f) {
                }
            }
        }
    }
    
    protected final void paint(Graphics g) {
        game.render(g);
    }
    
    protected final void keyPressed(int k) {
        game.onKeyPressed(k);
    }
    
    protected final void keyReleased(int k) {
        game.onKeyReleased(k);
    }
    
    protected final void pointerPressed(int x, int y) {
        // Integer division maps screen to game coordinates, so scale 2 turns x 101 into 50.
        game.onPointerPressed(x / scale, y / scale);
    }
    
    protected final void pointerReleased(int x, int y) {
        game.onPointerReleased(x / scale, y / scale);
    }
    
    protected final void pointerDragged(int x, int y) {
        game.onPointerDragged(x / scale, y / scale);
    }
    
    public static GameCanvas getInstance() {
        if (isNull(instance)) {
            // Created on the first call and reused afterwards.
            instance = new GameCanvas();
        }
        return instance;
    }
    
    public final int screenHeight() {
        // While scale still equals settings[0], as the constructor sets it, the real canvas height
        // is returned.
        return isEqual(scale, settings[0]) ? getHeight() : settings[1];
    }
    
    public final int screenWidth() {
        return isEqual(scale, settings[0]) ? getWidth() : settings[1];
    }
    
    private static void initSettings() {
        settings = new int[2];
        settings[0] = " ".length();
        settings[1] = 0;
    }
    
    public GameCanvas() {
        setFullScreenMode(settings[0] != 0);
        // Scale and Config.speed receive the same value.
        Config.speed = (scale = settings[0]);
    }
}
