/*
 * Checks each user task end to end on a fresh program window. Every test gets a new Harness, whose
 * close disposes all windows afterwards, and any file a test needs lives in a temporary folder
 * that the rule removes. Tests set fields and press buttons through Harness and drag in the view.
 * They then read StoreData, SelectionArea's arrays, the shown image, the labels and the dialog
 * texts that the watcher recorded, in order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

import nom.tam.fits.Fits;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * One test for each thing a user does, each through the program as Main joins it.
 */
public class JobsTest {
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();
   Harness h;

   @Before
   public void start() throws Exception {
      h = new Harness();
   }

   @After
   public void stop() throws Exception {
      h.close();
   }

   /**
    * Expects the panel's border to be a CompoundBorder with a TitledBorder outside; any other
    * border throws ClassCastException.
    */
   static String title(javax.swing.JComponent c) {
      return ((TitledBorder) ((CompoundBorder) c.getBorder()).getOutsideBorder()).getTitle();
   }

   static Color pixel(BufferedImage image, int x, int y) {
      return new Color(image.getRGB(x, y));
   }

   void assertGrey(Color c, int level) {
      assertEquals(level, c.getRed(), 3);
      assertEquals(level, c.getGreen(), 3);
      assertEquals(level, c.getBlue(), 3);
   }

   /** Saves the windows (x, y) of size 40x40, each drawn and then saved with Image. */
   void saveImages(int... xy) throws Exception {
      for (int i = 0; i < xy.length; i += 2) {
         h.drag(xy[i], xy[i+1], xy[i] + 40, xy[i+1] + 40);
         h.click(h.two.aiButton);
      }
   }

   @Test
   public void startShowsFourPanelsAndTheInitialImage() throws Exception {
      assertTrue(h.frame.isShowing());
      assertTrue(title(h.one).startsWith("1"));
      assertTrue(title(h.two).startsWith("2"));
      assertTrue(title(h.three).startsWith("3"));
      assertTrue(title(h.four).startsWith("4"));
      BufferedImage image = h.shown();
      // Before any load, the view shows a 600x600 image whose centre is white.
      assertEquals(600, image.getWidth());
      assertEquals(600, image.getHeight());
      assertGrey(pixel(image, 300, 300), 255);
   }

   @Test
   public void loadJpegAndAnUnreadableFile() throws Exception {
      File jpeg = folder.newFile("sky.jpg");
      BufferedImage sky = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
      sky.getGraphics().setColor(Color.blue);
      sky.getGraphics().fillRect(0, 0, 40, 30);
      ImageIO.write(sky, "jpg", jpeg);
      h.chooserFile = jpeg;
      h.click(h.one.loadButton);
      BufferedImage image = h.shown();
      assertEquals(40, image.getWidth());
      assertEquals(30, image.getHeight());
      assertTrue(pixel(image, 20, 15).getBlue() > 200);
      // The test expects getPF to be 1 after a picture loads and 0 after a failed load.
      assertEquals(1, h.storeData.getPF());

      // A path with no file behind it must give the 600-pixel error image, with red about 160 and
      // green 0 at the centre.
      h.chooserFile = new File(folder.getRoot(), "missing.jpg");
      h.click(h.one.loadButton);
      image = h.shown();
      assertEquals(600, image.getWidth());
      Color error = pixel(image, 300, 300);
      assertEquals(160, error.getRed(), 3);
      assertEquals(0, error.getGreen(), 3);
      assertEquals(0, h.storeData.getPF());
   }

   @Test
   public void loadBlackBackground() throws Exception {
      h.click(h.one.blackButton);
      BufferedImage image = h.shown();
      assertEquals(600, image.getWidth());
      // Black gives grey level 0, sampled away from the centre at (100, 500).
      assertGrey(pixel(image, 100, 500), 0);
      assertEquals(1, h.storeData.getPF());
   }

   @Test
   public void loadGreyBackground() throws Exception {
      h.click(h.one.greyButton);
      BufferedImage image = h.shown();
      assertEquals(600, image.getHeight());
      assertGrey(pixel(image, 500, 100), 128);
      assertEquals(1, h.storeData.getPF());
   }

   @Test
   public void loadSixteenBitFitsAsGreyPicture() throws Exception {
      // Six rows of eight. Both bytes of each pixel are its grey level: row r, column c gives
      // r*16 + c*2.
      short[][] data = new short[6][8];
      for (int r = 0; r < 6; r++) {
         for (int c = 0; c < 8; c++) {
            // 257 is 0x0101, so a level fills both bytes; row 5, column 7 gives 94*257 = 24158,
            // still below 32767, so no value wraps into a negative short.
            data[r][c] = (short) ((r*16 + c*2) * 257);
         }
      }
      File file = folder.newFile("sky.fits");
      Fits fits = new Fits();
      fits.addHDU(Fits.makeHDU(data));
      fits.write(file);
      fits.close();
      h.chooserFile = file;
      h.click(h.one.fitsButton);
      BufferedImage image = h.shown();
      // The eight columns set the width and the six rows set the height.
      assertEquals(8, image.getWidth());
      assertEquals(6, image.getHeight());
      // The last FITS row is shown on top.
      assertGrey(pixel(image, 0, 0), 80);
      // The top row is FITS row 5, so (0,0) is 5*16 = 80 and (7,0) is 80 + 14 = 94; (7,5) is FITS
      // row 0, which gives 7*2 = 14.
      assertGrey(pixel(image, 7, 0), 94);
      assertGrey(pixel(image, 7, 5), 14);
      assertEquals(1, h.storeData.getPF());

      // A file that is not FITS, and one that is not 16-bit, show the error image, not the last one.
      File floats = folder.newFile("floats.fits");
      fits = new Fits();
      fits.addHDU(Fits.makeHDU(new float[2][2]));
      fits.write(floats);
      fits.close();
      File text = folder.newFile("text.fits");
      java.nio.file.Files.writeString(text.toPath(), "not a FITS file\n");
      for (File bad : List.of(text, floats)) {
         // Grey is loaded before each bad file, so a red level near 160 and a PF of 0 can only
         // come from the failed load, not from the earlier FITS picture.
         h.click(h.one.greyButton);
         h.chooserFile = bad;
         h.click(h.one.fitsButton);
         image = h.shown();
         assertEquals(600, image.getWidth());
         assertEquals(160, pixel(image, 300, 300).getRed(), 3);
         assertEquals(0, h.storeData.getPF());
      }
   }

   @Test
   public void loadCoordinatesAndAngleOver360Warns() throws Exception {
      Harness.edt(() -> {
         h.two.ra1.setText("12");
         h.two.ra2.setText("30");
         h.two.decV.setText("-");
         h.two.dec1.setText("45");
         h.two.dec2.setText("30");
         // 300 is in range; StoreData keeps 300 + 90 = 390, less 360, which is 30.
         h.two.pa1.setText("300");
      });
      h.click(h.two.lcButton);
      assertEquals(12, h.storeData.getRA1());
      assertEquals(30, h.storeData.getRA2());
      assertEquals(45, h.storeData.getDEC1());
      // 12h 30m is 12.5*15 = 187.5 degrees and -45 30 is -45.5; both gain 0.2083333, which is
      // 300/1440, half the 600-pixel view at FastWindow's 1440 pixels a degree.
      assertEquals(187.5 + 0.20833333333333334, h.storeData.getLeftRA(), 1e-9);
      assertEquals(-45.5 + 0.20833333333333334, h.storeData.getLeftDEC(), 1e-9);
      assertEquals(30.0, h.storeData.getPA(), 1e-9);
      assertTrue(h.dialogs.isEmpty());
      // A window centred on the view is the pointing itself.
      Harness.edt(() -> h.two.pa1.setText("0"));
      h.click(h.two.lcButton);
      h.drag(250, 250, 350, 350);
      assertEquals("Science window centre is (+12 30 0.0, -45 30 0.0) in RA & DEC.",
            h.three.rectLabelCoor.getText());

      Harness.edt(() -> h.two.pa1.setText("361"));
      h.click(h.two.lcButton);
      assertEquals(List.of("Position Angle Warning: Position Angle can not excced 360.0 degrees,\n"
            + " please input a new value for Position Angle."), h.dialogs);
      // The 361 is refused, and the stored angle stays at the 90 that the previous load of 0 gave.
      assertEquals(90.0, h.storeData.getPA(), 1e-9);
   }

   @Test
   public void positionAngleAloneTurnsTheField() throws Exception {
      Harness.edt(() -> {
         h.two.pa1.setText("30");
         // postActionEvent fires the field's action listeners as Enter would, so the angle is
         // taken without Load Coordinates: 30 becomes 120.
         h.two.pa1.postActionEvent();
      });
      assertEquals(120.0, h.storeData.getPA(), 1e-9);
      Harness.edt(() -> {
         h.two.pa1.setText("400");
         h.two.pa1.postActionEvent();
      });
      assertEquals(1, h.dialogs.size());
      assertTrue(h.dialogs.get(0).startsWith("Position Angle Warning"));
      assertEquals(120.0, h.storeData.getPA(), 1e-9);
   }

   @Test
   public void drawAWindowFillsTheLabelsAndWarns() throws Exception {
      h.drag(196, 196, 296, 296);
      assertEquals(new java.awt.Rectangle(196, 196, 100, 100), h.area.rectToDraw);
      // The 100-pixel view square becomes 497 detector pixels on a side.
      assertEquals("Science window  from (501, 1049) to (998, 1546) detector pixels.",
            h.three.rectLabelCoor1.getText());
      assertEquals("Window width = 497 Window height= 497 (detector pixels).",
            h.three.sizeLabel.getText());
      // The centre (246, 246) is 54 view pixels from (300, 300); at 1440 a degree that is 0.0375
      // degrees, which is 2 minutes 15 seconds of DEC and 0.0375/15 hours, or 9 seconds, of RA.
      assertEquals("Science window centre is (+0 0 9.0, -0 2 15.0) in RA & DEC.",
            h.three.rectLabelCoor.getText());
      assertTrue(h.dialogs.isEmpty());
      // A first 150x150 window counts by the default area: halved, 75*75.
      h.drag(150, 150, 300, 300);
      assertEquals(5625, h.area.pixValue);
      assertTrue(h.dialogs.isEmpty());

      // A small window near the view's corner must bring only the OM FOV warning, and a 200x200
      // one only the Image Mode warning.
      h.drag(20, 20, 60, 60);
      assertEquals(1, h.dialogs.size());
      assertTrue(h.dialogs.get(0).startsWith("OM FOV Warning"));
      h.dialogs.clear();
      h.drag(110, 110, 310, 310);
      assertEquals(1, h.dialogs.size());
      assertTrue(h.dialogs.get(0).startsWith("Image Mode Warning"));
   }

   @Test
   public void chooseHowManyWindowsMayBeSaved() throws Exception {
      // DrawPanel calls its combo listener once while it is built, so StoreData starts with
      // indices 5 and 2.
      assertEquals(5, h.storeData.getaiIndex());
      assertEquals(2, h.storeData.getafIndex());
      Harness.edt(() -> {
         // Each change fires the shared listener, which copies both selected indices into
         // StoreData.
         h.two.aiList.setSelectedIndex(1);
         h.two.afList.setSelectedIndex(0);
      });
      assertEquals(1, h.storeData.getaiIndex());
      assertEquals(0, h.storeData.getafIndex());
      saveImages(200, 200);
      assertEquals(1, h.area.aiInc);
      h.click(h.two.aiButton);
      // With a limit of one, a second Image press only warns and leaves the count at 1; with a
      // fast limit of 0, the first Fast press warns.
      assertEquals(List.of("Image Mode Warning: You have no more image windows to add."), h.dialogs);
      assertEquals(1, h.area.aiInc);
      h.dialogs.clear();
      h.click(h.two.afButton);
      assertEquals(List.of("Fast Mode Warning: You have no more fast windows to add."), h.dialogs);
   }

   @Test
   public void saveImageWindowsUpToTheLimit() throws Exception {
      // Four windows lie along y = 110 at x = 110, 200, 290 and 380, then one at (110, 200);
      // together they fill all five slots, so the sixth press warns.
      saveImages(110, 110, 200, 110, 290, 110, 380, 110, 110, 200);
      assertTrue(h.dialogs.isEmpty());
      assertEquals(5, h.area.aiInc);
      assertEquals(380, h.area.rectImOldx[3]);
      assertEquals(200, h.area.rectImOldy[4]);
      assertEquals(40, h.area.rectImOldwidth[4]);
      assertEquals(37186, h.area.imArea[4]);
      h.click(h.two.aiButton);
      assertEquals(List.of("Image Mode Warning: You have no more image windows to add."), h.dialogs);
      assertEquals(5, h.area.aiInc);
      // A release with five saved windows counts each by its own area flag.
      h.dialogs.clear();
      h.drag(300, 300, 340, 340);
      assertEquals(6 * 20 * 20, h.area.pixValue);
      assertTrue(h.dialogs.isEmpty());
   }

   @Test
   public void addAFastWindowAtASkyPosition() throws Exception {
      Harness.edt(() -> {
         h.two.ra1.setText("5");
         h.two.dec1.setText("20");
         h.two.pa1.setText("30");
      });
      h.click(h.two.lcButton);
      h.drag(220, 180, 240, 200);
      h.click(h.two.afButton);
      FastWindow fWin = h.area.fWin;
      assertTrue(fWin.isShowing());
      // The fields open on the sky position of the corner (220, 180), which keeps the pointing's
      // RA hour, 5, and a positive DEC.
      assertEquals("+", fWin.raF.getText());
      assertEquals("5", fWin.raf1.getText());
      assertEquals("+", fWin.decF.getText());
      h.click(fWin.lvButton);
      assertFalse(fWin.isShowing());
      assertEquals(1, h.area.afInc);
      assertEquals(220, h.area.rectFaOldx[0]);
      assertEquals(180, h.area.rectFaOldy[0]);
      assertEquals(4, h.area.rectFaOldwidth[0]);
      assertTrue(h.dialogs.isEmpty());

      h.click(h.two.afButton);
      // Moving the RA a whole hour from the pointing puts the window outside, so OK brings the
      // fast mode warning, and the count the test reads back is 0.
      Harness.edt(() -> h.area.fWin.raf1.setText("6"));
      h.click(h.area.fWin.lvButton);
      assertEquals(1, h.dialogs.size());
      assertTrue(h.dialogs.get(0).startsWith("Fast Mode Warning: Your fast mode window lines outside"));
      assertEquals(0, h.area.afInc);
   }

   @Test
   public void grismLinesFromThePressedPoint() throws Exception {
      h.drag(300, 300, 320, 320);
      h.click(h.two.vgButton);
      h.click(h.two.ugButton);
      assertEquals(1, h.area.vgInc);
      // The lines start at the pressed point (300, 300), not at the release; the V-grism line ends
      // at the left edge, x = 0, and the UV-grism line at x = 600.
      assertEquals(300, h.area.xStarV[0]);
      assertEquals(0, h.area.xPosV[0]);
      assertEquals((int) (300 - 300 * Math.tan(1.4778575441261985)), h.area.yPosV[0]);
      assertEquals(1, h.area.ugInc);
      assertEquals(600, h.area.xPosU[0]);
      assertEquals((int) (300 - 300 / Math.tan(0.10471975511965978)), h.area.yPosU[0]);
   }

   @Test
   public void resetClearsAllWindows() throws Exception {
      saveImages(110, 110, 200, 110);
      // A V-grism line is added too, so the test sees Reset clear the lines as well as the image
      // windows and their saved sizes.
      h.click(h.two.vgButton);
      h.click(h.two.reButton);
      assertEquals(0, h.area.aiInc);
      assertEquals(0, h.area.vgInc);
      assertEquals(0, h.area.rectImOldx[1]);
      assertEquals(0, h.area.rectImOldwidth[0]);
   }

   @Test
   public void checkTheWindows() throws Exception {
      h.click(h.two.ckButton);
      assertEquals(List.of(" Information: No windows have been saved, please save your required windows."),
            h.dialogs);
      h.dialogs.clear();
      saveImages(196, 196);
      h.click(h.two.ckButton);
      assertEquals(2, h.dialogs.size());
      assertTrue(h.dialogs.get(0).startsWith("Question Message"));
      assertTrue(h.dialogs.get(1).contains("slightly adjusted"));
      // The 40x40 window at (196, 196) is expected as 502, 1350 and 192 detector pixels after
      // Check's adjustment message, while its view x stays 196.
      assertEquals(502, h.storeData.getIX()[0]);
      assertEquals(1350, h.storeData.getIY()[0]);
      assertEquals(192, h.storeData.getIW()[0]);
      assertEquals(1, h.area.checker);
      assertEquals(196, h.area.rectImNewx[0]);

      // A second window too large for the first Check's one converted window: the size
      // warning, then everything is reset.
      h.drag(250, 100, 460, 310);
      h.click(h.two.aiButton);
      h.dialogs.clear();
      h.click(h.two.ckButton);
      assertTrue(h.dialogs.get(1).startsWith("Image Window Size Warning"));
      assertEquals(0, h.area.aiInc);
      assertEquals(0, h.area.rectImOldwidth[1]);
   }

   @Test
   public void adjustASavedWindow() throws Exception {
      saveImages(110, 110);
      h.drag(300, 300, 340, 350);
      h.click(h.two.adButton);
      AdjustWindow aWin = h.area.aWin;
      // Index 2 is a third window, which was never saved, so selecting it warns at once.
      Harness.edt(() -> aWin.list.setSelectedIndex(2));
      assertEquals(1, h.dialogs.size());
      assertTrue(h.dialogs.get(0).contains("does not \n exist"));
      Harness.edt(() -> aWin.list.setSelectedIndex(0));
      // OK on index 0 moves the saved window to the last drawn rectangle at (300, 300), 40 wide
      // and 50 high, brings no new dialog and hides the adjuster.
      h.click(aWin.okButton);
      assertEquals(1, h.dialogs.size());
      assertEquals(300, h.area.rectImOldx[0]);
      assertEquals(50, h.area.rectImOldheight[0]);
      assertFalse(aWin.isShowing());
   }

   @Test
   public void submitWindows() throws Exception {
      h.click(h.four.swButton);
      assertEquals(1, h.dialogs.size());
      assertTrue(h.dialogs.get(0).startsWith("Check Window Warning"));
      saveImages(196, 196);
      h.drag(400, 400, 410, 410);
      h.click(h.two.afButton);
      h.click(h.area.fWin.lvButton);
      h.click(h.two.ckButton);
      h.dialogs.clear();
      h.click(h.four.swButton);
      assertTrue(h.dialogs.get(0).startsWith("Question Message: Do you want the output"));
      assertTrue(h.area.pData.isShowing());
      // Traced through FastWindow with a stored angle of 90 and left RA and DEC of 300/1440: the
      // inverse rotation about (300, 300) takes the corner (400.5, 400.5) to (400.5, 199.5). RA is
      // then (300 - 400.5)/1440 = -0.0698 degrees, about -16.8 s, and DEC is (300 - 199.5)/1440 =
      // +0.0698 degrees, about 4 minutes 11.2 seconds. PrintData prints the angle as 90 - 90 =
      // 0.0.
      assertEquals("Pointing: RA 0 0 0.0, DEC +0 0 0.0, Position Angle 0.0\n"
            + "Image Window 1: x = 502, y = 1350, width = 192, height = 192 (detector pixels)\n"
            + "Fast Window 1: x = 1525, y = 506 (detector pixels), RA -0 0 16.8, DEC +0 4 11.2\n",
            h.area.pData.textArea.getText());
   }
}
