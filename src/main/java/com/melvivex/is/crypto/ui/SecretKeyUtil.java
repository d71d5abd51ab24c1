/*
 * Swing applet, also runnable on its own through main, that encrypts a chosen clear-text file into
 * a cipher-text file and decrypts it back using SecretKeyCryptography. Its shared state is three
 * File fields (clear, cipher, key) and the current CryptoTransformation. Every handler changes one
 * piece of that state and then calls updateControls, which rewrites the text fields, combo boxes
 * and "used" labels and enables Encrypt and Decrypt only when all three files are set. init must
 * run first: it builds the widgets, fills the combos with descriptions and syncs them. The
 * Advanced tab's Apply maps the selected descriptions back to algorithm, mode and padding objects.
 */
package com.melvivex.is.crypto.ui;

import com.melvivex.is.crypto.CryptoAlgorithm;
import com.melvivex.is.crypto.CryptoException;
import com.melvivex.is.crypto.CryptoMode;
import com.melvivex.is.crypto.CryptoPadding;
import com.melvivex.is.crypto.CryptoTransformation;
import com.melvivex.is.crypto.SecretKeyCryptography;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.crypto.SecretKey;
import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * This is the utility for performing SecretKey cryptography operations.
 */
public class SecretKeyUtil extends JApplet {

    /**
     * Starts as the default and is replaced only by a successful setTransformation or by the
     * Default button; encryption, decryption and the display all read it.
     */
    private CryptoTransformation transformation = CryptoTransformation.DEFAULT_TRANSFORMATION;
    /**
     * Null means "not chosen yet". Encrypt and Decrypt stay disabled until all three files are
     * non-null.
     */
    private File clearFile;
    private File cipherFile;
    private File secretKeyFile;
    /**
     * Directory the file chooser last showed, reused as its starting directory. While it is null,
     * JFileChooser opens in its own default directory.
     */
    private File fileDialogPath;

    /**
     * Extra first entry in the mode and padding combos. No mode or padding description is matched
     * against it, so findMode and findPadding return null for it, which setTransformation reads as
     * "no mode or padding".
     */
    private static final String NONE = "None";

    /**
     * main sets this before init so getParameter reads system properties instead of applet
     * parameters.
     */
    boolean isStandalone = false;

    JTabbedPane jTabbedPane1 = new JTabbedPane();
    JPanel cryptoPanel = new JPanel();
    JPanel advancedPanel = new JPanel();
    Border border1;
    Label label8 = new Label();
    Label label9 = new Label();
    JComboBox cbAlgorithm = new JComboBox();
    JComboBox cbMode = new JComboBox();
    Border border2;
    Border border3;
    Border border4;
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    Label label6 = new Label();
    Label label5 = new Label();
    Label label4 = new Label();
    JPanel jPanel4 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel2 = new JPanel();
    GridLayout gridLayout3 = new GridLayout();
    GridLayout gridLayout2 = new GridLayout();
    GridLayout gridLayout1 = new GridLayout();
    Label lblAlgorithmUsed = new Label();
    Label lblPaddingUsed = new Label();
    Label lblModeUsed = new Label();
    JPanel jPanel5 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel6 = new JPanel();
    JButton btnEncrypt = new JButton();
    JButton btnClear = new JButton();
    JButton btnDecrypt = new JButton();
    JPanel jPanel7 = new JPanel();
    Label label3 = new Label();
    JButton btnChooseSecretKeyFile = new JButton();
    JTextField fldSecretKeyFile = new JTextField();
    Label label2 = new Label();
    JTextField fldCipherTextFile = new JTextField();
    JButton btnChooseCipherTextFile = new JButton();
    Label label1 = new Label();
    JButton btnChooseClearTextFile = new JButton();
    JTextField fldClearTextFile = new JTextField();
    Border border5;
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    // Construct the applet
    public SecretKeyUtil() {
    }
    BorderLayout borderLayout3 = new BorderLayout();
    JPanel jPanel8 = new JPanel();
    JButton btnDefault = new JButton();
    JButton btnSetParameters = new JButton();
    JPanel jPanel9 = new JPanel();
    JPanel jPanel10 = new JPanel();
    Border border6;
    Label label7 = new Label();
    JComboBox cbPadding = new JComboBox();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    BorderLayout borderLayout4 = new BorderLayout();

    /**
     * Returns def when the key is missing, in both the standalone and the applet case.
     */
    public String getParameter(String key, String def) {
	return isStandalone ? System.getProperty(key, def)
		: (getParameter(key) != null ? getParameter(key) : def);
    }

    /**
     * Order matters: jbInit must create and lay out the combos before they are filled, and
     * updateControls needs the filled combos so it can select the entries for the current
     * transformation.
     */
    public void init() {
	try {
	    jbInit();

	    // The combos hold description strings, not objects. Apply maps a string back with
	    // findAlgorithm by string equality, so when two descriptions are equal the first match
	    // wins.
	    for (int i = 0; i < CryptoAlgorithm.ALL_ALGORITHMS.length; i++) {
		cbAlgorithm.addItem(CryptoAlgorithm.ALL_ALGORITHMS[i]
			.getDescription());
	    }

	    // NONE is added first, so it sits at index 0 of the mode list, ahead of every real mode.
	    cbMode.addItem(NONE);
	    for (int i = 0; i < CryptoMode.ALL_MODES.length; i++) {
		cbMode.addItem(CryptoMode.ALL_MODES[i].getDescription());
	    }

	    cbPadding.addItem(NONE);
	    for (int i = 0; i < CryptoPadding.ALL_PADDINGS.length; i++) {
		cbPadding.addItem(CryptoPadding.ALL_PADDINGS[i]
			.getDescription());
	    }

	    // Selects the entries for the default transformation and disables both action buttons,
	    // because no files are chosen yet.
	    updateControls();

	} catch (Exception e) {
	    // Failures are only printed, so the applet may show up partly built.
	    e.printStackTrace();
	}

    }

    static {
	// Runs once when the class loads, before any component is built, so every widget picks up the
	// system look and feel. If that fails, the exception is ignored and the default look and feel
	// stays.
	try {
	    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	} catch (Exception e) {
	}
    }

    // Component initialization
    private void jbInit() throws Exception {
	border1 = BorderFactory.createEtchedBorder(Color.white,
		new Color(134, 134, 134));
	border2 = BorderFactory.createEmptyBorder();
	border3 = BorderFactory.createEmptyBorder();
	border4 = BorderFactory.createEmptyBorder();
	border5 = BorderFactory.createEmptyBorder();
	border6 = BorderFactory.createEmptyBorder();
	this.setSize(new Dimension(400, 300));
	cryptoPanel.setLayout(borderLayout1);
	advancedPanel.setLayout(borderLayout4);
	label8.setText("Mode");
	label9.setText("Algorithm");
	jPanel1.setLayout(borderLayout3);
	label6.setText("Padding");
	label5.setText("Mode");
	label4.setText("Algorithm");
	jPanel4.setBorder(border4);
	jPanel4.setLayout(gridLayout3);
	jPanel3.setBorder(border3);
	jPanel3.setLayout(gridLayout2);
	jPanel2.setBorder(border2);
	jPanel2.setLayout(gridLayout1);
	// Placeholder texts; updateControls overwrites all three labels from the transformation during
	// init.
	lblAlgorithmUsed.setText("DESede");
	lblPaddingUsed.setText("PKCS5");
	lblModeUsed.setText("ECB");
	jPanel5.setBorder(border1);
	jPanel5.setLayout(borderLayout2);
	btnEncrypt.addActionListener(new java.awt.event.ActionListener() {

	    public void actionPerformed(ActionEvent e) {
		btnEncrypt_actionPerformed(e);
	    }
	});
	btnEncrypt.setText("Encrypt");
	btnClear.addActionListener(new java.awt.event.ActionListener() {

	    public void actionPerformed(ActionEvent e) {
		btnClear_actionPerformed(e);
	    }
	});
	btnClear.setText("Clear");
	btnDecrypt.setText("Decrypt");
	btnDecrypt.addActionListener(new java.awt.event.ActionListener() {

	    public void actionPerformed(ActionEvent e) {
		btnDecrypt_actionPerformed(e);
	    }
	});
	jPanel7.setLayout(gridBagLayout1);
	label3.setText("Secret Key file");
	btnChooseSecretKeyFile.setText("...");
	btnChooseSecretKeyFile
		.addActionListener(new java.awt.event.ActionListener() {

		    public void actionPerformed(ActionEvent e) {
			btnChooseSecretKeyFile_actionPerformed(e);
		    }
		});
	label2.setText("Cipher text file");
	btnChooseCipherTextFile
		.addActionListener(new java.awt.event.ActionListener() {

		    public void actionPerformed(ActionEvent e) {
			btnChooseCipherTextFile_actionPerformed(e);
		    }
		});
	btnChooseCipherTextFile.setText("...");
	label1.setText("Clear text file");
	btnChooseClearTextFile
		.addActionListener(new java.awt.event.ActionListener() {

		    public void actionPerformed(ActionEvent e) {
			btnChooseClearTextFile_actionPerformed(e);
		    }
		});
	btnChooseClearTextFile.setText("...");
	jPanel7.setBorder(border5);
	btnDefault.setText("Default");
	btnDefault.addActionListener(new java.awt.event.ActionListener() {

	    public void actionPerformed(ActionEvent e) {
		btnDefault_actionPerformed(e);
	    }
	});
	btnSetParameters.setText("Apply");
	btnSetParameters.addActionListener(new java.awt.event.ActionListener() {

	    public void actionPerformed(ActionEvent e) {
		btnSetParameters_actionPerformed(e);
	    }
	});
	jPanel10.setBorder(border6);
	jPanel10.setLayout(gridBagLayout2);
	label7.setText("Padding");
	fldClearTextFile
		.addActionListener(new java.awt.event.ActionListener() {

		    public void actionPerformed(ActionEvent e) {
			fldClearTextFile_actionPerformed(e);
		    }
		});
	fldCipherTextFile
		.addActionListener(new java.awt.event.ActionListener() {

		    public void actionPerformed(ActionEvent e) {
			fldCipherTextFile_actionPerformed(e);
		    }
		});
	fldSecretKeyFile
		.addActionListener(new java.awt.event.ActionListener() {

		    public void actionPerformed(ActionEvent e) {
			fldSecretKeyFile_actionPerformed(e);
		    }
		});
	this.getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
	advancedPanel.add(jPanel8, BorderLayout.SOUTH);
	jPanel8.add(btnDefault, null);
	jPanel8.add(btnSetParameters, null);
	advancedPanel.add(jPanel9, BorderLayout.CENTER);
	advancedPanel.add(jPanel10, BorderLayout.NORTH);
	// Advanced grid: column 0 holds labels and column 1 the combos. Rows 0, 1 and 2 are algorithm,
	// mode and padding. The combos' weightx of 1.0 lets them take any extra width.
	jPanel10.add(label8, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
			8, 2, 0, 23), 0, 0));
	jPanel10.add(label7, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
			6, 2, 6, 6), 0, 0));
	jPanel10.add(cbAlgorithm, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
		GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
		new Insets(6, 12, 0, 3), 174, 0));
	jPanel10.add(label9, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
			6, 2, 0, 0), 0, 0));
	jPanel10.add(cbMode, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
		GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
		new Insets(8, 11, 0, 3), 174, 0));
	jPanel10.add(cbPadding, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0,
		GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
		new Insets(6, 11, 6, 3), 174, 0));
	// The Cryptography tab is added here, ahead of Advanced, so it is the first tab.
	jTabbedPane1.add(cryptoPanel, "Cryptography");
	cryptoPanel.add(jPanel1, BorderLayout.CENTER);
	jPanel1.add(jPanel6, BorderLayout.SOUTH);
	jPanel6.add(btnEncrypt, null);
	jPanel6.add(btnClear, null);
	jPanel6.add(btnDecrypt, null);
	jPanel1.add(jPanel5, BorderLayout.CENTER);
	jPanel5.add(jPanel2, BorderLayout.NORTH);
	jPanel2.add(label4, null);
	jPanel2.add(lblAlgorithmUsed, null);
	jPanel5.add(jPanel3, BorderLayout.CENTER);
	jPanel3.add(label5, null);
	jPanel3.add(lblModeUsed, null);
	jPanel5.add(jPanel4, BorderLayout.SOUTH);
	jPanel4.add(label6, null);
	jPanel4.add(lblPaddingUsed, null);
	jPanel1.add(jPanel7, BorderLayout.NORTH);
	// Cryptography grid: rows 0, 1 and 2 are the clear, cipher and key files. Column 0 holds the
	// label, column 1 the text field, which stretches, and column 2 the "..." chooser button.
	jPanel7.add(label1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
			1, 0, 0, 0), -10, 0));
	jPanel7.add(fldClearTextFile, new GridBagConstraints(1, 0, 1, 1, 1.0,
		0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		new Insets(1, 0, 0, 0), 254, 0));
	jPanel7.add(fldCipherTextFile, new GridBagConstraints(1, 1, 1, 1, 1.0,
		0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		new Insets(15, 0, 0, 0), 254, 0));
	jPanel7.add(label2, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
			15, 0, 0, 0), -12, 0));
	jPanel7.add(btnChooseSecretKeyFile, new GridBagConstraints(2, 2, 1, 1,
		0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
		new Insets(13, 6, 23, 0), -7, 0));
	jPanel7.add(label3, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
			15, 0, 23, 0), -14, 0));
	jPanel7.add(fldSecretKeyFile, new GridBagConstraints(1, 2, 1, 1, 1.0,
		0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		new Insets(16, 0, 23, 0), 254, 0));
	jPanel7.add(btnChooseCipherTextFile, new GridBagConstraints(2, 1, 1, 1,
		0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
		new Insets(13, 6, 0, 0), -7, 0));
	jPanel7.add(btnChooseClearTextFile, new GridBagConstraints(2, 0, 1, 1,
		0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
		new Insets(1, 6, 0, 0), -8, 0));
	jTabbedPane1.add(advancedPanel, "Advanced");
    }

    // Get Applet information
    public String getAppletInfo() {
	return "none";
    }

    // Get parameter info
    public String[][] getParameterInfo() {
	return null;
    }

    // Main method
    public static void main(String[] args) {
	// No browser drives the applet here, so isStandalone is set before init and init and start are
	// called by hand.
	SecretKeyUtil applet = new SecretKeyUtil();
	applet.isStandalone = true;
	JFrame frame = new JFrame();
	frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	frame.setTitle("Secret Key Encryption Utility");
	frame.getContentPane().add(applet, BorderLayout.CENTER);
	applet.init();
	applet.start();
	// Resizes the frame to 400x320, overriding the 400x300 that jbInit gave the applet.
	frame.setSize(400, 320);
	//Center the window
	Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
	// Centers the frame. On a 1920x1080 screen, a 400x320 frame is placed at ((1920-400)/2,
	// (1080-320)/2) = (760, 380).
	frame.setLocation((d.width - frame.getSize().width) / 2,
		(d.height - frame.getSize().height) / 2);
	frame.setVisible(true);
    }

    /**
     * Linear search by description. Returns null when nothing matches, including when the
     * selection itself is null.
     */
    private CryptoAlgorithm findAlgorithm(String aDescription) {
	CryptoAlgorithm result = null;
	for (int i = 0; i < CryptoAlgorithm.ALL_ALGORITHMS.length; i++) {
	    if (CryptoAlgorithm.ALL_ALGORITHMS[i].getDescription().equals(
		    aDescription)) {
		result = CryptoAlgorithm.ALL_ALGORITHMS[i];
		break;
	    }
	}
	return result;
    }

    /**
     * Returns null for the NONE entry, which setTransformation reads as "no mode".
     */
    private CryptoMode findMode(String aDescription) {
	CryptoMode result = null;
	for (int i = 0; i < CryptoMode.ALL_MODES.length; i++) {
	    if (CryptoMode.ALL_MODES[i].getDescription()
		    .equals(aDescription)) {
		result = CryptoMode.ALL_MODES[i];
		break;
	    }
	}
	return result;
    }

    /**
     * Same as findMode: NONE, or any unmatched text, gives null.
     */
    private CryptoPadding findPadding(String aDescription) {
	CryptoPadding result = null;
	for (int i = 0; i < CryptoPadding.ALL_PADDINGS.length; i++) {
	    if (CryptoPadding.ALL_PADDINGS[i]
		    .getDescription().equals(aDescription)) {
		result = CryptoPadding.ALL_PADDINGS[i];
		break;
	    }
	}
	return result;
    }

    /**
     * Clears only the three files, not the transformation. updateControls then empties the fields
     * and disables both buttons.
     */
    void btnClear_actionPerformed(ActionEvent e) {
	clearFile = null;
	cipherFile = null;
	secretKeyFile = null;
	updateControls();
    }

    /**
     * Syncs one way, from state to widgets. The text fields show absolute paths, so a relative
     * path typed and committed with Enter is shown expanded afterwards.
     */
    private void updateControls() {
	if (clearFile != null) {
	    fldClearTextFile.setText(clearFile.getAbsolutePath());
	} else {
	    fldClearTextFile.setText("");
	}

	if (cipherFile != null) {
	    fldCipherTextFile.setText(cipherFile.getAbsolutePath());
	} else {
	    fldCipherTextFile.setText("");
	}

	if (secretKeyFile != null) {
	    fldSecretKeyFile.setText(secretKeyFile.getAbsolutePath());
	} else {
	    fldSecretKeyFile.setText("");
	}

	cbAlgorithm.setSelectedItem(transformation.getAlgorithm()
		.getDescription());

	lblAlgorithmUsed.setText(transformation.getAlgorithm().getDescription());

	// A null mode means the transformation was built from the algorithm alone, so the combo and
	// the label both show NONE.
	if (transformation.getMode() != null) {
	    cbMode.setSelectedItem(transformation.getMode().getDescription());
	    lblModeUsed.setText(transformation.getMode().getDescription());
	} else {
	    cbMode.setSelectedItem(NONE);
	    lblModeUsed.setText(NONE);
	}

	if (transformation.getPadding() != null) {
	    cbPadding
		    .setSelectedItem(transformation.getPadding().getDescription());
	    lblPaddingUsed.setText(transformation.getPadding().getDescription());
	} else {
	    cbPadding.setSelectedItem(NONE);
	    lblPaddingUsed.setText(NONE);
	}

	// The encrypt and decrypt handlers call exists() on these fields without null checks, so this
	// gate is what keeps them from running with a missing file.
	if (cipherFile != null && clearFile != null && secretKeyFile != null) {
	    btnDecrypt.setEnabled(true);
	    btnEncrypt.setEnabled(true);
	} else {
	    btnDecrypt.setEnabled(false);
	    btnEncrypt.setEnabled(false);
	}
    }

    void btnDefault_actionPerformed(ActionEvent e) {
	// Restores the shared default constant and shows it in every widget.
	transformation = CryptoTransformation.DEFAULT_TRANSFORMATION;
	updateControls();
    }

    void btnSetParameters_actionPerformed(ActionEvent e) {
	// The casts to String hold because init only ever adds String items.
	String selected = (String) cbAlgorithm.getSelectedItem();
	CryptoAlgorithm algo = findAlgorithm(selected);

	selected = (String) cbMode.getSelectedItem();
	CryptoMode mode = findMode(selected);

	selected = (String) cbPadding.getSelectedItem();
	CryptoPadding pad = findPadding(selected);

	// If setTransformation rejects the choice, the field keeps its old value, and updateControls
	// then resets the combos to match it, undoing the user's selection.
	setTransformation(algo, mode, pad);

	updateControls();
    }

    private void setTransformation(CryptoAlgorithm aAlgorithm,
	    CryptoMode aMode, CryptoPadding aPadding) {
	// && binds tighter than ||, so this is true when exactly one of mode and padding is NONE. For
	// example, mode CBC with padding NONE is refused, while both NONE or both set passes.
	if (aMode != null && aPadding == null || aMode == null
		&& aPadding != null) {
	    showError(
		    "If either mode or padding is not \"None\", neither can be \"None\"",
		    "Misconfigured transformation parameters.");
	    return;
	}

	try {
	    CryptoTransformation transform = null;
	    // Both set gives the three-argument constructor. Both null gives the algorithm-only
	    // constructor.
	    if (aMode != null && aPadding != null) {
		transform = new CryptoTransformation(aAlgorithm, aMode,
			aPadding);
	    } else {
		transform = new CryptoTransformation(aAlgorithm);
	    }

	    // Assigned only after the constructor returns. When it throws, one of the catches shows
	    // the exception's message and the previous transformation stays in effect.
	    transformation = transform;
	} catch (NullPointerException npe) {
	    showError(npe.getMessage(),
		    "Misconfigured transformation parameters.");
	    npe.printStackTrace(System.out);
	} catch (IllegalArgumentException iae) {
	    showError(iae.getMessage(),
		    "Misconfigured transformation parameters.");
	    iae.printStackTrace(System.out);
	}
    }

    /**
     * Encryption writes both the cipher file and the key file, so both are checked for
     * overwriting. The clear file is only read, so it is not checked.
     */
    void btnEncrypt_actionPerformed(ActionEvent e) {
	//Check if we will be over-writing anything.
	StringBuffer warnings = new StringBuffer();
	if (cipherFile.exists()) {
	    warnings
		    .append("Cipher file already exists.  Are you sure you want to over-write it?\n");
	}

	if (secretKeyFile.exists()) {
	    warnings
		    .append("Secret Key file already exists.  Are you sure you want to over-write it?\n");
	}

	// All warnings are shown in one dialog. Only OK goes on; Cancel or closing the dialog returns
	// without touching any file.
	if (warnings.length() > 0) {
	    int result = JOptionPane.showConfirmDialog(this, warnings
		    .toString(), "Files already exist",
		    JOptionPane.OK_CANCEL_OPTION);
	    if (result != JOptionPane.OK_OPTION) {
		return;
	    }
	}

	performEncryption();
    }

    /**
     * encrypt returns the key it used, and fileKey then writes that key to secretKeyFile. If
     * encrypt throws, no key is written and no success message is shown.
     */
    private void performEncryption() {
	try {
	    // Set cursor to hour-glass.
	    setCursor(new Cursor(Cursor.WAIT_CURSOR));

	    SecretKey key = SecretKeyCryptography.encrypt(clearFile, cipherFile,
		    transformation);

	    SecretKeyCryptography.fileKey(secretKeyFile, key);

	    showMessage("Encryption performed successfully.", "Success");
	} catch (IOException ioe) {
	    showError(ioe.getMessage(), "An IOError has occurred");
	    ioe.printStackTrace(System.out);
	    return;
	} catch (CryptoException ce) {
	    showError(ce.getMessage(),
		    "A Cryptographic configuration error has occurred");
	    ce.printStackTrace(System.out);
	    return;
	} finally {
	    // Runs on every exit path, including unchecked exceptions, so the wait cursor is always
	    // turned off.
	    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
    }

    /**
     * Decryption writes only the clear file, so that is the only overwrite check.
     */
    void btnDecrypt_actionPerformed(ActionEvent e) {
	//Check if we will be over-writing anything.
	StringBuffer warnings = new StringBuffer();
	if (clearFile.exists()) {
	    warnings
		    .append("Clear file already exists.  Are you sure you want to over-write it?\n");
	}

	if (warnings.length() > 0) {
	    int result = JOptionPane.showConfirmDialog(this, warnings
		    .toString(), "File already exists",
		    JOptionPane.OK_CANCEL_OPTION);
	    if (result != JOptionPane.OK_OPTION) {
		return;
	    }
	}

	performDecryption();
    }

    private void performDecryption() {
	try {
	    // Set cursor to hour-glass.
	    setCursor(new Cursor(Cursor.WAIT_CURSOR));

	    // The key is loaded, and the cipher file decrypted, with whatever transformation is
	    // currently applied on the Advanced tab, not with any setting stored for this file here.
	    SecretKey key = SecretKeyCryptography.loadKey(secretKeyFile,
		    transformation.getAlgorithm());

	    SecretKeyCryptography.decrypt(cipherFile, clearFile, transformation,
		    key);

	    showMessage("Decryption performed successfully.", "Success");
	} catch (IOException ioe) {
	    showError(ioe.getMessage(), "An IOError has occurred");
	    ioe.printStackTrace(System.out);
	    return;
	} catch (CryptoException ce) {
	    showError(ce.getMessage(),
		    "A Cryptographic configuration error has occurred");
	    ce.printStackTrace(System.out);
	    return;
	} finally {
	    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
    }

    /**
     * Cancelling the chooser returns null, which clears the file chosen before and disables
     * Encrypt and Decrypt.
     */
    void btnChooseClearTextFile_actionPerformed(ActionEvent e) {
	File choosen = chooseFile();
	clearFile = choosen;
	updateControls();
    }

    void btnChooseCipherTextFile_actionPerformed(ActionEvent e) {
	File choosen = chooseFile();
	cipherFile = choosen;
	updateControls();
    }

    void btnChooseSecretKeyFile_actionPerformed(ActionEvent e) {
	File choosen = chooseFile();
	secretKeyFile = choosen;
	updateControls();
    }

    /**
     * Opens in the last directory shown and records the directory when it closes, even after
     * Cancel, so the next chooser starts where this one left off. Returns null unless the user
     * approves.
     */
    private File chooseFile() {
	File result = null;
	JFileChooser chooser = new JFileChooser(fileDialogPath);
	int returnVal = chooser.showOpenDialog(this.getParent());
	if (returnVal == JFileChooser.APPROVE_OPTION) {
	    result = chooser.getSelectedFile();
	}
	fileDialogPath = chooser.getCurrentDirectory();
	return result;
    }

    /**
     * Modal information dialog placed relative to the applet. It blocks the event thread until it
     * is dismissed.
     */
    private void showMessage(String aMessage, String aTitle) {
	JOptionPane.showMessageDialog(this, aMessage, aTitle,
		JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Error counterpart of showMessage. Callers pass the exception message as the text and a fixed
     * title.
     */
    private void showError(String aError, String aTitle) {
	JOptionPane.showMessageDialog(this, aError, aTitle,
		JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Runs only when Enter is pressed in the field. Text typed without Enter is not stored, and
     * the next updateControls call replaces it with the stored path.
     */
    void fldClearTextFile_actionPerformed(ActionEvent e) {
	String fileName = fldClearTextFile.getText();
	File file = new File(fileName);
	clearFile = file;
	updateControls();
    }

    /**
     * Same commit-on-Enter rule as the clear-text field, for the cipher file.
     */
    void fldCipherTextFile_actionPerformed(ActionEvent e) {
	String fileName = fldCipherTextFile.getText();
	File file = new File(fileName);
	cipherFile = file;
	updateControls();
    }

    /**
     * Same commit-on-Enter rule, for the key file. It becomes the output of encryption and the
     * input of decryption.
     */
    void fldSecretKeyFile_actionPerformed(ActionEvent e) {
	String fileName = fldSecretKeyFile.getText();
	File file = new File(fileName);
	secretKeyFile = file;
	updateControls();
    }
}
