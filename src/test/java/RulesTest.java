/*
 * Unit tests check coordinate conversion, field-of-view and size limits, window overlap scoring,
 * pixel conversion and clipping, label text and file filters, each by calling methods with fixed
 * inputs and comparing the outputs. Each test builds its own objects, so state does not pass from
 * one test to the next. One test drives the panels through a Harness with drags and clicks and
 * closes it in a finally block. A helper packs two windows into the parallel arrays that
 * overlapCheck takes.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.io.File;
import java.util.List;

import org.junit.Test;

/**
 * The rules the jobs rest on, grouped by class.
 */
public class RulesTest {

   @Test
   public void coorConversionBetweenDegreesAndRaDec() {
      CoorConversion c = new CoorConversion();
      // 12 h 30 m is 12.5 hours, and 12.5 × 15 gives 187.5 degrees; the "-" sign string negates
      // the result.
      assertEquals(187.5, c.conRAtoD(12, 30, 0, "+"), 1e-9);
      assertEquals(-187.5, c.conRAtoD(12, 30, 0, "-"), 1e-9);
      // 45° 30' gives 45.5, and the "-" sign makes it negative.
      assertEquals(-45.5, c.conDECtoD(45, 30, 0, "-"), 1e-9);
      assertArrayEquals(new int[] {12, 30, 0, 0, 0}, c.conDtoRA(187.5));
      // The magnitude is split into parts, and the last slot holds 1 for a negative input.
      assertArrayEquals(new int[] {45, 30, 0, 0, 1}, c.conDtoDEC(-45.5));
      // signVal turns that last-slot flag back into the sign string.
      assertEquals("-", c.signVal(1));
      assertEquals("+", c.signVal(0));
   }

   @Test
   public void coorConversionRoundingCarriesUp() {
      CoorConversion c = new CoorConversion();
      // 0.004° is 0.96 s of time, so the seconds round up to 1.
      assertArrayEquals(new int[] {12, 30, 1, 0, 0}, c.conDtoRA(187.504));
      // A negative angle converts by its magnitude: 45.5 / 15 gives 3.033 h, which is 3 h 2 m,
      // with the flag 1 in the last slot.
      assertArrayEquals(new int[] {3, 2, 0, 0, 1}, c.conDtoRA(-45.5));
      // 45.99999° is 45° 59' 59.964", and the seconds round to 60, which carries into the minutes
      // and then the degrees.
      assertArrayEquals(new int[] {46, 0, 0, 0, 0}, c.conDtoDEC(45.99999));
   }

   @Test
   public void omFovTestInsideEachEdgeAndNegativeSizes() {
      OmFovTest t = new OmFovTest();
      // 0 means inside and 1 means outside. The sum 100 + 401 = 501 passes, while 200 + 302 = 502
      // in the next cases fails.
      assertEquals(0, t.insideOmFov(100, 100, 401, 401, 4));
      assertEquals(1, t.insideOmFov(99, 200, 20, 20, 4));
      assertEquals(1, t.insideOmFov(200, 99, 20, 20, 4));
      assertEquals(1, t.insideOmFov(200, 200, 302, 20, 4));
      assertEquals(1, t.insideOmFov(200, 200, 20, 302, 4));
      // Negative sizes are normalized before the test, and the result is left in xnew and hnew.
      assertEquals(0, t.insideOmFov(150, 160, -30, -40, 4));
      assertEquals(121, t.xnew);
      assertEquals(40, t.hnew);
      // The flipped left edge is 110 − 20 = 90, which is below 100, so the window is outside.
      assertEquals(1, t.insideOmFov(110, 200, -20, 10, 4));
   }

   @Test
   public void sizeCheckLimitsAndPixelTotals() {
      SizeCheck s = new SizeCheck();
      // The limit is hit at equality: one below returns 0 and equal returns 1.
      assertEquals(0, s.windowSize(37185, 37186));
      assertEquals(1, s.windowSize(37186, 37186));
      // Halved at the default area, whole at any other, 20 a fast window.
      assertEquals(50*30 + 40*40 + 2*20,
            s.pixCheck(new int[] {100, -40}, new int[] {60, 40}, 2, 2, new int[] {37186, 1}));
      // The new window first, with its own flag; 44 a fast window.
      assertEquals(50*30 + 40*40 + 44,
            s.pixCheckOrange(-100, 60, new int[] {40, 0, 0, 0, 0}, new int[] {40, 0, 0, 0, 0}, 1, 1,
            new int[] {37186, 5}));
   }

   /**
    * Packs a and b, each given as {x, y, w, h}, as two A windows with no B windows. margin and
    * mode pass through, and keepA holds one value per A window.
    */
   static int overlap(int[] a, int[] b, int margin, int mode, int[] keepA) {
      return new OverlapCheck().overlapCheck(new int[] {a[0], b[0]}, new int[] {a[1], b[1]},
            new int[] {a[2], b[2]}, new int[] {a[3], b[3]}, 2, new int[0], new int[0],
            new int[0], new int[0], 0, margin, mode, new int[0], keepA);
   }

   @Test
   public void overlapCheckScoresCrossingWindows() {
      int[] keep = {0, 0};
      // Windows 200 apart on both axes score 0.
      assertEquals(0, overlap(new int[] {100, 100, 50, 50}, new int[] {300, 300, 50, 50}, 4, 1, keep));
      assertTrue(overlap(new int[] {100, 100, 50, 50}, new int[] {130, 120, 50, 50}, 4, 1, keep) > 0);
      // 6 apart: the margin of 4 on each side makes them meet, 2 does not.
      assertTrue(overlap(new int[] {100, 100, 50, 50}, new int[] {156, 110, 50, 50}, 4, 1, keep) > 0);
      // With a margin of 2, the 6-pixel gap is not closed.
      assertEquals(0, overlap(new int[] {100, 100, 50, 50}, new int[] {156, 110, 50, 50}, 2, 1, keep));
      // A nonzero keep value on the second window removes its crossing from the score.
      assertEquals(0, overlap(new int[] {100, 100, 50, 50}, new int[] {130, 120, 50, 50}, 4, 1,
            new int[] {0, 700}));
      // Mode 0 flips y within 600 and scores as mode 1 does.
      assertTrue(overlap(new int[] {100, 100, 50, 50}, new int[] {130, 120, 50, 50}, 4, 0, keep) > 0);
      // In mode 0, y values of 100 and 300 stay far apart, so the score is 0.
      assertEquals(0, overlap(new int[] {100, 100, 50, 50}, new int[] {110, 300, 50, 50}, 4, 0, keep));
   }

   @Test
   public void overlapCheckOrangeTakesTheNewWindowAgainstTheOthers() {
      OverlapCheck o = new OverlapCheck();
      // The fast window crosses the new one's right edge.
      int[] fast = {152};
      // The new window ends at x 150, and the fast window at 152 lies within the margin of 4.
      assertTrue(o.overlapCheckOrange(100, 100, 50, 50, new int[5], new int[5], new int[5],
            new int[5], 0, fast, new int[] {120}, new int[] {4}, new int[] {4}, 1, 4, 0, fast,
            new int[5]) > 0);
      // The kept window at 300 and the fast window at y 400 both lie clear of the new window at
      // 100–150.
      assertEquals(0, o.overlapCheckOrange(100, 100, 50, 50, new int[] {300}, new int[] {300},
            new int[] {50}, new int[] {50}, 1, fast, new int[] {400}, new int[] {4},
            new int[] {4}, 1, 4, 0, fast, new int[] {300}));
   }

   @Test
   public void overlapScoresCountEachCrossingOnceWhateverCameBefore() {
      OverlapCheck o = new OverlapCheck();
      int[] none = new int[0];
      // Three windows, the first two crossing on both axes, as A windows and as B windows.
      int[] x = {100, 130, 400}, y = {100, 120, 400}, s = {50, 50, 50};
      // The one crossing pair scores 2, whether the three windows are passed as A or as B.
      assertEquals(2, o.overlapCheck(x, y, s, s, 3, none, none, none, none, 0, 4, 1, none, new int[3]));
      assertEquals(2, o.overlapCheck(none, none, none, none, 0, x, y, s, s, 3, 4, 1, new int[3], none));
      // The new window crosses the second of those as B windows; six kept A windows lie apart.
      int[] ax = {100, 160, 220, 280, 340, 400}, ay = {300, 300, 300, 300, 300, 300};
      int[] as = {20, 20, 20, 20, 20, 20};
      // The expected total is 4. The kept A windows are 60 apart with a width of 20, so they add
      // nothing.
      assertEquals(4, o.overlapCheckOrange(100, 100, 50, 50, ax, ay, as, as, 6, x, y, s, s, 3, 4, 1,
            new int[3], new int[6]));
      // A window on a fast window's left edge crosses it on both axes, after any earlier check.
      int[] a = {100}, b = {300}, w = {60}, keep = {0};
      // The result is discarded; this call only precedes the next one, to show that it does not
      // change the next result.
      o.overlapCheck(a, a, w, w, 1, b, b, s, s, 1, 0, 1, keep, keep);
      // The A window spans 100–160, and the fast window starts at y 130 inside that span.
      assertEquals(2, o.overlapCheck(a, a, w, w, 1, a, new int[] {130}, s, s, 1, 0, 1, keep, keep));
   }

   @Test
   public void checkWindowConversionsAndConstraints() {
      CheckWindow c = new CheckWindow();
      // Each of these converts one coordinate. The third argument is an offset array and the last
      // is a mode flag.
      assertArrayEquals(new int[] {50}, c.omPixCoor1(new int[] {106}, 1, new int[] {0}, 0));
      assertArrayEquals(new int[] {276}, c.omPixCoor1(new int[] {400}, 1, new int[] {50}, 1));
      assertArrayEquals(new int[] {100}, c.omPixCoor2(new int[] {21}, 1));
      // A low value is raised to the minimum, and a value already above it is kept.
      assertArrayEquals(new int[] {16, 40}, c.minValCoor(new int[] {10, 40}, 2));
      assertArrayEquals(new int[] {32, 100}, c.maxValCoor(new int[] {2000, 100}, new int[] {100, 100}, 2));
      // The odd value 17 becomes 18, and the even 18 is kept.
      assertArrayEquals(new int[] {18, 18}, c.oddOrEven(new int[] {17, 18}, 2));
      // With flags 0, 0: 100 and 96 give 96, and 15 gives 0. With flags 1, 1, 100 gives 23.
      assertArrayEquals(new int[] {96, 96, 0}, c.factorVal(new int[] {100, 96, 15}, 3, 0, 0));
      assertArrayEquals(new int[] {23}, c.factorVal(new int[] {100}, 1, 1, 1));
   }

   @Test
   public void checkKeepsAtMostFiveWindows() throws Exception {
      Harness h = new Harness();
      try {
         // The x values 110, 200, 290 and 380 give four 40×40 windows.
         for (int x = 110; x < 470; x += 90) {
            h.drag(x, 110, x + 40, 150);
            h.click(h.two.aiButton);
         }
         // The x values 110 and 200 give two windows, each confirmed with lvButton.
         for (int x = 110; x < 290; x += 90) {
            h.drag(x, 300, x + 40, 340);
            h.click(h.two.afButton);
            h.click(h.area.fWin.lvButton);
         }
         h.click(h.two.ckButton);
         // Six windows exceed the cap of 5, and the store then holds 3 of the first kind and 2 of
         // the second.
         assertTrue(h.dialogs.get(1).contains("exceeds 5"));
         assertEquals(3, h.storeData.getaiIndexNew());
         assertEquals(3, h.storeData.getIX().length);
         assertEquals(2, h.storeData.getFX().length);
      } finally {
         h.close();
      }
   }

   @Test
   public void selectionAreaViewConversionsAndClipping() {
      SelectionArea a = new SelectionArea();
      assertArrayEquals(new int[] {196}, a.javaPixCoor1(new int[] {502}, 1, new int[] {496}, 0));
      assertArrayEquals(new int[] {197}, a.javaPixCoor1(new int[] {1050}, 1, new int[] {496}, 1));
      assertArrayEquals(new int[] {101}, a.javaPixCoor2(new int[] {502}, 1));
      a.w = 600;
      a.h = 600;
      // The rectangle crosses the right edge of 600 and is cut to end at 596.
      a.currentRect = new Rectangle(590, 300, 20, 20);
      a.updateDrawableRect(600, 600);
      assertEquals(new Rectangle(590, 300, 6, 20), a.rectToDraw);
      // The negative width and height are flipped, and the result is then held inside the left
      // edge.
      a.currentRect = new Rectangle(50, 50, -60, -10);
      a.updateDrawableRect(600, 600);
      assertEquals(new Rectangle(4, 41, 47, 10), a.rectToDraw);
      // previousRectDrawn keeps the clipped rectangle from the previous call.
      assertEquals(new Rectangle(590, 300, 6, 20), a.previousRectDrawn);
   }

   @Test
   public void imagePanelLabelsDetectorAndSkyValues() {
      StoreData storeData = new StoreData();
      ImagePanel p = new ImagePanel(new InfoPanel(storeData), new DrawPanel(storeData),
            new FinalPanel(), storeData);
      p.updateLabel(new Rectangle(50, 200, 20, 20));
      assertEquals("Outside OM detector coordinates", p.rectLabelCoor1.getText());
      assertEquals("Outside OM detector coordinates", p.sizeLabel.getText());
      // These values set the position angle and the reference RA and DEC that the centre label is
      // computed from.
      storeData.setPA(180);
      storeData.setLeftRA(1.0);
      storeData.setLeftDEC(1.0);
      p.updateLabel(new Rectangle(300, 290, 20, 20));
      assertEquals("Science window centre is (+0 3 11.7, +0 47 30.0) in RA & DEC.",
            p.rectLabelCoor.getText());
   }

   @Test
   public void utilsExtensionsAndTheTwoFilters() {
      // The text after the last dot is returned lowercased. A name that only starts with a dot or
      // ends in a dot gives null.
      assertEquals("fits", Utils.getExtension(new File("a.tar.fits")));
      assertEquals("jpg", Utils.getExtension(new File("X.JPG")));
      assertNull(Utils.getExtension(new File(".fits")));
      assertNull(Utils.getExtension(new File("name.")));
      JpegFilter jpeg = new JpegFilter();
      FitsFilter fits = new FitsFilter();
      // The jpeg filter also accepts gif, and the fits filter rejects all three.
      for (String name : List.of("a.jpg", "b.JPEG", "c.gif")) {
         assertTrue(jpeg.accept(new File(name)));
         assertFalse(fits.accept(new File(name)));
      }
      assertTrue(fits.accept(new File("d.fits")));
      assertFalse(jpeg.accept(new File("d.fits")));
      // "." is a directory, and both filters accept directories.
      assertTrue(jpeg.accept(new File(".")));
      assertTrue(fits.accept(new File(".")));
   }
}
