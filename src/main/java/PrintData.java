import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the output of the submitted windows: the pointing, each checked image mode window and
 * each fast mode window in detector pixels, and the RA and DEC entered for each fast window.
 */

public class PrintData extends Frame {
    JTextArea textArea;
    JButton okButton;

    /**
     * Only the entries that the arrays hold are read, since Check may keep fewer image windows
     * than were saved; it makes each group's arrays of one length. labelOFx, labelOIx and imArea
     * are not part of the output.
     */
    PrintData(int[] x, int[] y, int[] width, int[] height, int imageCount,
              int[] fastX, int[] fastY, int fastCount,
              int[] labelOFx, int[] labelOIx, int[] imArea, StoreData storeData) {
        super("Science Window Output");
        Color alabaster=new Color(255, 255, 230);
        setBackground(alabaster);
        // StoreData keeps the position angle plus 90, wrapped below 360, and no DEC sign: the
        // sign is that of leftDEC less the offset of about 0.2083333 that ImagePanel adds to it.
        double pa = storeData.getPA() - 90.0;
        if (pa < 0.0) {
            pa = pa + 360.0;
        }
        String decSign = storeData.getLeftDEC() < 0.2083333 ? "-" : "+";
        StringBuilder out = new StringBuilder();
        out.append("Pointing: RA " + storeData.getRA1() + " " + storeData.getRA2() + " "
                   + storeData.getRA3() + ", DEC " + decSign + storeData.getDEC1() + " "
                   + storeData.getDEC2() + " " + storeData.getDEC3()
                   + ", Position Angle " + pa + "\n");
        for (int i = 0; i < Math.min(imageCount, x.length); i++) {
            out.append("Image Window " + (i+1) + ": x = " + x[i] + ", y = " + y[i]
                       + ", width = " + width[i] + ", height = " + height[i]
                       + " (detector pixels)\n");
        }
        for (int i = 0; i < Math.min(fastCount, fastX.length); i++) {
            String[] ra = storeData.getRAF(i);
            out.append("Fast Window " + (i+1) + ": x = " + fastX[i] + ", y = " + fastY[i]
                       + " (detector pixels), RA " + ra[0] + ra[1] + " " + ra[2] + " " + ra[3]);
            String[] dec = storeData.getDECF(i);
            out.append(", DEC " + dec[0] + dec[1] + " " + dec[2] + " " + dec[3] + "\n");
        }
        textArea = new JTextArea(out.toString(), 8, 60);
        textArea.setEditable(false);
        okButton = new JButton("OK");
        // Alt+O presses OK from the keyboard.
        okButton.setMnemonic(KeyEvent.VK_O);
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        });

        final JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBackground(alabaster);
        panel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        panel.add(new JLabel("The output for your chosen windows."));
        panel.add(new JScrollPane(textArea));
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
