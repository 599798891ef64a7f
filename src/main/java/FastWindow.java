import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Gets the RA and DEC of a fast mode window from the user. It opens on the sky position of the
 * corner (x, y) of the last drawn rectangle; SelectionArea reads the fields when OK is pressed.
 */

public class FastWindow extends Frame {
    JTextField raF, raf1, raf2, raf3, decF, decf1, decf2, decf3;
    JButton lvButton;
    CoorConversion coorConv = new CoorConversion();

    /**
     * @param afInc the number of the fast mode window, from 1.
     * @param x the view x of the window's top left corner.
     * @param y the view y of the window's top left corner.
     * @param storeData holds the pointing and position angle.
     */
    FastWindow(int afInc, int x, int y, StoreData storeData) {
        super("Adding a Fast Mode Window");
        Color alabaster=new Color(255, 255, 230);
        setBackground(alabaster);
        // The inverse of SelectionArea's OK handler: undo the rotation by the position angle
        // about (300,300), then 1440 pixels a degree from the image's top left RA and DEC. The
        // pixel's centre is taken, so that the handler's truncation lands on x and y again.
        double[] view = {x + 0.5, y + 0.5};
        double[] origin = new double[2];
        AffineTransform transformCoor = new AffineTransform();
        transformCoor.setToRotation(Math.toRadians(storeData.getPA()), 300, 300);
        try {
            transformCoor.inverseTransform(view, 0, origin, 0, 1);
        }
        catch (NoninvertibleTransformException e) {
            System.err.println("Caught NoninvertibleTransformException: " + e.getMessage());
        }
        int[] ra = coorConv.conDtoRA(storeData.getLeftRA() - origin[0]/1440.0);
        int[] dec = coorConv.conDtoDEC(storeData.getLeftDEC() - origin[1]/1440.0);
        raF = new JTextField(coorConv.signVal(ra[4]), 2);
        raf1 = new JTextField(String.valueOf(ra[0]), 2);
        raf2 = new JTextField(String.valueOf(ra[1]), 2);
        raf3 = new JTextField(ra[2] + "." + ra[3], 4);
        decF = new JTextField(coorConv.signVal(dec[4]), 2);
        decf1 = new JTextField(String.valueOf(dec[0]), 2);
        decf2 = new JTextField(String.valueOf(dec[1]), 2);
        decf3 = new JTextField(dec[2] + "." + dec[3], 4);
        lvButton = new JButton("OK");
        // Alt+O presses OK from the keyboard.
        lvButton.setMnemonic(KeyEvent.VK_O);
        lvButton.setActionCommand("OKvalue");
        lvButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if ("OKvalue".equals(e.getActionCommand())) {
                    setVisible(false);
                }
            }
        });

        JPanel raPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        raPanel.setBackground(alabaster);
        raPanel.add(new JLabel("RA (+/- h m s)"));
        raPanel.add(raF);
        raPanel.add(raf1);
        raPanel.add(raf2);
        raPanel.add(raf3);
        JPanel decPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        decPanel.setBackground(alabaster);
        decPanel.add(new JLabel("DEC (+/- d m s)"));
        decPanel.add(decF);
        decPanel.add(decf1);
        decPanel.add(decf2);
        decPanel.add(decf3);

        final JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBackground(alabaster);
        panel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        panel.add(new JLabel("Please enter the RA and DEC of Fast Window " + afInc + "."));
        panel.add(raPanel);
        panel.add(decPanel);
        panel.add(lvButton);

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
