package com.melvivex.is;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Robot;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives the Swing windows in the tests (on the Xvfb display): finds windows and components,
 * reads and answers option panes, and saves a screenshot of a window to target/screenshots.
 */
public final class Swing {
	private Swing() {
	}

	/** Runs r on the event thread and returns at once (for clicks that open a modal dialog). */
	public static void later(Runnable r) {
		SwingUtilities.invokeLater(r);
	}

	public static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Waits for a showing frame or dialog with this title, or of this class when title is a class name. */
	public static Window window(String title) throws Exception {
		for (int i = 0; i < 400; i++) {
			Window[] windows = Window.getWindows();
			for (int w = 0; w < windows.length; w++) {
				Window win = windows[w];
				String t = win instanceof Frame ? ((Frame) win).getTitle() : win instanceof Dialog ? ((Dialog) win).getTitle() : null;
				if (win.isShowing() && (title.equals(t) || title.equals(win.getClass().getName()))) {
					return win;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no window " + title);
	}

	/** Waits for a showing dialog's option pane. */
	public static JOptionPane optionPane() throws Exception {
		for (int i = 0; i < 400; i++) {
			Window[] windows = Window.getWindows();
			for (int w = 0; w < windows.length; w++) {
				List panes = all(windows[w], JOptionPane.class);
				if (windows[w].isShowing() && !panes.isEmpty()) {
					return (JOptionPane) panes.get(0);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no option pane");
	}

	/** Closes the pane's dialog with this answer (a JOptionPane option constant). */
	public static void answer(final JOptionPane pane, int option) throws Exception {
		final Integer value = new Integer(option);
		onEdt(new Runnable() {
			public void run() {
				pane.setValue(value);
			}
		});
	}

	public static List all(Container c, Class type) {
		List found = new ArrayList();
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i])) {
				found.add(children[i]);
			}
			if (children[i] instanceof Container) {
				found.addAll(all((Container) children[i], type));
			}
		}
		return found;
	}

	/** The first component of this type whose text (button or label) or tool tip is text; any when text is null. */
	public static Component find(Container c, Class type, String text) {
		List found = all(c, type);
		for (int i = 0; i < found.size(); i++) {
			Component comp = (Component) found.get(i);
			String shown = comp instanceof AbstractButton ? ((AbstractButton) comp).getText() : comp instanceof JLabel ? ((JLabel) comp).getText() : null;
			String tip = comp instanceof javax.swing.JComponent ? ((javax.swing.JComponent) comp).getToolTipText() : null;
			if (text == null || text.equals(shown) || text.equals(tip)) {
				return comp;
			}
		}
		throw new AssertionError("no " + type.getName() + " " + text);
	}

	public static void shoot(Window w, String name) throws Exception {
		Thread.sleep(300);
		File dir = new File("target/screenshots");
		dir.mkdirs();
		ImageIO.write(new Robot().createScreenCapture(w.getBounds()), "png", new File(dir, name + ".png"));
	}
}
