package com.melvivex.is.co.gui.framework.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

import com.melvivex.is.Swing;
import com.melvivex.is.co.security.UserSecurityTest;

/**
 * The client start as a user runs it: GuiMain.main shows the login splash, the application's
 * loader runs meanwhile, the login goes through the co UserSecurity bean (RACF stand-in and the
 * security tables), and the application's initial frame opens.
 */
public class GuiMainTest {
	/** An application's data loader: two steps, reported to the splash's progress bar. */
	public static class Loader implements DataLoader {
		private volatile double done;

		public void execute() {
			Application.getInstance().getApplicationData().add("stores", new String[] {"100", "200"});
			done = 1.0;
		}

		public String getLoaderStatusMessage() {
			return done < 1.0 ? "Loading stores" : "Stores loaded";
		}

		public double getCompletePercentage() {
			return done;
		}

		public int getTaskDuration() {
			return 1;
		}
	}

	/** An application's initial frame. */
	public static class Orders extends JFrame implements StartUpFrame {
		static volatile boolean started;

		public Orders() {
			super("Orders");
			setSize(300, 200);
		}

		public void execute() {
			started = true;
		}
	}

	@After
	public void closeWindows() {
		java.awt.Window[] windows = java.awt.Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			windows[i].dispose();
		}
		System.getProperties().remove("DataLoader");
	}

	private static LoginSplash start() throws Exception {
		System.setProperty("SplashImageURL", "MELVIVEX.gif");
		System.setProperty("InitialFrame", Orders.class.getName());
		GuiMain.main(new String[0]);
		return (LoginSplash) Swing.window(LoginSplash.class.getName());
	}

	private static void logIn(final LoginSplash login, String user, String password) throws Exception {
		((JTextField) Swing.all(login, JTextField.class).get(0)).setText(user);
		((JPasswordField) Swing.find(login, JPasswordField.class, null)).setText(password);
		Swing.later(new Runnable() {
			public void run() {
				login.clickLoginButton();
			}
		});
	}

	@Test
	public void logsInAfterABadPasswordAndOpensTheInitialFrame() throws Exception {
		UserSecurityTest.insertSecurityRows();
		System.setProperty("DataLoader", Loader.class.getName());
		LoginSplash login = start();
		for (int i = 0; i < 100 && (!"Stores loaded".equals(login.getProgressBar().getString()) || login.getProgressBar().getValue() < 100); i++) {
			Thread.sleep(50);
		}
		assertEquals("Stores loaded", login.getProgressBar().getString());
		assertEquals(100, login.getProgressBar().getValue());
		Swing.shoot(login, "login-splash");

		logIn(login, "isuser1", "wrong");
		JOptionPane pane = Swing.optionPane();
		assertTrue(String.valueOf(pane.getMessage()).startsWith("Invalid username and password"));
		Swing.answer(pane, JOptionPane.OK_OPTION);
		assertTrue(login.isShowing());

		logIn(login, "isuser1", "secret1");
		Swing.window("Orders");
		for (int i = 0; i < 100 && login.isDisplayable(); i++) {
			Thread.sleep(50);
		}
		assertFalse(login.isDisplayable());
		assertTrue(Orders.started);
		assertEquals("ISUSER1", Application.getInstance().getUserSecurity().getUserId());
		assertEquals("ISUSER1", login.getUserSecurity().getUserId());
		assertEquals(2, ((String[]) Application.getInstance().getApplicationData().get("stores")).length);
	}

	@Test
	public void anUnsetOrMissingDataLoaderStillShowsTheLogin() throws Exception {
		LoginSplash login = start();
		// the splash image is set only when the login is displayed
		for (int i = 0; i < 100 && login.getIconImage() == null; i++) {
			Thread.sleep(50);
		}
		assertNotNull(login.getIconImage());
		assertEquals("", login.getProgressBar().getString());
		login.dispose();

		// no splash image set: the login shows without one, and the loader still runs
		System.getProperties().remove("SplashImageURL");
		System.setProperty("DataLoader", Loader.class.getName());
		GuiMain.main(new String[0]);
		LoginSplash plain = (LoginSplash) Swing.window(LoginSplash.class.getName());
		for (int i = 0; i < 100 && !"Stores loaded".equals(plain.getProgressBar().getString()); i++) {
			Thread.sleep(50);
		}
		assertEquals("Stores loaded", plain.getProgressBar().getString());
		plain.dispose();

		// a loader that can't be found: its exception's trace is printed, and the login shows
		System.setProperty("DataLoader", "app.MissingLoader");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			start();
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString(), printed.toString().contains("java.lang.ClassNotFoundException: app.MissingLoader"));
	}
}
