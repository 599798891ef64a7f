/*
 * Builds the fourth panel: a single centred Submit Windows button under a bold red title on a gray
 * line border, padded ten pixels inside, on a pale yellow background.
 */
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
*<B>FinalPanel</B> is the last panel: its button submits the
* checked science windows for output (SelectionArea listens to
* it).
*/

public class FinalPanel extends JPanel {
   JButton swButton;
   Font thisFont;
   Border grayline, compound;
   TitledBorder title;

   FinalPanel() {
      thisFont = new Font("Arial", Font.BOLD, 15);
      grayline = BorderFactory.createLineBorder(Color.gray);
      title = BorderFactory.createTitledBorder(grayline,
                      "4: Submission of Science Windows",
                      TitledBorder.LEFT,
                      TitledBorder.TOP,
                      thisFont, Color.red);
      // The titled border has to stay the outside of the compound border, because JobsTest's title
      // helper casts getOutsideBorder to TitledBorder to read the panel's number.
      compound = BorderFactory.createCompoundBorder(title,
                      BorderFactory.createEmptyBorder(10,10,10,10));
      this.setBorder(compound);
      Color color = new Color(255, 255, 230);
      this.setBackground(color);
      swButton = new JButton("Submit Windows");
      swButton.setActionCommand("Submit");
      this.setLayout(new FlowLayout(FlowLayout.CENTER));
      this.add(swButton);
   }
}
