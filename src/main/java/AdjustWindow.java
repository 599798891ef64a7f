import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Gets the input from the user to decide which window will be
 * adjusted.The user can select from the five windows that are
 * seen on the map.They have to be aware that only existing
 * windows can be chosen. When the user chooses a window that
 * does not exist an error message appears to ask the user for
 * a change of the selection.
 */

public class AdjustWindow extends Frame {
    JLabel label;
    JButton okButton;
    JComboBox list;
    int index;
    Toolkit toolkit =  Toolkit.getDefaultToolkit();
    AdjustWindow(){}

    /**
     * imageCount is the number of existing image windows. Positions below it are accepted; any at
     * or above it bring up the error message. Example with 3 windows: Image 1 to 3 pass, Image 4
     * and 5 are refused.
     */
    AdjustWindow(final int imageCount){
        super("Adjusting an Image Window");
        Color alabaster=new Color(255, 255, 230);
        setBackground(alabaster);
           label = new JLabel(
            "Please chose the window that you wish to adjust.");
         final String[] list1={"Image 1","Image 2","Image 3","Image 4","Image 5","none"};
        list=new JComboBox(list1);
        // Starts on "none". It is set before the listener is added, so this first choice raises no
        // event and no message.
        list.setSelectedIndex(5);
        list.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              // Holds the last selection: 0 to 4 for the images, 5 for "none".
              index = list.getSelectedIndex();
              // "none" (index 5) is outside this range and never raises the error.
              if (index >= 0 && index < 5) {
                  if (index == imageCount) {
                      JFrame errorWindow2 = new JFrame();
                      toolkit.beep();
                      JOptionPane.showMessageDialog(errorWindow2, "The window  you have chosen does not \n exist. Please choose another window.", "Information",JOptionPane.INFORMATION_MESSAGE);
                  }
                  if (index > imageCount) {
                      JFrame errorWindow2 = new JFrame();
                      toolkit.beep();
                      JOptionPane.showMessageDialog(errorWindow2, "The window  you have chosen does not \n exist. Please choose another window.", "Information",JOptionPane.INFORMATION_MESSAGE);
                  }
              }
          }
      });
        okButton = new JButton("OK");
        // Alt+O presses OK from the keyboard.
        okButton.setMnemonic(KeyEvent.VK_O);
        okButton.setActionCommand("OKval");
        //Listen for actions from the okButton.
        okButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        // Only the command set above hides the window. It is hidden, not disposed, so it can be
        // shown again with its last selection.
        if ("OKval".equals(e.getActionCommand())) {
        setVisible(false);
                    }
                }
        });

        //Panel to hold buttons
        final JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBackground(alabaster);
        panel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        panel.add(label);
        panel.add(list);
        panel.add(okButton);

        setLayout(new GridLayout(1, 1));
        add(panel);

		// Closing from the title bar also only hides the frame.
		addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
		setVisible(false);
                    	}
                    });
    }

}
