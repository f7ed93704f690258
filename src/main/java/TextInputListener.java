/*
 * Serves as the command listener for a text box: only a command labelled OK hands the typed text
 * to the screen, and afterwards any command switches the display back to the game canvas and sets
 * the screen's enabled flag.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

public final
 class
TextInputListener
implements
CommandListener
{



  private final TextBox textBox;
  private Screen screen;

  public TextInputListener(Screen screen, TextBox textBox)
  {
    this.screen = screen;
    this.textBox = textBox;
  }

  public final void commandAction(Command c, Displayable d)
  {
    if(c.getLabel().equals(Labels.OK))
    {
      screen.submit(textBox.getString());
    }
    // Either way the game canvas is shown again, full screen.
    Display.getDisplay(Midlet.app).setCurrent(GameCanvas.instance);
    GameCanvas.instance.setFullScreenMode(fullScreen);
    screen.enabled = fullScreen;
  }
  /**
   * The one-character string gives length 1, so this is always true.
   */
  private static boolean fullScreen  = " ".length() != 0;




}
