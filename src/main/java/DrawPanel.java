import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
*<B>DrawPanel</B> is the second panel: the pointing (RA, DEC
* and position angle), how many windows may be saved, and the
* buttons that save, check and adjust the science windows.
* ImagePanel and SelectionArea listen to its fields and buttons.
*/

public class DrawPanel extends JPanel {
   JTextField raV, ra1, ra2, ra3, decV, dec1, dec2, dec3, pa1;
   JButton lcButton, aiButton, afButton, vgButton, ugButton,
           reButton, ckButton, adButton;
   JComboBox aiList, afList;
   StoreData storeData;
   Font thisFont;
   Border grayline, compound;
   TitledBorder title;
   Color color = new Color(255, 255, 230);

   /**
   * Creates and composes <B>DrawPanel</B>.
   *
   * @param storeData takes the number of image and fast mode
   *        windows that may be saved.
   */

   DrawPanel(StoreData storeData) {
      thisFont = new Font("Arial", Font.BOLD, 15);
      grayline = BorderFactory.createLineBorder(Color.gray);
      title = BorderFactory.createTitledBorder(grayline,
                      "2: Pointing and Science Windows",
                      TitledBorder.LEFT,
                      TitledBorder.TOP,
                      thisFont, Color.red);
      compound = BorderFactory.createCompoundBorder(title,
                      BorderFactory.createEmptyBorder(10,10,10,10));
      this.setBorder(compound);
      this.setBackground(color);
      this.storeData = storeData;
      // Signs start at "+" and the numbers at "0".
      raV = new JTextField("+", 2);
      ra1 = new JTextField("0", 2);
      ra2 = new JTextField("0", 2);
      ra3 = new JTextField("0", 4);
      decV = new JTextField("+", 2);
      dec1 = new JTextField("0", 2);
      dec2 = new JTextField("0", 2);
      dec3 = new JTextField("0", 4);
      pa1 = new JTextField("0", 5);
      lcButton = button("Load Coordinates", "LoadC");
      // SelectionArea has five image and two fast mode slots, so
      // the choices stop there; each starts on its largest value.
      aiList = new JComboBox(new Integer[] {0, 1, 2, 3, 4, 5});
      aiList.setSelectedIndex(5);
      afList = new JComboBox(new Integer[] {0, 1, 2});
      afList.setSelectedIndex(2);
      ActionListener choice = new ActionListener() {
         public void actionPerformed(ActionEvent event) {
            DrawPanel.this.storeData.setaiIndex(aiList.getSelectedIndex());
            DrawPanel.this.storeData.setafIndex(afList.getSelectedIndex());
         }
      };
      aiList.addActionListener(choice);
      afList.addActionListener(choice);
      choice.actionPerformed(null);
      aiButton = button("Image", "Image");
      afButton = button("Fast", "Fast");
      vgButton = button("V-grism", "VisGris");
      ugButton = button("UV-grism", "UVGris");
      reButton = button("Reset", "Reset");
      ckButton = button("CHECK WINDOWS", "Check");
      adButton = button("Adjust Windows", "Adjust");
      this.setLayout(new GridLayout(0, 1));
      row(new JLabel("RA (+/- h m s)"), raV, ra1, ra2, ra3);
      row(new JLabel("DEC (+/- d m s)"), decV, dec1, dec2, dec3);
      row(new JLabel("Position Angle"), pa1);
      row(lcButton);
      row(new JLabel("Image Mode Windows"), aiList);
      row(new JLabel("Fast Mode Windows"), afList);
      row(aiButton, afButton);
      row(vgButton, ugButton);
      row(reButton, adButton);
      row(ckButton);
   }

   JButton button(String label, String command) {
      JButton button = new JButton(label);
      button.setActionCommand(command);
      return button;
   }

   void row(Component... parts) {
      JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
      panel.setBackground(color);
      for (Component part : parts) {
         panel.add(part);
      }
      this.add(panel);
   }
}
