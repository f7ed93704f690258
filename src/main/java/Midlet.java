import javax.microedition.midlet.MIDlet;

public final class Midlet extends MIDlet {
	public static Midlet app;

	// gives the canvas its game, shows it and starts its loop
	protected final void startApp() {
		app = this;
		GameCanvas canvas = GameCanvas.getInstance();
		// The game is set before the canvas thread starts, because that loop uses it.
		canvas.game = new Game();
		javax.microedition.lcdui.Display.getDisplay(this).setCurrent(canvas);
		new Thread(canvas).start();
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
		// Ends the canvas loop.
		GameCanvas.running = false;
	}
}
