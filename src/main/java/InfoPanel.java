/*
 * Builds the first panel: a bordered row of four buttons that load a JPEG, a black background, a
 * grey background or a FITS image. It attaches no listeners. ImagePanel's constructor attaches
 * them and tells the buttons apart by their action command strings. The buttons must therefore
 * exist before an ImagePanel is built from this panel.
 */
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
*<B>InfoPanel</B> is the first panel the user deals with,
* allowing the user to load an image background into the
* tool.
*/

public class InfoPanel extends JPanel {
   JButton loadButton, blackButton, greyButton, fitsButton;
   StoreData storeData;
   Font thisFont;
   Border grayline, compound;
   TitledBorder title;

   /**
    * Leaves every button null, so passing such an instance to ImagePanel's constructor fails with
    * a NullPointerException when it adds listeners.
    */
   InfoPanel() {}

   /**
   * Creates and composes <B>InfoPanel</B>.
   *
   * @param storeData contains all information entered in
   *        panels.
   */

   InfoPanel(StoreData storeData) {
      thisFont = new Font("Arial", Font.BOLD, 15);
      grayline = BorderFactory.createLineBorder(Color.gray);
      title = BorderFactory.createTitledBorder(grayline, 
                      "1. Loading Image Background into"+ 
                         " Tool",
                      TitledBorder.LEFT, 
                      TitledBorder.TOP,
                      thisFont, Color.red);
      compound = BorderFactory.createCompoundBorder(title,
                      BorderFactory.createEmptyBorder(10,10,10,10));
      this.setBorder(compound);
      Color color = new Color(255, 255, 230);
      this.setBackground(color);
      this.storeData=storeData;
      // The action commands "Load", "blackB", "greyB" and "fitsB" must match the strings
      // ImagePanel's handlers compare against, or a click is ignored.
      loadButton = new JButton("Load JPEG Image");
      loadButton.setMnemonic(KeyEvent.VK_L);
      loadButton.setActionCommand("Load");
      blackButton = new JButton("Load Black Background");
      blackButton.setMnemonic(KeyEvent.VK_B);
      blackButton.setActionCommand("blackB"); 
      greyButton = new JButton("Load Grey Background");
      greyButton.setMnemonic(KeyEvent.VK_G);
      greyButton.setActionCommand("greyB"); 
      fitsButton = new JButton("Load FITS Image");
      fitsButton.setMnemonic(KeyEvent.VK_F);
      fitsButton.setActionCommand("fitsB");
      JPanel panel1 = new JPanel();
      panel1.setBorder(BorderFactory.createEmptyBorder
                                                     (0,0,0,5));
      // A centred flow with 50-pixel gaps between buttons and none vertically keeps all four on
      // one line while the panel is wide enough.
      panel1.setLayout(new FlowLayout(FlowLayout.CENTER,
                                                   50,0));
      panel1.setBackground(color);
      panel1.add(loadButton); 
      panel1.add(blackButton); 
      panel1.add(greyButton); 
      panel1.add(fitsButton); 
      this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      this.add(panel1);
   }
}
