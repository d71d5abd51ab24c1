/*
 * Supplies the shared parts of a date chooser panel, while a subclass supplies the day grid, the
 * label text and the navigation. setup builds a header with four arrow buttons around a label,
 * calls the subclass's updateCalendar to fill daysPanel, and adds a time panel when includeTime is
 * set. showDialog places this component in a modal JDialog and returns returnValue once the dialog
 * is disposed. Day and arrow button clicks reach the subclass through handleAction, and the arrow
 * clicks also reach the prev/next handlers, which all share the calendar field.
 */
package com.melvivex.is.co.gui.datechooser;

import com.melvivex.is.co.calendar.MelvivexCalendarException;
import com.melvivex.is.co.calendar.MelvivexCalendarImplementation;
import com.melvivex.is.co.gui.JIntTextField;
import com.melvivex.is.co.gui.TimeFormat;
import com.melvivex.is.exception.MelvivexException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Shared header, time fields and dialog handling. Subclasses build daysPanel and the label and do
 * the navigation. Before calling setup, a subclass must set calendar, originalCalendar,
 * timeFormat, includeTime, melvivexCalendar and calendarDescription.
 */
abstract class DateChooserAbstract extends JComponent implements DateChooserInterface, ActionListener




	 {
    public static final int ACCEPT_OPTION = 0;
    public static final int CANCEL_OPTION = 1;
    
    public static final int MIN_YEAR = 1905;
    public static final int MAX_YEAR = 2095;

    /**
     * "Label" displaying calendar information.
     */
    JLabel dateText;
    
    /**
     * calendar is the date being shown and edited, and navigation moves it. originalCalendar stays
     * at the starting date and is used only to highlight that day.
     */
    GregorianCalendar calendar;
    GregorianCalendar originalCalendar;
    
    Insets		         insets         = new Insets(0, 0, 0, 0);
    /**
     * The plain and highlighted (HL) color pairs are for day buttons; the HL pair marks the button
     * whose date equals originalCalendar.
     */
    Color		         forgroundColor = new Color(128, 0, 0);
    Color		         forgroundColorHL = new Color(255, 0, 0);
    Color		         backgroundColor = new Color(255, 255, 255);
    Color		         backgroundColorHL = new Color(255, 255, 150);
    Font		         font;
	
	{
		// Instance initializer, so every chooser has its own Font object before any constructor
		// body runs.
		font    = new Font("Courier New", Font.PLAIN, 12);
	}
    
    MelvivexCalendarImplementation melvivexCalendar;
    String calendarDescription;
    TimeFormat timeFormat;    
    
	Date date;
    
    /**
     * if true, show the time format panel
     */
	boolean includeTime;

    ArrowButton prevYear;
    ArrowButton prevMonth;
    ArrowButton nextMonth;
    ArrowButton nextYear;
    
    JIntTextField hourSelector;
    JIntTextField minuteSelector;
    JIntTextField secondSelector;
    JComboBox am_pm_Selector;
    
    int returnValue;
    JDialog dialog;

    /**
     * panel used to hold the day buttons.
     */
    JPanel daysPanel;
    
    /**
     * panel used to hold the time fields (if configured).
     */
    JPanel timePanel;
    /**
     * Static formatters shared by all instances: sdf gives day tooltips (full month name,
     * two-digit day, four-digit year) and sdfDOW gives short weekday names for the header row.
     */
    static SimpleDateFormat	sdf	       = new SimpleDateFormat("MMMM dd, yyyy");
    static SimpleDateFormat	sdfHeader	= new SimpleDateFormat("MMMM yyyy");
    static SimpleDateFormat	sdfDOW	= new SimpleDateFormat("E");

  /**
   * Read once when the class loads from the default screen's configuration; relativePosition keeps
   * dialogs inside these bounds.
   */
  static private GraphicsEnvironment ge = GraphicsEnvironment
                                            .getLocalGraphicsEnvironment();
  static private GraphicsDevice gs = ge.getDefaultScreenDevice();
  static private GraphicsConfiguration gc = gs.getDefaultConfiguration();
  static private Rectangle screenBounds = gc.getBounds();

	/**
	 * Cached java.awt.Frame class, filled on the first showDialog whose parent is not itself a
	 * Frame.
	 */
	static Class frameClass;
 
	/**
	 * Requires the subclass fields listed in the class comment to be set already, because
	 * calendarDescription, includeTime and timeFormat are read here and updateCalendar uses
	 * calendar.
	 */
	void setup() throws MelvivexCalendarException, RemoteException

		 {
        GridBagLayout g = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        
        JPanel header = new JPanel(g);
        
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 0;
        c.insets = new Insets(2, 0, 2, 0);
        
		// Each arrow button gets two listeners: createArrowButton adds this component, which
		// routes to handleAction, and the anonymous listener added next calls the navigation
		// method. One click therefore runs both.
		prevYear = (ArrowButton) header.add(createArrowButton(ArrowButton.DOUBLE_BACK_ARROW, "Previous Year"));
        g.setConstraints(prevYear, c);
		prevYear.addActionListener(

				new ActionListener()



				 {
					public void actionPerformed(ActionEvent ae)


					 {
							prevYearActionPerformed(ae);
					 }
				 }
		);
        
		prevMonth = (ArrowButton) header.add(createArrowButton(ArrowButton.BACK_ARROW, "Previous Month"));
        c.gridx++;
        g.setConstraints(prevMonth, c);
		prevMonth.addActionListener(

				new ActionListener()



				 {
					public void actionPerformed(ActionEvent ae)


						 {
							prevMonthActionPerformed(ae);
						 }
				 }
		);
        
		// The label takes weightx 1 and fills both ways, so it absorbs extra width while the
		// arrows keep their preferred size; the preferred height of 0 lets the row height come
		// from the buttons.
		dateText = (JLabel) header.add(new JLabel("", SwingConstants.CENTER));
		dateText.setPreferredSize(new Dimension(150, 0));
		dateText.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		dateText.setToolTipText(calendarDescription);
        c.gridx++;
        c.weightx = 1;
        c.fill = GridBagConstraints.BOTH;
        g.setConstraints(dateText, c);
        
		nextMonth = (ArrowButton) header.add(createArrowButton(ArrowButton.FORWARD_ARROW, "Next Month"));
        c.gridx++;
        c.weightx = 0;
        c.fill = GridBagConstraints.NONE;
        g.setConstraints(nextMonth, c);
        nextMonth.addActionListener(
				
				new ActionListener()


					 {
						public void actionPerformed(ActionEvent ae)


							 {
								nextMonthActionPerformed(ae);
							 }
					 }
		);


		nextYear = (ArrowButton) header.add(createArrowButton(ArrowButton.DOUBLE_FORWARD_ARROW, "Next Year"));
        c.gridx++;
        g.setConstraints(nextYear, c);
		nextYear.addActionListener(

				new ActionListener()


					 {
						public void actionPerformed(ActionEvent ae)


							 {
								nextYearActionPerformed(ae);
							 }
					 }
		);
        
        // The arrows are drawn in the foreground color in ArrowButton.paint, so matching the
        // label's foreground makes them look like the header text.
        Color defaultColor = dateText.getForeground();
        prevYear.setForeground(defaultColor);
        prevMonth.setForeground(defaultColor);
        nextMonth.setForeground(defaultColor);
        nextYear.setForeground(defaultColor);

        // Must come after dateText is created, because the subclass's updateCalendar ends by
        // setting the label, and before the Center add, because it is what builds daysPanel.
        updateCalendar();
        
		setLayout(new BorderLayout());
		add("North", header);
		add("Center", daysPanel);

		// timeFormat must be non-null when includeTime is true, since updateTime reads it at once.
		if (includeTime)
			{
					updateTime();
					add("South", timePanel);
			}
		 }
    
	
    ArrowButton createArrowButton(int type, String tip)

		 {
        ArrowButton b = new ArrowButton(this, type);
        b.addActionListener(this);
        b.setToolTipText(tip);
        b.setFont(font);
        b.setMargin(insets);
        b.setFocusPainted(false);
        return b;
		}
    
	
    abstract void updateCalendar() throws MelvivexCalendarException, RemoteException;

   
	/**
	 * Rebuilds the time panel from the current calendar, removing any previous panel first. The
	 * hour field's range follows the format, seconds appear only in the with-seconds formats, and
	 * the AM/PM box appears only in standard time.
	 */
	void updateTime()

		 {
        try
			 {
				if (timePanel != null)
					remove(timePanel);
                    
				timePanel = new JPanel();
                
				timePanel.setBorder(new TitledBorder(timeFormat.toStringShort()));
                
				if (timeFormat.getFormat() == TimeFormat.MILITARY_TIME_WITH_SECONDS || timeFormat.getFormat() == TimeFormat.MILITARY_TIME_WITHOUT_SECONDS)
					{
						// Military hours use HOUR_OF_DAY directly, from 0 to 23.
						hourSelector = new JIntTextField(0, 23, calendar.get(Calendar.HOUR_OF_DAY));
					}
                
				else // must be standard time
					{
						// Calendar.HOUR runs from 0 to 11, so a value of 0 (midnight or noon) is
						// shown as 12 in the 1 to 12 field. For example, 12:30 PM has HOUR 0 and
						// AM_PM PM, and the panel shows 12 with PM selected.
						int hr = calendar.get(Calendar.HOUR);
                        
						if (hr == 0)
							hr = 12;
                        
						hourSelector	= new JIntTextField(1, 12, hr);
					}
                    
					timePanel.add(hourSelector);
					timePanel.add(new JLabel(":"));
					minuteSelector	= new JIntTextField(0, 59, calendar.get(Calendar.MINUTE));
					timePanel.add(minuteSelector);
                    
					if (timeFormat.getFormat() == TimeFormat.MILITARY_TIME_WITH_SECONDS || timeFormat.getFormat() == TimeFormat.STANDARD_TIME_WITH_SECONDS)
						{
							timePanel.add(new JLabel(":"));
							secondSelector = new JIntTextField(0, 59, calendar.get(Calendar.SECOND));
							timePanel.add(secondSelector);
						}
                        
						if (timeFormat.getFormat() == TimeFormat.STANDARD_TIME_WITH_SECONDS || timeFormat.getFormat() == TimeFormat.STANDARD_TIME_WITHOUT_SECONDS)
							{
								am_pm_Selector	= new JComboBox();
								am_pm_Selector.setModel(new DefaultComboBoxModel(new String[]
					                {"AM", "PM"}));
								am_pm_Selector.setEditable(false);
								am_pm_Selector.setFont(font);
                                
									// Index 0 is "AM" and index 1 is "PM", matching the model's
									// order.
									if (calendar.get(Calendar.AM_PM) == Calendar.AM)
										am_pm_Selector.setSelectedIndex(0);
									else
										am_pm_Selector.setSelectedIndex(1);
                                    
									timePanel.add(am_pm_Selector);
							}					
			 }
        
		catch (MelvivexException ke)
			 {
				ke.printStackTrace();
			 }
		 }    

	
	abstract void updateLabel() throws MelvivexCalendarException, RemoteException;
	
    
    /**
     * Returns a clone, so the caller can change the result without moving the chooser's calendar.
     */
    public GregorianCalendar getSelectedDate()

	{
        return (GregorianCalendar)calendar.clone();
	}
    
	
    /**
     * Blocks until the modal dialog is disposed. returnValue starts as CANCEL_OPTION and changes
     * only if a subclass's handleAction sets it before disposing, so closing the window leaves
     * CANCEL_OPTION.
     */
    public int showDialog(Component parent, String title)

	{
        returnValue = CANCEL_OPTION;
        
        Frame frame;
        
        // For a parent that is not a Frame, the nearest enclosing Frame becomes the owner; with
        // none, SwingUtilities gives null.
        if (parent instanceof Frame)
            frame = (Frame)parent;
        else
            frame = (Frame)SwingUtilities.getAncestorOfClass((frameClass == null)
                                                             ? (frameClass =
                                                             loadClass("java.awt.Frame"))
                                                             : frameClass, parent);

        
        dialog = new JDialog(frame, title, true);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// This component itself becomes the dialog content, so relativePosition can only run after
		// pack gives the dialog its size.
		dialog.getContentPane().add("Center", this);
		
		dialog.setResizable(false);
        dialog.pack();
        // The parent must be showing on screen, because relativePosition calls getLocationOnScreen
        // on it.
        dialog.setLocation(relativePosition(parent));
        dialog.show();
        return returnValue;
	}

  /**
   * Places the dialog just below comp, flips it above comp when it would pass the screen's bottom,
   * and clamps x and y into the screen. For example, with comp at y 700 and height 20, a
   * 200-pixel-high dialog and an 800-pixel screen, 720 + 200 exceeds 800, so y becomes 700 - 200 =
   * 500.
   */
  Point relativePosition(Component comp)
  {
    // Initialize the location to the current location
    Point pt = comp.getLocationOnScreen();
    // Calculate the y-coordinate
    // It's the parents's y-position plus the 
    // parent's height
    pt.y += comp.getHeight();
    Rectangle calBounds = dialog.getBounds();
    // If our "desired" bounds are greater than the height
    // of the screen, then we will calculate our y-position
    // to be our parent's y-position minus our height.
    if ((calBounds.height + pt.y) > screenBounds.height)
    {
      pt.y = comp.getLocationOnScreen().y - calBounds.height;
    }
    pt.y = Math.max(pt.y, 0);
    // X-coordinate
    // Just set it to be the minimum of the screen
    // width and the calendar/parent's absolute position
    pt.x = Math.min(pt.x, (screenBounds.width - calBounds.width));
    pt.x = Math.max(pt.x, 0);
    return pt;
  }

	/**
	 * Does nothing here; the fiscal handleAction calls it after disposing the dialog.
	 */
	public void acceptSelection()

		 {
		 }
    
	
	/**
	 * Receives clicks from arrow buttons through createArrowButton and hands them to the subclass.
	 */
	public void actionPerformed(ActionEvent e)

		 {
        handleAction(e);
		 }
    
   
	abstract void handleAction(ActionEvent e);
    abstract void prevYearActionPerformed(ActionEvent e);
    abstract void prevMonthActionPerformed(ActionEvent e);
    abstract void nextMonthActionPerformed(ActionEvent e);
    abstract void nextYearActionPerformed(ActionEvent e);
    
    
    /**
     * Turns a missing class into a NoClassDefFoundError, so a failed lookup surfaces as an Error
     * rather than a checked exception.
     */
    static Class loadClass(String className)

	{
        try
        	{
            return Class.forName(className);
        	}
        
        catch (ClassNotFoundException e)
        	{
            throw new NoClassDefFoundError(e.getMessage());
        	}
	}
    
    /**
     * Button that displays an arrow.
     */
    static class ArrowButton extends JButton

	 {
        static final int BACK_ARROW                   = 0;
        static final int DOUBLE_BACK_ARROW		   = 1;
        static final int FORWARD_ARROW                = 2;
        static final int DOUBLE_FORWARD_ARROW		   = 3;
        
		int              type;
        private final DateChooserAbstract owner;
        
		ArrowButton(DateChooserAbstract owner, int type)

			 {
            this.owner = owner;
            this.type = type;

            setMargin(new Insets(0, 0, 0, 0));
            setPreferredSize(new Dimension(17, 19));
			 }
        
		/**
		 * Each arrow is a stack of one-pixel vertical lines that shorten by one pixel at each end,
		 * from 10 pixels (y 4 to 13) down to 2 (y 8 to 9). The short end faces the pointing
		 * direction, and the double arrows draw two such stacks side by side.
		 */
		public void paint(Graphics g)

			{
            super.paint(g);
            g.setColor(getForeground());

			if (type == BACK_ARROW)


				 {
                g.drawLine(9, 4, 9, 13);
                g.drawLine(8, 5, 8, 12);
                g.drawLine(7, 6, 7, 11);
                g.drawLine(6, 7, 6, 10);
                g.drawLine(5, 8, 5, 9);
				 }


			else if (type == DOUBLE_BACK_ARROW)


				 {
                g.drawLine(12, 4, 12, 13);
                g.drawLine(11, 5, 11, 12);
                g.drawLine(10, 6, 10, 11);
                g.drawLine(9, 7, 9, 10);
                g.drawLine(8, 8, 8, 9);
                g.drawLine(7, 4, 7, 13);
                g.drawLine(6, 5, 6, 12);
                g.drawLine(5, 6, 5, 11);
                g.drawLine(4, 7, 4, 10);
                g.drawLine(3, 8, 3, 9);
                
				 }


			else if (type == FORWARD_ARROW)


				 {
                g.drawLine(6, 4, 6, 13);
                g.drawLine(7, 5, 7, 12);
                g.drawLine(8, 6, 8, 11);
                g.drawLine(9, 7, 9, 10);
                g.drawLine(10, 8, 10, 9);

				 }


			else if (type == DOUBLE_FORWARD_ARROW)


				 {
                g.drawLine(3, 4, 3, 13);
                g.drawLine(4, 5, 4, 12);
                g.drawLine(5, 6, 5, 11);
                g.drawLine(6, 7, 6, 10);
                g.drawLine(7, 8, 7, 9);

                g.drawLine(8, 4, 8, 13);
                g.drawLine(9, 5, 9, 12);
                g.drawLine(10, 6, 10, 11);
                g.drawLine(11, 7, 11, 10);
                g.drawLine(12, 8, 12, 9);
                
				 }
			 }
		 }
    
    /**
     * Button that displays a day of the month.
     */
    static class DayButton extends JButton

		 implements ActionListener

		 {
        private GregorianCalendar    day;
        private final DateChooserAbstract owner;
        
		/**
		 * The label is the day-of-month number. The tooltip is supplied by the caller, which
		 * formats it with sdf.
		 */
		DayButton(DateChooserAbstract owner, GregorianCalendar day, String tooltip)

			 {
            super(new Integer(day.get(Calendar.DAY_OF_MONTH)).toString());
            this.owner = owner;
            // The clone is needed because the caller keeps advancing its own calendar to build
            // later buttons; without it, every button would share the last date.
            this.day = (GregorianCalendar)day.clone();

            setFont(owner.font);
            setToolTipText(tooltip);
            // GregorianCalendar.equals compares the exact instant and calendar settings, so a
            // button is highlighted only if its calendar matches originalCalendar to the
            // millisecond, not just by date.
            if ((this.day).equals(owner.originalCalendar))
            	{
					setForeground(owner.forgroundColorHL);
					setBackground(owner.backgroundColorHL);	
                }
            else
            	{
					setForeground(owner.forgroundColor);
					setBackground(owner.backgroundColor);
                }
            
			setMargin(owner.insets);
			setFocusPainted(false);
            addActionListener(this);
			 }
        
		public void actionPerformed(ActionEvent e)

			 {
            // The owner's calendar becomes this button's own stored instance, so later changes to
            // owner.calendar, such as setting the time fields, also change this button's day.
            owner.calendar = day;
            owner.handleAction(e);
			 }
		 }
	 }
