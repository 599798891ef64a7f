/*
 * Builds the sky field of view panel: a bordered panel that holds a SelectionArea label showing
 * the background image, with a strip of text labels below it. The constructor attaches listeners
 * to InfoPanel's four buttons. They put a chosen JPEG, a bundled black or grey image, a 16-bit
 * FITS image, or an error image into one shared ImageIcon, and record a 1 or 0 flag in StoreData.
 * A listener on DrawPanel's lcButton parses the RA, DEC and angle fields and stores the derived
 * values in StoreData. updateLabel reads those stored values back to turn a window rectangle into
 * detector pixel corners and a rotated sky centre. Its RA and DEC text therefore rests on the last
 * coordinate load.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.image.MemoryImageSource;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteOrder;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import nom.tam.fits.Fits;
import nom.tam.fits.FitsException;
import nom.tam.fits.ImageHDU;
import nom.tam.util.ArrayFuncs;

/**
*<B>ImagePanel</B> instantiates <B>SelectionArea</B>, which 
* includes the image through which science windows can be created.
*
*<br><B>External Packages Required: </B> 
* <B>nom.tam.fits</B>.
*/

public class ImagePanel extends JPanel {
   /**
    * Last parsed RA and DEC parts, each also copied into storeData as soon as it is read; pi only
    * chooses the label layout at the end of the constructor.
    */
   int raI1, raI2, decI1, decI2, pi;
   /**
    * value mirrors the last flag sent to storeData.setPF: 1 after the black, grey or a readable
    * chosen file is loaded, 0 whenever the error image is shown.
    */
   int value, valC = -600;
   short pixel, pixelFin, im[][];
   /**
    * factorC is added to both converted coordinates before they are stored; in updateLabel, 300
    * times conAngle comes to the same amount, so a window centred on the rotation pivot (300,300)
    * reads back the entered RA and DEC.
    */
   double raD3, raVal, leftRA, decD3, decVal, leftDEC, factorC = 0.20833333333333334;
   String orderS;
   String little = "LITTLE_ENDIAN", big = "BIG_ENDIAN";
   JLabel rectLabelCoor, rectLabelCoor1, rectLabelDraw, sizeLabel;
   Image image;
   JFileChooser fcJ, fcF;
   Font thisFont;
   Border grayline, compound;
   TitledBorder title;
   ByteOrder order;
   URL jpegURL, fitsURL;
   Fits fcon;
   ImageHDU hdata;
   InfoPanel paneOne;
   DrawPanel paneTwo;
   FinalPanel paneFour;
   ImageIcon imageIcon;
   StoreData storeData;
   CoorConversion coorCon = new CoorConversion();
   FitsColorModel fitsCM = new FitsColorModel(valC, valC, valC);
   Toolkit toolkit = Toolkit.getDefaultToolkit();
   /**
    * posAngle holds the entered angle plus 90, wrapped below 360; its default of 90 is what an
    * entered angle of 0 gives.
    */
   double posAngle = 90.0, paValue;
   /**
    * Pivot point of the rotation that updateLabel undoes before converting a window centre to sky
    * coordinates.
    */
   int [] arrayXY = {300,300}; 
   AffineTransform transformCoor = new AffineTransform();

   /**
    * Builds nothing: no borders, listeners, icon or labels, so updateLabel and updateImage on such
    * an instance meet null fields.
    */
   ImagePanel() {}

   /**
   * Creates and composes <B>ImagePanel</B>, instantiating
   * <B>SelectionArea</B> as well.
   *
   * @param paneOne an <B>InfoPanel</B> with the buttons that
   *        load the background image.
   * @param paneTwo a DrawPanel for science window positioning 
   *        data.
   * @param paneFour a FinalPanel.
   * @param storeData data storage for all information inputed 
   *        in panels.
   */

   ImagePanel(InfoPanel paneOne, DrawPanel paneTwo, 
             FinalPanel paneFour, StoreData storeData) {
      thisFont = new Font("Arial", Font.BOLD, 15);
      grayline = BorderFactory.createLineBorder(Color.gray);
      title = BorderFactory.createTitledBorder(grayline, 
                      "3: Sky Field of View",
                      TitledBorder.LEFT, 
                      TitledBorder.TOP,
                      thisFont, Color.red);
      compound = BorderFactory.createCompoundBorder(title,
                      BorderFactory.createEmptyBorder(10,10,10,10));
      this.setBorder(compound);
      Color color = new Color(255, 255, 230);
      this.setBackground(color);
      this.paneOne = paneOne;
      this.paneTwo = paneTwo;
      this.paneFour = paneFour;
      this.storeData = storeData;
      this.paneTwo.lcButton.addActionListener
                              (new ActionListener() {
         // Each field is parsed and stored straight away, in order. Non-numeric text makes
         // parseInt or the Double constructor throw NumberFormatException, which ends the handler
         // with the earlier parts already in storeData and no repaint.
         public void actionPerformed(ActionEvent event) {
            String command=event.getActionCommand();
            if ("LoadC".equals(command)) {
               String raText=paneTwo.raV.getText();
               String decText=paneTwo.decV.getText(); 
               raI1 = Integer.parseInt(paneTwo.ra1.getText());
               storeData.setRA1(raI1);
               raI2 = Integer.parseInt(paneTwo.ra2.getText());
               storeData.setRA2(raI2);
               raD3 = (new Double(paneTwo.ra3.getText())).doubleValue();
               storeData.setRA3(raD3);
               raVal=coorCon.conRAtoD(raI1, raI2, raD3, 
                                              raText);
               // The stored left values are the converted centre shifted by factorC; updateLabel
               // subtracts scaled pixel offsets from these.
               leftRA = raVal + factorC;
               storeData.setLeftRA(leftRA);
               decI1 = Integer.parseInt(paneTwo.dec1.getText());
               storeData.setDEC1(decI1);
               decI2 = Integer.parseInt(paneTwo.dec2.getText());
               storeData.setDEC2(decI2);
               decD3 = (new Double(paneTwo.dec3.getText())).doubleValue();
               storeData.setDEC3(decD3);
               decVal=coorCon.conDECtoD(decI1, decI2, 
                                             decD3, decText);
               leftDEC = decVal + factorC;
               storeData.setLeftDEC(leftDEC);
               double Angle = (new Double(paneTwo.pa1.getText())).doubleValue();
               // An angle above 360 only warns: posAngle keeps its previous value, and that older
               // value is stored again below.
               if (Angle > 360.0) {
                  JFrame tempFrame = new JFrame();
                  toolkit.beep();
                  JOptionPane.showMessageDialog
                       (tempFrame, 
                       "Position Angle can not excced 360.0 " + 
                        "degrees,\n" + " please input a " + 
                       "new value for Position Angle.",
                       "Position Angle Warning",
                       JOptionPane.WARNING_MESSAGE);
               }
               if (Angle <= 360.0) {
                  // Worked values: an entered 300 gives 390, wrapped to 30; an entered 270 gives
                  // 360, wrapped to 0.
                  posAngle = Angle + 90.0;
                  if (posAngle >= 360.0) {
                     posAngle = posAngle - 360.0;
                  }
               }
               storeData.setPA(posAngle);
               repaint();
            }
         } 
      });  

      // The icon starts with the image at storeData's path. The load handlers later change this
      // same object's image rather than replacing it, so the SelectionArea built below keeps
      // showing whatever was loaded last.
      String imageS=storeData.getImageS();
      imageIcon = new ImageIcon (imageS);

      // Only files passing JpegFilter are offered, since the all-files option is removed;
      // directories can also be selected.
      fcJ = new JFileChooser();
      fcJ.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
      fcJ.setAcceptAllFileFilterUsed (false);
      fcJ.addChoosableFileFilter (new JpegFilter());
      
      this.paneOne.loadButton.addActionListener(
                                    new ActionListener() {
         public void actionPerformed (ActionEvent event) {
            String command=event.getActionCommand();
            if ("Load".equals(command)) {
               int returnVal = fcJ.showOpenDialog(ImagePanel.this);
               if (returnVal == JFileChooser.APPROVE_OPTION) {
                  File file = fcJ.getSelectedFile();
                  String fileS=file.getPath();
                  // An unreadable choice swaps in the bundled error image and records 0.
                  boolean check = file.canRead();
                  if (check == false) {
                     value = 0;
                     storeData.setPF(value);
                     URL errorURL = ImagePanel.class
                                             .getResource(
                                                  "images/error.jpg");
                     Image error = Toolkit.getDefaultToolkit()
                                                .getImage(errorURL);
                     imageIcon.setImage(error);
                     repaint();
                  }
                  if (check == true) {
                     try {
                        // A MalformedURLException leaves jpegURL null, which sends control to the
                        // else branch below and shows the same error image.
                        jpegURL = file.toURL();
                     }
                     catch (MalformedURLException e) {
                        System.err.println
                                 ("Caught URLException: " + 
                                                e.getMessage());
                        jpegURL = null;
                     }
                     if (jpegURL != null) {
                        value = 1;
                        storeData.setPF(value);
                        // Toolkit.getImage returns at once and loads the pixels later, so the flag
                        // is set to 1 before the file's contents have been read.
                        Image jpegImage = Toolkit.getDefaultToolkit ( )
                                           .getImage (jpegURL);
                        imageIcon.setImage(jpegImage);
                        repaint();
                     }
                     else {
                        System.err.println
                              ("Couldn't find file: " + fileS);
                        value = 0;
                        storeData.setPF(value);
                        URL errorURL = ImagePanel.class
                                        .getResource
                                                  ("images/error.jpg");
                        Image error = Toolkit.getDefaultToolkit( )
                                               .getImage(errorURL);
                        imageIcon.setImage(error);
                        repaint();
                     }
                  }
               }
            }
         }
      });

      this.paneOne.blackButton.addActionListener(
                                   new ActionListener() {
         public void actionPerformed(ActionEvent event) {
            String command=event.getActionCommand();
            // The black and grey buttons need no chooser: each loads a bundled image from the
            // classpath and records 1.
            if ("blackB".equals(command)) {
               value = 1;
               storeData.setPF(value);
               URL blackURL = ImagePanel.class
                                      .getResource
                                                ("images/black.jpg");
               Image blackImage = Toolkit.getDefaultToolkit()
                                             .getImage(blackURL);
               imageIcon.setImage(blackImage);
               repaint();
            }
         }
      });

      this.paneOne.greyButton.addActionListener(
                                     new ActionListener() {
         public void actionPerformed(ActionEvent event) {
            String command=event.getActionCommand();
            if ("greyB".equals(command)) {
               value = 1;
               storeData.setPF(value);
               URL greyURL = ImagePanel.class
                                   .getResource("images/grey.jpg");
               Image greyImage = Toolkit.getDefaultToolkit()
                                            .getImage(greyURL);
               imageIcon.setImage(greyImage);
               repaint();
            }
         }
      });

      // Same chooser set-up as fcJ, but offering only files that pass FitsFilter.
      fcF = new JFileChooser ();
      fcF.setFileSelectionMode(
                   JFileChooser.FILES_AND_DIRECTORIES);
      fcF.setAcceptAllFileFilterUsed (false);
      fcF.addChoosableFileFilter (new FitsFilter());
       
      this.paneOne.fitsButton.addActionListener(
                                   new ActionListener() {
         public void actionPerformed(ActionEvent event) {
            String command=event.getActionCommand();
            if ("fitsB".equals(command)) {
               int returnVal 
                         = fcF.showOpenDialog (
                                    ImagePanel.this);
               if (returnVal == JFileChooser.APPROVE_OPTION){
                  File file = fcF.getSelectedFile();
                  String fileS=file.getPath();
                  boolean check = file.canRead();
                  if (check == false) {
                     value = 0;
                     storeData.setPF(value);
                     URL errorURL = ImagePanel.class
                                             .getResource
                                                   ("images/error.jpg");
                     Image error = Toolkit.getDefaultToolkit()
                                               .getImage(errorURL);
                     imageIcon.setImage(error);
                     repaint();
                  }
                  if (check == true) {
                     try {
                        fitsURL = file.toURL();
                     }
                     catch (MalformedURLException e) {
                        System.err.println
                                ("Caught URLException: " + 
                                              e.getMessage());
                        fitsURL = null;
                     }
                     if (fitsURL != null) {
                        value = 1;
                        storeData.setPF(value);
                        // Reset so that a failed read on this click cannot reuse the HDU left from
                        // an earlier file.
                        hdata = null;
                        try {
                           // Only the first HDU is read, and the stream is closed right after. An
                           // IOException or FitsException from either step is logged, which leaves
                           // hdata null for the check below.
                           fcon = new Fits(fitsURL);
                           try {
                              hdata = (ImageHDU)fcon.readHDU();
                              fcon.close();
                           }
                           catch (IOException e) {
                              System.err.println
                                    ("Caught IOException: " + 
                                                 e.getMessage());
                           }
                        }

                        catch (FitsException e) {
                           System.err.println
                                  ("Caught FitsException: " + 
                                                 e.getMessage());
                        }
                        // A file that could not be read, or whose pixels are not 16-bit, shows the
                        // error image, as an unreadable one does.
                        if (hdata == null || (hdata.getKernel() != null
                                        && !(hdata.getKernel() instanceof short[][]))) {
                           value = 0;
                           storeData.setPF(value);
                           updateImage("images/error.jpg");
                           repaint();
                           return;
                        }
                        im = (short[][])hdata.getKernel();
                        // nom.tam.fits hands back decoded values, which are in the FITS
                        // (big-endian) order on every host, so no bytes are swapped.
                        order = ByteOrder.BIG_ENDIAN;
                        orderS = order.toString();
                        // The image is as wide as a FITS row and as high as the number of rows. An
                        // HDU with no data gives an empty image.
                        int sum = ArrayFuncs.nElements(im);
                        // Worked example: 512 rows of 256 values give sum 131072, rows 512 and
                        // cols 131072/512 = 256; cols is derived assuming every row has the same
                        // length.
                        int rows = (sum > 0) ? im.length : 0;
                        int cols = (sum > 0) ? sum/rows : 0;
                        byte bytePixel[] = new byte[sum];
                        for(int i=0; i<rows; i++) {
                           for(int j=0; j<cols; j++) {
                              // Image row i takes array row rows-i-1, so the last array row is
                              // drawn at the top and the picture is flipped vertically.
                              pixel = im [rows-i-1][j];
                              if (orderS.equals (little)) {
                                 pixelFin = swap(pixel);
                              }
                              else if 
                                       (orderS.equals(big)) {
                                 pixelFin=pixel;
                              }
                              // The byte cast keeps only the low 8 bits of each 16-bit value, so
                              // 300 becomes 44 and -1 stays -1; the colour model then maps these
                              // bytes to colours.
                              bytePixel[cols*i+j] = 
                                             (byte)pixelFin;
                           }
                        }
                        // Scan width cols and offset 0 match the cols*i+j indexing used to fill
                        // bytePixel.
                        image = createImage(new 
                                     MemoryImageSource
                                            (cols,
                                             rows,
                                             fitsCM.getColorModel(),
                                             bytePixel,
                                             0,
                                             cols));
                        imageIcon.setImage(image);
                        repaint();
                     }
                     else {
                        System.err.println
                              ("Couldn't find file: " + 
                                             fileS);
                        value = 0;
                        storeData.setPF(value);
                        URL errorURL = ImagePanel.class
                                                .getResource
                                                       ("images/error.jpg");
                        Image error = Toolkit.getDefaultToolkit()
                                                   .getImage(errorURL);
                        imageIcon.setImage(error);
                        repaint();
                     }
                  }
               }
            }
         }
      });

      // SelectionArea receives the shared icon, this panel, the other panels and storeData;
      // assigning it to rectLabelDraw requires it to be a JLabel.
      SelectionArea rect = new SelectionArea(imageIcon, this,
                                        this.paneOne, 
                                        this.paneTwo, 
                                        this.paneFour,
                                        storeData);
      rectLabelDraw = rect;
      rectLabelDraw.setBorder(BorderFactory.createCompoundBorder(
             BorderFactory.createRaisedBevelBorder(),
             BorderFactory.createLoweredBevelBorder()));  
      rectLabelDraw.setHorizontalAlignment(JLabel.LEFT);
      rectLabelDraw.setVerticalAlignment(JLabel.TOP);
      rectLabelDraw.setBackground(color);

      rectLabelCoor = new JLabel("Drag within the " + 
                                "framed area " + 
                                "to create Science Windows.");
      rectLabelCoor.setForeground(Color.black);
      rectLabelCoor1 = new JLabel("");
      rectLabelCoor1.setForeground(Color.black);
      sizeLabel = new JLabel("");
      sizeLabel.setForeground(Color.black);
      JPanel topPanel = new JPanel();
      topPanel.setBorder(BorderFactory.createEmptyBorder
                                                   (5,5,5,5));
      GridLayout grid = new GridLayout(4,1);
      topPanel.setLayout(grid);
      // With pi at zero the strip shows all three labels. With a positive pi it leaves out
      // rectLabelCoor1, which updateLabel still writes to.
      if (pi == 0) {   
         topPanel.add(rectLabelCoor);
         topPanel.add(rectLabelCoor1);
         topPanel.add(sizeLabel);
         topPanel.setBackground(color);
      }
      if (pi > 0) {
         topPanel.add(rectLabelCoor);
         topPanel.add(sizeLabel);
         topPanel.setBackground(color);
      }
      this.setLayout(new BorderLayout(10,10));
      this.add(rectLabelDraw, BorderLayout.CENTER);
      this.add(topPanel, BorderLayout.SOUTH);
   }

   /**
   * <B>updateLabel</B> shows the detector pixel corners, the size
   * and the sky centre of the given science window.
   *
   * @param a the science window drawn in the image.
   */

   public void updateLabel (Rectangle a) {
      // Window corners are measured from the image origin at the top left, with y growing
      // downward.
      int left = (int)a.getX();
      int top = (int)a.getY(); 
      int width = (int)a.getWidth();
      int height = (int)a.getHeight();
      double conFactor = 5.019607843137255;
      double conAngle = 0.0006944444444444445;
      // The centre is taken before zero sizes are raised to 1, so it uses the window exactly as
      // drawn.
      double [] origVal = {left + width/2.0,
                           top + height/2.0};
      double [] newOrigin = new double [2];
      // Without this, the far corner left+width-1 of a zero-width window would fall one pixel left
      // of its near corner; forcing 1 makes it a single-pixel window.
      if (width == 0) { width = 1; }
      if (height == 0) { height = 1; }
      // Worked example: left 196, top 304, width 100, height 100 gives newX = 100*conFactor =
      // 501.96 and newY = (600-304-100+1-96)*conFactor = 506.98. It also gives newX1 =
      // 199*conFactor = 998.90 and newY1 = 200*conFactor = 1003.92.
      double drawX = left;
      double newX = (drawX - 96)*conFactor;
      // Subtracting from 600 turns downward screen rows into upward ones; the +1 and the inclusive
      // far corners make a window cover its full width and height in pixels.
      double drawY = 600-top-height+1;
      double newY = (drawY - 96)*conFactor;
      double drawX1 = left+width-1;
      double newX1 = (drawX1 - 96)*conFactor;
      double drawY1 = 600-top;
      double newY1 = (drawY1 - 96)*conFactor;
      // intValue truncates toward zero, so the example gives corners (501, 506) and (998, 1003); a
      // value between -1 and 0 truncates to 0 and passes the negative test.
      int intNewX = (new Double(newX)).intValue();
      int intNewY = (new Double(newY)).intValue();
      int intNewX1 = (new Double(newX1)).intValue();
      int intNewY1 = (new Double(newY1)).intValue();
      // The non-short-circuit | evaluates both sides; any corner below 0 or above 2048 makes both
      // labels report the window as outside.
      boolean check = (intNewX<0)|(intNewY<0);
      boolean check1 = (intNewX1>2048)|(intNewY1>2048);
      if (check) {
         rectLabelCoor1.setText("Outside OM detector " +
                            "coordinates");
      }
      else {
         if (check1) {
            rectLabelCoor1.setText("Outside OM detector " +
                                     "coordinates");
         }
         else {
            rectLabelCoor1.setText("Science window  " + 
                                   "from (" +
                                   intNewX + ", " +
                                   intNewY + ") to (" + 
                                   intNewX1 + ", " + 
                                   intNewY1 +
                                   ") detector pixels.");
         }
      }
      // The size is the corner difference, so the example window reports 497 by 497.
      int sizeX = intNewX1 - intNewX;
      int sizeY = intNewY1 - intNewY;
      if (check) {
         sizeLabel.setText("Outside OM detector " +
                                       "coordinates");
      }
      else {
         if (check1) {
            sizeLabel.setText("Outside OM detector " +
                                         "coordinates");
         }
         else {
            sizeLabel.setText("Window width = "+sizeX + 
                               " Window height= " + sizeY + 
                                     " (detector pixels).");
         }
      } 

      paValue = storeData.getPA(); 
      // The stored angle is applied as a rotation about the pivot, and its inverse maps the window
      // centre back into the unrotated frame. At 90 degrees a centre of (400,300) maps to
      // (300,200).
      transformCoor.setToRotation(Math.toRadians(paValue), 
                                    arrayXY[0], arrayXY[1]);
      try {
         transformCoor.inverseTransform(origVal,0,newOrigin,
                       0,1);
      }
      catch (NoninvertibleTransformException e) {
         System.err.println("Caught " +
                "NoninvertibleTransformException: " + 
                                       e.getMessage());
      }
      // Each unrotated pixel offset is scaled by conAngle and subtracted from the stored left RA
      // and DEC, so a centre of (300,300) subtracts exactly what factorC added.
      double raS = newOrigin[0]*conAngle, 
                                decS = newOrigin[1]*conAngle; 
      leftRA = storeData.getLeftRA();
      leftDEC = storeData.getLeftDEC();
      double ra = leftRA - raS;
      double dec = leftDEC - decS;
      // Elements 0 to 3 of each returned array are printed as "a b c.d", and element 4 is turned
      // into the sign prefix by signVal.
      int [] intRAVal = coorCon.conDtoRA(ra);
      int [] intDECVal = coorCon.conDtoDEC(dec); 
      String raN=coorCon.signVal(intRAVal[4]);
      String decN=coorCon.signVal(intDECVal[4]);
      rectLabelCoor.setText("Science window centre is (" + 
                         raN +
                         intRAVal[0] + " " + intRAVal[1] + 
                         " " + intRAVal[2] +
                         "." + intRAVal[3] + ", " +
                         decN +
                         intDECVal[0] + " " + 
                          intDECVal[1] + " " + 
                           intDECVal[2] + "." + intDECVal[3] +
                         ") in RA & DEC.");
   }

   /**
   * <B>updateImage</B> sets an image to <B>ImagePanel</B>.
   *
   * @param imageS a string to the source of the image.
   */

   protected void updateImage(String imageS) {
      // The name is resolved by getResource relative to this class, and no repaint happens here,
      // so the caller must request one.
      URL imageURL = ImagePanel.class
                            .getResource(imageS);  
      Image image = Toolkit.getDefaultToolkit().getImage(imageURL);
      imageIcon.setImage(image);
   } 

   /**
   * <B>swap</B> translates a little-endian value to
   * big-endian bytes.
   *
   * @param value the value to translate.
   * @return short the translated bytes.
   */

   public short swap (short value) {
      // Worked example for a positive input: 258 (bytes 01 02) gives 258<<8 = 66048, plus
      // (byte)(258>>>8) = 1, which is 66049 and becomes 513 (bytes 02 01) after the short cast.
      if (value < 0) {
         value++;
      }
      return (short) ((value << 8) + (byte) (value >>> 8));
   }
}
