/*
 * Abstract screen contract: subclasses supply item removal, placement, selection and moving by
 * index, plus reset, resizing and painting onto a Graphics context.
 */
import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen {
	protected abstract void removeItem(int param);

	protected abstract void setItem(int index,
			int id);

	protected abstract void selectItem(int param);

	protected abstract void moveItem(int from, int to);

	protected abstract void reset();

	protected abstract void resize(int width, int height);

	protected abstract void paint(
			Graphics g);
}
